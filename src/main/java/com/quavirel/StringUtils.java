/*
 * Static helpers that turn strings, prices and Joda DateTime values into display text.
 */
package com.quavirel;

import android.text.format.DateFormat;

import java.text.DecimalFormat;
import java.util.Currency;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;
import org.joda.time.ReadableDuration;
import org.joda.time.format.PeriodFormat;
import org.joda.time.format.PeriodFormatter;

public class StringUtils {
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static boolean IsEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getDurationString(DateTime from, DateTime to) {
        // minutesBetween drops leftover seconds, so 90 min 40 s becomes 90 minutes;
        // normalizedStandard then splits that into 1 hour and 30 minutes before the default
        // formatter prints it in words.
        final ReadableDuration duration = Minutes.minutesBetween(from.toInstant(), to.toInstant()).toStandardDuration();
        final PeriodFormatter durationFormatter = PeriodFormat.getDefault();
        return durationFormatter.print(duration.toPeriod().normalizedStandard());
    }

    public static String getPriceString(String currencyCode, Double total) {
        // The negated test also rejects zero, negatives and NaN, since none of them pass total >
        // 0.
        if (currencyCode == null || total == null || !(total > 0))
            return "";
        // "0.00" always gives two decimals and a leading zero, e.g. 12.5 -> "12.50" and 0.5 ->
        // "0.50". An unknown currency code throws.
        return Currency.getInstance(currencyCode).getSymbol() + decimalFormat.format(total);
    }

    public static String getDateStringFromDateTime(DateTime dateTime) {
        // The pattern is applied to the local fields, so the day shown is the one in the
        // DateTime's own zone.
        return DateFormat.format("dd MMM yyyy", dateTime.toLocalDateTime().toDate()).toString();
    }

    public static String getTimeStringFromDateTime(DateTime dateTime) {
        // Fields come from the DateTime's own zone and are zero padded, so 9:05 prints as 09:05.
        return String.format("%02d:%02d", dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
    }

    public static DateTime getUTCDateTimeFromString(String datetimeUTC) {
        // Parses an ISO 8601 string with the zone fixed to UTC; a malformed string throws
        // IllegalArgumentException.
        return new DateTime(datetimeUTC, DateTimeZone.UTC);
    }

}
