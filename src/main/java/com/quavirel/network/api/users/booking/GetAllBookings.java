/*
 * Lists a user's bookings from the bookings collection path, latest start time first, and decodes
 * the reply as an array of BookingResponse.
 */
package com.quavirel.network.api.users.booking;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.requests.GetAllBookingsRequest;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.lang.reflect.Type;

public class GetAllBookings extends BookingApiRequestBase {
    private Type sActionRequestType;

    public GetAllBookings(String userId, GetAllBookingsRequest getAllBookingsRequest, Response.Listener<BookingResponse[]> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        super(getAllBookingsRequest, onSuccess, onFail, requestQueue);
        setApiUri(userId + "/bookings/");
        // The server is asked to sort by start_time_utc DESC; no sorting happens locally.
        addParam("order_by", "start_time_utc DESC");
    }

    @Override
    protected Type getResponseType() {
        // The array type must be captured in the TypeToken because the reply is a JSON list, not a
        // single booking.
        if (sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<BookingResponse[]>>(){}.getType();
        }
        return sActionRequestType;
    }
}
