/*
 * Binds the booking_dashboard_details_fragment layout, whose root is a ScrollView, to 23 typed
 * child-view fields. Either inflate overload produces the view tree and hands it to bind. bind
 * looks up each child by resource ID in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing ID ends the search and is reported by name in a
 * NullPointerException. Two fields use the app's RobotoTextView type, so their layout entries must
 * be that class or a subclass, or the cast on lookup fails.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

/**
 * Every public field is final and set once by the private constructor, which only bind calls, so a
 * binding never exists with a missing view.
 */
public final class BookingDashboardDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The button fields are typed by class: btnGetDirections must be an ImageButton in the layout,
   * while the other two must be Button instances.
   */
  @NonNull
  public final Button btnCancelBooking;

  @NonNull
  public final ImageButton btnGetDirections;

  @NonNull
  public final Button btnViewParkingPass;

  /**
   * Both containers are required by bind, cancel_booking_container as a LinearLayout and
   * cancel_booking_not_possible_container as a FrameLayout; if either is absent, inflation fails.
   */
  @NonNull
  public final LinearLayout cancelBookingContainer;

  @NonNull
  public final FrameLayout cancelBookingNotPossibleContainer;

  @NonNull
  public final TextView cancellationAdvisory;

  @NonNull
  public final TextView labelArriveDate;

  @NonNull
  public final TextView labelArriveTime;

  /**
   * Declared as RobotoTextView, unlike labelBookingRefValue beside it, so a plain TextView under
   * label_booking_ref_title would throw ClassCastException in bind.
   */
  @NonNull
  public final RobotoTextView labelBookingRefTitle;

  @NonNull
  public final TextView labelBookingRefValue;

  @NonNull
  public final TextView labelDepartDate;

  @NonNull
  public final TextView labelDepartTime;

  @NonNull
  public final TextView labelDuration;

  @NonNull
  public final TextView labelLocation;

  @NonNull
  public final TextView labelLocationAddress;

  @NonNull
  public final TextView labelLocationName;

  @NonNull
  public final TextView labelQuotedPrice;

  @NonNull
  public final RobotoTextView labelTotalTime;

  @NonNull
  public final TextView linkCancellationPolicy;

  @NonNull
  public final TextView refundAdvisory;

  /**
   * statusTag is the FrameLayout and statusTagText a separate TextView; bind checks the frame
   * first, so if both are missing the error names status_tag.
   */
  @NonNull
  public final FrameLayout statusTag;

  @NonNull
  public final TextView statusTagText;

  @NonNull
  public final RelativeLayout summaryContainer;

  /**
   * Takes arguments in the same order bind collects them; swapping two same-typed arguments, such
   * as two TextViews, would compile but bind views to the wrong fields.
   */
  private BookingDashboardDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCancelBooking, @NonNull ImageButton btnGetDirections,
      @NonNull Button btnViewParkingPass, @NonNull LinearLayout cancelBookingContainer,
      @NonNull FrameLayout cancelBookingNotPossibleContainer,
      @NonNull TextView cancellationAdvisory, @NonNull TextView labelArriveDate,
      @NonNull TextView labelArriveTime, @NonNull RobotoTextView labelBookingRefTitle,
      @NonNull TextView labelBookingRefValue, @NonNull TextView labelDepartDate,
      @NonNull TextView labelDepartTime, @NonNull TextView labelDuration,
      @NonNull TextView labelLocation, @NonNull TextView labelLocationAddress,
      @NonNull TextView labelLocationName, @NonNull TextView labelQuotedPrice,
      @NonNull RobotoTextView labelTotalTime, @NonNull TextView linkCancellationPolicy,
      @NonNull TextView refundAdvisory, @NonNull FrameLayout statusTag,
      @NonNull TextView statusTagText, @NonNull RelativeLayout summaryContainer) {
    this.rootView = rootView;
    this.btnCancelBooking = btnCancelBooking;
    this.btnGetDirections = btnGetDirections;
    this.btnViewParkingPass = btnViewParkingPass;
    this.cancelBookingContainer = cancelBookingContainer;
    this.cancelBookingNotPossibleContainer = cancelBookingNotPossibleContainer;
    this.cancellationAdvisory = cancellationAdvisory;
    this.labelArriveDate = labelArriveDate;
    this.labelArriveTime = labelArriveTime;
    this.labelBookingRefTitle = labelBookingRefTitle;
    this.labelBookingRefValue = labelBookingRefValue;
    this.labelDepartDate = labelDepartDate;
    this.labelDepartTime = labelDepartTime;
    this.labelDuration = labelDuration;
    this.labelLocation = labelLocation;
    this.labelLocationAddress = labelLocationAddress;
    this.labelLocationName = labelLocationName;
    this.labelQuotedPrice = labelQuotedPrice;
    this.labelTotalTime = labelTotalTime;
    this.linkCancellationPolicy = linkCancellationPolicy;
    this.refundAdvisory = refundAdvisory;
    this.statusTag = statusTag;
    this.statusTagText = statusTagText;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDashboardDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree; with no parent, layout params on the root element are not
    // applied, so the caller sets them when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDashboardDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the ScrollView itself; a given parent only
    // shapes its layout params until addView attaches it.
    View root = inflater.inflate(R.layout.booking_dashboard_details_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDashboardDetailsFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel_booking;
      // findChildViewById looks only among the descendants of rootView; with duplicate IDs, the
      // first match in child order is returned.
      Button btnCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelBooking == null) {
        break missingId;
      }

      id = R.id.btn_get_directions;
      ImageButton btnGetDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDirections == null) {
        break missingId;
      }

      id = R.id.btn_view_parking_pass;
      Button btnViewParkingPass = ViewBindings.findChildViewById(rootView, id);
      if (btnViewParkingPass == null) {
        break missingId;
      }

      id = R.id.cancel_booking_container;
      LinearLayout cancelBookingContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingContainer == null) {
        break missingId;
      }

      id = R.id.cancel_booking_not_possible_container;
      FrameLayout cancelBookingNotPossibleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingNotPossibleContainer == null) {
        break missingId;
      }

      id = R.id.cancellation_advisory;
      TextView cancellationAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (cancellationAdvisory == null) {
        break missingId;
      }

      id = R.id.label_arrive_date;
      TextView labelArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (labelArriveDate == null) {
        break missingId;
      }

      id = R.id.label_arrive_time;
      TextView labelArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (labelArriveTime == null) {
        break missingId;
      }

      id = R.id.label_booking_ref_title;
      // The RobotoTextView type comes from the variable, so the cast happens on assignment, and a
      // mismatch throws ClassCastException before the null check.
      RobotoTextView labelBookingRefTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelBookingRefTitle == null) {
        break missingId;
      }

      id = R.id.label_booking_ref_value;
      TextView labelBookingRefValue = ViewBindings.findChildViewById(rootView, id);
      if (labelBookingRefValue == null) {
        break missingId;
      }

      id = R.id.label_depart_date;
      TextView labelDepartDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDepartDate == null) {
        break missingId;
      }

      id = R.id.label_depart_time;
      TextView labelDepartTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDepartTime == null) {
        break missingId;
      }

      id = R.id.label_duration;
      TextView labelDuration = ViewBindings.findChildViewById(rootView, id);
      if (labelDuration == null) {
        break missingId;
      }

      id = R.id.label_location;
      TextView labelLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelLocation == null) {
        break missingId;
      }

      id = R.id.label_location_address;
      TextView labelLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelLocationAddress == null) {
        break missingId;
      }

      id = R.id.label_location_name;
      TextView labelLocationName = ViewBindings.findChildViewById(rootView, id);
      if (labelLocationName == null) {
        break missingId;
      }

      id = R.id.label_quoted_price;
      TextView labelQuotedPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelQuotedPrice == null) {
        break missingId;
      }

      id = R.id.label_total_time;
      RobotoTextView labelTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalTime == null) {
        break missingId;
      }

      id = R.id.link_cancellation_policy;
      TextView linkCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linkCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.refund_advisory;
      TextView refundAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (refundAdvisory == null) {
        break missingId;
      }

      id = R.id.status_tag;
      FrameLayout statusTag = ViewBindings.findChildViewById(rootView, id);
      if (statusTag == null) {
        break missingId;
      }

      id = R.id.status_tag_text;
      TextView statusTagText = ViewBindings.findChildViewById(rootView, id);
      if (statusTagText == null) {
        break missingId;
      }

      id = R.id.summary_container;
      // This is the last lookup; once it passes, all 23 children are known to be non-null.
      RelativeLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      // The root cast assumes a ScrollView root; another root class throws ClassCastException here
      // even though every lookup succeeded.
      return new BookingDashboardDetailsFragmentBinding((ScrollView) rootView, btnCancelBooking,
          btnGetDirections, btnViewParkingPass, cancelBookingContainer,
          cancelBookingNotPossibleContainer, cancellationAdvisory, labelArriveDate, labelArriveTime,
          labelBookingRefTitle, labelBookingRefValue, labelDepartDate, labelDepartTime,
          labelDuration, labelLocation, labelLocationAddress, labelLocationName, labelQuotedPrice,
          labelTotalTime, linkCancellationPolicy, refundAdvisory, statusTag, statusTagText,
          summaryContainer);
    }
    // Reached only by a break. For example, a layout lacking refund_advisory leaves id equal to
    // R.id.refund_advisory, and getResourceName turns it into a package:id/refund_advisory style
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
