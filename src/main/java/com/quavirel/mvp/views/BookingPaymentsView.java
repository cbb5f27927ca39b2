/*
 * Payment page: switches between a new-card form and a saved card's summary, and clears errors one
 * card field at a time.
 */
package com.quavirel.mvp.views;

public interface BookingPaymentsView extends BookingBaseView {

    void showNewCardLayout();

    void showExistingCardLayout();

    void showUseSavedCardButton();

    void hideUseSavedCardButton();

    void setExistingCardTypeWithResId(int resId);

    /**
     * Takes only the last four digits of the saved card.
     */
    void setExsitingCardLast4(String last4);

    void setExistingCardExpiryDate(String expiryDate);

    /**
     * -1 hides the logo.
     */
    void showCardTypeLogo(int cardTypeResId);

    void hideCardNumberError();

    void hideExpiryError();

    void hideCvcError();
}
