package com.quavirel.events;

/**
 *
 * Fired when a login fails
 */
public class LoginErrorEvent extends EventBase<LoginErrorEvent.ErrorEvent> {

    /**
     * ErrorEvent object
     */
    public static class ErrorEvent {

        /**
         * Full error message
         */
        public String msg;

        /**
         * Error code
         */
        public String errorCode;

        /**
         * Stores both values as given, without checks. Either may be null, and both fields stay
         * public and mutable.
         */
        public ErrorEvent(String msg, String errorCode) {
            this.msg = msg;
            this.errorCode = errorCode;
        }
    }
}
