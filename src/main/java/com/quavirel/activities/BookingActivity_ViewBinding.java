/*
 * Binds BookingActivity's view fields to views found by id under a root view and attaches
 * debounced click handlers to the back, next and exit buttons; unbind later undoes both. The
 * one-argument constructor passes the window's decor view as that root to the two-argument
 * constructor, which does all lookups. Views that get listeners are also kept in this object's own
 * fields, because unbind needs them to detach the listeners. unbind may run only once: it clears
 * the stored target first, so a second call finds null and throws.
 */
package com.quavirel.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;
import com.quavirel.widgets.NonSwipeableViewPager;

public class BookingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is the only
   * marker that bindings were already cleared.
   */
  private BookingActivity target;

  /**
   * Holds the back footer view so unbind can remove its click listener.
   */
  private View view7f090089;

  /**
   * Holds the exit button, which has no field on the target, so this is the only reference unbind
   * can use to detach its listener.
   */
  private View view7f0900c3;

  private View view7f09008a;

  public BookingActivity_ViewBinding(BookingActivity target) {
    // The decor view is the window's root, so lookups can reach every view in the layout,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public BookingActivity_ViewBinding(final BookingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted description names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerBooking, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mFooterButtonText = Utils.findRequiredViewAsType(source, R.id.footerText, "field 'mFooterButtonText'", TextView.class);
    target.mFooterButtonLeftDrawable = Utils.findRequiredViewAsType(source, R.id.footer_left_drawable, "field 'mFooterButtonLeftDrawable'", ImageView.class);
    target.mFooterButtonRightDrawable = Utils.findRequiredViewAsType(source, R.id.footer_right_drawable, "field 'mFooterButtonRightDrawable'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.bookingHeader, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'mProgressBar'", ProgressBar.class);
    // Bound as a plain View, so no type check or cast is applied to the processing indicator.
    target.mBookingProcessingIndicator = Utils.findRequiredView(source, R.id.processing_booking_indicator, "field 'mBookingProcessingIndicator'");
    target.mHeaderCheck1 = Utils.findRequiredViewAsType(source, R.id.check_booking_1, "field 'mHeaderCheck1'", ImageView.class);
    target.mHeaderCheck2 = Utils.findRequiredViewAsType(source, R.id.check_booking_2, "field 'mHeaderCheck2'", ImageView.class);
    target.mHeaderCheck3 = Utils.findRequiredViewAsType(source, R.id.check_booking_3, "field 'mHeaderCheck3'", ImageView.class);
    target.mHeaderCheck4 = Utils.findRequiredViewAsType(source, R.id.check_booking_4, "field 'mHeaderCheck4'", ImageView.class);
    target.mHeaderProgess1 = Utils.findRequiredView(source, R.id.progress_indicator_bar_1, "field 'mHeaderProgess1'");
    target.mHeaderProgess2 = Utils.findRequiredView(source, R.id.progress_indicator_bar_2, "field 'mHeaderProgess2'");
    target.mHeaderProgess3 = Utils.findRequiredView(source, R.id.progress_indicator_bar_3, "field 'mHeaderProgess3'");
    // The same view goes into the target field and into view7f090089, so unbind can still detach
    // the listener after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.booking_footer_back, "field 'mBookingFooterBack' and method 'footer_back_pressed'");
    target.mBookingFooterBack = view;
    view7f090089 = view;
    // The debounced listener ignores clicks that come in quick succession and passes the clicked
    // view to footer_back_pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footer_back_pressed(p0);
      }
    });
    target.mGlobalErrorText = Utils.findRequiredViewAsType(source, R.id.global_error_text, "field 'mGlobalErrorText'", TextView.class);
    target.mGlobalErrorContainer = Utils.findRequiredView(source, R.id.global_error_container, "field 'mGlobalErrorContainer'");
    target.mHeaderBookingDetails = Utils.findRequiredViewAsType(source, R.id.header_booking_details, "field 'mHeaderBookingDetails'", TextView.class);
    target.mHeaderYourDetails = Utils.findRequiredViewAsType(source, R.id.header_your_details, "field 'mHeaderYourDetails'", TextView.class);
    target.mHeaderPaymentDetails = Utils.findRequiredViewAsType(source, R.id.header_payment_details, "field 'mHeaderPaymentDetails'", TextView.class);
    target.mHeaderConfirmBooking = Utils.findRequiredViewAsType(source, R.id.header_confirm_booking, "field 'mHeaderConfirmBooking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.booking_footer_next, "field 'mBtnBookingFooterNext' and method 'bookingNavigateButton'");
    target.mBtnBookingFooterNext = view;
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookingNavigateButton(p0);
      }
    });
    // Found only to wire onExitClicked; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.btn_exit_booking, "method 'onExitClicked'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local before nulling the field lets the rest of the method clear the
    // activity's fields while later calls see null.
    BookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to the views after unbinding.
    target.mViewPager = null;
    target.mFooterButtonText = null;
    target.mFooterButtonLeftDrawable = null;
    target.mFooterButtonRightDrawable = null;
    target.mToolbar = null;
    target.mProgressBar = null;
    target.mBookingProcessingIndicator = null;
    target.mHeaderCheck1 = null;
    target.mHeaderCheck2 = null;
    target.mHeaderCheck3 = null;
    target.mHeaderCheck4 = null;
    target.mHeaderProgess1 = null;
    target.mHeaderProgess2 = null;
    target.mHeaderProgess3 = null;
    target.mBookingFooterBack = null;
    target.mGlobalErrorText = null;
    target.mGlobalErrorContainer = null;
    target.mHeaderBookingDetails = null;
    target.mHeaderYourDetails = null;
    target.mHeaderPaymentDetails = null;
    target.mHeaderConfirmBooking = null;
    target.mBtnBookingFooterNext = null;

    // Listeners are removed because each one captures the target, so a view that outlives the
    // binding would otherwise keep the activity reachable.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
