/*
 * Binds three required children of differing types in the login_actions_fragment_layout layout,
 * whose root is a LinearLayout, to typed fields. inflate passes the detached root to bind. bind
 * checks the three ids in declaration order and throws a NullPointerException naming the first one
 * missing.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

public final class LoginActionsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoButton btnEmail;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as plain View, so any view class under view_locationstatus satisfies bind; only its
   * absence fails.
   */
  @NonNull
  public final View viewLocationstatus;

  private LoginActionsFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoButton btnEmail, @NonNull FrameLayout frameLayout,
      @NonNull View viewLocationstatus) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.frameLayout = frameLayout;
    this.viewLocationstatus = viewLocationstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActionsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActionsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.login_actions_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActionsFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_email;
      // The RobotoButton target type means a view of another class under btn_email throws
      // ClassCastException rather than breaking out.
      RobotoButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.view_locationstatus;
      View viewLocationstatus = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationstatus == null) {
        break missingId;
      }

      return new LoginActionsFragmentLayoutBinding((LinearLayout) rootView, btnEmail, frameLayout,
          viewLocationstatus);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
