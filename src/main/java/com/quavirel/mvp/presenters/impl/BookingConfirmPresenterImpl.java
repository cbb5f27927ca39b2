/*
 * Drives the final booking confirmation screen: it reads the pending quote and its space from the
 * shared PendingBookingManager instance, copies them into the view, and submits the booking.
 * preFillForm fills the text fields and picks a card logo from either the user's saved default
 * card or the card entered on the quote. attemptBooking blocks overlapping submissions with a flag
 * that every callback path clears. A price-changed answer triggers a quote refresh before the user
 * is told. The edit methods send the view back to earlier pages by index.
 */
package com.quavirel.mvp.presenters.impl;

import android.content.Context;

import com.quavirel.R;
import com.quavirel.booking.PendingBookingManager;
import com.quavirel.booking.Quote;
import com.quavirel.engine.bookings.BookingsCache;
import com.quavirel.engine.datasets.Space;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.mvp.presenters.BookingConfirmPresenter;
import com.quavirel.mvp.views.BookingConfirmView;
import com.quavirel.network.api.users.booking.responses.BookingResponse;
import com.quavirel.network.api.users.users.responses.User;

import java.util.HashMap;
import java.util.Map;

public class BookingConfirmPresenterImpl implements BookingConfirmPresenter {

    private BookingConfirmView mView;
    private PendingBookingManager mPendingBookingManager;
    /**
     * True from the moment a booking request starts until its success, its failure, or its
     * follow-up quote refresh reports back; while set, further attemptBooking calls are ignored.
     */
    private boolean attemptingBooking = false;

    public BookingConfirmPresenterImpl(BookingConfirmView view) {
        mView = view;
        // Uses the manager already created by earlier booking steps rather than making a new one,
        // so the quote built on previous pages is the one shown and submitted here.
        mPendingBookingManager = PendingBookingManager.getExistingInstance();
    }

    @Override
    public void preFillForm() {
        Quote quote = mPendingBookingManager.getBooking();
        Space location = mPendingBookingManager.getBooking().getLocation();

        // populate view with data
        mView.setLocationName(location.getTitle() + ", " + location.getStreet() + ", " + location.getCity());
        mView.setArrivalTime(quote.getStartTimeText());
        mView.setDepartTime(quote.getEndTimeText());
        mView.setArrivalDate(quote.getStartDateText().toString());
        mView.setDepartDate(quote.getEndDateText().toString());
        mView.setDuration(quote.getDurationText());
        // The quote is already held by the manager at this point, so any quote-fetching indicator
        // on the view is cleared.
        mView.hideFetchingQuoteProgress();
        mView.setQuotedPrice(quote.getQuotedPriceString());
        mView.setEmail(quote.getEmail());
        mView.setVehicleReg(quote.getPlate());
        mView.setCancellationAdvisory(mPendingBookingManager.getBooking());

        // There are two card sources: a saved default card on the user's account, or a card
        // entered on the quote. Their type strings use different spellings, so each branch does
        // its own matching.
        if (mPendingBookingManager.isUsingExistingDefaultCard()) {
            User.Card card = mPendingBookingManager.getExistingCard();
            if (card.type != null) {
                // Saved card types are lower-cased first, so "Visa" and "VISA" both match "visa".
                // Any type not listed leaves the logo as it was, but the number and expiry are
                // still shown.
                switch (card.type.toLowerCase()) {
                    case "mastercard":
                        mView.setCardTypeWithResId(R.drawable.mastercard_logo);
                        break;
                    case "visa":
                        mView.setCardTypeWithResId(R.drawable.visa_logo);
                        break;
                    case "amex":
                        mView.setCardTypeWithResId(R.drawable.amex_logo);
                        break;
                    default:
                        break;
                }
            }
            // For example, lastDigits "4242" is shown as "ending in: 4242".
            mView.setCardNumber("ending in: " + card.lastDigits);
            mView.setExpiryString(card.expiryMonth + " / " + card.expiryYear);
        } else {
            // When the quote has no payment card, the card fields keep whatever the view already
            // had.
            if (quote.getPaymentCard() != null) {
                if (quote.getPaymentCard().getCardType() != null) {
                    // Matched case-sensitively against full brand names: "American Express"
                    // selects the amex logo, while "AMEX" falls through to default and sets no
                    // logo.
                    switch (quote.getPaymentCard().getCardType()) {
                        case "MasterCard":
                            mView.setCardTypeWithResId(R.drawable.mastercard_logo);
                            break;
                        case "Visa":
                            mView.setCardTypeWithResId(R.drawable.visa_logo);
                            break;
                        case "American Express":
                            mView.setCardTypeWithResId(R.drawable.amex_logo);
                            break;
                        default:
                            break;
                    }
                }
                mView.setCardNumber(quote.getPaymentCard().getHiddenCardNumber());
                mView.setExpiryString(quote.getPaymentCard().getExpiryDate());
            }
        }
    }

