/*
 * Confirmation page of a booking: the presenter fills in the booking summary as ready-made
 * strings, shows quote and processing progress, and finally reports the confirmed booking.
 */
package com.quavirel.mvp.views;

public interface BookingConfirmView extends BookingBaseView, CancellationAdvisoryView {

    void setLocationName(String locationName);

    void setArrivalTime(String time);

    void setDepartTime(String time);

    void setArrivalDate(String date);

    void setDepartDate(String date);

    void setDuration(String duration);

    void setQuotedPrice(String price);

    void setEmail(String email);

    void setVehicleReg(String reg);

    /**
     * Takes a resource id for the card type rather than text.
     */
    void setCardTypeWithResId(int resId);

    void setCardNumber(String number);

    void setExpiryString(String expiryDate);

    void showFetchingQuoteProgress();

    void hideFetchingQuoteProgress();

    void showProcessingBooking();

    void hideProcessingBooking();

    void showBookingConfirmed();
}
