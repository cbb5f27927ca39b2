/*
 * Checks the results screen's refusals and its empty and offline cases: filters that match
 * nothing, a height limit set by touch, sort orders that need premium, a favourite opened without
 * a network, search without Play Services, and "previous" with nothing saved. Each test checks
 * what the user sees, and also checks that the next screen was not started where that applies.
 */
package com.quavirel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quavirel.activities.FavouritesActivity_;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.activities.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultsRulesTest extends ResultsTestBase {

    @Test
    public void filtersThatLeaveNothingSayNoLocationsMatch() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        // Tag 101 is the paid-parking filter; unticking it leaves only the free bays.
        tick(results, 101); // paid parking off: only the free bays are left
        assertEquals(Arrays.asList("Horse Guards Avenue free bays"), rows(results));
        // Ticking EV charging as well leaves no space, so the empty message replaces the list.
        tick(results, 2); // and EV charging, which they lack
        assertTrue(Screens.texts(results).contains(results.getString(R.string.no_locations_match_filters)));
        assertFalse(results.findViewById(R.id.spacesListView).isShown());
    }

    @Test
    public void aTappedHeightLimitLeavesOutLowerSpaces() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        ((DrawerLayout) results.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        results.findViewById(R.id.chkHeight).performClick();
        settle();
        SeekBar slider = results.findViewById(R.id.sliderHeight);
        // At 70% of the slider's width the height limit is about 2.30 m.
        float x = slider.getWidth() * 0.7f; // about 2.30 m
        // A down event and an up event 50 ms later at the same x make a tap, which moves the
        // slider to that point.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 5, 0));
        settle();
        // the car park (2.00 m) and Leicester Square (1.90 m) are too low
        assertEquals(Arrays.asList("Whitehall Court driveway", "Strand metered bays", "Horse Guards Avenue free bays"), rows(results));
    }

    @Test
    public void sortsByNameAndRefusesPremiumOnlyOrders() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        sortBy(results, R.string.name);
        List<String> byName = Arrays.asList("Charing Cross Car Park", "Horse Guards Avenue free bays",
                "Leicester Square Car Park", "Strand metered bays", "Whitehall Court driveway");
        assertEquals(byName, rows(results));

        // availability and rating need premium: the spinner goes back to name and the list stays
        for (int premiumOnly : new int[]{R.string.Availability, R.string.Rating}) {
            sortBy(results, premiumOnly);
            assertEquals(results.getString(R.string.name), ((Spinner) results.findViewById(R.id.spinnerSortBy)).getSelectedItem().toString());
            assertEquals(byName, rows(results));
        }
    }

    @Test
    public void aFavouriteOpenedOfflineSaysThereIsNoNetwork() throws Exception {
        addFavourite(searchHere(), 101);
        leaveResults();
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_favourites).performClick();
        Activity favourites = follow(home, FavouritesActivity_.class);
        // With no active network, the app must see itself as offline; this is set after the
        // favourites screen opens, so only the tap below meets it.
        shadowOf((ConnectivityManager) favourites.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ListView list = favourites.findViewById(R.id.listFavourites);
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        // No results screen is started; the no-internet alert is shown instead.
        assertNull(started(favourites, ResultsActivity_.class));
        assertTrue(dialogTexts().contains(favourites.getString(R.string.alertNoInternet)));
    }

    @Test
    public void searchWithoutPlayServicesShowsTheirErrorAndTheTurnedPhoneGoesOn() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quavirel");
        // The launch intent is built into a controller kept by the test, so the activity can be
        // recreated below as if the phone were turned.
        ActivityController<SearchActivity> home = Robolectric.buildActivity(SearchActivity.class, launch).setup();
        home.get().findViewById(R.id.btn_search).performClick();
        settle();
        // With no Play Services in the test, searching shows their error dialog and nothing
        // starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(home.get(), ResultsActivity_.class));
        // Recreating the activity while the error dialog is up must not crash, and the home screen
        // returns with its search button.
        home.recreate();
        settle();
        assertTrue(home.get().findViewById(R.id.btn_search).isShown());
    }

    @Test
    public void previousWithNoSavedResultsSaysSo() throws Exception {
        Activity home = Screens.startLauncher();
        // Clears intents recorded during startup, so the null check below sees only what the
        // button starts.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_previous).performClick();
        settle();
        assertTrue(Screens.texts(home).contains(home.getString(R.string.no_previous_results)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
