/*
 * Binds the booking_reset_pass_activity layout, which has a RelativeLayout root, to typed fields
 * for the email field, prompt and error texts, toolbar, loading indicator, footer and a nested
 * progress-bar binding. bind looks up each child by id in order and stops at the first missing one
 * with a NullPointerException naming it. The progress_bar child is itself handed to
 * BookingProgressBar2Binding.bind, so this binding holds a second binding over that subtree.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class BookingResetPassActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookingFooter;

  /**
   * Points to the same object as the private root, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout bookingLoginContainer;

  @NonNull
  public final EditText editEmail;

  /**
   * The view found under footerText must be a RobotoTextView, or the assignment from the generic
   * lookup throws ClassCastException.
   */
  @NonNull
  public final RobotoTextView footerText;

  @NonNull
  public final TextView labelEmailTitle;

  /**
   * A nested binding rather than a view; progressBar.getRoot() reaches the included RelativeLayout
   * itself.
   */
  @NonNull
  public final BookingProgressBar2Binding progressBar;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFormError;

  @NonNull
  public final TextView txtResetPassPrompt;

  private BookingResetPassActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookingFooter, @NonNull RelativeLayout bookingLoginContainer,
      @NonNull EditText editEmail, @NonNull RobotoTextView footerText,
      @NonNull TextView labelEmailTitle, @NonNull BookingProgressBar2Binding progressBar,
      @NonNull ProgressBar progressIndicator, @NonNull Toolbar toolbar,
      @NonNull TextView txtFormError, @NonNull TextView txtResetPassPrompt) {
    this.rootView = rootView;
    this.bookingFooter = bookingFooter;
    this.bookingLoginContainer = bookingLoginContainer;
    this.editEmail = editEmail;
    this.footerText = footerText;
    this.labelEmailTitle = labelEmailTitle;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.txtFormError = txtFormError;
    this.txtResetPassPrompt = txtResetPassPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingResetPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingResetPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_reset_pass_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingResetPassActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.booking_footer;
      RelativeLayout bookingFooter = ViewBindings.findChildViewById(rootView, id);
      if (bookingFooter == null) {
        break missingId;
      }

      // The root is taken as the container directly instead of being searched for, because the
      // child lookups cover only descendants of rootView. No null check is needed.
      RelativeLayout bookingLoginContainer = (RelativeLayout) rootView;

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.footerText;
      RobotoTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.label_email_title;
      TextView labelEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelEmailTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // A failure inside this nested bind throws its own NullPointerException, which the label
      // above does not catch. The message then names a missing id inside the progress bar rather
      // than one from this layout.
      BookingProgressBar2Binding binding_progressBar = BookingProgressBar2Binding.bind(progressBar);

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_form_error;
      TextView txtFormError = ViewBindings.findChildViewById(rootView, id);
      if (txtFormError == null) {
        break missingId;
      }

      id = R.id.txt_reset_pass_prompt;
      TextView txtResetPassPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtResetPassPrompt == null) {
        break missingId;
      }

      // bookingLoginContainer and the root argument are the same object, each cast from rootView.
      return new BookingResetPassActivityBinding((RelativeLayout) rootView, bookingFooter,
          bookingLoginContainer, editEmail, footerText, labelEmailTitle, binding_progressBar,
          progressIndicator, toolbar, txtFormError, txtResetPassPrompt);
    }
    // Reports the single id set just before the failed lookup. For example, if toolbar were
    // absent, every later lookup is skipped and its name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
