/*
 * Plain data holder for one review, with text fields, nullable integer ratings and a date string.
 */
package com.quavirel.network.api.review.responses;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class Review {
	public String Created;
	public String Date;
	public String Email;
	public String Name;
	public String Rid;
	public String Uid;
	public String Review;

	public Integer RatingConvenience;
	public Integer RatingCost;
	public Integer RatingOverall;
	public Integer RatingSecurity;
	
	/**
	 * Parses Date as ISO text with Joda-Time and renders it in the default locale's medium date
	 * style.
	 */
	public String getLocalisedDate() {
		return DateTime.parse(Date).toString(DateTimeFormat.mediumDate());
	}
}
