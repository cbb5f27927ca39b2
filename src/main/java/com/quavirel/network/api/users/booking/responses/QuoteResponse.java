/*
 * Receives a quote from the API. quoteReference reads the same quote_reference key that
 * MakeBookingRequest sends, and locationId is a String here, unlike the int in BookingResponse.
 */
package com.quavirel.network.api.users.booking.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The quote response POJO
 */

public class QuoteResponse {
	public String currency;
	public Double price;
	@SerializedName("cancellation_notice") public Double cancellationNotice;
	@SerializedName("location_id") public String locationId;
	@SerializedName("start_time_utc") public String startTimeUTC;
	@SerializedName("stop_time_utc") public String stopTimeUTC;
	@SerializedName("quote_reference") public String quoteReference;
}
