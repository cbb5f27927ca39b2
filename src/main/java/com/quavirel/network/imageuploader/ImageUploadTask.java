/*
 * Performs one multipart image upload as a Tape task and reports the outcome through a Callback on
 * the main thread. The constructor snapshots location, locale and client values into a sorted
 * parameter map, subclasses add their own parameters, and execute later sends all of them with the
 * image file from a new background thread. Success requires an HTTP 200 reply whose JSON parses to
 * a Response with status "ok" in any letter case; every other outcome, including exceptions, ends
 * in onFailure.
 */
package com.quavirel.network.imageuploader;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quavirel.ParkingApplication;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.location.LocationHelper;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.Response;
import com.quavirel.network.utils.ApiMultipartBuilder;
import com.squareup.mimecraft.Multipart;
import com.squareup.tape.Task;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ImageUploadTask implements Task<ImageUploadTask.Callback> {

    private static final String TAG = "ImageUploadTask";

    /**
     * Callbacks are posted here so listeners run on the main thread, not on the upload thread.
     */
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    public static interface Callback {
        void onSuccess();
        void onFailure();
    }

    private String mFilePath;

    private String mUri;

    /**
     * A TreeMap keeps keys sorted, so parameters reach the multipart builder in key order, and a
     * repeated key replaces the earlier value.
     */
    private Map<String, String> mParams = new TreeMap<>();

    public ImageUploadTask(String filePath, String uri) {
        mUri = uri;
        // Location is read once at construction, not at send time; with no fix, accuracy, lat and
        // lng are sent as "NA".
        Location loc = LocationHelper.getLocationHelper().getLastLocation();
        addParam("accuracy", (loc != null) ? Double.toString(loc.getAccuracy()) : "NA")
                .addParam("apiver", "30")
                .addParam("cid", QuavirelRequestBase.CLIENT_ID)
                .addParam("lang", Locale.getDefault().getLanguage())
                .addParam("lat", (loc != null) ? Double.toString(loc.getLatitude()) : "NA")
                .addParam("lng", (loc != null) ? Double.toString(loc.getLongitude()) : "NA")
                .addParam("v", "PP2")
                .addFile(filePath);
    }

    /**
     * Returns this so calls can be chained; subclasses call it after the super constructor to add
     * their own fields.
     */
    protected ImageUploadTask addParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    private ImageUploadTask addFile(String filePath) {
        mFilePath = filePath;
        return this;
    }

    @Override
    public void execute(final ImageUploadTask.Callback callback) {
        // Each call starts a fresh thread and returns at once; the result arrives only through the
        // callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    String urlString = String.format("%s/%s", ParkingApplication.getHost(), mUri);
                    URL url = new URL(urlString);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);

                    ApiMultipartBuilder builder = new ApiMultipartBuilder(QuavirelRequestBase.KEY, mUri);

                    for (Map.Entry<String, String> param : mParams.entrySet()) {
                        builder.appendParameter(param.getKey(), param.getValue());
                    }

                    builder.appendImage("image", mFilePath);

                    Multipart multipart = builder.build();
                    // Copied into a HashMap so the Authorization header can be added alongside the
                    // multipart headers.
                    Map<String, String> headers = new HashMap(multipart.getHeaders());

                    String tokenString = UserTokenManager.get().getTokenString();
                    // Without a stored token the request goes out with no Authorization header.
                    if (tokenString != null) {
                        headers.put("Authorization", "Bearer " + tokenString);
                    }

                    for (String key : headers.keySet()){
                        String value = headers.get(key);
                        urlConnection.setRequestProperty(key, value);
                    }

                    // The body is written and the stream closed before the reply is read.
                    BufferedOutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
                    try {
                        multipart.writeBodyTo(out);
                    } finally {
                        out.close();
                    }

                    urlConnection.connect();
                    final com.quavirel.network.api.Response response = getResponse(urlConnection);
                    // Example: a 200 reply with status "OK" succeeds; a 200 reply with an empty
                    // body gives a null response and fails. A null status throws here, and the
                    // RuntimeException handler turns that into a failure.
                    if ((urlConnection.getResponseCode() != 200) || (response == null) || (!response.getStatus().toLowerCase().equals("ok"))) {
                        failure(callback);
                    } else {
                        Log.i(TAG, "Upload success!");
                        MAIN_THREAD.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                } catch (MalformedURLException e) {
                    failure(callback);
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    failure(callback);
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    failure(callback);
                    e.printStackTrace();
                } catch (IOException e) {
                    failure(callback);
                    e.printStackTrace();
                } finally {
                    // Runs after success or any failure, so the connection is released either way.
                    if (urlConnection != null) urlConnection.disconnect();
                }
            }
        }).start();
    }

    /**
     * Reads the whole reply body line by line and parses it with the app's Gson; returns null for
     * an empty body or on any exception, such as the IOException getInputStream throws for error
     * status codes.
     */
    private Response getResponse(HttpURLConnection urlConnection) {
        BufferedReader responseStreamReader = null;
        try {
            InputStream responseStream = urlConnection.getInputStream();
            responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            while ((line = responseStreamReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }

            String responseString = stringBuilder.toString();
            if (!responseString.isEmpty()) {
                return ParkingApplication.getInstance().getGson().fromJson(responseString, Response.class);
            }
        } catch (Exception e) {
        } finally {
            if (responseStreamReader != null) {
                try {
                    responseStreamReader.close();
                } catch (IOException e) {}
            }
        }
        return null;
    }

    /**
     * Every failure path goes through here, so onFailure is delivered on the main thread.
     */
    private void failure(final Callback callback) {
        Log.i(TAG, "Upload failed :(  Will retry.");
        MAIN_THREAD.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
