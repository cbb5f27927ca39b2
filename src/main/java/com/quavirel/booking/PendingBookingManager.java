/*
 * Holds the state of one booking in progress as a process-wide instance, from price quote to
 * placed booking. refreshQuote sends the quote's site and times to the booking API and copies
 * price, currency, reference and cancellation notice into the Quote. makeBooking then runs a chain
 * of asynchronous steps. It checks connectivity and gets a Stripe card token unless the existing
 * default card is used. It creates an account and signs in when nobody is logged in, and finally
 * calls makeBookingRequest, whose response is kept for getBookingResponse. A failure at any step
 * is reported to the same listener and ends the chain.
 */
package com.quavirel.booking;

import android.content.Context;
import android.util.ArrayMap;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.SharedUtils;
import com.quavirel.data.AuthProvider;
import com.quavirel.data.UserManager;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.Space;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.BookingApiClient;
import com.quavirel.network.api.users.booking.requests.MakeBookingRequest;
import com.quavirel.network.api.users.booking.requests.QuoteRequest;
import com.quavirel.network.api.users.booking.responses.BookingResponse;
import com.quavirel.network.api.users.booking.responses.QuoteResponse;
import com.quavirel.network.api.users.users.responses.User;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.core.exception.AuthenticationException;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

import org.joda.time.Minutes;
import org.joda.time.Period;
import org.joda.time.ReadableDuration;
import org.joda.time.format.PeriodFormat;
import org.joda.time.format.PeriodFormatter;

public class PendingBookingManager {

    /**
     * Replaced by each newSingleInstance call; getExistingInstance returns null until the first
     * one.
     */
    private static PendingBookingManager sPendingBookingManager;

    private Quote mPendingBooking;
    private BookingApiClient mBookingApiClient;
    private boolean mQuoted;
    private boolean mCreatingUser = true;
    private String mSignUpEmail;
    private String mSignUpPassword;
    /**
     * Defaults to true, so makeBooking skips card tokenising unless setUsingExistingCard(false) is
     * called first.
     */
    private boolean usingExistingDefaultCard = true;
    private User.Card mExistingCard;
    private Boolean saveCardDetails;
    /**
     * Extra key-value pairs copied into the booking request; setting a key again replaces its
     * value.
     */
    private ArrayMap<String, String> fields;

    private BookingResponse mBookingResponse;


    private PendingBookingManager(Space site) {
        //Set here so it is bound to space, default dates are set in Quote.class
        mPendingBooking = new Quote(site);
        fields = new ArrayMap<>();
        saveCardDetails = false;
        mQuoted = false;
        mBookingApiClient = ParkingApplication.getInstance().getBookingApiClient();
    }

    public static PendingBookingManager newSingleInstance(Space site) {
        // Discards any previous manager along with its quote, card choice, fields and stored
        // booking response.
        sPendingBookingManager = new PendingBookingManager(site);
        return sPendingBookingManager;
    }

    public static PendingBookingManager getExistingInstance() {
        return sPendingBookingManager;
    }

    public void setSignUpEmail(String email) {
        mSignUpEmail = email;
        // Also stored on the quote, which returns it as the email only while no user is logged in.
        mPendingBooking.setEmail(email);
    }

    public void setSignUpPassword(String password)
    {
        mSignUpPassword = password;
    }

    public Quote getBooking() {
        return mPendingBooking;
    }
    public void clearPendingBooking()
    {
        // After this getBooking returns null until newSingleInstance builds a new manager.
        mPendingBooking = null;
    }

    public void setUsingExistingCard(boolean usingExistingCard_)
    {
        usingExistingDefaultCard = usingExistingCard_;
    }

    public boolean isUsingExistingDefaultCard()
    {
        return usingExistingDefaultCard;
    }

    public User.Card getExistingCard() {
        return mExistingCard;
    }

    public void setExistingCard(User.Card paymentCard)
    {
        mExistingCard = paymentCard;
    }

    public String getSignUpEmail()
    {
        return mSignUpEmail;
    }

    public String getSignUpPassword() {return mSignUpPassword;}

    public void setSpace(MapSpace site) {
        mPendingBooking.setLocation(site);
    }

    public void setField(String key, String value) {
        fields.put(key, value);
    }

    public String getField(String key) {
        return fields.get(key);
    }

