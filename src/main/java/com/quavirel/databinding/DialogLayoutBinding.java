/*
 * Holds typed references to the views of the dialog_layout resource: a LinearLayout root plus ten
 * required children such as the header, content, footer and button containers, the title and
 * message text, icon, progress bar and OK button. inflate loads the layout and always finishes
 * through bind, which finds every child by id in a fixed order and builds the binding only when
 * all are present. The first missing id is turned into a resource name and reported as a
 * NullPointerException, so a binding that exists never holds a null field.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class DialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to LinearLayout, so the layout must use that
   * type at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final FrameLayout containerFooter;

  @NonNull
  public final RelativeLayout containerHeader;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RobotoTextView txtMessage;

  @NonNull
  public final RobotoTextView txtTitle;

  private DialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout containerButtons, @NonNull LinearLayout containerContent,
      @NonNull FrameLayout containerFooter, @NonNull RelativeLayout containerHeader,
      @NonNull ImageView imgIcon, @NonNull ProgressBar progress, @NonNull ScrollView scrollView,
      @NonNull RobotoTextView txtMessage, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.containerButtons = containerButtons;
    this.containerContent = containerContent;
    this.containerFooter = containerFooter;
    this.containerHeader = containerHeader;
    this.imgIcon = imgIcon;
    this.progress = progress;
    this.scrollView = scrollView;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root correct layout params without adding
    // it, so the returned view is the dialog root and not parent.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still holding the id that was last looked up.
    missingId: {
      // The lookups run in this fixed order, so only the first absent view is reported; if both
      // btn_ok and txt_title are missing, the message names btn_ok.
      id = R.id.btn_ok;
      // findChildViewById searches beneath rootView and returns a typed view or null; a view of
      // the wrong class under this id fails with ClassCastException rather than being treated as
      // missing.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_footer;
      FrameLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFooter == null) {
        break missingId;
      }

      id = R.id.container_header;
      RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_message;
      RobotoTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new DialogLayoutBinding((LinearLayout) rootView, btnOk, containerButtons,
          containerContent, containerFooter, containerHeader, imgIcon, progress, scrollView,
          txtMessage, txtTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
