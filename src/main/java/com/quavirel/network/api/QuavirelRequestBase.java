package com.quavirel.network.api;

import com.android.volley.RequestQueue;
import com.quavirel.ParkingApplication;
import com.quavirel.network.utils.ApiParameterBuilder;

import java.util.Map;
import java.util.TreeMap;

/**
 * Base of every call to the app's API: the URL is host/base/apiUri?query, where the query holds
 * the added parameters in key order and, when signed, the sig that ApiParameterBuilder computes
 * with KEY over the path, the parameters and (if includeBodyInSig) the body.
 */
public abstract class QuavirelRequestBase<T> extends RequestBase<T> {

    public static final String CLIENT_ID = "quavirel-android";
    public static final String KEY = "5e1f0c3a9b7d4e26";

    private static String sHost;

    private String mBaseApiUri = "api";
    private String mApiUri = "";
    private final Map<String, String> mParams = new TreeMap<>();

    protected QuavirelRequestBase(Response.Listener<T> listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        super(listener, errorListener, requestQueue);
    }

    protected QuavirelRequestBase(Double lat, Double lng, Response.Listener<T> listener, Response.ErrorListener errorListener, RequestQueue requestQueue) {
        this(listener, errorListener, requestQueue);
        if (lat != null) addParam("lat", lat.toString());
        if (lng != null) addParam("lng", lng.toString());
    }

    /**
     * Until set, requests go to ParkingApplication.getHost().
     */
    public static void setHost(String host) {
        sHost = host;
    }

    protected void setBaseApiUri(String baseApiUri) {
        mBaseApiUri = baseApiUri;
    }

    protected void setApiUri(String apiUri) {
        mApiUri = apiUri;
    }

    protected void addParam(String key, String value) {
        mParams.put(key, value);
    }

    @Override
    protected String getUrl() {
        String path = mBaseApiUri + "/" + mApiUri;
        ApiParameterBuilder builder = new ApiParameterBuilder(KEY, path);
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            builder.appendParameter(param.getKey(), param.getValue());
        }
        byte[] body = getBodyPayload();
        if (includeBodyInSig() && body != null) {
            builder.appendParameter("body", new String(body));
        }
        String host = sHost != null ? sHost : ParkingApplication.getHost();
        return host + "/" + path + "?" + builder.build(shouldSign());
    }
}
