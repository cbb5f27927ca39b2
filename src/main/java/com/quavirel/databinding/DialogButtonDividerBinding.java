/*
 * Wraps the dialog_button_divider layout, which has no bound children, giving typed access only to
 * its root View. inflate inflates the layout, optionally attaches it, then binds.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavirel.R;

public final class DialogButtonDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogButtonDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_button_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups there is nothing to report by id, so the only check is on the root
   * itself. Any View type is accepted.
   */
  @NonNull
  public static DialogButtonDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is caught explicitly and reported as
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogButtonDividerBinding(rootView);
  }
}
