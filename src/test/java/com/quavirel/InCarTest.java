/*
 * Tests in-car mode, from a head unit's connection through search, results, details and help.
 * There are three ways in. For mySPIN, the SDK's shared instance is given capabilities, vehicle
 * data carrying an NMEA position and a connected state. For MirrorLink, a navigation app and a
 * common API service are added to the package manager and bound to a LocalCommonAPIService, and
 * the splash screen is launched with the LAUNCH action. The third way is a device whose model
 * marks it as a head unit. Connection state kept in static fields of InCarUtils would outlast a
 * test, so forgetHeadUnit clears it by reflection after each one. The mirrorLink field keeps the
 * bound service, so tests can later toggle its session and drive mode.
 */
package com.quavirel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;
import com.mirrorlink.android.commonapi.LocalCommonAPIService;
import com.quavirel.activities.DefaultNavChooserActivity;
import com.quavirel.activities.HelpActivity;
import com.quavirel.activities.InCarConnectedActivity_;
import com.quavirel.activities.InCarDetailsActivity;
import com.quavirel.activities.InCarHelpActivity;
import com.quavirel.activities.InCarResultsActivity;
import com.quavirel.activities.InCarSearchActivity;
import com.quavirel.activities.InCarSplashActivity;
import com.quavirel.activities.SearchActivity;
import com.quavirel.data.AppConfigManager;
import com.quavirel.data.user.DefaultNavApp_;
import com.quavirel.engine.datasets.Space;
import com.quavirel.incar.InCarUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-car mode: each job starts from a head unit's connection played through the mySPIN or MirrorLink stand-in. */
public class InCarTest extends AppTestBase {

    /** The car's GPS by Charing Cross: 51°30.48'N 0°7.44'W. */
    private static final String CHARING_CROSS = "$GPRMC,120000,A,5130.48,N,00007.44,W,0.0,0.0,010125";

    /**
     * Set only by launchFromMirrorLink; the MirrorLink tests use it after launch to end and
     * restart the session or to turn on drive mode.
     */
    private LocalCommonAPIService mirrorLink;

    @After
    public void forgetHeadUnit() throws Exception {
        // Each named static field of InCarUtils is opened by reflection and reset, so one test's
        // connection cannot steer the next test's launch.
        for (String name : new String[]{"sMySpinConnected", "sMlsConnection", "sMirrorLinkService", "sDeviceStatusManager", "sMirrorLinkConnectionManager"}) {
            Field field = InCarUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            // The connected flag goes back to Boolean.FALSE and the other fields go back to null.
            field.set(null, name.equals("sMySpinConnected") ? Boolean.FALSE : null);
        }
    }

    /** A signed-in user with premium earned through game points, for 30 days. */
    private static void premiumUser() {
        signInWithPremiumFromPoints();
    }

    /** A premium user opens the app on a phone already joined to a mySPIN head unit that reports the car's position. */
    private static InCarSearchActivity searchOnMySpin(String nmea) throws Exception {
        premiumUser();
        // Fine location is granted up front, so the app can take the car's position without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MySpinServerSDK headUnit = MySpinServerSDK.sharedInstance();
        headUnit.setPositionInformationCapability(true);
        headUnit.setCanAccessVehicleData(1L, true);
        // The head unit reports the NMEA sentence under the key "value" of vehicle data 1, which
        // the app may read because access to it was allowed on the line above.
        headUnit.setVehicleData(1L, new MySpinVehicleData(Collections.singletonMap("value", nmea)));
        // The connection is reported last, so the position capability and the vehicle data are
        // already in place when the app reacts to it.
        headUnit.setConnected(true);
        Screens.startLauncher();
        // The in-car search screen is started from the application context, not from an activity,
        // so it is followed from there.
        return follow(RuntimeEnvironment.getApplication(), InCarSearchActivity.class);
    }

    private static Intent search(Activity searchScreen, String text) {
        ((EditText) searchScreen.findViewById(R.id.in_car_search_edit)).setText(text);
        searchScreen.findViewById(R.id.in_car_search_btn).performClick();
        return started(RuntimeEnvironment.getApplication(), InCarResultsActivity.class);
    }

