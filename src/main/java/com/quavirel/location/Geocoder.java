/*
 * Looks up an address with a remote geocoding web service and returns the first match's
 * coordinates, or null when none is found.
 */
package com.quavirel.location;

import com.google.gson.Gson;
import com.quavirel.ParkingApplication;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Geocoder {

    private static final Gson sGson = ParkingApplication.getInstance().getGson();
    /**
     * When set, appended as a bounds box of two lat,lng corners taken from elements 0-1 and 2-3.
     */
    private static Double[] SEARCH_BOUNDS;
    /** Google's geocoding service; a run or test may point it elsewhere. */
    public static String sHost = "https://maps.google.com";

    public static GeocoderResult getLocationFromAddress(String location) throws IOException {
        // URL-encoding keeps spaces and commas from breaking the query; for example "1 High St" is
        // sent as "1+High+St".
        String url = sHost + "/maps/api/geocode/json?sensor=false&address=" + URLEncoder.encode(location, "utf-8");
        if (SEARCH_BOUNDS != null) {
            url = url + "&bounds=" + SEARCH_BOUNDS[0] + "," + SEARCH_BOUNDS[1] + "|" + SEARCH_BOUNDS[2] + "," + SEARCH_BOUNDS[3];
        }

        // Blocking network call, so callers must stay off the main thread.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        String responseStr = response.body().string();

        //noinspection EmptyCatchBlock
        try {
            JSONObject jObject = new JSONObject(responseStr);
            // A missing results array throws JSONException, which lands in the empty catch and
            // yields null.
            JSONArray results = jObject.getJSONArray("results");
            if (results != null && results.length() != 0) {
                JSONObject firstCandidate = results.getJSONObject(0);
                // Gson fills only geometry.location.lat and lng from the first candidate; other
                // fields of the response are ignored.
                return sGson.fromJson(firstCandidate.toString(), GeocoderResult.class);
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    public static class GeocoderResult extends JSONObject {
        public Geometry geometry;

        public static class Geometry {
            public Location location;

            public static class Location {
                public Double lat;
                public Double lng;
            }

        }
    }
}