    private QuoteRequest generateQuoteRequest() {
        // Built from whatever location and times the quote holds at call time, so edits to the
        // quote apply to the next refresh.
        return new QuoteRequest(mPendingBooking.getLocation().getId(), mPendingBooking.getStartTime(), mPendingBooking.getEndTime());
    }

    public void setSaveCardDetails(Boolean saveCard)
    {
        saveCardDetails = saveCard;
    }

    public boolean isCreatingUser() {

        // Read live from the login state on each call, so once the account created during
        // makeBooking is signed in this turns false.
        return !UserManager.getManager().isUserLoggedIn();

    }

    public void refreshQuote(final SuccessFailListener<Quote> listener) {

        QuoteRequest request = generateQuoteRequest();
        mBookingApiClient.GetQuote(request, new Response.Listener<QuoteResponse>() {

            @Override
            public void onResponse(QuoteResponse response) {

                Logger.debug("Quote Response: " + response.toString());

                // The listener receives the same Quote object the manager keeps, now carrying the
                // new price and quote reference.
                updateFromQuote(response);
                listener.onSuccess(mPendingBooking);

            }
        }, new com.quavirel.network.api.Response.ErrorListener() {
            @Override
            public void onErrorResponse(String message, String errorCode) {
                Logger.debug("Error Response: " + message + " Error Code: " + errorCode);
                updateOnQuoteError(message, errorCode);
                // The server's error code string is mapped to an ErrorCode before being passed on
                // with the message.
                ErrorCode error = ErrorCode.fromString(errorCode);
                listener.onFailure(error, message);

            }
        });

    }

    private void updateFromQuote(QuoteResponse response) {

        mPendingBooking.setCurrency(response.currency);
        mPendingBooking.setQuotedPrice(response.price);
        mPendingBooking.setQuoteRef(response.quoteReference);
        mPendingBooking.setCancellationNotice(response.cancellationNotice);
        // Stays true after later failed refreshes, since the error path only touches the price.
        mQuoted = true;
    }

    private void updateOnQuoteError(String message, String errorCode) {
        // A price of -1 fails the positive-price test in Quote.getQuotedPriceString, so the quote
        // shows its error string instead of a stale amount.
        mPendingBooking.setQuotedPrice(-1D);
    }

    public void makeBooking(final SuccessFailListener<BookingResponse> listener, final Context context) {


        // Without a connection the listener fails at once with NO_CONNECTION, using that code's
        // API error string as the message.
        if (SharedUtils.isInternetAvailable(ParkingApplication.getInstance()))
        {
            try {
                //if using existing card need to bypass this step
                if(isUsingExistingDefaultCard()){
                    // The existing card needs no new token, so null goes down the chain, and
                    // makeBookingRequest does not read it on this path.
                    createUserIfNecessary(listener, null);
                }
                else{
                    // getInstance can throw AuthenticationException while building the Stripe
                    // client; that is caught below and reported as STRIPE_TOKEN_ERROR, while
                    // tokenising failures arrive through onError.
                    PaymentCardTokenProvider.getInstance(context).getTokenForCard(mPendingBooking.getStripeCard(), new ApiResultCallback<Token>() {
                                @Override
                                public void onSuccess(Token token) {
                                    createUserIfNecessary(listener, token);
                                }

                                @Override
                                public void onError(Exception e) {
                                    listener.onFailure(ErrorCode.STRIPE_TOKEN_ERROR, e.getMessage());
                                }
                            }
                    );
                }

            } catch (AuthenticationException e) {
                listener.onFailure(ErrorCode.STRIPE_TOKEN_ERROR, "Failed to validate card details");
                e.printStackTrace();
            }
        }
        else {
            listener.onFailure(ErrorCode.NO_CONNECTION, ErrorCode.NO_CONNECTION.mApiErrorCode);
        }


    }

    /**
     * Get card type Visa / Mastercard for display to user
     * If isUsingExistingDefaultCard is true this will return credentials from existing card
     * @return CardType (Visa / Mastercard ect.)
     */
    public String getCardTypeString()
    {
        String s = "";
        // When the existing card is in use, setExistingCard must have been called first, as its
        // type is read directly.
        if(isUsingExistingDefaultCard()){
            s =getExistingCard().type;
        }
        else{
            if(mPendingBooking != null)
            {
                if(mPendingBooking.getStripeCard() != null) {
                    s = mPendingBooking.getStripeCard().getBrand().getDisplayName();
                }
            }
        }
        return s;
    }

