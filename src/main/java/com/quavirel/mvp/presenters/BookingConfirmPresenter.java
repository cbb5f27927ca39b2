/*
 * Contract for the confirmation step: quoted price, form prefill, edits of earlier sections, and
 * submitting.
 */
package com.quavirel.mvp.presenters;

import android.content.Context;

public interface BookingConfirmPresenter extends BaseBookingPresenter{

  String getQuotedPrice();

  void attemptBooking(Context context);

  void preFillForm();

  void editDateTime();

  void editVehicleReg();

  void editMyDetails();

  void editPaymentDetails();
}
