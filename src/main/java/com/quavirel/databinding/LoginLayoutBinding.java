/*
 * Wraps login_layout, a RelativeLayout root holding two FrameLayout containers and a
 * RobotoTextView, and exposes them as typed fields. Both inflate overloads end in bind. bind
 * checks the three ids in order and builds the binding only if all of them exist; otherwise it
 * throws, naming the first missing id.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final FrameLayout containerSignup;

  @NonNull
  public final RobotoTextView txtSignup;

  private LoginLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull FrameLayout containerSignup,
      @NonNull RobotoTextView txtSignup) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.containerSignup = containerSignup;
    this.txtSignup = txtSignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run container_fragment, container_signup, then txt_signup. The first null breaks
    // out with id still set to that view's id.
    missingId: {
      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.container_signup;
      FrameLayout containerSignup = ViewBindings.findChildViewById(rootView, id);
      if (containerSignup == null) {
        break missingId;
      }

      id = R.id.txt_signup;
      RobotoTextView txtSignup = ViewBindings.findChildViewById(rootView, id);
      if (txtSignup == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the bound view to have this layout's root type; any other
      // type throws ClassCastException.
      return new LoginLayoutBinding((RelativeLayout) rootView, containerFragment, containerSignup,
          txtSignup);
    }
    // Resolves the failing id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
