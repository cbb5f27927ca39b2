/*
 * Saves one search response as UTF-8 JSON through the app's Gson to a fixed file name, replacing
 * any earlier save. Reloading it follows the same path as a live result: parse, hand the response
 * to DataModel, apply filters, then publish NewResultsEvent. Read and parse failures are logged
 * and reported as SearchResultsErrorEvent, while write failures are only logged.
 */
package com.quavirel.engine;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.quavirel.DataModel;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.network.api.search.responses.SearchResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last search response as JSON in the app's files dir so it can be shown again as the
 * previous results.
 */
public class RecordStore {

    private static final String PREVIOUS_RESULTS_FILE = "previous_results.json";

    private static File getPreviousResultsFile(Context context) {
        return new File(context.getFilesDir(), PREVIOUS_RESULTS_FILE);
    }

    public static boolean isPreviousResultsAvailable(Context context) {
        // This only checks that the file exists; a corrupt file still counts as available and
        // fails later when loaded.
        return getPreviousResultsFile(context).exists();
    }

    public static void savePreviousResultsImpl(Context context, SearchResponse response) {
        // FileOutputStream truncates the file, so each save fully replaces the previous results.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(getPreviousResultsFile(context)), StandardCharsets.UTF_8)) {
            ParkingApplication.getInstance().getGson().toJson(response, writer);
        } catch (IOException e) {
            Logger.error("savePreviousResults", e);
        }
    }

    /**
     * Makes the saved response the current result set and publishes it as new results, as a
     * fresh search does.
     */
    public static void loadPreviousResults(Context context) {
        SearchResponse response;
        try (Reader reader = new InputStreamReader(new FileInputStream(getPreviousResultsFile(context)), StandardCharsets.UTF_8)) {
            response = ParkingApplication.getInstance().getGson().fromJson(reader, SearchResponse.class);
        } catch (IOException | JsonParseException e) {
            Logger.error("loadPreviousResults", e);
            Events.SearchResultsErrorEvent.publish(null);
            return;
        }

        // Published before the result set changes, so the progress dialog is hidden first.
        Events.ParsingResultsEvent.publish(null);
        DataModel.setResultSet(response);
        ResultSet resultSet = DataModel.getResultSet();
        // Filters are applied to the loaded set before publishing, so listeners receive it already
        // filtered.
        resultSet.applyFilters();
        Events.NewResultsEvent.publish(resultSet);
    }
}
