package com.quavirel.network.api;

/**
 * The envelope every API reply comes in. Success (HTTP 200):
 * {"status":"ok","data":<T>}; failure (HTTP 4xx/5xx):
 * {"status":"error","error":"<ERR_CODE>","message":"<text>"}, where the code is one of
 * exceptions.ErrorCode's api codes. data may be null, a number, an object or an array.
 */
public class Response<T> {

    public static final String ERR_NO_CONNECTION = "ERR_NO_CONNECTION";
    public static final String ERR_NETWORK_ERROR = "ERR_NETWORK_ERROR";
    public static final String ERR_TIME_OUT = "ERR_TIME_OUT";
    public static final String ERR_SERVER_ERROR = "ERR_SERVER_ERROR";

    private String status;
    private T data;
    private String error;
    private String message;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * message is the server's text (or the request's own description), errorCode an api code that
     * ErrorCode.fromString maps.
     */
    public interface ErrorListener {
        void onErrorResponse(String message, String errorCode);
    }
}
