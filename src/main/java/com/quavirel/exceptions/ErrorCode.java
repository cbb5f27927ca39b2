/*
 * Maps error code strings from the API, plus client-side codes, to a string resource for the user
 * message and a display category. fromString turns a received code string into a constant by
 * scanning every constant in declaration order, and falls back to UNKNOWN_ERROR. Callers then read
 * mErrorMessage and mDisplay from the constant they get back. Two isNetworkError checks, one on
 * raw strings and one on constants, pick out the same three connectivity codes.
 */
package com.quavirel.exceptions;

import com.quavirel.R;
import com.quavirel.StringUtils;

/**
 * Several constants share one message resource, such as technical_problem, so the message alone
 * does not identify the constant; the API code string does.
 */
public enum ErrorCode {

  //Client side specific
  FACEBOOK_AUTH_ERROR("INTERNAL_FB_AUTH_ERROR", R.string.internal_error_facebook_auth, ErrorDisplay.FORM),
  NO_BOOKINGS("INTERNAL_NO_BOOKINGS", R.string.no_bookings_found, ErrorDisplay.INLINE),
  STRIPE_TOKEN_ERROR("INTERNAL_STRIPE_TOKEN_ERROR", R.string.internal_error_stripe_token, ErrorDisplay.GLOBAL),
  VEHICLE_REG_NOT_PROVIDED("INTERNAL_INVALID_VEHICLE_REG", R.string.invalid_plate_number, ErrorDisplay.INLINE),
  INVALID_EMAIL_GIVEN("INTERNAL_INVALID_EMAIL", R.string.enter_a_valid_email, ErrorDisplay.INLINE),
  PASSWORD_TOO_SHORT("INTERNAL_PASSWORD_TOO_SHORT", R.string.invalid_password, ErrorDisplay.INLINE),
  INVALID_EXPIRY_DATE("INTERNAL_INVALID_EXPIRY", R.string.invalid_expiry, ErrorDisplay.INLINE),
  INVALID_CARD_SECURITY_CODE("", R.string.invalid_cvc, ErrorDisplay.INLINE),

  //Booking specific
  BOOKING_NOT_FOUND("ERR_NOTFOUND", R.string.booking_not_found, ErrorDisplay.GLOBAL),
  BOOKING_CANNOT_REFUND("ERR_BOOKING_CANNOT_REFUND_ERROR", R.string.error_cannot_refund, ErrorDisplay.GLOBAL),
  BOOKING_ALREADY_REFUNDED("ERR_BOOKING_ALREADY_REFUNDED_ERROR", R.string.error_already_refunded, ErrorDisplay.GLOBAL),
  BOOKING_REFUND_PAYMENT_REJECTED("ERR_BOOKING_REFUND_PAYMENT_REJECTED", R.string.error_cannot_refund, ErrorDisplay.GLOBAL),
  BOOKING_SPACE_UNAVAILABLE("ERR_BOOKING_SPACE_UNAVAILABLE", R.string.space_unavailable, ErrorDisplay.GLOBAL),
  BOOKING_PROCESSING_ERROR("ERR_BOOKING_PROCESSING_ERROR", R.string.technical_problem, ErrorDisplay.GLOBAL),
  BOOKING_SPACE_UNKNOWN("ERR_BOOKING_LOCATION_INVALID", R.string.space_unknown, ErrorDisplay.GLOBAL),
  INVALID_CARD("ERR_INVALID_CARD", R.string.invalid_card, ErrorDisplay.GLOBAL),
  BOOKING_NO_EMAIL("ERR_BOOKING_NO_EMAIL", R.string.technical_problem, ErrorDisplay.GLOBAL),
  BOOKING_CANNOT_CHANGE_EMAIL("ERR_BOOKING_CANNOT_CHANGE_EMAIL", R.string.technical_problem, ErrorDisplay.GLOBAL),
  BOOKING_INVALID_QUOTE_REF("ERR_BOOKING_QUOTE_REFERENCE_INVALID", R.string.error_quote_expired, ErrorDisplay.GLOBAL),
  BOOKING_PRICE_CHANGED("ERR_BOOKING_PRICE_CHANGED", R.string.error_quote_expired, ErrorDisplay.GLOBAL),
  PAYMENT_REJECTED("ERR_BOOKING_PAYMENT_REJECTED", R.string.error_payment_rejected, ErrorDisplay.GLOBAL),
  NO_PREFERRED_VEHICLE("ERR_NO_PREFERRED_VEHICLE", R.string.technical_problem, ErrorDisplay.GLOBAL),
  NO_PREFERRED_CARD("ERR_BOOKING_NO_PREFERRED_CARD", R.string.technical_problem, ErrorDisplay.GLOBAL),

