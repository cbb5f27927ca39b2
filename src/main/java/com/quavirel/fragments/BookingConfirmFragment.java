/*
 * Final booking page: it shows the quote, dates, contact, vehicle and card details, and starts the
 * booking. BookingConfirmPresenterImpl, created in onCreateView, pushes values into the setters
 * and progress toggles. The page calls back into the presenter from refresh to prefill, from the
 * footer advance check to book, and from the edit buttons. refresh must run while attached before
 * any click handler, because it builds the props map they log. On success the confirmed screen
 * opens and the host activity finishes.
 */
package com.quavirel.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.R;
import com.quavirel.activities.BookingConfirmedActivity;
import com.quavirel.activities.WebViewActivity;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.BookingConfirmPresenter;
import com.quavirel.mvp.presenters.impl.BookingConfirmPresenterImpl;
import com.quavirel.mvp.views.BookingConfirmView;

import java.util.HashMap;
import java.util.Map;

/**
 * Booking confirm payment and book
 */
public class BookingConfirmFragment extends BookingBaseFragment implements BookingConfirmView {

  @BindView(R.id.label_expiry_date)
  TextView mExpiryDate;

  @BindView(R.id.img_card_type)
  ImageView mImgCardType;

  @BindView(R.id.label_card_number)
  TextView mTxtCardNumber;

  @BindView(R.id.label_quoted_price)
  TextView mTxtQuotedPrice;

  @BindView(R.id.label_depart_time)
  TextView mTxtDepartTime;

  @BindView(R.id.label_arrive_time)
  TextView mTxtArriveTime;

  @BindView(R.id.label_depart_date)
  TextView mTxtDepartDate;

  @BindView(R.id.label_arrive_date)
  TextView mTxtArriveDate;

  @BindView(R.id.label_duration)
  TextView mTxtDuration;

  @BindView(R.id.label_email)
  TextView mTxtEmail;

  @BindView(R.id.label_reg)
  TextView mTxtReg;

  @BindView(R.id.booking_location_name)
  TextView mTxtLocationName;

  @BindView(R.id.progress_fetching_quote)
  ProgressBar mFetchingQuoteProgress;

  private BookingConfirmPresenter mPresenter;

