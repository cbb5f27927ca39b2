/*
 * Inflates or wraps booking_completed_layout and exposes its RelativeLayout root and six views
 * below it (a LinearLayout, four TextViews and a button) as final typed fields. inflate builds the
 * tree with the optional parent used only for layout params, then bind resolves all six IDs in
 * order and returns a binding only if each is present; the first absent ID is named in a
 * NullPointerException and no partial binding is made.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class BookingCompletedLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookingConfirmTextBlob;

  @NonNull
  public final TextView bookingConfirmTextBlob1;

  @NonNull
  public final TextView bookingThankYou;

  @NonNull
  public final Button btnBookingFinish;

  @NonNull
  public final TextView linkViewBooking;

  @NonNull
  public final TextView linkViewInstructions;

  private BookingCompletedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingConfirmTextBlob, @NonNull TextView bookingConfirmTextBlob1,
      @NonNull TextView bookingThankYou, @NonNull Button btnBookingFinish,
      @NonNull TextView linkViewBooking, @NonNull TextView linkViewInstructions) {
    this.rootView = rootView;
    this.bookingConfirmTextBlob = bookingConfirmTextBlob;
    this.bookingConfirmTextBlob1 = bookingConfirmTextBlob1;
    this.bookingThankYou = bookingThankYou;
    this.btnBookingFinish = btnBookingFinish;
    this.linkViewBooking = linkViewBooking;
    this.linkViewInstructions = linkViewInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; addView
    // then attaches it, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.booking_completed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCompletedLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.booking_confirm_text_blob;
      // findChildViewById searches every descendant of the root, not only its direct children, so
      // booking_confirm_text_blob_1 is found even if it sits inside this LinearLayout.
      LinearLayout bookingConfirmTextBlob = ViewBindings.findChildViewById(rootView, id);
      if (bookingConfirmTextBlob == null) {
        break missingId;
      }

      id = R.id.booking_confirm_text_blob_1;
      // Assigned as a TextView, so a view with this ID that is not a TextView throws
      // ClassCastException rather than reaching the missing-ID path.
      TextView bookingConfirmTextBlob1 = ViewBindings.findChildViewById(rootView, id);
      if (bookingConfirmTextBlob1 == null) {
        break missingId;
      }

      id = R.id.booking_thank_you;
      TextView bookingThankYou = ViewBindings.findChildViewById(rootView, id);
      if (bookingThankYou == null) {
        break missingId;
      }

      id = R.id.btn_booking_finish;
      Button btnBookingFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingFinish == null) {
        break missingId;
      }

      id = R.id.link_view_booking;
      // Example: with every view up to btn_booking_finish present and link_view_booking absent, id
      // is R.id.link_view_booking when the block breaks, and link_view_instructions is never
      // searched.
      TextView linkViewBooking = ViewBindings.findChildViewById(rootView, id);
      if (linkViewBooking == null) {
        break missingId;
      }

      id = R.id.link_view_instructions;
      TextView linkViewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (linkViewInstructions == null) {
        break missingId;
      }

      return new BookingCompletedLayoutBinding((RelativeLayout) rootView, bookingConfirmTextBlob,
          bookingConfirmTextBlob1, bookingThankYou, btnBookingFinish, linkViewBooking,
          linkViewInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
