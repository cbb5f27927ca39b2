/*
 * Wraps the detail_item_two_column_incar layout in a holder for its RelativeLayout root and three
 * text views. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each child by ID once, so callers read the public fields instead of searching again. The
 * constructor is private, so inflate and bind are the only ways to get an instance.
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

public final class DetailItemTwoColumnIncarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First column text. Like txtDetailContent2 and txtDetailSubscript, it is resolved from the same
   * root in bind and never reassigned.
   */
  @NonNull
  public final RobotoTextView txtDetailContent;

  @NonNull
  public final RobotoTextView txtDetailContent2;

  @NonNull
  public final TextView txtDetailSubscript;

  private DetailItemTwoColumnIncarBinding(@NonNull RelativeLayout rootView,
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
  public static DetailItemTwoColumnIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemTwoColumnIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. attachToRoot
    // stays false and attaching happens by hand below, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.detail_item_two_column_incar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemTwoColumnIncarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in a fixed order, and id always holds the ID last tried. If only
    // txt_detail_content_2 is absent, the exception therefore names that view.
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

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new DetailItemTwoColumnIncarBinding((RelativeLayout) rootView, txtDetailContent,
          txtDetailContent2, txtDetailSubscript);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
