/*
 * Binds the thirteen required children of the include_booking_date_time layout, whose root is a
 * LinearLayout, to typed fields. inflate produces the root and passes it to bind. bind looks each
 * child up by id in the order the fields are declared and returns a binding only when all thirteen
 * are found. The first id not found ends the lookup with a NullPointerException naming it, so the
 * views after it are not checked. The fields do not change after construction.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class IncludeBookingDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookingLocation;

  @NonNull
  public final TextView bookingLocationName;

  @NonNull
  public final LinearLayout btnChangeArriveDateTime;

  @NonNull
  public final LinearLayout btnChangeDepartDateTime;

  @NonNull
  public final TextView labelArriveDate;

  @NonNull
  public final TextView labelArriveTime;

  @NonNull
  public final TextView labelDepartDate;

  @NonNull
  public final TextView labelDepartTime;

  @NonNull
  public final TextView labelDuration;

  @NonNull
  public final TextView labelQuotedPrice;

  /**
   * Typed as the app's RobotoTextView rather than TextView, so bind accepts only that class or a
   * subclass under label_total_time.
   */
  @NonNull
  public final RobotoTextView labelTotalTime;

  @NonNull
  public final ProgressBar progressFetchingQuote;

  @NonNull
  public final RelativeLayout summaryContainer;

  /**
   * Takes the root plus the thirteen children in bind's lookup order and stores each as given.
   * Being private, it is reached only from bind.
   */
  private IncludeBookingDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookingLocation, @NonNull TextView bookingLocationName,
      @NonNull LinearLayout btnChangeArriveDateTime, @NonNull LinearLayout btnChangeDepartDateTime,
      @NonNull TextView labelArriveDate, @NonNull TextView labelArriveTime,
      @NonNull TextView labelDepartDate, @NonNull TextView labelDepartTime,
      @NonNull TextView labelDuration, @NonNull TextView labelQuotedPrice,
      @NonNull RobotoTextView labelTotalTime, @NonNull ProgressBar progressFetchingQuote,
      @NonNull RelativeLayout summaryContainer) {
    this.rootView = rootView;
    this.bookingLocation = bookingLocation;
    this.bookingLocationName = bookingLocationName;
    this.btnChangeArriveDateTime = btnChangeArriveDateTime;
    this.btnChangeDepartDateTime = btnChangeDepartDateTime;
    this.labelArriveDate = labelArriveDate;
    this.labelArriveTime = labelArriveTime;
    this.labelDepartDate = labelDepartDate;
    this.labelDepartTime = labelDepartTime;
    this.labelDuration = labelDuration;
    this.labelQuotedPrice = labelQuotedPrice;
    this.labelTotalTime = labelTotalTime;
    this.progressFetchingQuote = progressFetchingQuote;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookingDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against one, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookingDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. The manual addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_booking_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBookingDateTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks out with id set to the view just searched. For example, if
    // label_arrive_date is absent, the lookups for the eight views after it never run.
    missingId: {
      id = R.id.booking_location;
      LinearLayout bookingLocation = ViewBindings.findChildViewById(rootView, id);
      if (bookingLocation == null) {
        break missingId;
      }

      id = R.id.booking_location_name;
      TextView bookingLocationName = ViewBindings.findChildViewById(rootView, id);
      if (bookingLocationName == null) {
        break missingId;
      }

      id = R.id.btn_change_arrive_date_time;
      LinearLayout btnChangeArriveDateTime = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeArriveDateTime == null) {
        break missingId;
      }

      id = R.id.btn_change_depart_date_time;
      LinearLayout btnChangeDepartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDepartDateTime == null) {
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

      id = R.id.label_quoted_price;
      TextView labelQuotedPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelQuotedPrice == null) {
        break missingId;
      }

      id = R.id.label_total_time;
      // The inferred RobotoTextView target adds a cast, so a plain TextView under this id throws
      // ClassCastException instead of reaching the null check.
      RobotoTextView labelTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalTime == null) {
        break missingId;
      }

      id = R.id.progress_fetching_quote;
      // This lookup is required like the others, so a layout without progress_fetching_quote
      // cannot be bound.
      ProgressBar progressFetchingQuote = ViewBindings.findChildViewById(rootView, id);
      if (progressFetchingQuote == null) {
        break missingId;
      }

      id = R.id.summary_container;
      RelativeLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IncludeBookingDateTimeBinding((LinearLayout) rootView, bookingLocation,
          bookingLocationName, btnChangeArriveDateTime, btnChangeDepartDateTime, labelArriveDate,
          labelArriveTime, labelDepartDate, labelDepartTime, labelDuration, labelQuotedPrice,
          labelTotalTime, progressFetchingQuote, summaryContainer);
    }
    // Reached only through a break; the resource name of id makes the message identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
