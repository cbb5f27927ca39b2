/*
 * Asks for a price quote for one location and time window with a signed, uncached GET on
 * api/bookingsquotes/. It extends the common request base directly, unlike the other booking
 * requests, so it has no payload and sends everything as query parameters.
 */
package com.quavirel.network.api.users.booking;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.requests.QuoteRequest;
import com.quavirel.network.api.users.booking.responses.QuoteResponse;

import java.lang.reflect.Type;

public class QuoteService extends QuavirelRequestBase<QuoteResponse> {
	private static Type sActionRequestType;

	public QuoteService(QuoteRequest request, Response.Listener<QuoteResponse> onSuccess, Response.ErrorListener onFail, RequestQueue requestQueue) {
		super(onSuccess, onFail, requestQueue);
		setBaseApiUri("api");
		setApiUri("bookingsquotes/");
		// request must not be null, because its fields are read here. The start and stop times are
		// passed on as given, with no formatting.
		addParam("location_id", String.valueOf(request.locationId));
		addParam("start_time_utc", request.startTimeUTC);
		addParam("stop_time_utc", request.stopTimeUTC);
	}

	@Override
	protected Type getResponseType() {
		if (sActionRequestType == null) {
			sActionRequestType = new TypeToken<Response<QuoteResponse>>(){}.getType();
		}

		return sActionRequestType;
	}

	@Override
	protected int getMethod() {
		return Request.Method.GET;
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
