/*
 * Contract to start a check-in for a space with chosen options, or cancel it.
 */
package com.quavirel.mvp.presenters;

import com.quavirel.engine.datasets.Space;

public interface CheckInPresenter {

  void startCheckIn(Space space, long startDate, int vehicleChoice, int duration, int paymentMethodId);

  void cancelCheckIn();
}
