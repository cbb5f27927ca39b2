/*
 * Date and time page of a booking: the chosen times arrive as Joda DateTime values, and the
 * duration and quote arrive as ready-made strings.
 */
package com.quavirel.mvp.views;

import org.joda.time.DateTime;

public interface BookingDateTimeView extends BookingBaseView, CancellationAdvisoryView {

    void updateLocation(String location);

    void setQuotedPrice(String quotedPrice);

    void showQuoteProgress();

    void hideQuoteProgress();

    void updateArriveTime(DateTime arriveTime);

    void updateDepartTime(DateTime departTime);

    void updateDuration(String duration);
}
