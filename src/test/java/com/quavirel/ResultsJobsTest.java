package com.quavirel;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.places.common.PlaceConstants;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.engine.datasets.ResultSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultsJobsTest extends ResultsTestBase {

    private static final String[] LONDON = {"Charing Cross Car Park", "Whitehall Court driveway", "Strand metered bays",
            "Horse Guards Avenue free bays", "Leicester Square Car Park"};

    @Test
    public void searchNearMyLocationShowsTheSpacesAroundMeOnTheMapAndTheList() throws Exception {
        Activity home = Screens.startLauncher();
        installPlayServices();
        home.findViewById(R.id.btn_search).performClick();
        Intent search = started(home, ResultsActivity_.class);
        removePlayServices();

        ResultsActivity_ results = openResults(search);
        // the map page comes first; its menu goes to the list and back
        assertTrue(Screens.texts(results).contains("List"));
        assertEquals(Arrays.asList(LONDON), rows(results));
        shadowOf(results).clickMenuItem(R.id.action_map);
        settle();
        assertTrue(Screens.texts(results).contains("List"));
    }
}
