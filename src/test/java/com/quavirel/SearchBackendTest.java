package com.quavirel;

import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;

public class SearchBackendTest extends AppTestBase {

    @Test
    public void searchFromDataModelReturnsTheSpacesNearThePointNearestFirst() {
        AtomicReference<ResultSet> results = new AtomicReference<>();
        Events.NewResultsEvent.add(results::set);

        // near Charing Cross, London: the five London spaces of the data file, not Manchester's
        DataModel.sendSearchRequest(RuntimeEnvironment.getApplication(), null, 51.5080, -0.1247);
        waitFor("search results", () -> results.get() != null);

        MapSpace[] spaces = results.get().mSpaces;
        int[] ids = new int[spaces.length];
        for (int i = 0; i < spaces.length; i++) ids[i] = spaces[i].getId();
        assertArrayEquals(new int[]{101, 103, 102, 104, 105}, ids);
    }
}
