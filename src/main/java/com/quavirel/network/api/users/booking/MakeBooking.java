/*
 * Creates a booking by sending the MakeBookingRequest as a JSON POST body to the user's bookings
 * collection. The body is built with the application's shared Gson instance and labelled as JSON
 * in the headers. It is also flagged for inclusion in the request signature. The reply decodes to
 * a single BookingResponse.
 */
package com.quavirel.network.api.users.booking;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavirel.ParkingApplication;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.requests.MakeBookingRequest;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.lang.reflect.Type;
import java.util.Map;

public class MakeBooking extends BookingApiRequestBase<MakeBookingRequest, BookingResponse> {
    private static Type sActionRequestType;

    public MakeBooking(String userId, MakeBookingRequest headerField, Response.Listener<BookingResponse> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
        super(headerField, onSuccess, onFail, requestQueue);
        setApiUri(userId + "/bookings/");
    }

    @Override
    protected Type getResponseType() {
        if (sActionRequestType == null) {
            sActionRequestType = new TypeToken<Response<BookingResponse>>(){}.getType();
        }
        return sActionRequestType;
    }

    @Override
    protected byte[] getBodyPayload() {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return payloadToJson(ParkingApplication.getInstance().getGson(), mPayload).getBytes();
    }

    private String payloadToJson(Gson gson, MakeBookingRequest headerField) {
        // A missing Gson instance or a missing payload yields an empty body instead of an
        // exception.
        return gson != null && headerField != null ? headerField.toJson(gson) : "";
    }

    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected boolean includeBodyInSig() {
        return true;
    }

    @Override
    protected Map<String, String> getHeaders() {
        // Builds on the parent's headers so that any headers set there are kept.
        Map<String, String> headers = super.getHeaders();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldSign() {
        return true;
    }
}
