/*
 * Binds the detail_item_two_column layout: a RelativeLayout root and three required text views,
 * namely two content views and a subscript. The inflate overloads inflate the layout and delegate
 * to bind. bind finds each child by id in order and either returns a complete binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class DetailItemTwoColumnBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the supplied root, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoTextView txtDetailContent;

  @NonNull
  public final RobotoTextView txtDetailContent2;

  @NonNull
  public final TextView txtDetailSubscript;

  private DetailItemTwoColumnBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoTextView txtDetailContent, @NonNull RobotoTextView txtDetailContent2,
      @NonNull TextView txtDetailSubscript) {
    this.rootView = rootView;
    this.txtDetailContent = txtDetailContent;
    this.txtDetailContent2 = txtDetailContent2;
    this.txtDetailSubscript = txtDetailSubscript;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemTwoColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemTwoColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.detail_item_two_column, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemTwoColumnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Lookup order is content, content_2, then subscript. For example, if only
    // txt_detail_subscript is missing, the first two lookups succeed and id is
    // R.id.txt_detail_subscript at the break.
    missingId: {
      id = R.id.txt_detail_content;
      RobotoTextView txtDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailContent == null) {
        break missingId;
      }

      id = R.id.txt_detail_content_2;
      RobotoTextView txtDetailContent2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailContent2 == null) {
        break missingId;
      }

      id = R.id.txt_detail_subscript;
      TextView txtDetailSubscript = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailSubscript == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null.
      return new DetailItemTwoColumnBinding((RelativeLayout) rootView, txtDetailContent,
          txtDetailContent2, txtDetailSubscript);
    }
    // The message carries the resource name of id, which the block left equal to the id of the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
