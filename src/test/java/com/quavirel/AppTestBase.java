package com.quavirel;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.google.gson.JsonObject;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.places.common.PlaceConstants;
import com.quavirel.activities.CheckInActivity;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.data.AuthProvider;
import com.quavirel.data.app.GameConfig;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.data.user.PriceDurationEndTime;
import com.quavirel.data.user.PriceDurationStartTime;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.fragments.PriceDurationFragment;
import com.quavirel.fragments.ResultDetailFragment;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.location.Geocoder;
import com.quavirel.location.LocationHelper;
import com.quavirel.network.api.game.responses.Action.ActionIdEnum;
import com.quavirel.network.api.game.responses.BatchResults;
import com.quavirel.network.api.users.users.responses.User;
import com.quavirel.widgets.GMapV2Direction;
import com.quavirel.widgets.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in: a server of its own for each
 * test, and the app's process-wide singletons dropped after it, so the next test's application
 * starts them afresh (Robolectric keeps app classes' statics between tests of one JVM). Also the
 * helpers more than one job's tests use: following the screens the app starts, the results
 * screen's search, list and details, the dialogs and messages a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final String[][] SINGLETONS = {
            {"com.quavirel.events.EventBase", "sEventMap"},
            {"com.quavirel.ToastManager", "mToastManager"},
            {"com.quavirel.data.auth.UserTokenManager", "sInstance"},
            {"com.quavirel.data.UserManager", "sInstance"},
            {"com.quavirel.data.PremiumManager", "sInstance"},
            {"com.quavirel.data.AppConfigManager", "sInstance"},
            {"com.quavirel.data.user.SharedPrefsSavable", "sSharedPrefsSavable"},
            {"com.quavirel.data.user.Favourites_", "instance_"},
            {"com.quavirel.data.user.DefaultNavApp_", "instance_"},
            {"com.quavirel.billing.PurchaseManager", "sInstance"},
            {"com.quavirel.engine.bookings.BookingsCache", "sInstance"},
            {"com.quavirel.booking.PaymentCardTokenProvider", "sInstance"},
            {"com.quavirel.booking.PendingBookingManager", "sPendingBookingManager"},
            {"com.quavirel.mvp.presenters.BookingPresenterCache", "cacheInstance"},
            {"com.quavirel.location.LocationHelper", "sLocationHelper"},
            {"com.quavirel.AppReview", "mInstance"},
            {"com.quavirel.AppReview", "sPromptedThisSession"},
            {"com.quavirel.DataModel", "sResultSet"},
            {"com.quavirel.network.api.QuavirelRequestBase", "sHost"},
            {"com.quavirel.incar.InCarUtils", "sMySpinConnected"},
            // the file provider keeps the roots of the first test's files directory
            {"androidx.core.content.FileProvider", "sCache"},
            // the results screen's parts, kept in statics by the screens that were never destroyed
            {"com.quavirel.fragments.ResultsMapFragment", "sResultsMapFragment"},
            {"com.quavirel.fragments.ResultsListFragment", "sListAdapter"},
            {"com.quavirel.fragments.ResultsListFragment", "sResultsListFragment"},
            {"com.quavirel.fragments.ResultsHostFragment", "sMainViewPager"},
            {"com.quavirel.fragments.ResultsHostFragment", "sCurrentSortIndex"},
    };

    protected StubServer server;

    protected ActivityController<ResultsActivity_> resultsScreen;

    @Before
    public void startBackend() throws Exception {
        server = StubServer.start();
        ParkingApplication.sHostSecure = server.getUrl();
        Geocoder.sHost = server.getUrl();
        GMapV2Direction.sHost = server.getUrl();
        // the time window is kept across screens: start each test at "now, for an hour"
        PriceDurationFragment.sDurationStart = new PriceDurationStartTime(RuntimeEnvironment.getApplication());
        PriceDurationFragment.sDurationEnd = new PriceDurationEndTime(RuntimeEnvironment.getApplication());
        PriceDurationFragment.clearPriceDurationKey();
        // the app asked for the points table on start, before it was pointed at the stand-in
        GameConfig game = ParkingApplication.getInstance().getGameConfig();
        ParkingApplication.getInstance().getGameClient().getGamePoints(game, game);
        waitFor("points table", () -> game.getPointsConfig() != null);
    }

    @After
    public void stopBackend() throws Exception {
        shadowOf(getMainLooper()).idle(); // ButterKnife takes one click per frame, re-enabled by a message the test must let run
        server.stop();
        ParkingApplication.stopCustomApiUrl();
        MySpinServerSDK.reset();
        LocationHelper.stopMockLocation();
        ToastManager.getInstance().cancelAllCroutons();
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == HashMap.class ? new HashMap<>() : field.getType() == boolean.class ? false
                    : field.getType() == int.class ? 0 : null);
        }
    }

    /** Runs the main looper until the condition holds, while replies arrive from other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs queued work, animations and the app's RunAfter timers for a while. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Signs the driver in with premium earned through the game: 4 x 25 points reach the server's
     * threshold of 100, worth 30 days of premium, which the second sign-in reads.
     */
    protected static void signInWithPremiumFromPoints() {
        signIn("driver@example.com", "driver123");
        AtomicReference<BatchResults> batch = new AtomicReference<>();
        ActionIdEnum[] adds = {ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_SPACE};
        ParkingApplication.getInstance().getGameClient().addEvents(adds, new String[]{"", "", "", ""},
                new Object[]{"", "", "", ""}, batch::set, (message, error) -> { });
        waitFor("points", () -> batch.get() != null);
        signIn("driver@example.com", "driver123");
    }

    /** Signs in through the app's own token and user calls. */
    protected static User signIn(String email, String password) {
        AtomicReference<Object> result = new AtomicReference<>();
        UserTokenManager.get().fetchNewTokenAndUserDetails(email, password, AuthProvider.quavirel, listener(result));
        waitFor("sign-in", () -> result.get() != null);
        assertTrue("sign-in failed: " + result.get(), result.get() instanceof User);
        return (User) result.get();
    }

    /** A listener of the app's calls that keeps what the call gives ("ok" for nothing) or its error. */
    protected static <T> SuccessFailListener<T> listener(AtomicReference<Object> result) {
        return new SuccessFailListener<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value != null ? value : "ok");
            }

            @Override
            public void onFailure(ErrorCode error, String message) {
                result.set(error);
            }
        };
    }

    // ---- the screens the app starts ----

    /**
     * The next activity of the given class that the app started, skipping others, or null. The
     * started activities of all screens and of the application wait in one queue.
     */
    public static Intent started(ContextWrapper from, Class<?> type) {
        shadowOf(getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    /** Clicks the view and returns the intent of the screen it started. */
    public static Intent startedByClick(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity the intent names as the system would, and lets it settle. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Goes on to the next screen of the given class that the app started. */
    public static <T extends Activity> T follow(ContextWrapper from, Class<T> type) {
        return start(type, started(from, type));
    }

    // ---- the results screen ----

    /** Opens the results screen as the system would for the intent, and waits for its results. */
    public ResultsActivity_ openResults(Intent intent) {
        assertNotNull("no results screen started", intent);
        resultsScreen = Robolectric.buildActivity(ResultsActivity_.class, intent).setup();
        waitFor("results", () -> DataModel.getResultSet() != null);
        settle();
        return resultsScreen.get();
    }

    public ResultsActivity_ results() {
        return resultsScreen.get();
    }

    /** Goes back from the results screen, which closes it. */
    public void leaveResults() {
        resultsScreen.get().onBackPressed();
        resultsScreen.pause().stop().destroy();
        settle();
    }

    /** The phone searches around where it stands, from the home screen's search button: the results screen it opens. */
    public ResultsActivity_ searchHere() throws Exception {
        Activity home = Screens.startLauncher();
        installPlayServices();
        home.findViewById(R.id.btn_search).performClick();
        Intent search = started(home, ResultsActivity_.class);
        removePlayServices();
        shadowOf(home).clearNextStartedActivities(); // what else the home screen started is done with
        return openResults(search);
    }

    /** The phone near Charing Cross searches from the home screen's search button: the results screen it opens. */
    public ResultsActivity_ searchFromHome() throws Exception {
        LocationHelper.setMockLocation(51.5080, -0.1247);
        return searchHere();
    }

    /**
     * Searches from the home screen for a place typed into its search box, wherever the phone
     * stands: the place picker hands the place back as its own activity does. The results screen
     * it opens.
     */
    public ResultsActivity_ searchPlaceFromHome(String name, double latitude, double longitude) throws Exception {
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btnSearch).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        CarmenFeature place = CarmenFeature.builder().text(name).placeName(name)
                .geometry(Point.fromLngLat(longitude, latitude)).rawCenter(new double[]{longitude, latitude})
                .properties(new JsonObject()).build();
        installPlayServices();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PlaceConstants.RETURNING_CARMEN_FEATURE, place.toJson()));
        Intent search = started(home, ResultsActivity_.class);
        removePlayServices();
        shadowOf(home).clearNextStartedActivities(); // what else the home screen started is done with
        return openResults(search);
    }

    /**
     * Selects the item of the screen's own options menu as a user does (the window hands it to the
     * screen and its pages); fails when the menu lacks it. Robolectric keeps the menu the window
     * built only when the screen's onCreateOptionsMenu calls through to Activity's; otherwise the
     * menu is read from the window's action bar.
     */
    public static void selectMenuItem(Activity activity, int id) {
        shadowOf(getMainLooper()).idle();
        Menu menu = shadowOf(activity).getOptionsMenu();
        if (menu == null) {
            Toolbar bar = activity.getWindow().getDecorView().findViewById(activity.getResources().getIdentifier("action_bar", "id", "android"));
            assertNotNull("no options menu", bar);
            menu = bar.getMenu();
        }
        assertNotNull("no menu item " + activity.getResources().getResourceEntryName(id), menu.findItem(id));
        menu.performIdentifierAction(id, 0);
        settle();
    }

    /** The titles of the list page's rows, in order, after switching to it from the menu when the map page is shown. */
    public static List<String> rows(Activity results) {
        settle();
        if (shadowOf(results).getOptionsMenu().findItem(R.id.action_map) == null) selectMenuItem(results, R.id.action_list);
        ListView list = results.findViewById(R.id.spacesListView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) titles.add(((MapSpace) list.getItemAtPosition(i)).getTitle());
        return titles;
    }

    /** Taps a row of the list page, which opens the space's details panel fully. */
    public static void tapRow(Activity results, int position) {
        ListView list = results.findViewById(R.id.spacesListView);
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
        waitFor("details", () -> ((SlidingUpPanelLayout) results.findViewById(R.id.resultsHost)).isExpanded());
    }

    /** Picks the space as a user does: taps its row on the list page. */
    public static void chooseSpace(Activity results, int id) {
        rows(results);
        ListView list = results.findViewById(R.id.spacesListView);
        for (int i = 0; i < list.getCount(); i++) {
            if (((MapSpace) list.getItemAtPosition(i)).getId() == id) {
                tapRow(results, i);
                return;
            }
        }
        throw new AssertionError("no space " + id);
    }

    /** The view of the space's page in the details panel. */
    public static View detailsPage(FragmentActivity results, int id) {
        for (Fragment fragment : results.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResultDetailFragment && fragment.getArguments().getInt("rid") == id) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no details page for " + id);
    }

    /** The space's check-in screen, opened from its Check in button on the results screen. */
    public static CheckInActivity checkInScreen(Activity results, int id) {
        chooseSpace(results, id);
        results.findViewById(R.id.btn_checkin).performClick();
        return follow(results, CheckInActivity.class);
    }

    /**
     * A signed-in user checks in at the space, with a reminder 15 minutes before the end: its
     * Check in button, then Check in on the screen that opens, which closes. Its points message
     * has gone by the time the user goes on.
     */
    public static void checkIn(Activity results, int id) {
        CheckInActivity screen = checkInScreen(results, id);
        screen.findViewById(R.id.fifteenMinRemind).performClick();
        screen.findViewById(R.id.checkinBtnCheckIn).performClick();
        waitFor("check-in", screen::isFinishing);
        ToastManager.getInstance().cancelAllCroutons();
    }

    /**
     * The phone has Google Play services, signed as the library checks (the home screen's search
     * asks for them). Their map and location services still can't run here, so the test takes
     * them away again before the results screen opens its map.
     */
    public static void installPlayServices() throws Exception {
        Field certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        certs.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certs.get(null))[0]));
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 250000000;
            info.signatures = new Signature[]{google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            packages().installPackage(info);
        }
    }

    public static void removePlayServices() {
        packages().removePackage("com.google.android.gms");
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    // ---- dialogs and messages ----

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The texts the dialog shown last shows. */
    public static List<String> dialogTexts() {
        return Screens.texts(dialog());
    }

    /** A view of the dialog shown last. */
    public static View dialogView(int id) {
        return dialog().findViewById(id);
    }

    /** Clicks the button with the given text in the dialog shown last. */
    public static void clickDialogButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                view.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog button " + text);
    }

    /**
     * The messages not yet dismissed: the one on screen (until it has shown for a second) and
     * those waiting behind it.
     */
    @SuppressWarnings("unchecked")
    public static List<String> messages() {
        try {
            Field queue = ToastManager.class.getDeclaredField("mQueue");
            queue.setAccessible(true);
            List<String> out = new ArrayList<>();
            for (Object message : (Queue<Object>) queue.get(null)) {
                Method text = message.getClass().getMethod("getMessage");
                text.setAccessible(true);
                out.add((String) text.invoke(message));
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
