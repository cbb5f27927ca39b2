/*
 * Detail screen for one existing booking: the presenter sets its state, place, times, price and
 * reference as strings, and turns the cancellation controls, pass button and status tag on or off.
 */
package com.quavirel.mvp.views;

import android.net.Uri;

import com.quavirel.activities.BookingDashboardDetailActivity;

public interface BookingDashboardDetailView extends CancellationAdvisoryView {

    void setState(BookingDashboardDetailActivity.BookingState state);

    /**
     * Takes the booked place's latitude and longitude so the view can start directions to it.
     */
    void getDirections(double latitude, double longitude);

    void setLocationName(String locationName);

    void setAddress(String address);

    void setArriveDate(String date);

    void setArriveTime(String time);

    void setDepartDate(String date);

    void setDepartTime(String time);

    void setDuration(String duration);

    void setTotalPrice(String price);

    void setBookingReference(String reference);

    void showStatusTag(String text);

    void openUrl(String title, Uri url);

    void hideViewPassButton();

    void showCancellationConfirmDialog();

    void showCancellationOption();

    void showCancellationPeriodExpired();

    void hideCancellationPeriodExpired();

    void hideCancellationPolicy();

    void hideCancelNotPossible();

    void hideCancelButton();
}
