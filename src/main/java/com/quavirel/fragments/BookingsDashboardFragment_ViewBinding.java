/*
 * Connects the bookings dashboard fragment to its inflated layout by looking up each annotated
 * view by id and assigning it to the fragment's field. A lookup fails if a view is missing or has
 * the wrong type. unbind clears those fields and may only run once.
 */
package com.quavirel.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavirel.R;

public class BookingsDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which marks the bindings as released.
   */
  private BookingsDashboardFragment target;

  @UiThread
  public BookingsDashboardFragment_ViewBinding(BookingsDashboardFragment target, View source) {
    this.target = target;

    target.mBookingsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_bookings, "field 'mBookingsRecycler'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'mProgressBar'", ProgressBar.class);
    target.mLabelNoBookings = Utils.findRequiredViewAsType(source, R.id.label_no_bookings, "field 'mLabelNoBookings'", TextView.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.global_error_text, "field 'mErrorText'", TextView.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.global_error_container, "field 'mErrorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingsDashboardFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the views after its layout is gone.
    target.mBookingsRecycler = null;
    target.mProgressBar = null;
    target.mLabelNoBookings = null;
    target.mErrorText = null;
    target.mErrorView = null;
  }
}
