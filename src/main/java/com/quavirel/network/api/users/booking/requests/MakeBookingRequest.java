/*
 * Builds the JSON body for a booking request that carries the time window, location, licence,
 * quote reference, card details and email. Callers fill a Builder through chained setters, call
 * build(), then pass a Gson instance to toJson. The Builder turns local times into UTC strings.
 * toJson serializes the annotated fields and then adds any caller-supplied extra string fields on
 * top.
 */
package com.quavirel.network.api.users.booking.requests;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The make booking request POJO
 */

public class MakeBookingRequest {

	@SerializedName("user_id") String userId;
	@SerializedName("location_id") int locationId;
	@SerializedName("start_time_utc") String startTimeUTC;
	@SerializedName("stop_time_utc") String stopTimeUTC;
	@SerializedName("license_id") String licenseId;
	@SerializedName("quote_reference") String quoteRef;
	@SerializedName("card_token") String cardToken;
	@SerializedName("card_token_provider") String tokenProvider;
	@SerializedName("card_expiry_month") Integer cardExpirationMonth;
	@SerializedName("card_expiry_year") Integer cardExpirationYear;
	@SerializedName("card_last_digits") String cardLastDigits;
	@SerializedName("card_type") String cardType;
	@SerializedName("save_card") Boolean saveCard;
	String email;
	/**
	 * Transient, so Gson's reflective pass skips it and toJson adds its entries separately. The
	 * map is stored by reference, not copied, so later changes to it show up in toJson.
	 */
	private transient ArrayMap<String, String> extraFields;

	public MakeBookingRequest(String userId, int locationId, String startTimeUTC, String stopTimeUTC, String licenseId,
							  String quoteRef, String cardToken, String tokenProvider, Integer cardExpirationMonth,
							  Integer cardExpirationYear, String cardLastDigits, String cardType, Boolean saveCard,
							  String email, ArrayMap<String, String> extraFields) {
		this.userId = userId;
		this.locationId = locationId;
		this.startTimeUTC = startTimeUTC;
		this.stopTimeUTC = stopTimeUTC;
		this.licenseId = licenseId;
		this.quoteRef = quoteRef;
		this.cardToken = cardToken;
		this.tokenProvider = tokenProvider;
		this.cardExpirationMonth = cardExpirationMonth;
		this.cardExpirationYear = cardExpirationYear;
		this.cardLastDigits = cardLastDigits;
		this.cardType = cardType;
		this.saveCard = saveCard;
		this.email = email;
		this.extraFields = extraFields;
	}

	/**
	 * Serializes to a tree first so extra keys can be appended before stringifying. addProperty
	 * replaces any property with the same name, so an extra field named location_id would override
	 * the serialized location.
	 */
	public String toJson(Gson gson) {
		JsonObject json = gson.toJsonTree(this).getAsJsonObject();
		// extra fields are optional and only set when the builder was given some
		if (extraFields != null) {
			for (String key: extraFields.keySet()) {
				json.addProperty(key,extraFields.get(key));
			}
		}
		return json.toString();
	}

	public static class Builder {
		private String userId;
		/**
		 * Primitive, so a builder that never calls setLocation sends 0 rather than omitting the
		 * key.
		 */
		private int locationId;
		public String startTimeUTC;
		public String stopTimeUTC;
		public String licenseId;
		public String quoteRef;
		public String cardToken;
		public String tokenProvider;
		public Integer cardExpirationMonth;
		public Integer cardExpirationYear;
		public String cardLastDigits;
		public String cardType;
		public Boolean saveCard;
		public String email;
		private ArrayMap<String, String> extraFields;

		public Builder setLocation(int location) {
			locationId = location;
			return this;
		}
		public Builder setUserId(String id) {
			userId = id;
			return this;
		}
		/**
		 * Converts to UTC before formatting as ISO date-time without milliseconds, so a local
		 * 10:30:15 at offset +02:00 is stored with a time part of 08:30:15Z. A null argument
		 * throws NullPointerException.
		 */
		public Builder setStartTime(DateTime localStartTime) {
			startTimeUTC = localStartTime.toDateTime(DateTimeZone.UTC).toString(ISODateTimeFormat.dateTimeNoMillis());
			return this;
		}
		public Builder setStopTime(DateTime localStopTime) {
			stopTimeUTC = localStopTime.toDateTime(DateTimeZone.UTC).toString(ISODateTimeFormat.dateTimeNoMillis());
			return this;
		}
		public Builder setLicenseId(String license) {
			licenseId = license;
			return this;
		}
		public Builder setQuoteRef(String quoteRef) {
			this.quoteRef = quoteRef;
			return this;
		}
		public Builder setCardToken(String cardToken) {
			this.cardToken = cardToken;
			return this;
		}
		public Builder setTokenProvider(String tokenProvider) {
			this.tokenProvider = tokenProvider;
			return this;
		}
		public Builder setCardExpirationMonth(Integer cardExpirationMonth) {
			this.cardExpirationMonth = cardExpirationMonth;
			return this;
		}
		public Builder setCardExpirationYear(Integer cardExpirationYear) {
			this.cardExpirationYear = cardExpirationYear;
			return this;
		}
		public Builder setCardLastDigits(String cardLastDigits) {
			this.cardLastDigits = cardLastDigits;
			return this;
		}
		public Builder setCardType(String cardType) {
			this.cardType = cardType;
			return this;
		}
		public Builder setSaveCard(Boolean saveCard) {
			this.saveCard = saveCard;
			return this;
		}
		public Builder setEmail(String email) {
			this.email = email;
			return this;
		}
		/**
		 * Passes the current builder values straight through with no validation, so unset fields
		 * stay null, or 0 for the location.
		 */
		public MakeBookingRequest build() {
			return new MakeBookingRequest(userId,locationId,startTimeUTC,stopTimeUTC,licenseId, quoteRef,
					cardToken,tokenProvider,cardExpirationMonth,cardExpirationYear,cardLastDigits,cardType,
					saveCard, email, extraFields);
		}

		/**
		 * Replaces any previously given map instead of merging with it, and returns void, so it
		 * cannot sit in a setter chain. It must be called before build() for the map to be
		 * included.
		 */
		public void addExtraFields(ArrayMap<String, String> extraFields) {
			this.extraFields = extraFields;
		}
	}
}
