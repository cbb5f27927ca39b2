/*
 * Event whose subscribers receive a Quote object as the published payload.
 */
package com.quavirel.events;

import com.quavirel.booking.Quote;

public class BookingQuoteEvent extends EventBase<Quote> {

}
