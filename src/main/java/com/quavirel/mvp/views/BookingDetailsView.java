/*
 * Driver details page: shows either the signed-in user's details or a sign-up form, plus any extra
 * fields the presenter adds.
 */
package com.quavirel.mvp.views;

import java.util.List;

public interface BookingDetailsView extends BookingBaseView {

    void setEmailAddress(String emailAddress);

    void setLicenseId(String licenseId);

    void setSignUpEmailAddress(String email);

    void setSignUpPassword(String password);

    void showCurrentUserDetails();

    void showSignUpForm();

    void clearUserProps();

    void alias(String email);

    void addExtraField(String name, String description, String regex, String label);

    /**
     * Returns the values typed into the fields that were added through addExtraField.
     */
    List<String> getExtraFieldValues();
}
