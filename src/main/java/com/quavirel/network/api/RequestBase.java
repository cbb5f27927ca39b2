/*
 * Runs one API call through Volley. send() first refreshes the JWT when the request uses one, then
 * enqueue() builds a Volley Request from the subclass hooks. On reply the body is read as UTF-8
 * and, unless parseResponse() is false, decoded with the app's Gson into the envelope type; only a
 * status of "ok" passes its data to the listener. Every failure, including a failed token refresh,
 * reaches the ErrorListener as a message and an api error code string.
 */
package com.quavirel.network.api;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.quavirel.ParkingApplication;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.data.user.Token;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one Volley request: subclasses say where and how through the hooks below, and the reply
 * is decoded as the Response envelope (or handed on raw when parseResponse is false). A request
 * that carries the user's JWT refreshes it first when it is near expiry.
 */
public abstract class RequestBase<T> {

    /**
     * Either listener may be null; each delivery path checks before calling it.
     */
    private final Response.Listener<T> mListener;
    private final Response.ErrorListener mErrorListener;
    private final RequestQueue mRequestQueue;

    protected RequestBase(Response.Listener<T> listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        mListener = listener;
        mErrorListener = errorListener;
        mRequestQueue = requestQueue;
    }

    /**
     * Must describe the whole envelope (a Response of the data type), because the parser reads
     * status and data from the result.
     */
    protected abstract Type getResponseType();

    protected abstract String getUrl();

    protected int getMethod() {
        return Request.Method.GET;
    }

    protected boolean shouldCache() {
        return false;
    }

    protected boolean shouldSign() {
        return true;
    }

    protected boolean usesJwtToken() {
        return true;
    }

    protected boolean includeBodyInSig() {
        return false;
    }

    /**
     * When false, the UTF-8 body string itself is delivered as T, so a subclass that turns this
     * off should use String for T.
     */
    protected boolean parseResponse() {
        return true;
    }

    protected byte[] getBodyPayload() {
        return null;
    }

    protected String getRequestTag() {
        return ParkingApplication.TAG;
    }

    /**
     * A new mutable map each call, so subclasses can put their own headers in.
     */
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is read when Volley asks for headers, after any refresh in send(), so the
        // refreshed token is the one sent.
        String token = UserTokenManager.get().getTokenString();
        if (usesJwtToken() && token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    /**
     * Requests without a JWT go straight to the queue; the rest are queued only from the refresh
     * callback, so queueing happens later and not at all if the refresh fails.
     */
    public void send() {
        if (!usesJwtToken()) {
            enqueue();
            return;
        }
        UserTokenManager.get().refreshUserTokenIfNecessary(new SuccessFailListener<Token>() {
            @Override
            public void onSuccess(Token token) {
                enqueue();
            }

            @Override
            public void onFailure(ErrorCode error, String message) {
                // A refresh failure never queues the request; the listener gets the refresh
                // message with the ErrorCode's api code.
                if (mErrorListener != null) mErrorListener.onErrorResponse(message, error.mApiErrorCode);
            }
        });
    }

    private void enqueue() {
        Request<T> request = new Request<T>(getMethod(), getUrl(), this::deliverError) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = RequestBase.this.getHeaders();
                // An override that returns null still gives Volley an empty map.
                return headers != null ? headers : new HashMap<String, String>();
            }

            @Override
            public byte[] getBody() {
                return getBodyPayload();
            }

            @Override
            @SuppressWarnings("unchecked")
            protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
                String body = bodyOf(response);
                if (!parseResponse()) {
                    return com.android.volley.Response.success((T) body, HttpHeaderParser.parseCacheHeaders(response));
                }
                try {
                    Response<T> envelope = ParkingApplication.getInstance().getGson().fromJson(body, getResponseType());
                    // A reply that parses to null (an empty body), or whose status is anything but
                    // "ok" in any letter case, becomes an error that carries the network response,
                    // so deliverError can read its envelope.
                    if (envelope == null || !"ok".equalsIgnoreCase(envelope.getStatus())) {
                        return com.android.volley.Response.error(new VolleyError(response));
                    }
                    // Only the data part reaches the listener, and it may itself be null.
                    return com.android.volley.Response.success(envelope.getData(), HttpHeaderParser.parseCacheHeaders(response));
                } catch (RuntimeException e) {
                    // A body that is not valid JSON for the type becomes an error carrying only
                    // the exception text and no network response.
                    return com.android.volley.Response.error(new VolleyError(e.toString()));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                if (mListener != null) mListener.onResponse(response);
            }
        };
        request.setShouldCache(shouldCache());
        // The tag lets callers cancel every request that shares it through the queue.
        request.setTag(getRequestTag());
        mRequestQueue.add(request);
    }

    private static String bodyOf(NetworkResponse response) {
        return new String(response.data, StandardCharsets.UTF_8);
    }

    /**
     * An error envelope in the reply gives its code and message; otherwise the kind of failure
     * gives one of the network codes.
     */
    private void deliverError(VolleyError error) {
        if (mErrorListener == null) return;
        // Defaults are the server error code and Volley's own message, kept when nothing more
        // specific is found.
        String code = Response.ERR_SERVER_ERROR;
        String message = error.getMessage();
        // Any failure with a body is read as an envelope first; for example, an HTTP 4xx whose
        // body has "error":"X" and "message":"Y" is delivered as ("Y", "X").
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                Response<?> envelope = ParkingApplication.getInstance().getGson().fromJson(bodyOf(error.networkResponse), Response.class);
                if (envelope != null && envelope.getError() != null) {
                    code = envelope.getError();
                    message = envelope.getMessage();
                }
            } catch (RuntimeException ignored) {
                // not an envelope: keep the server error code
            }
        } else if (error instanceof NoConnectionError) {
            // Connection checks apply only when there was no body; NoConnectionError is tested
            // before NetworkError because in Volley it is a subclass of it.
            code = Response.ERR_NO_CONNECTION;
        } else if (error instanceof TimeoutError) {
            code = Response.ERR_TIME_OUT;
        } else if (error instanceof NetworkError) {
            code = Response.ERR_NETWORK_ERROR;
        }
        mErrorListener.onErrorResponse(message, code);
    }
}