    /** Runs the results screen the search started, until its list shows the spaces found. */
    private static InCarResultsActivity results(Intent intent) {
        // The results load after the screen starts, so the test waits until the list view exists
        // and has an adapter before anyone reads it.
        InCarResultsActivity results = start(InCarResultsActivity.class, intent);
        waitFor("results list", () -> results.findViewById(R.id.spacesListView) != null
                && ((ListView) results.findViewById(R.id.spacesListView)).getAdapter() != null);
        return results;
    }

    /** The space ids the results list shows, in order. */
    private static List<Integer> ids(Activity results) {
        ListView list = results.findViewById(R.id.spacesListView);
        List<Integer> ids = new ArrayList<>();
        // Each list item is cast to Space, so the adapter must hold Space objects; the ids keep
        // the list's own order.
        for (int i = 0; i < list.getCount(); i++) ids.add(((Space) list.getItemAtPosition(i)).getId());
        return ids;
    }

    /** Opens the details of the space at the position in the results list. */
    private static Activity details(Activity results, int position) {
        ((ListView) results.findViewById(R.id.spacesListView)).performItemClick(null, position, position);
        return follow(RuntimeEnvironment.getApplication(), InCarDetailsActivity.class);
    }

    /** A premium user's phone runs the app on a MirrorLink head unit and chooses the one navigation app it has. */
    private Activity searchOnMirrorLink() {
        premiumUser();
        // The navigation app must be installed before launch, because the chooser lists only apps
        // that both show geo: places and run on MirrorLink.
        installNavApp("com.example.nav");
        launchFromMirrorLink();
        Activity chooser = follow(RuntimeEnvironment.getApplication(), DefaultNavChooserActivity.class);
        ((ListView) chooser.findViewById(R.id.navAppsList)).performItemClick(null, 0, 0);
        return follow(RuntimeEnvironment.getApplication(), InCarSearchActivity.class);
    }

    /** The app on a head unit that runs Android itself, for a user without premium: no link to report. */
    private static Activity searchOnHeadUnitDevice() throws Exception {
        // Only the device model changes here; no sign-in happens, unlike the mySPIN and MirrorLink
        // paths.
        ShadowBuild.setModel("Asteroid");
        Screens.startLauncher();
        return follow(RuntimeEnvironment.getApplication(), InCarSearchActivity.class);
    }

    /** An installed app that both shows geo: places and runs on a MirrorLink head unit. */
    private static void installNavApp(String packageName) {
        ComponentName app = new ComponentName(packageName, packageName + ".Main");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        // An implicit VIEW intent resolves only to activities that declare the DEFAULT category,
        // so the geo filter needs it beside the scheme.
        geo.addDataScheme("geo");
        // The activity is added before its filters, because the filters attach to that component.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, geo);
        // The second filter, for the MirrorLink launch action, is what makes the app count as
        // running on a head unit.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, new IntentFilter("com.mirrorlink.android.app.LAUNCH"));
    }

