/*
 * Holds a location and a time window for a quote, converting both local times to UTC ISO strings
 * without milliseconds at construction. Null times throw NullPointerException.
 */
package com.quavirel.network.api.users.booking.requests;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class QuoteRequest {
	public Integer locationId;
	public String startTimeUTC;
	public String stopTimeUTC;
	
	public QuoteRequest(Integer del_location, DateTime localStartTime, DateTime localStopTime){
		locationId=del_location;
		startTimeUTC=localStartTime.toDateTime(DateTimeZone.UTC).toString(ISODateTimeFormat.dateTimeNoMillis());
		stopTimeUTC=localStopTime.toDateTime(DateTimeZone.UTC).toString(ISODateTimeFormat.dateTimeNoMillis());
	}
}
