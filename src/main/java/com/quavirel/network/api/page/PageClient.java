/*
 * Fetches a page by URL and passes its body as a String to the given listeners.
 */
package com.quavirel.network.api.page;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;

public class PageClient {
    private com.android.volley.RequestQueue requestQueue;

    public PageClient(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void loadPage(Response.Listener<String> listener, Response.ErrorListener errorListener, String URL) {
        // Builds and sends a new PageRequest on every call; the client itself keeps only the
        // shared queue.
        PageRequest request = new PageRequest(listener, errorListener, requestQueue, URL);
        request.send();
    }
}
