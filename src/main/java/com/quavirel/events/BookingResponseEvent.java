/*
 * Event whose subscribers receive the BookingResponse passed to publish.
 */
package com.quavirel.events;

import com.quavirel.network.api.users.booking.responses.BookingResponse;

public class BookingResponseEvent extends EventBase<BookingResponse> {

}
