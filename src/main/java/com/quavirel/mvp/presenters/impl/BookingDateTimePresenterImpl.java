/*
 * Handles the date and time step of a booking. Start and end times chosen on the view are written
 * into the shared pending quote, the duration is recalculated, and a price quote is either fetched
 * or reused. canProgress allows moving on only once the manager holds a quote, and getQuote keeps
 * the progress button disabled until a quote arrives. It also builds analytics details for the
 * chosen space and times.
 */
package com.quavirel.mvp.presenters.impl;

import com.quavirel.booking.PendingBookingManager;
import com.quavirel.booking.Quote;
import com.quavirel.engine.datasets.Space;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.mvp.presenters.BookingDateTimePresenter;
import com.quavirel.mvp.views.BookingDateTimeView;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class BookingDateTimePresenterImpl implements BookingDateTimePresenter {

    private BookingDateTimeView mView;
    private PendingBookingManager mPendingBookingManager;

    public BookingDateTimePresenterImpl(BookingDateTimeView view) {
        mPendingBookingManager = PendingBookingManager.getExistingInstance();

        // Assigned before the update calls below, because they push the times straight to the
        // view.
        mView = view;

        // Runs the stored start and end times through the normal update path, so the view shows
        // them and their duration on first load.
        updateArriveTime(mPendingBookingManager.getBooking().getStartTime());
        updateDepartTime(mPendingBookingManager.getBooking().getEndTime());

        Space location = mPendingBookingManager.getBooking().getLocation();
        mView.updateLocation(location.getTitle() + ", " + location.getStreet() + ", " + location.getCity());
    }

    @Override
    public boolean canProgress() {
        return mPendingBookingManager.isQuoted();
    }

    @Override
    public Map<String, Object> getAnalyticsParams() {
        // Sized for the five entries added below.
        Map<String, Object> analyticsParams = new HashMap<>(5);
        analyticsParams.put("rid", mPendingBookingManager.getBooking().getLocation().getId());
        analyticsParams.put("arrival", mPendingBookingManager.getBooking().getStartTime().toString(DateTimeFormat.longDateTime()));
        analyticsParams.put("departure", mPendingBookingManager.getBooking().getEndTime().toString(DateTimeFormat.longDateTime()));
        // The duration goes in as a whole number of minutes.
        analyticsParams.put("parking_duration", mPendingBookingManager.getBooking().getDurationInMinutes().getMinutes());
        analyticsParams.put("screen_name", "booking_details");
        return analyticsParams;
    }

    @Override
    public void getQuote(boolean force) {
        // hide all errors
        mView.hideAllErrors();

        // An existing quote is reused unless force is set. For example, getQuote(false) after a
        // quote has arrived shows the stored price without calling refreshQuote, while
        // getQuote(true) always refreshes.
        if (mPendingBookingManager.isQuoted() && !force) {
            mView.setQuotedPrice(mPendingBookingManager.getBooking().getQuotedPriceString());
            mView.hideQuoteProgress();
            mView.enableProgressButton();
            mView.setCancellationAdvisory(mPendingBookingManager.getBooking());
        } else {
            // The button stays disabled while the request runs and after a failure, so the user
            // cannot proceed without a price.
            mView.disableProgressButton();
            mView.showQuoteProgress();

            mPendingBookingManager.refreshQuote(new SuccessFailListener<Quote>() {
                @Override
                public void onSuccess(Quote quote) {
                    mView.setQuotedPrice(quote.getQuotedPriceString());
                    mView.hideQuoteProgress();
                    mView.enableProgressButton();
                    mView.setCancellationAdvisory(mPendingBookingManager.getBooking());
                }

                @Override
                public void onFailure(ErrorCode error, String message) {
                    // "--" replaces the price so an older quote is not left on screen after a
                    // failed refresh.
                    mView.setQuotedPrice("--");
                    mView.hideQuoteProgress();
                    mView.showErrorMessage(error, error.mErrorMessage);
                    mView.disableProgressButton();
                }
            });
        }
    }

    @Override
    public void updateArriveTime(DateTime dateTime) {

        // The new time goes into the shared booking first, so calculateDuration sees it when the
        // duration is redrawn.
        mPendingBookingManager.getBooking().setStartTime(dateTime);

        //update the user-viewing fields
        mView.updateArriveTime(dateTime);
        mView.updateDuration(mPendingBookingManager.calculateDuration());
    }

    @Override
    public void updateDepartTime(DateTime dateTime) {
        mPendingBookingManager.getBooking().setEndTime(dateTime);

        //update the user-viewing fields
        mView.updateDepartTime(dateTime);
        mView.updateDuration(mPendingBookingManager.calculateDuration());
    }

    @Override
    public String getTimeZoneCode() {
        return mPendingBookingManager.getBooking().getLocation().getTimezoneid();
    }
}
