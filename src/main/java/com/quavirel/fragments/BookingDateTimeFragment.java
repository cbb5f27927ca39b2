package com.quavirel.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.R;
import com.quavirel.activities.WebViewActivity;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.BookingDateTimePresenter;
import com.quavirel.mvp.presenters.impl.BookingDateTimePresenterImpl;
import com.quavirel.mvp.views.BookingDateTimeView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTime;

/**
 * Screen for the user to confirm the start and end time of their booking
 */
public class BookingDateTimeFragment extends BookingBaseFragment implements BookingDateTimeView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.label_quoted_price)
    TextView mQuotedPriceText;
    @BindView(R.id.booking_location_name)
    TextView mBookingLocationName;
    @BindView(R.id.label_duration)
    TextView mDurationText;
    @BindView(R.id.label_arrive_time)
    TextView mArriveTimeText;
    @BindView(R.id.label_depart_time)
    TextView mDepartTimeText;
    @BindView(R.id.label_arrive_date)
    TextView mArriveDateText;
    @BindView(R.id.label_depart_date)
    TextView mDepartDateText;
    @BindView(R.id.progress_fetching_quote)
    ProgressBar mRetrievingQuoteProgress;

    @BindView(R.id.btn_change_depart_date_time)
    View mChangeDepartTime;

    @BindView(R.id.btn_change_arrive_date_time)
    View mChangeArriveTime;

    // The date and time that the user has chosen for their booking start and end dates
    private DateTime mArriveTime;
    private DateTime mDepartTime;

    // Presenter interface
    private BookingDateTimePresenter mPresenter;

    // Which of the arrive or depart date/time is being changed
    private enum ChangingDateTimeEnum {
        arrive, depart
    }

    // Holds which of the arrive or depart dates/times the user is trying to change
    private ChangingDateTimeEnum mTimeBeingChanged;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.booking_date_time_fragment, container, false);
        ButterKnife.bind(this, view);
        // Created before refresh(), because refresh() calls mPresenter.getQuote().
        mPresenter = new BookingDateTimePresenterImpl(this);
        refresh();
        return view;
    }

    @Override
    public String getTitle() {
        return "Date and time";
    }

    @Override
    public String getFooterButtonText() {
        return getResources().getString(R.string.booking_continue);
    }

    @Override
    public Drawable getFooterButtonRightDrawable() {
        return getResources().getDrawable(R.drawable.chevron_white);
    }

    @Override
    public Drawable getFooterButtonLeftDrawable() {
        return null;
    }

    @Override
    public boolean checkPageAdvanceConditionsSatisfied() {
        boolean canAdvance = mPresenter.canProgress();
        // "click_continue" is logged only when the page will actually advance.
        if (canAdvance)  mActivityCallbacks.logEvent("click_continue", mPresenter.getAnalyticsParams());
        return canAdvance;
    }

    @Override
    public void logPreviousPressed() {
    }

    @Override
    public void refresh() {
        // With no activity callbacks attached, refresh logs nothing and does not fetch a quote.
        if (mActivityCallbacks != null) {
            Map<String, Object> props = new HashMap<>(1);
            props.put("screen_name", "booking_details");
            mActivityCallbacks.logEvent("view_booking_details_page", props);
            // Starts timers for events that are logged later under the same names, such as
            // "edit_arriving" in onClick and "click_cancel_policy" in viewCancellationPolicy.
            mActivityCallbacks.timeEvent("continue");
            mActivityCallbacks.timeEvent("edit_arriving");
            mActivityCallbacks.timeEvent("edit_departing");
            mActivityCallbacks.timeEvent("click_cancel_policy");
            mActivityCallbacks.timeEvent("click_continue");
            mActivityCallbacks.timeEvent("click_close");

            // Passes false here and true after the user edits a time in onTimeSet.
            mPresenter.getQuote(false);
        }
    }

    /**
     * Sets up the date picker in response to the user pressing the button to edit
     * their arrive or depart times. After dates and times have been selected via the dialogs,
     * the updateArriveTime(), updateDepartTime() and getQuote()
     * are called
     */
    @OnClick({R.id.btn_change_arrive_date_time, R.id.btn_change_depart_date_time})
    public void onClick(View view) {
        Map<String, Object> props = new HashMap<>(1);
        props.put("screen_name", "booking_details");
        // Both buttons are routed here, so they are told apart by comparing against the bound
        // views.
        if (view.equals(mChangeArriveTime)) {
            mActivityCallbacks.logEvent("edit_arriving", props);
            mTimeBeingChanged = ChangingDateTimeEnum.arrive;
            // Joda months run 1 to 12 but the picker takes 0 to 11, so March (3) is passed as 2.
            DatePickerDialog dialog = DatePickerDialog.newInstance(this,
                    mArriveTime.getYear(),
                    mArriveTime.getMonthOfYear() - 1,
                    mArriveTime.getDayOfMonth());
            // The earliest selectable arrive date is the current date in the presenter's time
            // zone, not the device's.
            dialog.setMinDate(Calendar.getInstance(TimeZone.getTimeZone(mPresenter.getTimeZoneCode())));
            dialog.show(getFragmentManager(), "arrive_date");
        } else if (view.equals(mChangeDepartTime)) {
            mActivityCallbacks.logEvent("edit_departing", props);
            mTimeBeingChanged = ChangingDateTimeEnum.depart;
            DatePickerDialog dialog = DatePickerDialog.newInstance(this,
                    mDepartTime.getYear(),
                    mDepartTime.getMonthOfYear() - 1,
                    mDepartTime.getDayOfMonth());
            // The depart date cannot be earlier than the arrive date. The Calendar uses the
            // device's default locale.
            dialog.setMinDate(mArriveTime.toCalendar(Locale.getDefault()));
            dialog.show(getFragmentManager(), "depart_date");
        }
    }

    /**
     * When the user picks a date in the picker, the chosen date is stored and a time picker
     * is created for the user to set the time
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (mTimeBeingChanged == ChangingDateTimeEnum.arrive) {
            // withDate keeps the existing hour and minute. The picker's 0-based month gets 1
            // added, so 11 becomes December (12).
            mArriveTime = mArriveTime.withDate(year, monthOfYear + 1, dayOfMonth);
            // Opens with the current hour and minute, with true selecting 24-hour mode.
            TimePickerDialog.newInstance(BookingDateTimeFragment.this,
                    mArriveTime.getHourOfDay(),
                    mArriveTime.getMinuteOfHour(),
                    true).show(getFragmentManager(), "arrive_time");
        } else {
            mDepartTime = mDepartTime.withDate(year, monthOfYear + 1, dayOfMonth);
            TimePickerDialog.newInstance(BookingDateTimeFragment.this,
                    mDepartTime.getHourOfDay(),
                    mDepartTime.getMinuteOfHour(),
                    true).show(getFragmentManager(), "depart_time");
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The picker calls this form; the times are handled in onTimeSet(RadialPickerLayout, int, int)
        onTimeSet((RadialPickerLayout) null, hourOfDay, minute);
    }

    /**
     * When the user picks a time in the picker, the presenter is updated with the new
     * arrive and depart time and the quote is re-fetched
     */
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        if (mTimeBeingChanged == ChangingDateTimeEnum.arrive) {
            // Seconds and milliseconds are zeroed, so times only ever carry hour and minute.
            mArriveTime = mArriveTime.withTime(hourOfDay, minute, 0, 0);
            if (mDepartTime.isBefore(mArriveTime.toInstant())) {
                mDepartTime = mArriveTime.plusHours(1);
            }
        } else {
            mDepartTime = mDepartTime.withTime(hourOfDay, minute, 0, 0);
            if (mDepartTime.isBefore(mArriveTime.toInstant())) {
                // Mirrors the arrive case: depart 08:00 against arrive 09:00 moves arrive to
                // 07:00.
                mArriveTime = mDepartTime.minusHours(1);
            }
        }
        // Both times are pushed, since editing one may have shifted the other.
        mPresenter.updateArriveTime(mArriveTime);
        mPresenter.updateDepartTime(mDepartTime);
        mPresenter.getQuote(true);
    }

    /**
     * Sets the price the user should expect to pay for their parking.
     */
    @Override
    public void setQuotedPrice(String quotedPrice) {
        mQuotedPriceText.setText(quotedPrice);
    }

    /**
     * Shows the progress bar to indicate that the quote is being fetched
     */
    @Override
    public void showQuoteProgress() {
        // The price and the progress bar swap visibility, so only one is shown at a time.
        mQuotedPriceText.setVisibility(View.GONE);
        mRetrievingQuoteProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(ErrorCode code, int messageResource) {
        // The error code is ignored and only the message resource is shown.
        mActivityCallbacks.showErrorMessage(getString(messageResource));
    }

    /**
     * Hides the progress bar and shows the quoted price that has been retrieved
     */
    @Override
    public void hideQuoteProgress() {
        mRetrievingQuoteProgress.setVisibility(View.GONE);
        mQuotedPriceText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAllErrors() {
        hideGlobalError();
    }

    @Override
    public void updateArriveTime(DateTime arriveTime) {
        // A null time is ignored, keeping the previous value and labels.
        if (arriveTime != null) {
            mArriveTime = arriveTime;
            // Zero-padded 24-hour time, so 9:05 shows as "09:05". The date label shows a two-digit
            // day, an abbreviated month and a four-digit year.
            mArriveTimeText.setText(String.format("%02d:%02d", mArriveTime.getHourOfDay(), mArriveTime.getMinuteOfHour()));
            mArriveDateText.setText(DateFormat.format("dd MMM yyyy", mArriveTime.toLocalDateTime().toDate()));
        }
    }

    @Override
    public void updateDepartTime(DateTime departTime) {
        if (departTime != null) {
            mDepartTime = departTime;
            mDepartTimeText.setText(String.format("%02d:%02d", mDepartTime.getHourOfDay(), mDepartTime.getMinuteOfHour()));
            mDepartDateText.setText(DateFormat.format("dd MMM yyyy", mDepartTime.toLocalDateTime().toDate()));
        }
    }

    @Override
    public void updateDuration(String prettyDuration) {
        mDurationText.setText(prettyDuration);
    }

    @Override
    public void updateLocation(String pretyLocation) {
        mBookingLocationName.setText(pretyLocation);
    }

    /**
     * Open webview showing the user the details of the cancellation policy for this booking.
     */
    @OnClick(R.id.view_cancellation_policy)
    void viewCancellationPolicy() {
        Map<String, Object> props = new HashMap<>(1);
        props.put("screen_name", "booking_details");
        mActivityCallbacks.logEvent("click_cancel_policy", props);
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        // The page address and screen title are passed as the "url" and "title" extras.
        i.putExtra("url", "https://www.parking-app.example/terms-and-conditions#bookings");
        i.putExtra("title", "Cancellation Policy");
        startActivity(i);
    }

}
