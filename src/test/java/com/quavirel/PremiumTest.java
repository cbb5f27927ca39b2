package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.activities.BaseInCarFragmentActivity;
import com.quavirel.activities.InCarConnectedActivity_;
import com.quavirel.activities.InCarSearchActivity;
import com.quavirel.activities.ProfileActivity;
import com.quavirel.data.PremiumManager;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.events.IncarConnectionType;
import com.quavirel.fragments.ResultDetailFragment;
import com.quavirel.network.api.game.responses.Action.ActionIdEnum;
import com.quavirel.network.api.game.responses.BatchResults;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Premium: the store purchase (no store answers here) and premium earned with game points. */
public class PremiumTest extends AppTestBase {

    // what the Play Billing client reports where no store is installed
    private static final String NO_STORE = "Billing service unavailable on device.";

    /** Stands in for the results screen's detail pager: one space's details. */
    public static class DetailsHost extends BaseFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ResultDetailFragment.create(getIntent().getIntExtra("rid", 0))).commitNow();
        }
    }

    @After
    public void restoreClock() {
        DateTimeUtils.setCurrentMillisSystem();
        // the messages queue is static: a message left on screen would hold back the next test's
        ToastManager.getInstance().cancelAllCroutons();
    }

    @Test
    public void upgradeFromTheProfileEndsInThePurchaseErrorWithoutPremium() throws Exception {
        signIn("driver@example.com", "driver123");
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_profile).performClick();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        profile.findViewById(R.id.btn_upgrade_to_premium).performClick();

        waitFor("the purchase error", () -> Screens.texts(profile).contains(NO_STORE));
        assertFalse(PremiumManager.getPremiumManager().isPremium());
        assertTrue(profile.findViewById(R.id.btn_upgrade_to_premium).isShown());
    }

    @Test
    public void premiumFromGamePointsShowsLiveAvailabilityUntilItExpires() throws Exception {
        signIn("driver@example.com", "driver123");
        // 4 x 25 points reach the server's premium threshold of 100: 30 days of premium
        AtomicReference<BatchResults> batch = new AtomicReference<>();
        ActionIdEnum[] adds = {ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_SPACE};
        ParkingApplication.getInstance().getGameClient().addEvents(adds, new String[]{"", "", "", ""},
                new Object[]{"", "", "", ""}, batch::set, (message, error) -> { });
        waitFor("points", () -> batch.get() != null);
        signIn("driver@example.com", "driver123"); // reads the user's new premium expiry
        AtomicReference<ResultSet> results = new AtomicReference<>();
        Events.NewResultsEvent.add(results::set);
        DataModel.sendSearchRequest(RuntimeEnvironment.getApplication(), null, 51.508, -0.124);
        waitFor("results", () -> results.get() != null);

        // Strand metered bays: live availability for premium users only
        Activity details = showDetails(102);
        assertTrue(Screens.texts(details).contains("Availability mid"));
        assertEquals(InCarSearchActivity.class.getName(), inCarScreen()); // no upsell in the car

        DateTimeUtils.setCurrentMillisOffset(TimeUnit.DAYS.toMillis(31));
        assertFalse(PremiumManager.getPremiumManager().isPremium());
        details = showDetails(102);
        assertFalse(Screens.texts(details).contains("Availability mid"));
        assertEquals(InCarConnectedActivity_.class.getName(), inCarScreen());
        details.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, "Premium feature (Availability)");
        withText(dialog, "Upgrade").performClick();
        Activity expired = details;
        waitFor("the purchase error", () -> Screens.texts(expired).contains(NO_STORE));
        assertFalse(PremiumManager.getPremiumManager().isPremium());
    }

    /** The one view under root whose text contains this text. */
    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals("views showing " + text, 1, found.size());
        return found.get(0);
    }

    /** The screen a mySPIN head unit's connection opens. */
    private static String inCarScreen() {
        BaseInCarFragmentActivity.startInCarActivity(IncarConnectionType.MySpin, RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static Activity showDetails(int rid) {
        Activity activity = Robolectric.buildActivity(DetailsHost.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsHost.class).putExtra("rid", rid)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
