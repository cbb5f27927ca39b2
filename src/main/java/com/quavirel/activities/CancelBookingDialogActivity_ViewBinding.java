/*
 * Binds a CancelBookingDialogActivity to its layout. It stores the dialog content, progress bar
 * and success layout in the activity's fields. It also attaches debounced click listeners that
 * call confirmCancel, dismiss and returnToBooking. The three clickable views are kept in this
 * object's fields, so that unbind can detach their listeners after nulling the activity fields. A
 * second unbind throws IllegalStateException.
 */
package com.quavirel.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

public class CancelBookingDialogActivity_ViewBinding implements Unbinder {
  private CancelBookingDialogActivity target;

  private View view7f0900ce;

  private View view7f0900ca;

  private View view7f0900d7;

  public CancelBookingDialogActivity_ViewBinding(CancelBookingDialogActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CancelBookingDialogActivity_ViewBinding(final CancelBookingDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDialogContent = Utils.findRequiredView(source, R.id.dialog_content, "field 'mDialogContent'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_cancelling_booking, "field 'mProgressBar'", ProgressBar.class);
    target.mCancellationSuccessfulLayout = Utils.findRequiredView(source, R.id.booking_cancel_successful, "field 'mCancellationSuccessfulLayout'");
    // The buttons are bound only for their listeners, so no activity fields receive them.
    view = Utils.findRequiredView(source, R.id.btn_positive, "method 'confirmCancel'");
    view7f0900ce = view;
    // Debouncing ignores a repeat click that arrives before its reset, so a double tap sends a
    // single cancelBooking request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'dismiss'");
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_to_booking, "method 'returnToBooking'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToBooking();
      }
    });
  }

  @Override
  public void unbind() {
    CancelBookingDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes any later unbind call fail at the guard.
    this.target = null;

    target.mDialogContent = null;
    target.mProgressBar = null;
    target.mCancellationSuccessfulLayout = null;

    // Detaching the listeners releases the anonymous objects that hold the activity.
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
