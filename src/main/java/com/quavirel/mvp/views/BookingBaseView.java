/*
 * Page-level calls that every booking step's view offers its presenter: error display, moving
 * between pages and the progress button.
 */
package com.quavirel.mvp.views;

import com.quavirel.exceptions.ErrorCode;

/**
 * Calls shared by the booking pages.
 */
public interface BookingBaseView {

    void hideGlobalError();

    void showErrorMessage(ErrorCode errorCode, int errorMessageResId);

    void goToPage(int index);

    void enableProgressButton();

    void disableProgressButton();

    void hideAllErrors();
}
