/*
 * Facade for the per-user booking endpoints. Each public method creates one request object on the
 * shared Volley queue, sends it immediately and returns nothing, so outcomes arrive only through
 * the listener or the error listener. Reading, listing, creating and deleting bookings each map to
 * their own request class under the user's path. Quotes go to a separate endpoint that takes no
 * user id.
 */
package com.quavirel.network.api.users.booking;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.requests.GetAllBookingsRequest;
import com.quavirel.network.api.users.booking.requests.MakeBookingRequest;
import com.quavirel.network.api.users.booking.requests.QuoteRequest;
import com.quavirel.network.api.users.booking.responses.BookingResponse;
import com.quavirel.network.api.users.booking.responses.QuoteResponse;

public class BookingApiClient {
    private final RequestQueue mRequestQueue;

    public BookingApiClient(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    public void GetBooking(String userId, String bookingRef, Response.Listener<BookingResponse> listener, Response.ErrorListener errorListener) {
        new GetBooking(userId, bookingRef, listener, errorListener, mRequestQueue).send();
    }

    public void GetQuote(QuoteRequest quoteRequest, Response.Listener<QuoteResponse> listener, Response.ErrorListener errorListener) {
        new QuoteService(quoteRequest, listener, errorListener, mRequestQueue).send();
    }

    /**
     * getAllBookingRequest becomes the request payload, and the bookings arrive as an array
     * ordered with the latest start time first.
     */
    public void GetAllBookings(String userId, GetAllBookingsRequest getAllBookingRequest, Response.Listener<BookingResponse[]> listener, Response.ErrorListener errorListener) {
        new GetAllBookings(userId, getAllBookingRequest, listener, errorListener, mRequestQueue).send();
    }

    /**
     * The payload is serialised to JSON and sent as the POST body.
     */
    public void MakeBooking(String userId, MakeBookingRequest makeBookingRequest, Response.Listener<BookingResponse> listener, Response.ErrorListener errorListener) {
        new MakeBooking(userId, makeBookingRequest, listener, errorListener, mRequestQueue).send();
    }

    public void DeleteBooking(String userId, String bookingRef, Response.Listener<BookingResponse> listener, Response.ErrorListener errorListener) {
        new DeleteBooking(userId, bookingRef, listener, errorListener, mRequestQueue).send();
    }
}
