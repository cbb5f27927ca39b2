package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quavirel.activities.ResultsActivity_;
import com.quavirel.data.app.GameConfig;
import com.quavirel.data.user.PriceDurationEndTime;
import com.quavirel.data.user.PriceDurationStartTime;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.fragments.PriceDurationFragment;
import com.quavirel.location.LocationHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The results screen's tests: the phone stands near Charing Cross (the admin screen's mock
 * location), and the screen singletons the results jobs keep are dropped after each test.
 */
public abstract class ResultsTestBase extends AppTestBase {

    private static final String[][] SCREEN_SINGLETONS = {
            {"com.quavirel.data.user.Favourites_", "instance_"},
            {"com.quavirel.ToastManager", "mToastManager"},
            {"com.quavirel.fragments.ResultsMapFragment", "sResultsMapFragment"},
            {"com.quavirel.fragments.ResultsListFragment", "sListAdapter"},
            {"com.quavirel.fragments.ResultsListFragment", "sResultsListFragment"},
            {"com.quavirel.fragments.ResultsHostFragment", "sMainViewPager"},
    };

    protected ActivityController<ResultsActivity_> resultsScreen;

    @Before
    public void standNearCharingCross() {
        LocationHelper.setMockLocation(51.5080, -0.1247);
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
    public void dropScreenSingletons() throws Exception {
        LocationHelper.stopMockLocation();
        for (String[] singleton : SCREEN_SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field queue = ToastManager.class.getDeclaredField("mQueue");
        queue.setAccessible(true);
        ((Queue<?>) queue.get(null)).clear();
        Field sort = Class.forName("com.quavirel.fragments.ResultsHostFragment").getDeclaredField("sCurrentSortIndex");
        sort.setAccessible(true);
        sort.set(null, 0);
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

    /** The next activity the screen started of the given class, skipping others. */
    public static Intent started(Activity from, Class<?> type) {
        shadowOf(getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        assertNotNull(type.getSimpleName() + " was not started", intent);
        return null;
    }

    /** Opens the results screen as the system would for the intent, and waits for its results. */
    public ResultsActivity_ openResults(Intent intent) {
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

    /** A search around the phone, as the home screen's search button sends it. */
    public ResultsActivity_ searchHere() {
        return openResults(new Intent(RuntimeEnvironment.getApplication(), ResultsActivity_.class)
                .putExtra("Search", RuntimeEnvironment.getApplication().getString(R.string.currentLocation)));
    }

    /** The titles of the list page's rows, in order, after switching to it from the menu. */
    public static List<String> rows(Activity results) {
        shadowOf(results).clickMenuItem(R.id.action_list);
        settle();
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
        waitFor("details", () -> results.findViewById(R.id.img_large) != null && results.findViewById(R.id.img_large).isShown());
    }

    /** Clicks the view under root that shows the text. */
    public static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The texts under root, e.g. a dialog's window. */
    public static List<String> textsOf(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(textsOf(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /** Ticks or unticks a filter in the drawer. */
    public static void tick(Activity results, int filter) {
        ((DrawerLayout) results.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        results.findViewById(R.id.containerFilter).findViewWithTag(filter).performClick();
        settle();
    }

    /** Picks the named order from the action bar's sort spinner. */
    public static void sortBy(Activity results, int name) {
        Spinner spinner = results.findViewById(R.id.spinnerSortBy);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(results.getString(name))) spinner.setSelection(i);
        }
        settle();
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
}
