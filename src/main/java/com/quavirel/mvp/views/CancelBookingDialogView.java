/*
 * Dialog that cancels a booking and shows progress, success, or an error code with a message
 * resource.
 */
package com.quavirel.mvp.views;

import com.quavirel.exceptions.ErrorCode;

public interface CancelBookingDialogView {

    void showProgress();

    void hideProgress();

    void showCancelSuccess();

    void showErrorMessage(ErrorCode errorCode, int errorMessageResId);
}
