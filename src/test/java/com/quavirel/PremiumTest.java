package com.quavirel;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.quavirel.activities.InCarConnectedActivity_;
import com.quavirel.activities.InCarSearchActivity;
import com.quavirel.activities.ProfileActivity;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.data.PremiumManager;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Premium: the store purchase (no store answers here) and premium earned with game points. */
public class PremiumTest extends AppTestBase {

    // what the Play Billing client reports where no store is installed
    private static final String NO_STORE = "Billing service unavailable on device.";

    @After
    public void restoreClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void upgradeFromTheProfileEndsInThePurchaseErrorWithoutPremium() throws Exception {
        signIn("driver@example.com", "driver123");
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_profile).performClick();
        Activity profile = follow(home, ProfileActivity.class);

        profile.findViewById(R.id.btn_upgrade_to_premium).performClick();

        waitFor("the purchase error", () -> Screens.texts(profile).contains(NO_STORE));
        assertFalse(PremiumManager.getPremiumManager().isPremium());
        assertTrue(profile.findViewById(R.id.btn_upgrade_to_premium).isShown());
    }

    @Test
    public void premiumFromGamePointsShowsLiveAvailabilityUntilItExpires() throws Exception {
        signInWithPremiumFromPoints();

        // Strand metered bays: live availability for premium users only
        assertTrue(Screens.texts(strandDetails(searchFromHome())).contains("Availability mid"));
        assertEquals(InCarSearchActivity.class.getName(), inCarScreen()); // no upsell in the car
        leaveResults();

        DateTimeUtils.setCurrentMillisOffset(TimeUnit.DAYS.toMillis(31));
        assertFalse(PremiumManager.getPremiumManager().isPremium());
        // a month later by the app's clock alone: the previous results from home (a new search would
        // first renew the sign-in token, which the stand-in dates by the real clock)
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_previous).performClick();
        View details = strandDetails(openResults(started(home, ResultsActivity_.class)));
        assertFalse(Screens.texts(details).contains("Availability mid"));
        assertEquals(InCarConnectedActivity_.class.getName(), inCarScreen());
        details.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains("Premium feature (Availability)"));
        clickDialogButton("Upgrade");
        waitFor("the purchase error", () -> Screens.texts(results()).contains(NO_STORE));
        assertFalse(PremiumManager.getPremiumManager().isPremium());
    }

    /** The details page of space 102, opened from its row. */
    private static View strandDetails(ResultsActivity_ results) {
        chooseSpace(results, 102);
        return detailsPage(results, 102);
    }

    /** The screen that connecting a mySPIN head unit opens; the head unit is disconnected again. */
    private static String inCarScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MySpinServerSDK.sharedInstance().setConnected(true);
        String screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
        MySpinServerSDK.sharedInstance().setConnected(false);
        return screen;
    }
}