    private void createUserIfNecessary(final SuccessFailListener<BookingResponse> listener, final Token token) {

        // For a new customer the account is created with the sign-up email and password, then the
        // same credentials fetch a token and user details, which is what gives makeBookingRequest
        // a user id.
        if (isCreatingUser()) {
            UserManager.getManager().createQuavirelUser(null, mSignUpEmail, mSignUpPassword, new SuccessFailListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger.debug("Created new user as part of booking");
                    UserTokenManager.get().fetchNewTokenAndUserDetails(mSignUpEmail, mSignUpPassword, AuthProvider.quavirel, new SuccessFailListener<User>() {
                        @Override
                        public void onSuccess(User user) {
                            Logger.debug("Successfully fetched token for new user");
                            makeBookingRequest(listener, token);
                        }

                        @Override
                        public void onFailure(ErrorCode code, String message) {
                            Logger.debug("Failed fetch jwt token for new user");
                            listener.onFailure(code, message);

                        }
                    });

                }

                @Override
                public void onFailure(ErrorCode code, String message) {
                    Logger.debug("Failed to create new user as part of booking");
                    listener.onFailure(code, message);
                }
            });
        } else {
            makeBookingRequest(listener, token);
        }
    }

    private void makeBookingRequest(final SuccessFailListener<BookingResponse> listener, Token tokenResponse) {

        // The user id comes from the signed-in user, so this must run after sign-in, which
        // createUserIfNecessary ensures.
        String userId = UserManager.getManager().getUser().userId;
        // The quote reference comes from the last successful refreshQuote.
        MakeBookingRequest.Builder builder = new MakeBookingRequest.Builder()
                .setUserId(userId)
                .setLicenseId(mPendingBooking.getPlate())
                .setStartTime(mPendingBooking.getStartTime())
                .setStopTime(mPendingBooking.getEndTime())
                .setLocation(mPendingBooking.getLocation().getId())
                .setQuoteRef(mPendingBooking.getQuoteRef());


        // A new card sends the Stripe token id and card details; the expiry year is cut to two
        // digits, e.g. 2027 % 100 = 27.
        if(!usingExistingDefaultCard){
            CardParams stripeCard = mPendingBooking.getStripeCard();
            builder.setTokenProvider("stripe")
                    .setCardExpirationMonth(stripeCard.getExpMonth())
                    .setCardExpirationYear(stripeCard.getExpYear() % 100)
                    .setCardToken(tokenResponse.getId())
                    .setCardLastDigits(stripeCard.getLast4())
                    .setCardType(stripeCard.getBrand().getDisplayName())
                    .setSaveCard(saveCardDetails);
        }

        builder.addExtraFields(fields);

        MakeBookingRequest bookingRequest = builder.build();


        mBookingApiClient.MakeBooking(userId, bookingRequest, new Response.Listener<BookingResponse>() {
            @Override
            public void onResponse(BookingResponse response) 
            {
                // Stored before the listener runs, so getBookingResponse already returns it inside
                // onSuccess.
                mBookingResponse = response;
                listener.onSuccess(response);
            }
        }, new com.quavirel.network.api.Response.ErrorListener() {
            @Override
            public void onErrorResponse(String message, String errorCode) {
                ErrorCode error = ErrorCode.fromString(errorCode);
                // The failure message wraps the server message and the raw error code.
                listener.onFailure(error, "Error making booking: " + message + " errorcode: " + errorCode);
                Logger.debug("Error making booking. Error: " + errorCode + " Message:" + message);
            }
        });



    }

    public Boolean getSaveCardDetails() {
        return saveCardDetails;
    }

    public BookingResponse getBookingResponse()
    {
        return mBookingResponse;
    }

    public String calculateDuration()
    {

        // Whole minutes between start and end are turned into hours and minutes and normalised so
        // that a stay of 24 hours or more also shows days. For example, 90 minutes gives 1 hour
        // and 30 minutes, and 1500 minutes gives 1 day and 1 hour, in the default English wording.
        Minutes minutesBetween = Minutes.minutesBetween(mPendingBooking.getStartTime().toInstant(), mPendingBooking.getEndTime().toInstant());

        ReadableDuration duration = minutesBetween.toStandardDuration();
        PeriodFormatter formatter = PeriodFormat.getDefault();

        Period period = duration.toPeriod().normalizedStandard();
        String stayDuration = formatter.print(period);
        return stayDuration;
    }

    public boolean isQuoted() {
        return mQuoted;
    }
}
