/*
 * Contract for the booking time step: arrival and departure updates, quotes, and time zone code.
 */
package com.quavirel.mvp.presenters;

import org.joda.time.DateTime;

public interface BookingDateTimePresenter extends BaseBookingPresenter {

  void updateArriveTime(DateTime arriveTime);

  void updateDepartTime(DateTime departTime);

  void getQuote(boolean isNewBooking);

  String getTimeZoneCode();

}
