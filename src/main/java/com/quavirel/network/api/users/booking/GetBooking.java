/*
 * Reads one booking with a signed GET on the user's booking path and decodes the reply as a single
 * BookingResponse inside the common envelope.
 */
package com.quavirel.network.api.users.booking;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.requests.GetBookingRequest;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.lang.reflect.Type;

public class GetBooking extends BookingApiRequestBase<GetBookingRequest, BookingResponse> {
    private static Type sActionRequestType;

    public GetBooking(String userId, String bookingId, Response.Listener<BookingResponse> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        // No payload is sent, and the ids travel only in the path, so u1 and b9 give
        // u1/bookings/b9/.
        super(null, onSuccess, onFail, requestQueue);
        setApiUri(userId + "/bookings/" + bookingId + "/");
    }

    @Override
    protected Type getResponseType() {
        if (sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<BookingResponse>>(){}.getType();
        }
        return sActionRequestType;
    }
}
