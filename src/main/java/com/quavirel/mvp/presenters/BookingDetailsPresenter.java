/*
 * Contract for the personal-details step: binds a view, registers form fields with validators,
 * validates them together, and handles login state through soft logout, hard logout and
 * finalising.
 */
package com.quavirel.mvp.presenters;

import com.quavirel.mvp.views.BookingDetailsView;
import com.quavirel.widgets.FormValidator;
import com.quavirel.widgets.ValidatingFormField;

public interface BookingDetailsPresenter extends BaseBookingPresenter {

  void setView(BookingDetailsView detailsFragment);

  void configureForm();

  void addFormField(ValidatingFormField myDetailsFormInput, FormValidator required);

  void removeFormField(ValidatingFormField myDetailsFormInput);

  boolean validateForm();

  void softLogout();

  void hardLogout();

  void finaliseLoginState();

}
