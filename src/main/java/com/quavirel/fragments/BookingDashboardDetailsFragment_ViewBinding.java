/*
 * Binds the eighteen view fields of a BookingDashboardDetailsFragment from its layout and wires
 * four clickable views to its handlers, on top of what CancellationAdvisoryFragment_ViewBinding
 * binds. Three of those clickable views are also fields. Each is looked up once, cast to Button or
 * TextView for the field, and kept uncast for later listener removal. The directions button is
 * click-only. unbind nulls every field, detaches the four listeners and then lets the parent do
 * the same, and it may run only once.
 */
package com.quavirel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

public class BookingDashboardDetailsFragment_ViewBinding extends CancellationAdvisoryFragment_ViewBinding {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private BookingDashboardDetailsFragment target;

  /**
   * This and the next three View fields hold clickable views only so that unbind can remove their
   * listeners.
   */
  private View view7f0900e3;

  private View view7f0900b7;

  private View view7f0902ad;

  private View view7f0900c6;

  public BookingDashboardDetailsFragment_ViewBinding(final BookingDashboardDetailsFragment target,
      View source) {
    // The parent binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    target.mLocationName = Utils.findRequiredViewAsType(source, R.id.label_location_name, "field 'mLocationName'", TextView.class);
    target.mLocationAddress = Utils.findRequiredViewAsType(source, R.id.label_location_address, "field 'mLocationAddress'", TextView.class);
    target.mArriveTime = Utils.findRequiredViewAsType(source, R.id.label_arrive_time, "field 'mArriveTime'", TextView.class);
    target.mArriveDate = Utils.findRequiredViewAsType(source, R.id.label_arrive_date, "field 'mArriveDate'", TextView.class);
    target.mDepartTime = Utils.findRequiredViewAsType(source, R.id.label_depart_time, "field 'mDepartTime'", TextView.class);
    target.mDepartDate = Utils.findRequiredViewAsType(source, R.id.label_depart_date, "field 'mDepartDate'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.label_duration, "field 'mDuration'", TextView.class);
    target.mQuotedPrice = Utils.findRequiredViewAsType(source, R.id.label_quoted_price, "field 'mQuotedPrice'", TextView.class);
    target.mBookingRef = Utils.findRequiredViewAsType(source, R.id.label_booking_ref_value, "field 'mBookingRef'", TextView.class);
    // Fields typed as plain View need no cast, so findRequiredView is used alone.
    target.mStatusTag = Utils.findRequiredView(source, R.id.status_tag, "field 'mStatusTag'");
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.status_tag_text, "field 'mStatusText'", TextView.class);
    // One lookup serves both the field and the click handler. castView throws if the view is not a
    // Button, and the description appears in the message.
    view = Utils.findRequiredView(source, R.id.btn_view_parking_pass, "field 'mBtnViewParkingPass' and method 'viewParkingPass'");
    target.mBtnViewParkingPass = Utils.castView(view, R.id.btn_view_parking_pass, "field 'mBtnViewParkingPass'", Button.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment's package-private handler, which this class can reach because it
        // lives in the same package.
        target.viewParkingPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_booking, "field 'mBtnCancelBooking' and method 'cancelBooking'");
    target.mBtnCancelBooking = Utils.castView(view, R.id.btn_cancel_booking, "field 'mBtnCancelBooking'", Button.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBooking();
      }
    });
    target.mCancelBookingContainer = Utils.findRequiredView(source, R.id.cancel_booking_container, "field 'mCancelBookingContainer'");
    target.mUnableToCancelView = Utils.findRequiredView(source, R.id.cancel_booking_not_possible_container, "field 'mUnableToCancelView'");
    view = Utils.findRequiredView(source, R.id.link_cancellation_policy, "field 'mCancellationPolicy' and method 'viewCancellationPolicy'");
    target.mCancellationPolicy = Utils.castView(view, R.id.link_cancellation_policy, "field 'mCancellationPolicy'", TextView.class);
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCancellationPolicy();
      }
    });
    target.mRefundAdvisory = Utils.findRequiredViewAsType(source, R.id.refund_advisory, "field 'mRefundAdvisory'", TextView.class);
    target.mCancellationAdvisory = Utils.findRequiredViewAsType(source, R.id.cancellation_advisory, "field 'mCancellationAdvisory'", TextView.class);
    // Click-only view with no fragment field. The call resolves to the no-argument getDirections
    // overload, not the one that takes coordinates.
    view = Utils.findRequiredView(source, R.id.btn_get_directions, "method 'getDirections'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDirections();
      }
    });
  }

  @Override
  public void unbind() {
    BookingDashboardDetailsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationName = null;
    target.mLocationAddress = null;
    target.mArriveTime = null;
    target.mArriveDate = null;
    target.mDepartTime = null;
    target.mDepartDate = null;
    target.mDuration = null;
    target.mQuotedPrice = null;
    target.mBookingRef = null;
    target.mStatusTag = null;
    target.mStatusText = null;
    target.mBtnViewParkingPass = null;
    target.mBtnCancelBooking = null;
    target.mCancelBookingContainer = null;
    target.mUnableToCancelView = null;
    target.mCancellationPolicy = null;
    target.mRefundAdvisory = null;
    target.mCancellationAdvisory = null;

    // Detaching each listener drops the anonymous class holding target, so the views stop
    // referencing the fragment.
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;

    // The parent is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
