/*
 * Contract for the payment step: validating and storing card number, expiry and security code,
 * deriving card type from the number, and choosing between a saved card and a new one.
 */
package com.quavirel.mvp.presenters;

public interface BookingPaymentPresenter extends BaseBookingPresenter {

  void configureForm();

  boolean validateCardNumber(CharSequence s);

  boolean validateExpiryDate(CharSequence s);

  boolean validateCvc(CharSequence expiry, CharSequence cvc);

  void setCardNumber(CharSequence s);

  void deriveCardType(String cardNumber);

  void setExpiryDate(CharSequence s);

  void setSecurityCode(CharSequence s);

  void useSavedCard();

  void useNewCardInsteadOfExisting();

  void setSaveCardDetails(boolean isChecked);

}
