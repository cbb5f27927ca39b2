/*
 * Wires a BookingConfirmFragment to its inflated layout with ButterKnife. The constructor looks up
 * eleven labels, a progress bar and a card-type image by id and stores each one in the fragment's
 * fields. It then attaches debounced click listeners to six views, and each listener forwards to
 * one of the fragment's handler methods. unbind reverses all of this and may run only once;
 * afterwards the fragment's view fields are null and the clickable views no longer point at it.
 */
package com.quavirel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

/**
 * Extends the parent binding, so the fields and listeners declared for
 * CancellationAdvisoryFragment are bound and released by this same object.
 */
public class BookingConfirmFragment_ViewBinding extends CancellationAdvisoryFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private BookingConfirmFragment target;

  /**
   * This and the next five View fields keep a clickable view only so that unbind can detach its
   * listener. The fragment has no field of its own for these views.
   */
  private View view7f0900b8;

  private View view7f0900b9;

  private View view7f0900bf;

  private View view7f0900c0;

  private View view7f090532;

  private View view7f09053a;

  public BookingConfirmFragment_ViewBinding(final BookingConfirmFragment target, View source) {
    // The parent binding runs first, so its fields are already set before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws from ButterKnife when source lacks the id or the view has another type,
    // and the quoted description names the field in the message. A layout missing any of these
    // views therefore fails here instead of leaving a null field.
    target.mTxtLocationName = Utils.findRequiredViewAsType(source, R.id.booking_location_name, "field 'mTxtLocationName'", TextView.class);
    target.mTxtArriveDate = Utils.findRequiredViewAsType(source, R.id.label_arrive_date, "field 'mTxtArriveDate'", TextView.class);
    target.mTxtArriveTime = Utils.findRequiredViewAsType(source, R.id.label_arrive_time, "field 'mTxtArriveTime'", TextView.class);
    target.mTxtDepartDate = Utils.findRequiredViewAsType(source, R.id.label_depart_date, "field 'mTxtDepartDate'", TextView.class);
    target.mTxtDepartTime = Utils.findRequiredViewAsType(source, R.id.label_depart_time, "field 'mTxtDepartTime'", TextView.class);
    target.mTxtQuotedPrice = Utils.findRequiredViewAsType(source, R.id.label_quoted_price, "field 'mTxtQuotedPrice'", TextView.class);
    target.mFetchingQuoteProgress = Utils.findRequiredViewAsType(source, R.id.progress_fetching_quote, "field 'mFetchingQuoteProgress'", ProgressBar.class);
    target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.label_duration, "field 'mTxtDuration'", TextView.class);
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.label_email, "field 'mTxtEmail'", TextView.class);
    target.mTxtReg = Utils.findRequiredViewAsType(source, R.id.label_reg, "field 'mTxtReg'", TextView.class);
    target.mImgCardType = Utils.findRequiredViewAsType(source, R.id.img_card_type, "field 'mImgCardType'", ImageView.class);
    target.mTxtCardNumber = Utils.findRequiredViewAsType(source, R.id.label_card_number, "field 'mTxtCardNumber'", TextView.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.label_expiry_date, "field 'mExpiryDate'", TextView.class);
    // The description string only labels a failure message. This view is used for its click alone,
    // so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_change_arrive_date_time, "method 'changeArriveDateTime'");
    view7f0900b8 = view;
    // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until the main
    // thread has handled the previous one, so a quick double tap calls changeArriveDateTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeArriveDateTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_depart_date_time, "method 'changeDepartDateTime'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDepartDateTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_my_details, "method 'editMyDetails'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMyDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_payment, "method 'editPayment'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancellation_policy, "method 'viewCancellationPolicy'");
    view7f090532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewCancellationPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_terms, "method 'viewTermsAndConds'");
    view7f09053a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTermsAndConds();
      }
    });
  }

  @Override
  public void unbind() {
    BookingConfirmFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above still trips if this method is
    // entered again.
    this.target = null;

    target.mTxtLocationName = null;
    target.mTxtArriveDate = null;
    target.mTxtArriveTime = null;
    target.mTxtDepartDate = null;
    target.mTxtDepartTime = null;
    target.mTxtQuotedPrice = null;
    target.mFetchingQuoteProgress = null;
    target.mTxtDuration = null;
    target.mTxtEmail = null;
    target.mTxtReg = null;
    target.mImgCardType = null;
    target.mTxtCardNumber = null;
    target.mExpiryDate = null;

    // Removing each listener drops the anonymous class that captured target, so the views stop
    // referencing the fragment.
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f090532.setOnClickListener(null);
    view7f090532 = null;
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;

    // Parent cleanup runs last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