    /** The head unit launches the app through MirrorLink; its common API service binds and reports the session. */
    private Activity launchFromMirrorLink() {
        LocalCommonAPIService headUnit = mirrorLink = new LocalCommonAPIService();
        ComponentName service = new ComponentName("com.example.mirrorlink", "com.example.mirrorlink.CommonApiService");
        // The service component and its BIND filter let the app's implicit bind resolve, and
        // bindService then hands back headUnit as the binder.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.mirrorlink.android.service.BIND"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, headUnit);
        try {
            // setSessionEstablished declares RemoteException, as a binder call does; a throw from
            // the local service here ends the test.
            headUnit.setSessionEstablished(true);
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
        Activity splash = Robolectric.buildActivity(InCarSplashActivity.class, new Intent("com.mirrorlink.android.app.LAUNCH")).setup().get();
        // The main looper's clock moves forward one second, so delayed work posted by the splash
        // screen has run before the test looks at what it started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /**
     * Drains the queue of started activities (the loop has an empty body), so a later started() or
     * getNextStartedActivity() sees only activities started after this point.
     */
    private static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    @Test
    public void mySpinConnectingTakesAPhoneUserWithoutPremiumToTheConnectedScreenAndBack() throws Exception {
        // There is no sign-in here, so the user has no premium; the connection alone must lead to
        // the connected screen.
        Screens.startLauncher();
        // The launcher registers the application with the SDK; without that registration the
        // connection below would reach nothing.
        assertEquals(RuntimeEnvironment.getApplication(), MySpinServerSDK.sharedInstance().getRegisteredApplication());
        // Clearing what the launcher started lets follow find the connected screen and not the
        // launcher's own start.
        clearStarted();
        MySpinServerSDK.sharedInstance().setConnected(true);
        Activity connected = follow(RuntimeEnvironment.getApplication(), InCarConnectedActivity_.class);
        assertEquals("Connected to your car. Use the car display to find parking.", Screens.texts(connected).get(0));

        MySpinServerSDK.sharedInstance().setConnected(false);
        // A disconnect takes the user back to the phone's search screen.
        assertNotNull(started(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    @Test
    public void mirrorLinkLaunchAsksForTheNavigationAppOnceAndStoresTheChoice() throws Exception {
        premiumUser();
        installNavApp("com.example.nav");
        Activity splash = launchFromMirrorLink();
        // The head unit is told that the app has started, and the splash screen closes itself
        // after handing over to the chooser.
        assertTrue(mirrorLink.isApplicationStarted("com.quavirel"));
        assertTrue(splash.isFinishing());
        Activity chooser = follow(RuntimeEnvironment.getApplication(), DefaultNavChooserActivity.class);
        ListView list = chooser.findViewById(R.id.navAppsList);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertNotNull(started(RuntimeEnvironment.getApplication(), InCarSearchActivity.class));
        assertEquals("com.example.nav", DefaultNavApp_.getInstance_(chooser).getDefaultNavApp().getNavAppPackageName());
        // The choice is kept both as the default navigation app and in the app's config; the next
        // connection depends on it.
        assertEquals("com.example.nav", AppConfigManager.get().getAppConfig().getNavAppPackageNames());

        // the next connection goes straight to the search screen
        Screens.startLauncher();
        clearStarted();
        // Ending and re-establishing the session stands for a later connection; with the choice
        // stored, it skips the chooser.
        mirrorLink.setSessionEstablished(false);
        mirrorLink.setSessionEstablished(true);
        assertNotNull(started(RuntimeEnvironment.getApplication(), InCarSearchActivity.class));

        // the head unit terminates the app as the manifest declares: it closes and starts nothing
        clearStarted();
        // Launched with the TERMINATE action, the splash screen must finish and start nothing at
        // all.
        Activity terminated = Robolectric.buildActivity(InCarSplashActivity.class, new Intent("com.mirrorlink.android.app.TERMINATE")).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(terminated.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mySpinSearchFindsTheCarsPositionATypedPlaceThroughTheGeocoderAndTheRecentResults() throws Exception {
        InCarSearchActivity search = searchOnMySpin(CHARING_CROSS);
        // Empty text searches around the car's reported position, which is by Charing Cross.
        assertEquals(Arrays.asList(101, 102, 103, 104, 105), ids(results(search(search, ""))));
        assertEquals(Arrays.asList(202, 203, 201, 204), ids(results(search(search, "Deansgate"))));

        // After a search, the recent-results button is visible and repeats the last search's list,
        // here the Deansgate one.
        View recent = search.findViewById(R.id.in_car_previous_btn);
        assertEquals(View.VISIBLE, recent.getVisibility());
        recent.performClick();
        assertEquals(Arrays.asList(202, 203, 201, 204), ids(results(started(RuntimeEnvironment.getApplication(), InCarResultsActivity.class))));
    }

    @Test
    public void withoutANetworkTheSearchShowsTheHeadUnitsNoNetworkDialog() throws Exception {
        InCarSearchActivity search = searchOnMySpin(CHARING_CROSS);
        // With no active network info, the app treats the phone as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        clearStarted();
        ((EditText) search.findViewById(R.id.in_car_search_edit)).setText("Deansgate");
        search.findViewById(R.id.in_car_search_btn).performClick();

        AlertDialog noNetwork = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // On mySPIN the alert is registered with the SDK, so it shows on the head unit and not
        // only on the phone.
        assertTrue(noNetwork.isShowing() && MySpinServerSDK.sharedInstance().getRegisteredDialogs().contains(noNetwork));
        assertEquals(search.getString(R.string.alertNoInternet), shadowOf(noNetwork).getMessage().toString());
        // Offline, the search starts no results screen at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mirrorLinkHelpShowsAnExampleSearchWithoutTheEmailButtonAndClosesInDriveMode() throws Exception {
        Activity search = searchOnMirrorLink();
        search.findViewById(R.id.in_car_help_btn).performClick();
        Activity help = follow(RuntimeEnvironment.getApplication(), InCarHelpActivity.class);
        // The help text gives a worked search example, while the email button stays hidden on the
        // head unit.
        assertTrue(((TextView) help.findViewById(R.id.helpText)).getText().toString().contains("for example San Francisco, Yankee Stadium or 94133."));
        assertEquals(View.GONE, help.findViewById(R.id.helpEmail).getVisibility());

        // Turning on drive mode through the bound service, then draining the looper, makes the
        // help screen close itself.
        mirrorLink.setDriveMode(true);
        shadowOf(getMainLooper()).idle();
        assertTrue(help.isFinishing());
    }

    /** Robolectric's own TabHost shadow keeps tab indicators out of the TabWidget; this one lets the framework's TabHost run. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    /** Lets the framework's TabSpec keep its indicator, as the TabHost above needs. */
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    @Test
    @Config(shadows = {FrameworkTabHost.class, FrameworkTabSpec.class})
    public void mySpinResultsSortInADialogOnTheHeadUnitAndFilterOnTheirTab() throws Exception {
        InCarResultsActivity results = results(search(searchOnMySpin(CHARING_CROSS), ""));

        // On mySPIN, tapping the sort control opens an alert dialog registered with the head unit
        // instead of a drop-down.
        results.findViewById(R.id.spinnerSortBy).performClick();
        AlertDialog sortBy = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(MySpinServerSDK.sharedInstance().getRegisteredDialogs().contains(sortBy));
        shadowOf(sortBy).clickOnItem(4); // Name
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(101, 104, 105, 102, 103), ids(results));

        TabWidget tabs = results.findViewById(android.R.id.tabs);
        // There are two tabs: the results list at index 0 and the filters at index 1.
        assertEquals(2, tabs.getTabCount());
        tabs.getChildTabViewAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        ViewGroup carFilters = results.findViewById(R.id.highFiltersListView);
        // The loop clicks the checkbox only in rows whose label reads Paid parking; rows without a
        // label view are skipped.
        for (int i = 0; i < carFilters.getChildCount(); i++) {
            TextView label = carFilters.getChildAt(i).findViewById(R.id.filterText);
            if (label != null && label.getText().toString().equals("Paid parking")) {
                ((CheckBox) carFilters.getChildAt(i).findViewById(R.id.filterCheckBox)).performClick();
            }
        }
        tabs.getChildTabViewAt(0).performClick();
        // Going back to the list tab applies the filter, which leaves only space 104.
        waitFor("filtered list", () -> ids(results).equals(Arrays.asList(104)));
        results.openOptionsMenu();
        selectMenuItem(results, R.id.menu_help);
        // Help from the results menu opens the phone's help screen, not the in-car one.
        assertNotNull(started(results, HelpActivity.class));
    }

    @Test
    public void aSortThatNeedsPremiumSnapsBackToTheLastSortForAUserWithoutPremiumOnAHeadUnitDevice() throws Exception {
        InCarResultsActivity results = results(search(searchOnHeadUnitDevice(), "Charing Cross"));
        Spinner sortBy = results.findViewById(R.id.spinnerSortBy);
        // Sorting by name is open to users without premium and orders the spaces 101, 104, 105,
        // 102, 103.
        sortBy.setSelection(4); // Name
        waitFor("sorted by name", () -> ids(results).equals(Arrays.asList(101, 104, 105, 102, 103)));

        sortBy.setSelection(3); // Rating, premium only
        // Choosing the premium-only rating sort puts the spinner back at position 4 (Name), and
        // the order stays as it was.
        waitFor("snapped back", () -> sortBy.getSelectedItemPosition() == 4);
        assertEquals(Arrays.asList(101, 104, 105, 102, 103), ids(results));
    }

    @Test
    public void mySpinDetailsNavigateAndCallThroughTheHeadUnit() throws Exception {
        installNavApp("com.example.nav");
        MySpinServerSDK headUnit = MySpinServerSDK.sharedInstance();
        // This navigation capability state makes the details hand the destination to the head
        // unit; -2 below stands for a unit without navigation apps.
        headUnit.setNavigationCapabilityState(0);
        headUnit.setPhoneCallCapability(true);
        Activity details = details(results(search(searchOnMySpin(CHARING_CROSS), "")), 0);
        assertTrue(Screens.texts(details).contains("Charing Cross Car Park"));

        details.findViewById(R.id.btnDestination).performClick();
        Location to = headUnit.getNavigationLocation();
        // The head unit receives the space's name with a location of 51.5082, -0.124, the same
        // point the check-out directions lead to.
        assertEquals("Charing Cross Car Park 51.5082,-0.124", headUnit.getNavigationDescription() + " " + to.getLatitude() + "," + to.getLongitude());
        details.findViewById(R.id.layoutPhone).performClick();
        // With the phone call capability on, the number goes to the head unit rather than to the
        // dialler.
        assertEquals("+442070000101", headUnit.getPhoneCallNumber());

        // a head unit without navigation apps says so
        headUnit.setNavigationCapabilityState(-2);
        details.findViewById(R.id.btnDestination).performClick();
        AlertDialog noNavigation = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The no-navigation alert is shown and registered with the head unit.
        assertTrue(noNavigation.isShowing() && headUnit.getRegisteredDialogs().contains(noNavigation));
        assertEquals(details.getString(R.string.noMirrorlinkNavApps), shadowOf(noNavigation).getMessage().toString());
    }

    @Test
    public void mirrorLinkDetailsNavigateWithTheChosenAppAndCallWithTheDialler() throws Exception {
        Activity details = details(results(search(searchOnMirrorLink(), "Charing Cross")), 0);
        details.findViewById(R.id.btnDestination).performClick();
        Intent navigate = shadowOf(details).getNextStartedActivity();
        // Navigation goes to the chosen app's package as a geo:0,0?q=lat,lng intent carrying the
        // space's coordinates.
        assertEquals("com.example.nav " + Uri.parse("geo:0,0?q=51.5082,-0.124"), navigate.getPackage() + " " + navigate.getData());

        details.findViewById(R.id.layoutPhone).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        // Without a mySPIN head unit, calling opens the phone's dialler with the space's number
        // and does not place the call.
        assertEquals(Intent.ACTION_DIAL + " tel:+442070000101", call.getAction() + " " + call.getData());
    }

    @Test
    public void withNoNavigationAppChosenNavigateExplainsThatOneIsNeeded() throws Exception {
        // A navigation app is installed but never chosen, since the head-unit device path skips
        // the chooser, so navigating shows a dialog saying one is needed.
        installNavApp("com.example.nav");
        Activity details = details(results(search(searchOnHeadUnitDevice(), "Charing Cross")), 0);
        details.findViewById(R.id.btnDestination).performClick();
        // Draining the main looper lets the dialog show before its title is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(details.getString(R.string.needNavigationApp), ((TextView) dialogView(R.id.txt_title)).getText().toString());
    }
}
