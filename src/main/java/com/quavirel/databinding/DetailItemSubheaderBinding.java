/*
 * Binds the detail_item_subheader layout, whose root is itself a single TextView. No child lookup
 * happens, and rootView and txtDetailTitle refer to one object.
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

public final class DetailItemSubheaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtDetailTitle;

  private DetailItemSubheaderBinding(@NonNull TextView rootView, @NonNull TextView txtDetailTitle) {
    this.rootView = rootView;
    this.txtDetailTitle = txtDetailTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attaching is left to the line below.
    View root = inflater.inflate(R.layout.detail_item_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemSubheaderBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, so no binding with a null root is ever created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself; the cast throws ClassCastException if the layout root is not a
    // TextView.
    TextView txtDetailTitle = (TextView) rootView;

    return new DetailItemSubheaderBinding((TextView) rootView, txtDetailTitle);
  }
}
