/*
 * Receives a booking record from the API, mapping snake_case keys onto fields.
 */
package com.quavirel.network.api.users.booking.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The POJO from the booking API call
 */

public class BookingResponse {

	public int id;
	@SerializedName("location_id") public int locationId;
	/**
	 * The license_id key lands in a field named vehicleId.
	 */
	@SerializedName("license_id") public String vehicleId;
	public String status;
	public String vendor;
	public String currency;
	public Double price;
	@SerializedName("start_time_utc") public String startTimeUtc;
	@SerializedName("stop_time_utc") public String stopTimeUtc;
	@SerializedName("booking_time_utc") public String bookingTimeUtc;
	@SerializedName("cancel_by_utc") public String cancelByTimeUtc;
	@SerializedName("transaction_id") public String transactionId;
	public double cancellationNoticeHours;
	@SerializedName("confirmation_url") public String confirmationUrl;
}
