/*
 * Connects BookingDateTimeFragment's fields and click handlers to views in an inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id and stores it on the fragment.
 * It also keeps its own reference to the three clickable views so that unbind can detach their
 * listeners. Unbind may run only once, and afterwards the fragment's bound fields are null.
 */
package com.quavirel.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

public class BookingDateTimeFragment_ViewBinding extends CancellationAdvisoryFragment_ViewBinding {
  private BookingDateTimeFragment target;

  /**
   * Kept apart from the fragment's fields so that listeners can still be cleared after unbind has
   * nulled those fields.
   */
  private View changeDepartTimeView;
  private View changeArriveTimeView;
  private View cancellationPolicyView;

  public BookingDateTimeFragment_ViewBinding(final BookingDateTimeFragment target, View source) {
    // The superclass binding runs first, against the same target and source view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_change_depart_date_time, "field 'mChangeDepartTime' and method 'onClick'");
    target.mChangeDepartTime = view;
    changeDepartTimeView = view;
    // Both date/time buttons route to the same onClick, which tells them apart by comparing the
    // clicked view with mChangeArriveTime and mChangeDepartTime.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_arrive_date_time, "field 'mChangeArriveTime' and method 'onClick'");
    target.mChangeArriveTime = view;
    changeArriveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mArriveTimeText = Utils.findRequiredViewAsType(source, R.id.label_arrive_time, "field 'mArriveTimeText'", TextView.class);
    target.mDepartTimeText = Utils.findRequiredViewAsType(source, R.id.label_depart_time, "field 'mDepartTimeText'", TextView.class);
    target.mArriveDateText = Utils.findRequiredViewAsType(source, R.id.label_arrive_date, "field 'mArriveDateText'", TextView.class);
    target.mDepartDateText = Utils.findRequiredViewAsType(source, R.id.label_depart_date, "field 'mDepartDateText'", TextView.class);
    target.mDurationText = Utils.findRequiredViewAsType(source, R.id.label_duration, "field 'mDurationText'", TextView.class);
    target.mQuotedPriceText = Utils.findRequiredViewAsType(source, R.id.label_quoted_price, "field 'mQuotedPriceText'", TextView.class);
    target.mBookingLocationName = Utils.findRequiredViewAsType(source, R.id.booking_location_name, "field 'mBookingLocationName'", TextView.class);
    target.mRetrievingQuoteProgress = Utils.findRequiredViewAsType(source, R.id.progress_fetching_quote, "field 'mRetrievingQuoteProgress'", ProgressBar.class);
    // This view has no field on the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.view_cancellation_policy, "method 'viewCancellationPolicy'");
    cancellationPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCancellationPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    BookingDateTimeFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here, before it can touch views it has
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mChangeDepartTime = null;
    target.mChangeArriveTime = null;
    target.mArriveTimeText = null;
    target.mDepartTimeText = null;
    target.mArriveDateText = null;
    target.mDepartDateText = null;
    target.mDurationText = null;
    target.mQuotedPriceText = null;
    target.mBookingLocationName = null;
    target.mRetrievingQuoteProgress = null;

    // Removing the listeners means the retained views no longer hold the anonymous listeners that
    // reference the fragment.
    changeDepartTimeView.setOnClickListener(null);
    changeDepartTimeView = null;
    changeArriveTimeView.setOnClickListener(null);
    changeArriveTimeView = null;
    cancellationPolicyView.setOnClickListener(null);
    cancellationPolicyView = null;

    // The superclass unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
