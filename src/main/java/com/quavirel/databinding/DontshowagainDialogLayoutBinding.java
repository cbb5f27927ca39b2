/*
 * Binds the dontshowagain_dialog_layout resource, a LinearLayout holding a message text, a
 * CheckBox and the checkbox's label. inflate loads the layout and finishes in bind, which looks up
 * the three children by id in order and builds the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class DontshowagainDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RobotoTextView txtCheckboxLabel;

  @NonNull
  public final RobotoTextView txtMessage;

  private DontshowagainDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull RobotoTextView txtCheckboxLabel,
      @NonNull RobotoTextView txtMessage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.txtCheckboxLabel = txtCheckboxLabel;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DontshowagainDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DontshowagainDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the inflated root; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.dontshowagain_dialog_layout, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DontshowagainDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves this block for the throw below, with id holding the id whose lookup returned
    // null.
    missingId: {
      // Lookups run checkBox, txt_checkbox_label, txt_message; if both checkBox and txt_message
      // are missing, only checkBox is reported.
      id = R.id.checkBox;
      // findChildViewById searches beneath the root and returns null when nothing has this id.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.txt_checkbox_label;
      RobotoTextView txtCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckboxLabel == null) {
        break missingId;
      }

      id = R.id.txt_message;
      RobotoTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout top is not a LinearLayout.
      return new DontshowagainDialogLayoutBinding((LinearLayout) rootView, checkBox,
          txtCheckboxLabel, txtMessage);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
