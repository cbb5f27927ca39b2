/*
 * Gives typed access to the dialog_button_layout resource, whose whole view tree is a single
 * RobotoButton. Both inflate overloads load the layout and pass the result to bind, which casts
 * the root, so getRoot returns that button.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

public final class DialogButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RobotoButton rootView;

  private DialogButtonLayoutBinding(@NonNull RobotoButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RobotoButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while the inflated root,
    // not parent, is returned; attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the button is the entire layout; any other root type fails
    // with ClassCastException.
    return new DialogButtonLayoutBinding((RobotoButton) rootView);
  }
}
