/*
 * Gives typed access to the RelativeLayout root of profile_layout and to the single LinearLayout
 * inside it with id profileContainer. The inflate overloads build the tree and pass its root to
 * bind, which requires that child and otherwise throws with the id's resource name.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class ProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout profileContainer;

  private ProfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout profileContainer) {
    this.rootView = rootView;
    this.profileContainer = profileContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so bind gets the layout root itself; an attach that the
    // caller asks for follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.profileContainer;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      // With only one lookup, profileContainer is the only id that can be reported missing. The
      // RelativeLayout cast runs after that lookup, so a wrong root type throws ClassCastException
      // only once the child has been found.
      return new ProfileLayoutBinding((RelativeLayout) rootView, profileContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