    @Override
    public Map<String, Object> getAnalyticsParams() {
        Map<String, Object> analyticsParams = new HashMap<>(1);
        // Holds a single fixed step label, which is why the map is sized for one entry.
        analyticsParams.put("step", "an_11");
        return analyticsParams;
    }

    @Override
    public String getQuotedPrice() {
        return mPendingBookingManager.getBooking().getQuotedPriceString();
    }

    @Override
    public void attemptBooking(final Context context) {
        // Ignores taps while a submission is in flight, so a double press sends only one booking
        // request.
        if (!attemptingBooking) {
            attemptingBooking = true;
            mView.showProcessingBooking();

            mPendingBookingManager.makeBooking(new SuccessFailListener<BookingResponse>() {
                @Override
                public void onSuccess(BookingResponse booking) {
                    mView.showBookingConfirmed();
                    //persist booking
                    BookingsCache.getBookingsCache().addBookingToCache(booking);
                    attemptingBooking = false;
                }

                @Override
                public void onFailure(ErrorCode error, String message) {
                    switch (error) {
                        // A price change is not final. The quote is refreshed, the processing
                        // state is hidden, and the user sees the error along with the new price so
                        // they can confirm again. The flag is cleared only once the refresh itself
                        // answers.
                        case BOOKING_PRICE_CHANGED:
                            mPendingBookingManager.refreshQuote(new SuccessFailListener<Quote>() {
                                @Override
                                public void onSuccess(Quote quote) {
                                    mView.hideProcessingBooking();
                                    mView.showErrorMessage(ErrorCode.BOOKING_PRICE_CHANGED, ErrorCode.BOOKING_PRICE_CHANGED.mErrorMessage);
                                    mView.setQuotedPrice(quote.getQuotedPriceString());
                                    attemptingBooking = false;
                                }

                                @Override
                                public void onFailure(ErrorCode error, String message) {
                                    mView.hideProcessingBooking();
                                    mView.showErrorMessage(error, error.mErrorMessage);
                                    attemptingBooking = false;
                                }
                            });
                            break;
                        // Any other error ends the attempt at once and allows another submission.
                        default:
                            mView.hideProcessingBooking();
                            mView.showErrorMessage(error, error.mErrorMessage);
                            attemptingBooking = false;
                            break;
                    }
                }
            }, context);
        }
    }

    @Override
    public void editDateTime() {
        mView.goToPage(0);
    }

    @Override
    public void editVehicleReg() {
        // editVehicleReg and editMyDetails both lead to page 1.
        mView.goToPage(1);
    }

    @Override
    public void editMyDetails() {
        mView.goToPage(1);
    }

    @Override
    public void editPaymentDetails() {
        mView.goToPage(2);
    }

    @Override
    public boolean canProgress() {
        // Always returns false, so this step never reports itself ready to move on through this
        // check.
        return false;
    }
}
