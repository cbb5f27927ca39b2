/*
 * Password reset form that reports progress, a form error with its code, or success.
 */
package com.quavirel.mvp.views;

import com.quavirel.exceptions.ErrorCode;

public interface ResetPasswordView {

    void showProgress();

    void hideProgress();

    void showErrorMessage(ErrorCode errorCode, int errorMessageResId);

    void hideFormError();

    void showSuccess();
}
