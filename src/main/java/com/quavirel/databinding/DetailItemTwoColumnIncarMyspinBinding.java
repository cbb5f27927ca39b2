/*
 * Wraps the detail_item_two_column_incar_myspin layout, binding its RelativeLayout root and three
 * RobotoTextView children. inflate builds the view tree and passes its root to bind. bind finds
 * each child by ID once and stores it in a final public field for direct use. The private
 * constructor leaves inflate and bind as the only ways to get an instance.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class DetailItemTwoColumnIncarMyspinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoTextView txtDetailContent;

  @NonNull
  public final RobotoTextView txtDetailContent2;

  /**
   * Unlike the plain incar item, the subscript here is typed as RobotoTextView, so bind expects
   * that class at txt_detail_subscript.
   */
  @NonNull
  public final RobotoTextView txtDetailSubscript;

  private DetailItemTwoColumnIncarMyspinBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoTextView txtDetailContent, @NonNull RobotoTextView txtDetailContent2,
      @NonNull RobotoTextView txtDetailSubscript) {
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
  public static DetailItemTwoColumnIncarMyspinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemTwoColumnIncarMyspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, while parent still supplies layout parameters. Attaching is done
    // by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_item_two_column_incar_myspin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemTwoColumnIncarMyspinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out with id still set to that view's ID. The ID is then
    // turned into its resource name for the exception message.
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
      RobotoTextView txtDetailSubscript = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailSubscript == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a RelativeLayout.
      return new DetailItemTwoColumnIncarMyspinBinding((RelativeLayout) rootView, txtDetailContent,
          txtDetailContent2, txtDetailSubscript);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
