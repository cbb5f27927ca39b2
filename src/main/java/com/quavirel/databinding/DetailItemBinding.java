/*
 * Binds the detail_item layout: a LinearLayout root holding two required text views,
 * txtDetailContent and txtDetailTitle. inflate builds the tree, and bind resolves both children.
 * If either id is absent, bind throws a NullPointerException with the resource name of the first
 * one missing.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class DetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView txtDetailContent;

  @NonNull
  public final TextView txtDetailTitle;

  private DetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView txtDetailContent, @NonNull TextView txtDetailTitle) {
    this.rootView = rootView;
    this.txtDetailContent = txtDetailContent;
    this.txtDetailTitle = txtDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate: the result is detached and has no layout params derived from a container.
   */
  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // txt_detail_content is checked before txt_detail_title, so when both are missing the message
    // names the content view.
    missingId: {
      id = R.id.txt_detail_content;
      RobotoTextView txtDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailContent == null) {
        break missingId;
      }

      id = R.id.txt_detail_title;
      TextView txtDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new DetailItemBinding((LinearLayout) rootView, txtDetailContent, txtDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
