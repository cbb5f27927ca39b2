/*
 * Contract that requests a password reset for the given email address.
 */
package com.quavirel.mvp.presenters;

public interface ResetPasswordPresenter {

  void resetPassword(String email);
}
