/*
 * Binds the dialog_layout_incar resource: a LinearLayout root with nine required children, namely
 * a RobotoButton OK button, button, content, footer and header containers, a progress bar, a
 * scroll view, and title and message text. inflate loads the layout and passes the root to bind,
 * which looks up each child by id in a fixed order. Either every field is set to a non-null view
 * or bind throws a NullPointerException that names the first id it could not find.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoTextView;

public final class DialogLayoutIncarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoButton btnOk;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final FrameLayout containerFooter;

  /**
   * Typed as FrameLayout here, so the header in this layout must be a FrameLayout or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout containerHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RobotoTextView txtMessage;

  @NonNull
  public final RobotoTextView txtTitle;

  private DialogLayoutIncarBinding(@NonNull LinearLayout rootView, @NonNull RobotoButton btnOk,
      @NonNull LinearLayout containerButtons, @NonNull LinearLayout containerContent,
      @NonNull FrameLayout containerFooter, @NonNull FrameLayout containerHeader,
      @NonNull ProgressBar progress, @NonNull ScrollView scrollView,
      @NonNull RobotoTextView txtMessage, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.containerButtons = containerButtons;
    this.containerContent = containerContent;
    this.containerFooter = containerFooter;
    this.containerHeader = containerHeader;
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
  public static DialogLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attach stays false so the inflated root
    // is what comes back.
    View root = inflater.inflate(R.layout.dialog_layout_incar, parent, false);
    // attachToParent true with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutIncarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw after it, leaving id set to the
    // resource that was not found.
    missingId: {
      // Check order decides which id is reported: with both btn_ok and progress missing, the error
      // names btn_ok.
      id = R.id.btn_ok;
      // findChildViewById searches below rootView and yields null when the id is absent; a view of
      // another class under this id throws ClassCastException instead.
      RobotoButton btnOk = ViewBindings.findChildViewById(rootView, id);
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
      FrameLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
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

      // All nine lookups succeeded; the root cast fails with ClassCastException if the layout top
      // is not a LinearLayout.
      return new DialogLayoutIncarBinding((LinearLayout) rootView, btnOk, containerButtons,
          containerContent, containerFooter, containerHeader, progress, scrollView, txtMessage,
          txtTitle);
    }
    // Converts the numeric id to its full resource name for the error text; an id the resources do
    // not know throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
