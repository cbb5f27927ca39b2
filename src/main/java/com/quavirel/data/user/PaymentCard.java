/*
 * Holds a card's number, expiry month and year, and CVC, and offers static checks for a number, an
 * expiry string and a CVC. The number check classifies the card by prefix, strips separators,
 * applies the Luhn checksum, then requires a length that depends on the type. Expiry checks parse
 * "month/year", widen two-digit years to the current century and compare against the current
 * calendar month.
 */
package com.quavirel.data.user;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaymentCard {
    private String mCardNumber;
    private Integer mCvc;
    private Integer mExpiryMonth;
    private Integer mExpiryYear;

    public PaymentCard() {
    }

    public PaymentCard(String cardNumber, Integer expiryMonth, Integer expiryYear, Integer cvc) {
        mCardNumber = cardNumber;
        mCvc = cvc;
        mExpiryMonth = expiryMonth;
        mExpiryYear = expiryYear;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public Integer getCvc() {
        return mCvc;
    }

    public void setCvc(Integer cvc) {
        mCvc = cvc;
    }

    /**
     * Requires at least four characters once spaces are removed, otherwise substring gets a
     * negative start.
     */
    public String getHiddenCardNumber() {
        String mCardNumberWithoutSpaces = mCardNumber.replaceAll(" ", "");
        int lastFourDigitsCards = mCardNumberWithoutSpaces.length() - 4;
        return "Ending in: " + mCardNumberWithoutSpaces.substring(lastFourDigitsCards);
    }

    public Integer getExpiryMonth() {
        return mExpiryMonth;
    }

    public Integer getExpiryYear() {
        return mExpiryYear;
    }

    public String getCardType() {
        return getType(mCardNumber);
    }

    public String getExpiryDate() {
        // Not zero-padded: month 3 with year 27 gives "3/27".
        return mExpiryMonth + "/" + mExpiryYear;
    }

    public static boolean validateNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        // The type comes from the raw string before trimming, and it is null only for empty input;
        // "Unknown" passes this check.
        String type = getType(number);

        if (type == null) {
            return false;
        }

        // Removes whitespace runs and hyphens, so "4111-1111 1111 1111" becomes sixteen digits.
        number = number.trim()
                .replaceAll("\\s+|-", "");

        if (TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number)) {
            return false;
        }

        if (!isValidLuhnNumber(number)) {
            return false;
        }

        // American Express needs 15 digits, Diners Club 14, and every other type, including
        // Unknown, needs 16.
        if ("American Express".equals(type)) {
            return number.length() == 15;
        } else if ("Diners Club".equals(type)) {
            return number.length() == 14;
        } else {
            return number.length() == 16;
        }
    }

    public void setExpiryMonth(Integer expiryMonth) {
        mExpiryMonth = expiryMonth;
    }

    public void setExpiryYear(Integer expiryYear) {
        mExpiryYear = expiryYear;
    }

    public static boolean validateExpiryDate(String expiryDate) {
        int expMonth, expYear;

        Pattern p1 = Pattern.compile("(\\d+)/(\\d+)");
        Matcher m1 = p1.matcher(expiryDate);
        boolean b1 = m1.matches();

        // matches() requires the whole string to be digits, a slash, then digits; the pattern
        // always has two groups.
        if (b1 && m1.groupCount() == 2) {
            expMonth = Integer.parseInt(m1.group(1));
            expYear = Integer.parseInt(m1.group(2));
        } else
            return false;

        // The month must be 1 to 12, the year must not be earlier than the current year, and a
        // date in the current year must not be before the current month.
        return validateExpMonth(expMonth) &&
                validateExpYear(expYear) &&
                !hasMonthPassed(expYear, expMonth);
    }

    public void setExpiryDate(String expiryDate) {
        // Invalid strings leave both fields unchanged; the string is parsed again because
        // validation keeps no result.
        if (validateExpiryDate(expiryDate)) {
            Pattern p1 = Pattern.compile("(\\d+)/(\\d+)");
            Matcher m1 = p1.matcher(expiryDate);
            boolean b1 = m1.matches();
            if (b1 && m1.groupCount() == 2) {
                mExpiryMonth = Integer.parseInt(m1.group(1));
                mExpiryYear = Integer.parseInt(m1.group(2));
            }
        }
    }

    private static boolean validateExpMonth(Integer month) {
        return month != null && month >= 1 && month <= 12;
    }

    private static boolean validateExpYear(Integer year) {
        return year != null && !hasYearPassed(year);
    }

    public static boolean validateCVC(String cardNumber, String cvc) {
        if (TextUtils.isEmpty(cvc)) {
            return false;
        }

        // The card number only has to be non-empty here; any three- or four-digit CVC is accepted
        // whatever the type.
        final String type = getType(cardNumber);

        if (type == null) {
            return false;
        }

        cvc = cvc.trim();
        final boolean validLength = cvc.length() >= 3 && cvc.length() <= 4;
        return TextUtils.isDigitsOnly(cvc) && validLength;
    }

    private static boolean isValidLuhnNumber(String cardNumber) {
        // isOdd flips before each digit, so walking from the right the last digit is added as is
        // and every second digit is doubled. For "59": 9 adds 9, then 5 doubles to 10, which
        // becomes 1, giving 10, which is valid.
        boolean isOdd = true;
        int sum = 0;

        for (int index = cardNumber.length() - 1; index >= 0; index--) {
            char c = cardNumber.charAt(index);

            if (!Character.isDigit(c)) {
                return false;
            }

            int digitInteger = Integer.parseInt("" + c);
            isOdd = !isOdd;

            if (isOdd) {
                digitInteger *= 2;
            }

            // Subtracting 9 equals adding the two digits of a doubled value, for example 14 gives
            // 5.
            if (digitInteger > 9) {
                digitInteger -= 9;
            }

            sum += digitInteger;
        }

        return sum % 10 == 0;
    }

    public static String getType(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // Prefix groups are tried in this fixed order and the first match wins.
        if (hasAnyPrefix(number, CardProvider.PREFIXES_AMERICAN_EXPRESS)) {
            return "American Express";
        }
        if (hasAnyPrefix(number, CardProvider.PREFIXES_DISCOVER)) {
            return "Discover";
        }
        if (hasAnyPrefix(number, CardProvider.PREFIXES_JCB)) {
            return "JCB";
        }
        if (hasAnyPrefix(number, CardProvider.PREFIXES_DINERS_CLUB)) {
            return "Diners Club";
        }
        if (hasAnyPrefix(number, CardProvider.PREFIXES_VISA)) {
            return "Visa";
        }
        if (hasAnyPrefix(number, CardProvider.PREFIXES_MASTERCARD)) {
            return "MasterCard";
        }
        return "Unknown";
    }

    private static boolean hasMonthPassed(int year, int month) {
        if (hasYearPassed(year)) {
            return true;
        }

        int fullYear = normalizeYear(year);
        final Calendar now = Calendar.getInstance();

        // Calendar.MONTH counts from zero, hence the +1; later years are never treated as passed.
        return fullYear == now.get(Calendar.YEAR) &&
                month < (now.get(Calendar.MONTH) + 1);
    }

    private static boolean hasYearPassed(int year) {
        int fullYear = normalizeYear(year);

        final Calendar now = Calendar.getInstance();
        return fullYear < now.get(Calendar.YEAR);
    }

    private static int normalizeYear(int year) {
        // Values 0 to 99 keep all but the last two digits of the current year and append the value
        // zero-padded, so 7 becomes the current century followed by "07".
        if (year < 100 && year >= 0) {
            final Calendar cal = Calendar.getInstance();
            String fullYearStr = String.valueOf(cal.get(Calendar.YEAR));
            fullYearStr = fullYearStr.substring(0, fullYearStr.length() - 2) +
                    String.format(Locale.US, "%02d", year);
            return Integer.parseInt(fullYearStr);
        }

        return year;
    }

    private static boolean hasAnyPrefix(String number, String... prefixes) {
        if (number == null) {
            return false;
        }

        for (String prefix : prefixes) {
            if (number.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }
}
