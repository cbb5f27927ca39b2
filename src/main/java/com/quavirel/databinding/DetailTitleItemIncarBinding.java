/*
 * Binds the detail_title_item_incar layout, whose root is a single RobotoTextView that also serves
 * as the title. bind rejects a null root and casts it once. It keeps that one view as both
 * getRoot() and txtDetailTitle, with no ID lookups.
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

public final class DetailTitleItemIncarBinding implements ViewBinding {
  @NonNull
  private final RobotoTextView rootView;

  /**
   * Alias of rootView, not a separate child.
   */
  @NonNull
  public final RobotoTextView txtDetailTitle;

  private DetailTitleItemIncarBinding(@NonNull RobotoTextView rootView,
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
  public static DetailTitleItemIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTitleItemIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The manual addView below runs only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.detail_title_item_incar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTitleItemIncarBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class, including a plain TextView, fails here with ClassCastException.
    RobotoTextView txtDetailTitle = (RobotoTextView) rootView;

    return new DetailTitleItemIncarBinding((RobotoTextView) rootView, txtDetailTitle);
  }
}
