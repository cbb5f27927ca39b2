/*
 * Cancels one booking with a signed DELETE to the user's booking path. It sends no payload and
 * adds a flag asking the server to email a confirmation.
 */
package com.quavirel.network.api.users.booking;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.lang.reflect.Type;

public class DeleteBooking extends BookingApiRequestBase<Void, BookingResponse> {
    /**
     * Static, so the envelope type is built once and then shared by every DeleteBooking instance.
     */
    private static Type sActionRequestType;

    protected DeleteBooking(String userId, String bookingId, Response.Listener<BookingResponse> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        super(null, onSuccess, onFail, requestQueue);
        // A user u1 and booking b9 give u1/bookings/b9/ under api/users.
        setApiUri(userId + "/bookings/" + bookingId + "/");
        addParam("send_confirmation_email", "true");
    }

    @Override
    protected Type getResponseType() {
        if (sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<BookingResponse>>(){}.getType();
        }
        return sActionRequestType;
    }

    @Override
    protected int getMethod() {
        return Request.Method.DELETE;
    }
}