  /**
   * Analytics properties built in refresh and shared by every click event. It stays null until
   * refresh has run with callbacks attached.
   */
  Map<String, Object> props;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.booking_confirm_fragment, container, false);
    ButterKnife.bind(this, v);

    // Created after ButterKnife.bind, so the widgets are bound before any presenter call can reach
    // the setters.
    mPresenter = new BookingConfirmPresenterImpl(this);

    return v;
  }

  @Override
  public String getTitle()
  {
    return "Confirm and pay";
  }

  @Override
  public Drawable getFooterButtonLeftDrawable()
  {
    return getResources().getDrawable(R.drawable.padlock_white);
  }

  @Override
  public Drawable getFooterButtonRightDrawable()
  {
    return null;
  }

  @Override
  public String getFooterButtonText()
  {
    // Built from the presenter's current price; setQuotedPrice pushes the same text to the footer
    // when a new quote arrives. For example, price "5.00" gives "Book and pay 5.00".
    return "Book and pay " + mPresenter.getQuotedPrice();
  }

  @Override
  public void setQuotedPrice(String price) {
    mActivityCallbacks.setFooterText("Book and pay " + price);
    mTxtQuotedPrice.setText(price);
  }

  public void setArrivalTime(String time) { mTxtArriveTime.setText(time); }

  public void setDepartTime(String time) { mTxtDepartTime.setText(time); }

  public void setArrivalDate(String date) { mTxtArriveDate.setText(date); }

  public void setDepartDate(String date) { mTxtDepartDate.setText(date); }

  public void setDuration(String duration) { mTxtDuration.setText(duration); }

  public void setEmail(String email) { mTxtEmail.setText(email); }

  public void setVehicleReg(String reg) { mTxtReg.setText(reg); }

  public void setCardTypeWithResId(int resId) { mImgCardType.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resId, null)); }

  public void setCardNumber(String number) { mTxtCardNumber.setText(number); }

  public void setExpiryString(String expiryDate) { mExpiryDate.setText("Expires: " + expiryDate); }

  public void setLocationName(String locationName) { mTxtLocationName.setText(locationName); }

  /**
   * Swaps the price label for the spinner so only one shows at a time; hideFetchingQuoteProgress
   * restores the label.
   */
  @Override
  public void showFetchingQuoteProgress() { mTxtQuotedPrice.setVisibility(View.GONE); mFetchingQuoteProgress.setVisibility(View.VISIBLE); }

  @Override
  public void hideFetchingQuoteProgress() { mFetchingQuoteProgress.setVisibility(View.GONE); mTxtQuotedPrice.setVisibility(View.VISIBLE); }

  @Override
  public void showProcessingBooking() {
    mActivityCallbacks.showBookingProcessingIndicator();
  }

  @Override
  public void hideProcessingBooking() {
    mActivityCallbacks.hideBookingProcessingIndicator();
  }

  /**
   * Unlike the base class, this shows the message from resourceId and ignores errorcode.
   */
  @Override
  public void showErrorMessage(ErrorCode errorcode, int resourceId) {
    mActivityCallbacks.showErrorMessage(getString(resourceId));
  }

  @Override
  public void showBookingConfirmed() {
    startActivity(new Intent(getActivity(), BookingConfirmedActivity.class));
    // Finishing the host activity after launching the confirmation screen keeps the booking flow
    // out of the back stack.
    getActivity().finish();
  }

  @Override
  public void refresh() {
    // When refreshed while detached, this skips everything, including the prefill.
    if (mActivityCallbacks != null) {
      props = new HashMap<>(1);
      props.put("screen_name", "confirm_and_pay");
      mActivityCallbacks.logEvent("view_confirm_and_pay_page", props);

      // Time events
      mActivityCallbacks.timeEvent("click_book_and_pay");
      mActivityCallbacks.timeEvent("click_edit_arrival");
      mActivityCallbacks.timeEvent("click_edit_departing");
      mActivityCallbacks.timeEvent("click_edit_your_details");
      mActivityCallbacks.timeEvent("click_edit_payment_details");
      mActivityCallbacks.timeEvent("click_cancel_policy");
      mActivityCallbacks.timeEvent("click_terms_and_conditions");
      mActivityCallbacks.timeEvent("click_close");

      // The presenter then fills the fields through the setters above.
      mPresenter.preFillForm();
    }
  }

  @Override
  public boolean checkPageAdvanceConditionsSatisfied() {
    // Start the booking; the presenter decides what happens next
    mActivityCallbacks.logEvent("click_book_and_pay", props);
    mPresenter.attemptBooking(getContext());
    // Returning false keeps the pager from advancing by itself, whatever the booking outcome.
    return false;
  }

  @OnClick(R.id.btn_arrive_change)
  void changeArriveDateTime()
  {
    mActivityCallbacks.logEvent("click_edit_arrival", props);
    // Arrival and departure edits call the same presenter method; only the logged event differs.
    mPresenter.editDateTime();
  }

  @OnClick(R.id.btn_depart_change)
  void changeDepartDateTime()
  {
    mActivityCallbacks.logEvent("click_edit_departing", props);
    mPresenter.editDateTime();
  }

  @OnClick(R.id.btn_my_details_change)
  void editMyDetails()
  {
    mActivityCallbacks.logEvent("click_edit_your_details", props);
    mPresenter.editMyDetails();
  }

  @OnClick(R.id.btn_payment_details_change)
  void editPayment()
  {
    mActivityCallbacks.logEvent("click_edit_payment_details", props);
    mPresenter.editPaymentDetails();
  }

  @OnClick(R.id.label_cancellation_policy)
  void viewCancellationPolicy()
  {
    mActivityCallbacks.logEvent("click_cancel_policy", props);
    Intent cancelIntent = new Intent(getActivity(), WebViewActivity.class);
    // Opens the bookings section of the web terms page inside WebViewActivity.
    cancelIntent.putExtra("url", "https://www.parking-app.example/terms-and-conditions#bookings");
    cancelIntent.putExtra("title", "Cancellation Policy");
    startActivity(cancelIntent);
  }

  @OnClick(R.id.label_terms_conditions)
  void viewTermsAndConds()
  {
    mActivityCallbacks.logEvent("click_terms_and_conditions", props);
    Intent termsIntent = new Intent(getActivity(), WebViewActivity.class);
    // Loads the terms from a bundled asset, unlike the cancellation policy, which comes from the
    // web.
    termsIntent.putExtra("url", "file:///android_asset/terms.html");
    termsIntent.putExtra("title", getString(R.string.terms));
    startActivity(termsIntent);
  }

  /**
   * This page has no separate errors to clear.
   */
  @Override
  public void hideAllErrors() {}

  /**
   * Nothing is logged when going back from this page.
   */
  @Override
  public void logPreviousPressed() {}
}
