/*
 * Wires ResetPasswordActivity's annotated fields to views found by ID under a root view, and
 * routes footer clicks to resetPassword. The one-argument constructor uses the window's decor view
 * as that root. unbind clears every bound field and the click listener, and a second call throws.
 */
package com.quavirel.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener from the footer view.
   */
  private View bookingFooterView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has the wrong type, and the description
    // string names the field or method in that error.
    target.mTxtResetPassPrompt = Utils.findRequiredViewAsType(source, R.id.txt_reset_pass_prompt, "field 'mTxtResetPassPrompt'", TextView.class);
    target.mFormError = Utils.findRequiredViewAsType(source, R.id.txt_form_error, "field 'mFormError'", TextView.class);
    target.mEditEmailTitle = Utils.findRequiredViewAsType(source, R.id.label_email_title, "field 'mEditEmailTitle'", TextView.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'mProgressBar'", ProgressBar.class);
    target.mFooterButtonText = Utils.findRequiredViewAsType(source, R.id.footerText, "field 'mFooterButtonText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHeaderCheck1 = Utils.findRequiredViewAsType(source, R.id.check_booking_1, "field 'mHeaderCheck1'", ImageView.class);
    target.mHeaderCheck2 = Utils.findRequiredViewAsType(source, R.id.check_booking_2, "field 'mHeaderCheck2'", ImageView.class);
    target.mHeaderCheck3 = Utils.findRequiredViewAsType(source, R.id.check_booking_3, "field 'mHeaderCheck3'", ImageView.class);
    target.mHeaderCheck4 = Utils.findRequiredViewAsType(source, R.id.check_booking_4, "field 'mHeaderCheck4'", ImageView.class);
    target.mHeaderProgess1 = Utils.findRequiredView(source, R.id.progress_indicator_bar_1, "field 'mHeaderProgess1'");
    target.mHeaderProgess2 = Utils.findRequiredView(source, R.id.progress_indicator_bar_2, "field 'mHeaderProgess2'");
    target.mHeaderProgess3 = Utils.findRequiredView(source, R.id.progress_indicator_bar_3, "field 'mHeaderProgess3'");
    view = Utils.findRequiredView(source, R.id.booking_footer, "method 'resetPassword'");
    bookingFooterView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released while this binder object is still
    // referenced.
    target.mTxtResetPassPrompt = null;
    target.mFormError = null;
    target.mEditEmailTitle = null;
    target.mEditEmail = null;
    target.mProgressBar = null;
    target.mFooterButtonText = null;
    target.mToolbar = null;
    target.mHeaderCheck1 = null;
    target.mHeaderCheck2 = null;
    target.mHeaderCheck3 = null;
    target.mHeaderCheck4 = null;
    target.mHeaderProgess1 = null;
    target.mHeaderProgess2 = null;
    target.mHeaderProgess3 = null;

    // Removes the listener that captured target, so the footer no longer reaches the activity.
    bookingFooterView.setOnClickListener(null);
    bookingFooterView = null;
  }
}
