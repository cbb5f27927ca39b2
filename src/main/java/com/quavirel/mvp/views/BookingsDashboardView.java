/*
 * List of the user's bookings, with a progress indicator and a text shown when there are none.
 */
package com.quavirel.mvp.views;

import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.util.List;

public interface BookingsDashboardView extends BookingBaseView {

    void showProgress();

    void hideProgress();

    void showBookings(List<BookingResponse> bookings);

    void showNoBookingsFoundText();
}
