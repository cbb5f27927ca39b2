/*
 * Carries one parking booking, its space, times, quoted price, currency, card and driver contact
 * fields, and turns them into display strings. Setters only store values; the text getters read
 * the times and price directly, so those must be set before they are called.
 */
package com.quavirel.data.user;

import android.text.format.DateFormat;

import com.quavirel.engine.datasets.Space;

import java.text.DecimalFormat;
import java.util.Currency;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.ReadableDuration;
import org.joda.time.format.PeriodFormat;

public class Booking {

    private DateTime mStartTime;
    private DateTime mEndTime;
    private Space mLocation;
    private Double mQuotedPrice;

    private PaymentCard mPaymentCard;

    private String mName;
    private String mEmail;
    private String mPhone;
    private String mPlate;

    private String mCurrency;
    /**
     * Returned by getQuotedPriceString when there is no price to show; starts empty.
     */
    private String errorString = "";
    /**
     * Always two decimals with no forced leading zero, so 12.5 prints as 12.50 and 0.5 as .50.
     */
    DecimalFormat df = new DecimalFormat("#.00");

    public DateTime getStartTime() {
        return mStartTime;
    }

    public void setStartTime(DateTime startTime) {
        mStartTime = startTime;
    }

    public DateTime getEndTime() {
        return mEndTime;
    }

    public void setEndTime(DateTime endTime) {
        mEndTime = endTime;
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

    public void setPaymentCard(PaymentCard paymentCard) {
        mPaymentCard = paymentCard;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getEmail() {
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

    /**
     * Counts whole minutes between start and end, then normalises to hours and minutes before
     * printing with Joda's default word format: a 90-minute booking prints as 1 hour and 30
     * minutes.
     */
    public String getDurationText() {
        ReadableDuration duration = Minutes.minutesBetween(mStartTime.toInstant(), mEndTime.toInstant()).toStandardDuration();
        return PeriodFormat.getDefault().print(duration.toPeriod().normalizedStandard());
    }

    public String getStartTimeText() {
        return String.format("%02d:%02d", mStartTime.getHourOfDay(), mStartTime.getMinuteOfHour());
    }

    public CharSequence getStartDateText() {
        // Formats the start time's own local date fields as day/month/year with two-digit day and
        // month.
        return DateFormat.format("dd/MM/yyyy", mStartTime.toLocalDateTime().toDate());
    }

    public String getEndTimeText() {
        return String.format("%02d:%02d", mEndTime.getHourOfDay(), mEndTime.getMinuteOfHour());
    }

    public CharSequence getEndDateText() {
        return DateFormat.format("dd/MM/yyyy", mEndTime.toLocalDateTime().toDate());
    }

    public String getQuotedPriceString() {
        // A price shows only when a currency code is set and the price is above zero; the symbol
        // comes from Currency for the default locale, so a set code with 12.5 gives that
        // currency's symbol then 12.50. A successful format also clears any earlier error string.
        if (mCurrency != null && mQuotedPrice > 0) {
            errorString = "";
            return Currency.getInstance(mCurrency).getSymbol() + df.format(mQuotedPrice);
        }
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }
}
