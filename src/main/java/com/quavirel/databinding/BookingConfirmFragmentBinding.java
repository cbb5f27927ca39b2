/*
 * Binds the views of the booking_confirm_fragment layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by resource ID and constructs the binding only once all
 * of them are found. Otherwise it throws a NullPointerException naming the first missing ID. The
 * layout's root must be a ScrollView, and that same root object is exposed both through getRoot
 * and as scrollView2.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

/**
 * Instances come only from bind, through the private constructor, so every public field holds a
 * view that was found in the tree under rootView.
 */
public final class BookingConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnEditMyDetails;

  @NonNull
  public final ImageButton btnEditPayment;

  @NonNull
  public final TextView cancellationAdvisory;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final TextView labelCardNumber;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelEmailTitle;

  @NonNull
  public final TextView labelExpiryDate;

  @NonNull
  public final TextView labelReg;

  @NonNull
  public final TextView labelRegTitle;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView viewCancellationPolicy;

  @NonNull
  public final TextView viewTerms;

  private BookingConfirmFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnEditMyDetails, @NonNull ImageButton btnEditPayment,
      @NonNull TextView cancellationAdvisory, @NonNull ImageView imgCardType,
      @NonNull TextView labelCardNumber, @NonNull TextView labelEmail,
      @NonNull TextView labelEmailTitle, @NonNull TextView labelExpiryDate,
      @NonNull TextView labelReg, @NonNull TextView labelRegTitle, @NonNull ScrollView scrollView2,
      @NonNull TextView viewCancellationPolicy, @NonNull TextView viewTerms) {
    this.rootView = rootView;
    this.btnEditMyDetails = btnEditMyDetails;
    this.btnEditPayment = btnEditPayment;
    this.cancellationAdvisory = cancellationAdvisory;
    this.imgCardType = imgCardType;
    this.labelCardNumber = labelCardNumber;
    this.labelEmail = labelEmail;
    this.labelEmailTitle = labelEmailTitle;
    this.labelExpiryDate = labelExpiryDate;
    this.labelReg = labelReg;
    this.labelRegTitle = labelRegTitle;
    this.scrollView2 = scrollView2;
    this.viewCancellationPolicy = viewCancellationPolicy;
    this.viewTerms = viewTerms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the root element are not applied and nothing
    // is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. A given parent only supplies
    // layout params, and attachment is done by addView below, so the returned root is the inflated
    // ScrollView rather than the parent.
    View root = inflater.inflate(R.layout.booking_confirm_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingConfirmFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried; a failed lookup breaks out with id still
    // pointing at the missing view, for the error message.
    int id;
    missingId: {
      id = R.id.btn_edit_my_details;
      // findChildViewById searches only the descendants of rootView. The assigned variable's type
      // decides the cast, so a view of another class under this ID throws ClassCastException
      // instead of reaching the missing-view error.
      ImageButton btnEditMyDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMyDetails == null) {
        break missingId;
      }

      id = R.id.btn_edit_payment;
      ImageButton btnEditPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPayment == null) {
        break missingId;
      }

      id = R.id.cancellation_advisory;
      TextView cancellationAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (cancellationAdvisory == null) {
        break missingId;
      }

      id = R.id.img_card_type;
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.label_card_number;
      TextView labelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelCardNumber == null) {
        break missingId;
      }

      id = R.id.label_email;
      TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.label_email_title;
      TextView labelEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelEmailTitle == null) {
        break missingId;
      }

      id = R.id.label_expiry_date;
      TextView labelExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (labelExpiryDate == null) {
        break missingId;
      }

      id = R.id.label_reg;
      TextView labelReg = ViewBindings.findChildViewById(rootView, id);
      if (labelReg == null) {
        break missingId;
      }

      id = R.id.label_reg_title;
      TextView labelRegTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelRegTitle == null) {
        break missingId;
      }

      // The root is taken as-is rather than searched for, since the child search never matches
      // rootView itself; a root of another class fails this cast with ClassCastException.
      ScrollView scrollView2 = (ScrollView) rootView;

      id = R.id.view_cancellation_policy;
      TextView viewCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.view_terms;
      TextView viewTerms = ViewBindings.findChildViewById(rootView, id);
      if (viewTerms == null) {
        break missingId;
      }

      return new BookingConfirmFragmentBinding((ScrollView) rootView, btnEditMyDetails,
          btnEditPayment, cancellationAdvisory, imgCardType, labelCardNumber, labelEmail,
          labelEmailTitle, labelExpiryDate, labelReg, labelRegTitle, scrollView2,
          viewCancellationPolicy, viewTerms);
    }
    // Reached only through a break. For example, if label_email is absent, id still holds
    // R.id.label_email, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
