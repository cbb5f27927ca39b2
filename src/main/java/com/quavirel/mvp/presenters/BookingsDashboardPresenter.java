/*
 * Contract for loading the bookings list, told whether the screen is initialising.
 */
package com.quavirel.mvp.presenters;

public interface BookingsDashboardPresenter {

  void getBookings(boolean isInitialising);
}
