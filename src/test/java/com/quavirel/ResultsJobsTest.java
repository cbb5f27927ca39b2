/*
 * Drives the parking results screen end to end under Robolectric, with the phone placed near
 * Charing Cross by ResultsTestBase before each test, so every nearby search returns the same five
 * London spaces. Each test starts from a search or the launcher, and because Robolectric only
 * records a started activity's intent, a test reads that intent and launches the next screen
 * itself. Some tests share static state across the app, such as the Joda clock, DataModel's
 * current result set, the duration spinner's start time and the new-results listeners, and the
 * fixed clock is put back in a finally block. Favourites are checked on disk as well as on screen.
 */
package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quavirel.activities.BookingsDashboardActivity;
import com.quavirel.activities.DateTimePickerActivity;
import com.quavirel.activities.FavouritesActivity_;
import com.quavirel.activities.LoginActivity;
import com.quavirel.activities.PhotoViewerActivity_;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.data.user.Favourites_;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.fragments.PriceDurationFragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.quavirel.ContributionTestBase.allowPermission;
import static com.quavirel.ContributionTestBase.startUploadService;
import static com.quavirel.ContributionTestBase.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultsJobsTest extends ResultsTestBase {

    /**
     * The five spaces nearest the mock location, in the order the list shows them when sorted by
     * distance; searches from home, refreshes and reopened previous results must all give exactly
     * this order.
     */
    private static final String[] LONDON = {"Charing Cross Car Park", "Whitehall Court driveway", "Strand metered bays",
            "Horse Guards Avenue free bays", "Leicester Square Car Park"};

    @Test
    public void searchNearMyLocationShowsTheSpacesAroundMeOnTheMapAndTheList() throws Exception {
        ResultsActivity_ results = searchFromHome();
        // the map page comes first; its menu goes to the list and back
        assertTrue(Screens.texts(results).contains("List"));
        // The list shows all five spaces, nearest first, even while the map page is in front.
        assertEquals(Arrays.asList(LONDON), rows(results));
        // After coming back to the map, its menu again offers "List", which shows the map page is
        // in front.
        selectMenuItem(results, R.id.action_map);
        assertTrue(Screens.texts(results).contains("List"));
    }

    @Test
    public void searchNearATypedPlaceShowsTheSpacesAroundIt() throws Exception {
        // A typed place is searched at the given coordinates rather than at the mock location, so
        // Manchester spaces come back instead of London ones.
        ResultsActivity_ results = searchPlaceFromHome("Piccadilly", 53.4810, -2.2370);
        // The typed text travels to the results screen in the "Search" extra.
        assertEquals("Piccadilly", results.getIntent().getStringExtra("Search"));
        assertEquals(Arrays.asList("Piccadilly Gardens Car Park", "Ancoats free parking", "Deansgate pay and display",
                "Castlefield private space"), rows(results));
    }

    @Test
    public void previousResultsReopenFromHomeAndAreRefreshed() throws Exception {
        rows(searchHere());
        leaveResults();

        // Collects every NewResultsEvent; it is registered before the results screen opens so that
        // the first delivery, the saved set, is not missed.
        List<ResultSet> shown = new ArrayList<>();
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_previous).performClick();
        // The click only records the intent, so the test opens the results itself from it.
        Intent previous = started(home, ResultsActivity_.class);
        Events.NewResultsEvent.add(shown::add);
        ResultsActivity_ results = openResults(previous);
        // the saved results, then the same place searched again
        waitFor("refresh", () -> shown.size() == 2);
        assertEquals(Arrays.asList(LONDON), rows(results));
    }

    @Test
    public void aSpaceShowsItsDetailsReviewsAndLargePhotoWithStreetView() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        // the row's thumbnail, fetched from the stand-in, is scaled to fill its box (the smaller download icon shows until then)
        ImageView thumbnail = ((ListView) results.findViewById(R.id.spacesListView)).getChildAt(0).findViewById(R.id.img_summary);
        // The wait ends only when a real bitmap is shown and its width equals the view's width,
        // which rules out the smaller download icon and an unscaled image.
        waitFor("the thumbnail", () -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == thumbnail.getWidth());
        // Tapping the first row, Charing Cross Car Park, fills the details pane that the following
        // texts come from.
        tapRow(results, 0);

        List<String> texts = Screens.texts(results);
        // Name, address, price, the duration it buys, opening hours, payment methods and a review
        // text must all be among the visible texts.
        for (String shown : new String[]{"Charing Cross Car Park", "Villiers Street, London WC2N 6NG", "£4.00",
                "Up to 1 hour", "Opening hours", "Mon-Sun/Open 24 hours", "Coins, credit card, pay by mobile",
                "Easy to find under the station, clean and well lit."}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        results.findViewById(R.id.img_large).performClick();
        Intent photo = started(results, PhotoViewerActivity_.class);
        // 101 is the id of Charing Cross Car Park, the same id the favourites tests save and
        // reopen.
        assertEquals(101, photo.getIntExtra("id", -1));
        Activity viewer = start(PhotoViewerActivity_.class, photo);
        // The Street View intent carries the space's coordinates, 51.5082,-0.124, in the cbll
        // parameter.
        Intent streetView = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=51.5082,-0.124"));
        // Registers a maps app for this intent in the shadow package manager, so the intent can
        // resolve to a handler during the test.
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(streetView, app("com.google.android.apps.maps"));
        viewer.findViewById(R.id.btn_show_streetview).performClick();
        // Only the data URI is compared, because the started intent may carry flags or a package
        // that the expected one lacks.
        assertEquals(streetView.getData(), shadowOf(viewer).getNextStartedActivity().getData());
    }

    @Test
    public void filtersInTheDrawerNarrowTheResults() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        // Tag 2 is the EV charging filter; only the car park offers it, so four rows drop out.
        tick(results, 2); // EV charging
        assertEquals(Arrays.asList("Charing Cross Car Park"), rows(results));
    }

    @Test
    public void sortByPriceReordersTheList() throws Exception {
        // the phone's clock at 10:00 next Monday, while the Strand's meters charge
        DateTimeUtils.setCurrentMillisFixed(LocalDate.now().plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).toDateTime(new LocalTime(10, 0)).getMillis());
        try {
            ResultsActivity_ results = searchHere();
            rows(results);
            sortBy(results, R.string.price);
            // Cheapest first: the free bays, then the driveway, with the Strand's meters charging
            // because 10:00 on a Monday falls in their paid hours.
            assertEquals(Arrays.asList("Horse Guards Avenue free bays", "Whitehall Court driveway", "Charing Cross Car Park",
                    "Strand metered bays", "Leicester Square Car Park"), rows(results));
        } finally {
            // Puts the real clock back even if an assertion fails, so later tests are not run at
            // the fixed Monday.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void refreshSearchesAgainAndShowsTheNewResults() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        // The list is sorted by price first, so the assertions below can show that a refresh drops
        // that sort.
        sortBy(results, R.string.price);
        // The check is on object identity: the wait ends once DataModel holds a different
        // ResultSet, even if its contents are equal.
        ResultSet before = DataModel.getResultSet();
        results.findViewById(R.id.btn_refresh).performClick();
        waitFor("new results", () -> DataModel.getResultSet() != before);
        // the new results come nearest first, and the sort goes back to distance
        assertEquals(Arrays.asList(LONDON), rows(results));
        // The sort spinner has gone back to distance, matching the nearest-first order above.
        assertEquals(results.getString(R.string.distance), ((Spinner) results.findViewById(R.id.spinnerSortBy)).getSelectedItem().toString());
    }

    @Test
    public void aCustomLeavingTimeRepricesTheResults() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        Spinner end = results.findViewById(R.id.spinnerDurationEnd);
        // The last entry of the end-time spinner is the custom "Set time..." choice, which opens
        // the date and time picker.
        end.setSelection(end.getCount() - 1); // Set time...
        settle();
        Activity picker = follow(results, DateTimePickerActivity.class);
        // The leaving time is three hours after the search's real start time, held by the static
        // duration-start spinner in PriceDurationFragment.
        DateTime leave = PriceDurationFragment.sDurationStart.getActualStartTime().plusHours(3);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(leave.getYear(), leave.getMonthOfYear() - 1, leave.getDayOfMonth());
        TimePicker time = picker.findViewById(R.id.timePicker);
        time.setHour(leave.getHourOfDay());
        time.setMinute(leave.getMinuteOfHour());
        picker.findViewById(R.id.btn_ok).performClick();
        settle();

        // the prices for three hours come from the server, and the progress popup closes
        waitFor("prices", () -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
        ListView list = results.findViewById(R.id.spacesListView);
        // Column 3 of the first row holds the price, now the three-hour charge for Charing Cross.
        assertEquals("£13.00", ((TextView) list.getChildAt(0).findViewById(R.id.col3)).getText().toString());

        // a duration picked after it is the one shown
        end.setSelection(1);
        settle();
        assertEquals(results.getString(R.string.after1hour), end.getSelectedItem().toString());
    }

    @Test
    public void theSelectedSpaceIsSavedAndUnsavedAsAFavourite() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        tapRow(results, 0);
        View add = results.findViewById(R.id.btn_add_favourite), remove = results.findViewById(R.id.btn_remove_favourite);
        assertTrue(add.isShown());

        // Each tap is checked both on screen, where the add and remove buttons swap, and in the
        // favourites file on disk.
        add.performClick();
        assertTrue(remove.isShown() && !add.isShown());
        assertTrue(favouritesOnFile().contains("Charing Cross Car Park"));
        remove.performClick();
        assertTrue(add.isShown());
        assertFalse(favouritesOnFile().contains("Charing Cross Car Park"));
    }

    @Test
    public void myFavouritesListRemovesOneAndOpensAnother() throws Exception {
        ResultsActivity_ results = searchHere();
        // Two favourites are saved, so the favourites screen below starts with two rows.
        addFavourite(results, 101);
        addFavourite(results, 103);
        // Leaves the results so the launcher can be started fresh.
        leaveResults();

        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_favourites).performClick();
        Activity favourites = follow(home, FavouritesActivity_.class);
        ListView list = favourites.findViewById(R.id.listFavourites);
        assertEquals(2, list.getCount());
        // Removing the second row, Whitehall Court driveway, asks for confirmation before anything
        // is deleted.
        list.getChildAt(1).findViewById(R.id.btn_remove).performClick();
        settle();
        clickDialogButton(favourites.getString(android.R.string.ok));
        settle();
        // After OK, both the list and the file have lost the removed space.
        assertEquals(1, list.getCount());
        assertFalse(favouritesOnFile().contains("Whitehall Court driveway"));

        // Tapping the remaining favourite opens the results for that one space, so the list holds
        // only Charing Cross Car Park.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = started(favourites, ResultsActivity_.class);
        assertEquals(101, open.getIntExtra("id", -1));
        assertEquals(Arrays.asList("Charing Cross Car Park"), rows(openResults(open)));
    }

    @Test
    public void drawerAndSelectedSpaceButtonsStartTheirScreens() throws Exception {
        ResultsActivity_ results = searchHere();
        rows(results);
        tapRow(results, 0);
        // Directions use a geo URI with a query at the space's coordinates; a maps app is
        // registered so that the intent resolves, as in the Street View test.
        Intent directions = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=51.5082,-0.124"));
        shadowOf(results.getPackageManager()).addResolveInfoForIntent(directions, app("com.google.android.apps.maps"));

        results.findViewById(R.id.btn_directions).performClick();
        assertEquals(directions.getData(), shadowOf(results).getNextStartedActivity().getData());
        results.findViewById(R.id.btn_profile).performClick();
        // The profile button leads to the login screen here, and the bookings button leads to the
        // bookings dashboard.
        assertNotNull(started(results, LoginActivity.class));
        results.findViewById(R.id.btn_my_bookings).performClick();
        assertNotNull(started(results, BookingsDashboardActivity.class));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void aTabletShowsTheListMapAndDetailPanesTogether() throws Exception {
        // The reviews and the photo upload below are made while signed in as this driver.
        signIn("driver@example.com", "driver123");
        ResultsActivity_ results = searchFromHome();
        ListView list = results.findViewById(R.id.spacesListView);
        assertEquals(5, list.getCount());
        // Selecting the second row puts Whitehall Court driveway's details in the middle pane.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle();

        // the list, the details and the map side by side
        View listPane = results.findViewById(R.id.listViewFragmentContainer), map = results.findViewById(R.id.mapViewFragmentContainer);
        ViewGroup details = results.findViewById(R.id.detailsViewFragmentContainer);
        assertTrue(listPane.isShown() && details.isShown() && details.getChildCount() == 1 && map.isShown());
        // Left to right the panes are list, then details, then map, and they do not overlap.
        assertTrue(listPane.getRight() <= details.getLeft() && details.getRight() <= map.getLeft());
        assertTrue(Screens.texts(results).contains("2 Whitehall Court, London SW1A 2EL"));

        // a review sent after a refused one (no stars) is stored once
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor("reviews", () -> details.findViewById(R.id.btn_add_review) != null);
        // The first attempt is sent with no stars and must be refused with a message.
        details.findViewById(R.id.btn_add_review).performClick();
        settle();
        clickDialogButton(results.getString(android.R.string.ok));
        assertTrue(messages().contains("Please give a rating."));
        details.findViewById(R.id.btn_add_review).performClick();
        settle();
        // All four rating bars get four stars, and a review text is added.
        for (int bar : new int[]{R.id.rating_overall, R.id.rating_cost, R.id.rating_convenience, R.id.rating_security}) {
            ((RatingBar) dialogView(bar)).setRating(4);
        }
        ((TextView) dialogView(R.id.edit_review)).setText("Quiet at night.");
        clickDialogButton(results.getString(android.R.string.ok));
        waitFor("review posted", () -> messages().contains("Review submitted."));
        // Selecting another row and then the first again reloads the details, so the shown reviews
        // come back from the server.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor("reviews", () -> Screens.texts(results).contains("Quiet at night."));
        settle();
        // The review appears exactly once, so the refused attempt stored nothing and the accepted
        // one was not saved twice.
        assertEquals(1, Collections.frequency(Screens.texts(results), "Quiet at night."));

        // a row without a photo takes one, which reaches the stand-in
        Robolectric.setupContentProvider(ContributionTestBase.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // The third row has no photo, so its overlay offers the add-photo button.
        list.performItemClick(list.getChildAt(2), 2, 2);
        settle();
        results.findViewById(R.id.overlayContainer).findViewById(R.id.btnNoImageAddPhoto).performClick();
        allowPermission(results);
        takePhoto(results);
        startUploadService();
        waitFor("upload", () -> messages().contains("Photo uploaded."));
        results.findViewById(R.id.btn_refresh).performClick();
        // Space 102 is the third row's space; after a refresh it holds the single uploaded image.
        waitFor("new results", () -> DataModel.getSpace(102).getImages().size() == 1);
    }

    /**
     * Reads the favourites JSON file, named after the full class name of Favourites_, from the
     * results activity's files directory; a missing file gives "", so contains() checks return
     * false. Read errors become unchecked so that the test fails.
     */
    private String favouritesOnFile() {
        File file = new File(results().getFilesDir(), Favourites_.class.getName() + ".json");
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the smallest ResolveInfo that lets an intent resolve to the given package; "Main" is
     * only a label, because Robolectric records started intents and never launches this activity.
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = "Main";
        return app;
    }
}
