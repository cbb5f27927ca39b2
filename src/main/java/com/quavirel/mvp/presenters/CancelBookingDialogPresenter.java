/*
 * Contract for the cancel dialog: booking location, booked price, and cancelling.
 */
package com.quavirel.mvp.presenters;

public interface CancelBookingDialogPresenter {

  int getBookingLocation();

  double getBookedPrice();

  void cancelBooking();
}
