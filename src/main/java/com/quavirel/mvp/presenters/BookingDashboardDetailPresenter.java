/*
 * Contract for one booking's detail screen: loading by id, display, cancellation, directions,
 * parking pass.
 */
package com.quavirel.mvp.presenters;

public interface BookingDashboardDetailPresenter {

  void getBookingFromId(int bookingId);

  void populateBookingInformation();

  void cancelBooking();

  void confirmCancellation();

  void handleGetDirectionsPressed();

  void handleViewParkingPassPressed();
}
