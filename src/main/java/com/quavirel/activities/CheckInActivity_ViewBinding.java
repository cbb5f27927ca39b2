/*
 * Binds CheckInActivity's progress bar and two buttons from a view tree into the activity's
 * fields, and routes clicks on those buttons to its cancel and checkIn methods through debouncing
 * listeners. The one-argument constructor binds against the window's decor view. unbind clears the
 * fields and detaches both listeners, and it may run only once.
 */
package com.quavirel.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

public class CheckInActivity_ViewBinding implements Unbinder {
  private CheckInActivity target;

  /**
   * Holds the cancel button so unbind can still detach its listener after the activity reference
   * has been cleared.
   */
  private View view7f0900b6;

  private View view7f090117;

  public CheckInActivity_ViewBinding(CheckInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the field name in the
    // description string is used in the error message.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelButton' and method 'cancel'");
    target.mCancelButton = Utils.castView(view, R.id.btn_cancel, "field 'mCancelButton'", RobotoButton.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkinBtnCheckIn, "field 'mCheckInButton' and method 'checkIn'");
    target.mCheckInButton = Utils.castView(view, R.id.checkinBtnCheckIn, "field 'mCheckInButton'", RobotoButton.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkIn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInActivity target = this.target;
    // A second unbind fails here, before any of the already-nulled fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mCancelButton = null;
    target.mCheckInButton = null;

    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
  }
}
