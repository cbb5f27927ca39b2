/*
 * Contract that takes a parking space and makes a booking for it.
 */
package com.quavirel.mvp.presenters;

import com.quavirel.engine.datasets.Space;

public interface BookingPresenter {

  void setSpace(Space space);

  void makeBooking();
}
