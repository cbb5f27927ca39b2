/*
 * Volley request whose result is the raw response body, sent with a bearer token header when a
 * token was given; the caller's listener receives the bytes unchanged.
 */
package com.quavirel.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a URL's bytes as they are (the parking pass PDF), sending the user's JWT.
 */
public class BinaryRequest extends Request<byte[]> {

    private final String mToken;
    private final Response.Listener<byte[]> mListener;

    public BinaryRequest(int method, String url, String token, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mToken = token;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // With a null token the request goes out with no Authorization header at all.
        if (mToken != null) headers.put("Authorization", "Bearer " + mToken);
        return headers;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The bytes are neither decoded nor checked; the cache entry is still built from the
        // response headers.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }
}
