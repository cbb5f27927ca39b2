/*
 * Holds the draft of a booking: the site, start and end times, contact details, plate, payment
 * card and the price data filled in from a quote. It also turns those values into Stripe card
 * parameters and into display strings for times, dates, duration and price.
 */
package com.quavirel.booking;

import android.text.format.DateFormat;

import com.quavirel.data.UserManager;
import com.quavirel.data.user.PaymentCard;
import com.quavirel.engine.datasets.Space;
import com.stripe.android.model.Address;
import com.stripe.android.model.CardParams;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;
import org.joda.time.Period;
import org.joda.time.ReadableDuration;
import org.joda.time.format.PeriodFormat;
import org.joda.time.format.PeriodFormatter;

public class Quote {

    private DateTime mStartTime;
    private DateTime mEndTime;

    private Space mLocation;
    private Double mQuotedPrice;
    private Double cancellationNotice;
    private PaymentCard mPaymentCard;
    /**
     * Always two decimals, e.g. 7.5 is written 7.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Returned by getQuotedPriceString while there is no valid price; cleared whenever a price is
     * formatted.
     */
    private String errorString = "";
    private String mCurrency;
    private String mName;
    private String mEmail;
    private String mPhone;
    private String mPlate;
    private String mQuoteRef;


    public Quote(Space site) {

        mLocation = site;
        // The default stay starts 30 minutes from now in the site's own time zone and lasts one
        // hour, e.g. 14:10 site time gives 14:40 to 15:40.
        mStartTime = DateTime.now(DateTimeZone.forID(site.getTimezoneid())).toDateTimeISO().plusMinutes(30);
        mEndTime = mStartTime.plusHours(1);
        // An empty card is created here, and no setter replaces it, so getPaymentCard never
        // returns null.
        mPaymentCard = new PaymentCard();
    }

    public DateTime getStartTime() {
        return mStartTime;
    }

    public void setStartTime(DateTime start) {
        mStartTime = start;
    }

    public DateTime getEndTime() {
        return mEndTime;
    }

    public void setEndTime(DateTime end) {
        mEndTime = end;
    }

    public Space getLocation() {

        return mLocation;

    }

    public void setLocation(Space location) {
        mLocation = location;
    }

    public Double getQuotedPrice() {
        return mQuotedPrice;
    }

    public void setQuotedPrice(Double quotedPrice) {
        mQuotedPrice = quotedPrice;
    }


    public PaymentCard getPaymentCard() {

        return mPaymentCard;
    }

    public CardParams getStripeCard() {
        // Built afresh on every call from the payment card, so card number, expiry month and
        // expiry year must be set first; the CVC is turned into a string and the address and
        // metadata are empty.
        CardParams stripeCard = new CardParams(getPaymentCard().getCardNumber(),
                getPaymentCard().getExpiryMonth().intValue(), getPaymentCard().getExpiryYear().intValue(),
                getPaymentCard().getCvc() +"",getName(), (new Address.Builder().build()),  mCurrency, new HashMap<String, Object>());
        return stripeCard;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getEmail() {
        // A logged-in user's email takes precedence over the one stored here.
        if (UserManager.getManager().isUserLoggedIn()) {
            return UserManager.getManager().getUser().email;
        }
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getPlate() {
        return mPlate;
    }

    public void setPlate(String plate) {
        mPlate = plate;
    }


    public String getDurationText() {
        Minutes minutes = getDurationInMinutes();

        ReadableDuration duration = minutes.toStandardDuration();
        PeriodFormatter formatter = PeriodFormat.getDefault();

        // normalizedStandard folds 60 minutes into an hour and 24 hours into a day before the
        // period is worded.
        Period period = duration.toPeriod().normalizedStandard();
        String stayDuration = formatter.print(period);
        return stayDuration;
    }

    public Minutes getDurationInMinutes()
    {
        // Counts whole minutes, dropping leftover seconds, and is negative when the end is before
        // the start.
        Minutes minutes = Minutes.minutesBetween(mStartTime.toInstant(), mEndTime.toInstant());
        return minutes;
    }

    public String getStartTimeText() {
        // Hour and minute are read in the DateTime's own zone, the site's by default, and
        // zero-padded in 24-hour form, e.g. 9:05 becomes 09:05.
        String time = String.format("%02d:%02d", mStartTime.getHourOfDay(), mStartTime.getMinuteOfHour());
        return time;
    }

    public CharSequence getStartDateText() {
        // toLocalDateTime keeps the site's wall-clock date, so the device's time zone doesn't
        // shift the day shown.
        CharSequence date = DateFormat.format("dd MMM yyyy", mStartTime.toLocalDateTime().toDate());
        return date;
    }

    public String getEndTimeText() {
        String time = String.format("%02d:%02d", mEndTime.getHourOfDay(), mEndTime.getMinuteOfHour());
        return time;
    }

    public CharSequence getEndDateText() {
        CharSequence date = DateFormat.format("dd MMM yyyy", mEndTime.toLocalDateTime().toDate());
        return date;
    }

    public String getQuotedPriceString() {

        // Both a currency code and a positive price are needed; the -1 set after a failed quote
        // falls through to the error string.
        if (mCurrency != null && mQuotedPrice > 0) {
            errorString = "";
            Currency currency = Currency.getInstance(mCurrency);
            // The symbol depends on the default locale, e.g. USD and 7.5 give $7.50 in a US
            // locale.
            String price = currency.getSymbol() + df.format(mQuotedPrice); // this is the part where we set the format of the string
            return price;
        }
        else {
            return errorString; //if no internet or something else is wrong
        }

    }
    public void setErrorString(String s){
        errorString = s;
    }

    public void setCurrency(String mProperty) {
        mCurrency = mProperty;
    }

    public void setQuoteRef(String quoteRef) {
        mQuoteRef = quoteRef;
    }

    public String getQuoteRef() {
        return mQuoteRef;
    }

    public void setCancellationNotice(Double cancellationNotice)
    {
        this.cancellationNotice = cancellationNotice;
    }

    public Double getCancellationNotice() {
        return cancellationNotice;
    }
}
