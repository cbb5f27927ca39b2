/*
 * Binds the detail_title_item layout, whose root is itself the title TextView, so no child lookups
 * are needed. bind checks the root for null, casts it, and stores the same object as both root and
 * txtDetailTitle.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavirel.R;

public final class DetailTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView txtDetailTitle;

  private DetailTitleItemBinding(@NonNull TextView rootView, @NonNull TextView txtDetailTitle) {
    this.rootView = rootView;
    this.txtDetailTitle = txtDetailTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters. The view is added by hand when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTitleItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would give a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView txtDetailTitle = (TextView) rootView;

    return new DetailTitleItemBinding((TextView) rootView, txtDetailTitle);
  }
}
