/*
 * Attaches debounced click listeners for the finish button and the two links of
 * BookingConfirmedActivity and removes them in unbind. No view fields on the activity are filled;
 * the three stored views exist only so their listeners can be detached, and a second unbind
 * throws.
 */
package com.quavirel.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

public class BookingConfirmedActivity_ViewBinding implements Unbinder {
  private BookingConfirmedActivity target;

  private View view7f0900b4;

  private View view7f0902af;

  private View view7f0902ae;

  public BookingConfirmedActivity_ViewBinding(BookingConfirmedActivity target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BookingConfirmedActivity_ViewBinding(final BookingConfirmedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // method it was meant to wire.
    view = Utils.findRequiredView(source, R.id.btn_booking_finish, "method 'bookingFinished'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handlers take no parameters, so the clicked view p0 is not passed on.
        target.bookingFinished();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_view_instructions, "method 'setViewInstructionsLink'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewInstructionsLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_view_booking, "method 'viewBooking'");
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewBooking();
      }
    });
  }

  @Override
  public void unbind() {
    BookingConfirmedActivity target = this.target;
    // Clearing the target first makes any later unbind call throw instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
  }
}
