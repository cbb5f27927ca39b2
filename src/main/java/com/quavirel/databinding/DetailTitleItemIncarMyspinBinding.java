/*
 * Binds the detail_title_item_incar_myspin layout, a lone RobotoTextView used as both root and
 * title. inflate passes the root straight to bind, which checks it for null, casts it and stores
 * it in both fields.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class DetailTitleItemIncarMyspinBinding implements ViewBinding {
  @NonNull
  private final RobotoTextView rootView;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final RobotoTextView txtDetailTitle;

  private DetailTitleItemIncarMyspinBinding(@NonNull RobotoTextView rootView,
      @NonNull RobotoTextView txtDetailTitle) {
    this.rootView = rootView;
    this.txtDetailTitle = txtDetailTitle;
  }

  @Override
  @NonNull
  public RobotoTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTitleItemIncarMyspinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTitleItemIncarMyspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches the view. The addView
    // below runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.detail_title_item_incar_myspin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTitleItemIncarMyspinBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a binding with null fields. The
    // exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a RobotoTextView.
    RobotoTextView txtDetailTitle = (RobotoTextView) rootView;

    return new DetailTitleItemIncarMyspinBinding((RobotoTextView) rootView, txtDetailTitle);
  }
}
