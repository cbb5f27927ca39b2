/*
 * Gives typed access to the dialog_button_layout_incar resource, whose view tree is one
 * RobotoButton. Each inflate overload loads the layout and ends in bind, which only null-checks
 * and casts the root, so getRoot returns that button itself.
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

public final class DialogButtonLayoutIncarBinding implements ViewBinding {
  @NonNull
  private final RobotoButton rootView;

  private DialogButtonLayoutIncarBinding(@NonNull RobotoButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RobotoButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the inflated root; parent is used only for
    // layout params, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_button_layout_incar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonLayoutIncarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root other than RobotoButton throws ClassCastException here.
    return new DialogButtonLayoutIncarBinding((RobotoButton) rootView);
  }
}