  //Authentication specific
  EMAIL_EXISTS("ERR_EMAIL_EXISTS", R.string.error_email_exists, ErrorDisplay.FORM),

  //General errors
  MISSING_PARAMETERS("ERR_MISSING_PARAMS", R.string.error_missing_params, ErrorDisplay.GLOBAL),
  NO_CONNECTION("ERR_NO_CONNECTION", R.string.error_no_connection, ErrorDisplay.GLOBAL),
  UNAUTHORIZED("ERR_UNAUTHORIZED", R.string.error_authentication, ErrorDisplay.GLOBAL),
  NETWORK_ERROR("ERR_NETWORK_ERROR", R.string.technical_problem, ErrorDisplay.GLOBAL),
  SERVER_ERROR("ERR_SERVER_ERROR", R.string.technical_problem, ErrorDisplay.GLOBAL),
  INTERNAL_ERROR("ERR_INTERNAL_ERROR", R.string.technical_problem, ErrorDisplay.GLOBAL),
  TIMEOUT("ERR_TIME_OUT", R.string.error_no_connection, ErrorDisplay.GLOBAL),
  UNKNOWN_ERROR("ERR_UNKNOWN_ERROR", R.string.technical_problem, ErrorDisplay.GLOBAL),

  //Auth Specific
  INVALID_CREDENTIALS("ERR_AUTH_LOGON_INVALID", R.string.error_invalid_credentials, ErrorDisplay.GLOBAL),
  BOOKING_IN_PAST("ERR_BOOKING_START_DATE_PAST_ERROR", R.string.error_past_booking, ErrorDisplay.GLOBAL),
  TOKEN_EXPIRED("ERR_AUTH_TOKEN_INVALID", R.string.token_invalid, ErrorDisplay.GLOBAL),

  //Login specific
  LOGIN_CANCELLED("LOGIN_CANCELLED", R.string.cancelled_signin, ErrorDisplay.FORM),
  NO_FACEBOOK_EMAIL("NO_FACEBOOK_EMAIL", R.string.grant_email_permission, ErrorDisplay.GLOBAL),

  //Misc
  BOOKING_EXTRA_FIELDS_NOT_VALID("EXTRA_FIELD_EMPTY", R.string.error_extra_fields_empty, ErrorDisplay.FORM);

  /**
   * Code string as the API sends it. It is matched with equals, so case and whitespace must agree
   * exactly.
   */
  public String mApiErrorCode;
  /**
   * Android string resource id, which callers resolve with getString to show the user.
   */
  public int mErrorMessage;
  /**
   * Display category carried with the code; this enum stores it but never acts on it.
   */
  public ErrorDisplay mDisplay;

  ErrorCode(String apiErrorCode, int errorMessage, ErrorDisplay display)
  {
    mErrorMessage = errorMessage;
    mDisplay = display;
    mApiErrorCode = apiErrorCode;
  }

  /**
   * Linear scan in declaration order, where the first match wins. For example, "ERR_TIME_OUT"
   * yields TIMEOUT, while an unlisted string such as "ERR_FOO" yields UNKNOWN_ERROR, so the result
   * is never null.
   */
  public static ErrorCode fromString(String apiErrorCode)
  {
    // Empty input skips the scan and goes straight to the UNKNOWN_ERROR fallback.
    if (!StringUtils.IsEmpty(apiErrorCode))
    {
      for (ErrorCode errorCode : ErrorCode.values())
      {
        if (apiErrorCode.equals(errorCode.mApiErrorCode))
        {
          return errorCode;
        }
      }
    }

    return UNKNOWN_ERROR;
  }

  /**
   * Compares the raw string without building a constant, so it is true only for
   * "ERR_NO_CONNECTION", "ERR_TIME_OUT" and "ERR_NETWORK_ERROR". equals is called on the argument,
   * so the argument must not be null.
   */
  public static boolean isNetworkError(String apiErrorCode)
  {
    return apiErrorCode.equals(NO_CONNECTION.mApiErrorCode) ||
            apiErrorCode.equals(TIMEOUT.mApiErrorCode) ||
            apiErrorCode.equals(NETWORK_ERROR.mApiErrorCode);

  }

  /**
   * The three categories a code can carry in mDisplay.
   */
  public enum ErrorDisplay {
    GLOBAL,
    FORM,
    INLINE
  }

  /**
   * Checks the same three constants as the static version, so a constant returned by fromString
   * gives the same answer as its raw string.
   */
  public boolean isNetworkError() {
      return this.equals(NO_CONNECTION) ||
              this.equals(TIMEOUT) ||
              this.equals(NETWORK_ERROR);
  }
}
