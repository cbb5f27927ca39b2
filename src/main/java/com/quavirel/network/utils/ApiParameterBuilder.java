/*
 * Produces a query string of key=value pairs joined by '&', in key order, and optionally appends
 * "&sig=" with the value an ApiSignatureBuilder computes from the same pairs. That includes
 * "body", which is signed but left out of the string.
 */
package com.quavirel.network.utils;

import com.quavirel.Logger;

import java.util.Map;
import java.util.TreeMap;

public class ApiParameterBuilder extends ApiBuilderBase {

    private final Map<String, String> mParams;
    private StringBuffer mPlainTextParameters;
    private ApiSignatureBuilder mSignatureBuilder;

    public ApiParameterBuilder(String version, String path) {
        mParams = new TreeMap<String, String>();
        mPlainTextParameters = new StringBuffer();
        mSignatureBuilder = new ApiSignatureBuilder(version, path);
    }

    public ApiParameterBuilder appendParameter(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    /**
     * Feeds one pair to both the query string and the signature builder; an exception from either
     * is logged instead of thrown, so build still returns a string.
     */
    private ApiParameterBuilder appendParameterInternal(String key, String value) {
        try {
            // the body is only signed, never sent as a plain parameter
            if (!key.equals("body")) {
                if (mPlainTextParameters.length() > 0) mPlainTextParameters.append('&');
                mPlainTextParameters.append(key).append('=').append(urlEncode(value));
            }
            mSignatureBuilder.appendParameter(key, value);
        } catch (Exception e) {
            Logger.debug("appendParameter key=" + key + ": " + e);
        }
        return this;
    }

    /**
     * Example: parameters {b:"2", a:"1", body:"{}"} with addSignature false give "a=1&b=2" (values
     * passed through urlEncode); with true, "&sig=" and the encoded signature over a, b and body
     * follow.
     */
    public String build(boolean addSignature) {

        for (Map.Entry<String, String> pair : mParams.entrySet()) {
            String key = pair.getKey();
            String value = pair.getValue();
            appendParameterInternal(key, value);
        }

        if (addSignature) {
            String sig = mSignatureBuilder.build();
            mPlainTextParameters.append("&sig=").append(urlEncode(sig));
        }

        return mPlainTextParameters.toString();
    }

}
