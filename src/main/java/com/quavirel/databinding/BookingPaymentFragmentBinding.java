/*
 * Holds direct references to the views of the booking_payment_fragment layout, whose root is a
 * ScrollView, so callers reach the card entry fields, saved-card controls and validation messages
 * without repeated lookups. Both inflate overloads funnel into bind, which finds every required
 * child by id. If any is absent, bind fails fast with a NullPointerException naming the first one;
 * otherwise it passes all of them to the private constructor. Every field is final and set once in
 * that constructor.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

/**
 * Each public field is non-null once an instance exists, because bind refuses to construct one if
 * any lookup returns null.
 */
public final class BookingPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnUseNewCard;

  @NonNull
  public final Button btnUseSavedCard;

  @NonNull
  public final CheckBox checkSaveCardDetails;

  @NonNull
  public final EditText editCardNumber;

  @NonNull
  public final EditText editCvc;

  @NonNull
  public final EditText editExpiryDate;

  @NonNull
  public final LinearLayout existingCard;

  @NonNull
  public final ImageView imgExistingCardType;

  @NonNull
  public final TextView labelExistingCardExpiry;

  @NonNull
  public final TextView labelExistingCardNumber;

  @NonNull
  public final TextView labelExpiryDate;

  @NonNull
  public final LinearLayout layoutNewCard;

  @NonNull
  public final TextView txtInvalidCardNumber;

  @NonNull
  public final TextView txtInvalidCvc;

  @NonNull
  public final TextView txtInvalidExpiry;

  /**
   * Private so that instances come only from bind, where every argument was found in the same view
   * tree passed to it.
   */
  private BookingPaymentFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button btnUseNewCard, @NonNull Button btnUseSavedCard,
      @NonNull CheckBox checkSaveCardDetails, @NonNull EditText editCardNumber,
      @NonNull EditText editCvc, @NonNull EditText editExpiryDate,
      @NonNull LinearLayout existingCard, @NonNull ImageView imgExistingCardType,
      @NonNull TextView labelExistingCardExpiry, @NonNull TextView labelExistingCardNumber,
      @NonNull TextView labelExpiryDate, @NonNull LinearLayout layoutNewCard,
      @NonNull TextView txtInvalidCardNumber, @NonNull TextView txtInvalidCvc,
      @NonNull TextView txtInvalidExpiry) {
    this.rootView = rootView;
    this.btnUseNewCard = btnUseNewCard;
    this.btnUseSavedCard = btnUseSavedCard;
    this.checkSaveCardDetails = checkSaveCardDetails;
    this.editCardNumber = editCardNumber;
    this.editCvc = editCvc;
    this.editExpiryDate = editExpiryDate;
    this.existingCard = existingCard;
    this.imgExistingCardType = imgExistingCardType;
    this.labelExistingCardExpiry = labelExistingCardExpiry;
    this.labelExistingCardNumber = labelExistingCardNumber;
    this.labelExpiryDate = labelExpiryDate;
    this.layoutNewCard = layoutNewCard;
    this.txtInvalidCardNumber = txtInvalidCardNumber;
    this.txtInvalidCvc = txtInvalidCvc;
    this.txtInvalidExpiry = txtInvalidExpiry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root gets no layout params from a container
   * and is left detached.
   */
  @NonNull
  public static BookingPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. When
    // attachToParent is true the view is added explicitly below, keeping a single path into bind.
    View root = inflater.inflate(R.layout.booking_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, such as one inflated elsewhere. The root must be
   * a ScrollView or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static BookingPaymentFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only one missing id is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.btn_use_new_card;
      Button btnUseNewCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUseNewCard == null) {
        break missingId;
      }

      id = R.id.btn_use_saved_card;
      Button btnUseSavedCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUseSavedCard == null) {
        break missingId;
      }

      id = R.id.check_save_card_details;
      CheckBox checkSaveCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkSaveCardDetails == null) {
        break missingId;
      }

      id = R.id.edit_card_number;
      EditText editCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_cvc;
      EditText editCvc = ViewBindings.findChildViewById(rootView, id);
      if (editCvc == null) {
        break missingId;
      }

      id = R.id.edit_expiry_date;
      EditText editExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (editExpiryDate == null) {
        break missingId;
      }

      id = R.id.existing_card;
      LinearLayout existingCard = ViewBindings.findChildViewById(rootView, id);
      if (existingCard == null) {
        break missingId;
      }

      id = R.id.img_existing_card_type;
      ImageView imgExistingCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgExistingCardType == null) {
        break missingId;
      }

      id = R.id.label_existing_card_expiry;
      TextView labelExistingCardExpiry = ViewBindings.findChildViewById(rootView, id);
      if (labelExistingCardExpiry == null) {
        break missingId;
      }

      id = R.id.label_existing_card_number;
      TextView labelExistingCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelExistingCardNumber == null) {
        break missingId;
      }

      id = R.id.label_expiry_date;
      TextView labelExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (labelExpiryDate == null) {
        break missingId;
      }

      id = R.id.layout_new_card;
      LinearLayout layoutNewCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewCard == null) {
        break missingId;
      }

      id = R.id.txt_invalid_card_number;
      TextView txtInvalidCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_invalid_cvc;
      TextView txtInvalidCvc = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidCvc == null) {
        break missingId;
      }

      id = R.id.txt_invalid_expiry;
      TextView txtInvalidExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidExpiry == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new BookingPaymentFragmentBinding((ScrollView) rootView, btnUseNewCard,
          btnUseSavedCard, checkSaveCardDetails, editCardNumber, editCvc, editExpiryDate,
          existingCard, imgExistingCardType, labelExistingCardExpiry, labelExistingCardNumber,
          labelExpiryDate, layoutNewCard, txtInvalidCardNumber, txtInvalidCvc, txtInvalidExpiry);
    }
    // id still holds the value set just before the failing lookup. For example, if edit_cvc were
    // the first absent view, the message would end with the resource name for that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
