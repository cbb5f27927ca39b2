/*
 * Check-in screen: toggles its buttons and progress, then shows a success dialog for signed-in or
 * anonymous users, or a failure text.
 */
package com.quavirel.mvp.views;

public interface CheckInView {

    void showProgress();

    void hideProgress();

    void setCheckInButtonEnabled(boolean enabled);

    void setCancelButtonEnabled(boolean enabled);

    void showSuccessDialogLoggedIn(String premiumExpiry, int pointsTillPremium, int totalPoints);

    void showSuccessDialogLoginPrompt(int points);

    void showFailMessage(String errorString);

    void finishCheckIn();
}
