/*
 * Maps the booking_progress_bar2 layout to typed final fields. That layout is a RelativeLayout
 * holding four step headers, four check images, three indicator bars and an anchor view. bind
 * resolves each child by id and either builds the binding or throws naming the first missing id,
 * and both inflate overloads end in bind. Besides standalone use, BookingResetPassActivityBinding
 * calls bind on its included progress_bar view, so a missing child here surfaces as an exception
 * from that outer bind.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class BookingProgressBar2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods for it; the same holds for the
   * three progressIndicatorBar fields.
   */
  @NonNull
  public final View centerAnchor;

  /**
   * checkBooking1 to checkBooking4 are separate fields, not an array, so code that walks the steps
   * must name each one.
   */
  @NonNull
  public final ImageView checkBooking1;

  @NonNull
  public final ImageView checkBooking2;

  @NonNull
  public final ImageView checkBooking3;

  @NonNull
  public final ImageView checkBooking4;

  @NonNull
  public final TextView headerBookingDetails;

  @NonNull
  public final TextView headerConfirmBooking;

  @NonNull
  public final TextView headerPaymentDetails;

  @NonNull
  public final TextView headerYourDetails;

  @NonNull
  public final View progressIndicatorBar1;

  @NonNull
  public final View progressIndicatorBar2;

  @NonNull
  public final View progressIndicatorBar3;

  /**
   * Private; every argument is the non-null result of a lookup in bind.
   */
  private BookingProgressBar2Binding(@NonNull RelativeLayout rootView,
      @NonNull View centerAnchor, @NonNull ImageView checkBooking1,
      @NonNull ImageView checkBooking2, @NonNull ImageView checkBooking3,
      @NonNull ImageView checkBooking4, @NonNull TextView headerBookingDetails,
      @NonNull TextView headerConfirmBooking, @NonNull TextView headerPaymentDetails,
      @NonNull TextView headerYourDetails, @NonNull View progressIndicatorBar1,
      @NonNull View progressIndicatorBar2, @NonNull View progressIndicatorBar3) {
    this.rootView = rootView;
    this.centerAnchor = centerAnchor;
    this.checkBooking1 = checkBooking1;
    this.checkBooking2 = checkBooking2;
    this.checkBooking3 = checkBooking3;
    this.checkBooking4 = checkBooking4;
    this.headerBookingDetails = headerBookingDetails;
    this.headerConfirmBooking = headerConfirmBooking;
    this.headerPaymentDetails = headerPaymentDetails;
    this.headerYourDetails = headerYourDetails;
    this.progressIndicatorBar1 = progressIndicatorBar1;
    this.progressIndicatorBar2 = progressIndicatorBar2;
    this.progressIndicatorBar3 = progressIndicatorBar3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingProgressBar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingProgressBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment, when asked for, happens through addView in
    // one place. Passing parent still lets the inflater create matching layout params for the
    // root.
    View root = inflater.inflate(R.layout.booking_progress_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the root of this layout whether freshly inflated or included elsewhere. It must be a
   * RelativeLayout or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static BookingProgressBar2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so on a break id names exactly the view that was
    // not found, and later ids are never checked.
    missingId: {
      id = R.id.center_anchor;
      View centerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (centerAnchor == null) {
        break missingId;
      }

      id = R.id.check_booking_1;
      ImageView checkBooking1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBooking1 == null) {
        break missingId;
      }

      id = R.id.check_booking_2;
      ImageView checkBooking2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBooking2 == null) {
        break missingId;
      }

      id = R.id.check_booking_3;
      ImageView checkBooking3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBooking3 == null) {
        break missingId;
      }

      id = R.id.check_booking_4;
      ImageView checkBooking4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBooking4 == null) {
        break missingId;
      }

      id = R.id.header_booking_details;
      TextView headerBookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (headerBookingDetails == null) {
        break missingId;
      }

      id = R.id.header_confirm_booking;
      TextView headerConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (headerConfirmBooking == null) {
        break missingId;
      }

      id = R.id.header_payment_details;
      TextView headerPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (headerPaymentDetails == null) {
        break missingId;
      }

      id = R.id.header_your_details;
      TextView headerYourDetails = ViewBindings.findChildViewById(rootView, id);
      if (headerYourDetails == null) {
        break missingId;
      }

      id = R.id.progress_indicator_bar_1;
      View progressIndicatorBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorBar1 == null) {
        break missingId;
      }

      id = R.id.progress_indicator_bar_2;
      View progressIndicatorBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorBar2 == null) {
        break missingId;
      }

      id = R.id.progress_indicator_bar_3;
      View progressIndicatorBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorBar3 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null.
      return new BookingProgressBar2Binding((RelativeLayout) rootView, centerAnchor, checkBooking1,
          checkBooking2, checkBooking3, checkBooking4, headerBookingDetails, headerConfirmBooking,
          headerPaymentDetails, headerYourDetails, progressIndicatorBar1, progressIndicatorBar2,
          progressIndicatorBar3);
    }
    // getResourceName turns the int id back into its package:type/entry name, for example the
    // entry for check_booking_3 if that image were the first absent view. The result is thrown as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
