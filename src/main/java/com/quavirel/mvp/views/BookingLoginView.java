/*
 * Login step of booking, kept apart from BookingBaseView; it reports login and password-reset
 * outcomes and exposes its Context to the presenter.
 */
package com.quavirel.mvp.views;

import android.content.Context;

import com.quavirel.exceptions.ErrorCode;
import com.quavirel.network.api.users.users.responses.User;

public interface BookingLoginView {

    void hideGlobalError();

    void showProgress();

    void hideProgress();

    void loginSuccess(User user);

    void showErrorMessage(ErrorCode errorCode, String parameter);

    void passwordResetSuccess();

    void passwordResetFail();

    Context getContext();
}
