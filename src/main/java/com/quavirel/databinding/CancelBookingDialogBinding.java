/*
 * Holds typed references to the views of the cancel_booking_dialog layout, so callers avoid
 * repeated id lookups. Callers get an instance from either inflate overload, which inflates the
 * layout and passes the root to bind, or by calling bind on a view they already inflated. bind
 * looks up seven child views in a fixed order and stops at the first one it cannot find, throwing
 * a NullPointerException that names that id.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class CancelBookingDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookingCancelSuccessful;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final Button btnReturnToBooking;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final ProgressBar progressCancellingBooking;

  @NonNull
  public final LinearLayout responseButtons;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private CancelBookingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingCancelSuccessful, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull Button btnReturnToBooking,
      @NonNull LinearLayout dialogContent, @NonNull ProgressBar progressCancellingBooking,
      @NonNull LinearLayout responseButtons) {
    this.rootView = rootView;
    this.bookingCancelSuccessful = bookingCancelSuccessful;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnReturnToBooking = btnReturnToBooking;
    this.dialogContent = dialogContent;
    this.progressCancellingBooking = progressCancellingBooking;
    this.responseButtons = responseButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelBookingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; a given parent only supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.cancel_booking_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException,
      // so callers asking for attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelBookingDialogBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // exception; the block is otherwise left only by returning.
    missingId: {
      id = R.id.booking_cancel_successful;
      LinearLayout bookingCancelSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (bookingCancelSuccessful == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_return_to_booking;
      Button btnReturnToBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToBooking == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.progress_cancelling_booking;
      ProgressBar progressCancellingBooking = ViewBindings.findChildViewById(rootView, id);
      if (progressCancellingBooking == null) {
        break missingId;
      }

      id = R.id.response_buttons;
      LinearLayout responseButtons = ViewBindings.findChildViewById(rootView, id);
      if (responseButtons == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a different root type fails here with a
      // ClassCastException even though every child was found.
      return new CancelBookingDialogBinding((RelativeLayout) rootView, bookingCancelSuccessful,
          btnNegative, btnPositive, btnReturnToBooking, dialogContent, progressCancellingBooking,
          responseButtons);
    }
    // For example, if btn_positive is missing, id still holds R.id.btn_positive, so the message
    // ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
