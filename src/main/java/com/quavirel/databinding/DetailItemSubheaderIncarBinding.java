/*
 * Binds the detail_item_subheader_incar layout, whose root is a single RobotoTextView. bind casts
 * that root and stores it twice, as the root and as txtDetailTitle, so both fields always point to
 * the same view.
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

public final class DetailItemSubheaderIncarBinding implements ViewBinding {
  @NonNull
  private final RobotoTextView rootView;

  @NonNull
  public final RobotoTextView txtDetailTitle;

  private DetailItemSubheaderIncarBinding(@NonNull RobotoTextView rootView,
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
  public static DetailItemSubheaderIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemSubheaderIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_subheader_incar, parent, false);
    // Needs a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemSubheaderIncarBinding bind(@NonNull View rootView) {
    // Null is rejected with a message naming the parameter, before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id: the root must itself be a RobotoTextView, or the cast throws.
    RobotoTextView txtDetailTitle = (RobotoTextView) rootView;

    return new DetailItemSubheaderIncarBinding((RobotoTextView) rootView, txtDetailTitle);
  }
}
