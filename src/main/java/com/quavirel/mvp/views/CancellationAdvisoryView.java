/*
 * Shows cancellation terms, taken either from a quote before booking or from an existing booking.
 */
package com.quavirel.mvp.views;

import com.quavirel.booking.Quote;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

public interface CancellationAdvisoryView {

    void setCancellationAdvisory(Quote quote);

    void setCancellationAdvisory(BookingResponse bookingResponse);
}
