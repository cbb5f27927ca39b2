/*
 * Tests reporting how busy a space is through the dialog opened from its details on the results
 * screen. A driver picks a level on a slider, while a data collector types an exact count. The
 * server's reply is read from the messages shown (points, progress to Premium and the Premium
 * state). report() places the phone, opens the results, chooses space 101, opens the dialog and
 * sets the slider. assertAvailability then refreshes the results and reads the new availability
 * from the space's details.
 */
package com.quavirel;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavirel.activities.ResultsActivity_;
import com.quavirel.data.PremiumManager;
import com.quavirel.location.LocationHelper;
import com.quavirel.network.api.game.responses.Action.ActionIdEnum;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting how busy a space is, and the points and Premium every contribution's reply brings. */
public class HowBusyTest extends ContributionTestBase {

    @Test
    public void howBusyFromTheDetailsEarnsPointsAndShowsInAvailability() throws Exception {
        signIn("driver@example.com", "driver123");
        ResultsActivity_ results = report(8); // 8 of 10 full
        // The dialog's title differs by role, which shows which form the signed-in user was given.
        assertEquals("Availability", dialogTexts().get(0));
        clickDialogButton("OK");
        // 95 more to Premium after 5 points means the test server expects 100 points for Premium.
        waitFor("points", () -> messages().contains("You earned 5 points (95 more to Premium)."));
        assertAvailability(results, "Medium");
    }

    @Test
    public void aDataCollectorSubmitsAnExactObservation() throws Exception {
        signIn("collector@example.com", "collector123");
        // A negative level leaves the slider as it is, since the collector's report uses the exact
        // count instead.
        ResultsActivity_ results = report(-1);
        assertEquals("Availability (Data Collector)", dialogTexts().get(0));
        // This button switches the dialog to exact entry before the count is typed.
        dialogView(R.id.btn_rtobs_exact).performClick();
        ((TextView) dialogView(R.id.rtobs_exact)).setText("30");
        clickDialogButton("OK");
        waitFor("observation", () -> messages().contains("Observation submitted successfully!"));
        assertAvailability(results, "30/120");
    }

    @Test
    public void premiumIsReachedThroughPoints() throws Exception {
        signIn("driver@example.com", "driver123");
        AtomicBoolean earned = new AtomicBoolean(); // 95 points from earlier contributions
        // The three arrays are parallel, one entry per event: its type, its target and its value;
        // all seven must line up. The error listener does nothing, so a failed call shows up only
        // as the wait below timing out.
        ParkingApplication.getInstance().getGameClient().addEvents(
                new ActionIdEnum[]{ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_SPACE, ActionIdEnum.ADD_PHOTO,
                        ActionIdEnum.ADD_PHOTO, ActionIdEnum.ADD_PHOTO, ActionIdEnum.ADD_PHOTO},
                new String[]{"new1", "new2", "new3", "102", "102", "103", "104"}, new Object[]{"", "", "", "", "", "", ""},
                results -> earned.set(true), (message, code) -> { });
        waitFor("earlier points", earned::get);
        // Premium must not have been reached yet, so the next report is what reaches it.
        assertFalse(PremiumManager.getPremiumManager().isPremium());

        ResultsActivity_ results = report(2);
        clickDialogButton("OK");
        // The 95 earlier points plus 5 for this report make 100, so the reply is expected to
        // announce Premium, with the next goal reading as 100 more to extend it.
        waitFor("premium", () -> messages().contains("You earned 5 points (100 more to extend your Premium). You are now Premium!"));
        assertTrue(messages().contains("29 days of Premium remaining.")); // 30 days from the server's clock, whole days left
        assertTrue(PremiumManager.getPremiumManager().isPremium());
    }

    /** Opens the report dialog from the details of space 101, the slider at the given level. */
    private ResultsActivity_ report(int level) throws Exception {
        LocationHelper.setMockLocation(51.5083, -0.1243);
        ResultsActivity_ results = openResults();
        chooseSpace(results, 101);
        detailsPage(results, 101).findViewById(R.id.btn_rtobs_container).performClick();
        // Draining the main looper lets the dialog show before dialogView looks up its slider.
        shadowOf(getMainLooper()).idle();
        if (level >= 0) ((SeekBar) dialogView(R.id.rtobsSeekBar)).setProgress(level);
        return results;
    }

    /** Refreshes the results and reads the availability the space's summary shows. */
    private void assertAvailability(ResultsActivity_ results, String text) throws Exception {
        // Before the refresh, space 101 reads 64/120; the wait below uses that text to tell the
        // refreshed data from the old.
        assertEquals("64/120", DataModel.getSpace(101).getAvailabilityText(results));
        results.findViewById(R.id.btn_refresh).performClick();
        // If the refreshed availability stayed at 64/120, this wait would never end and the test
        // would time out here.
        waitFor("new results", () -> !DataModel.getSpace(101).getAvailabilityText(results).equals("64/120"));
        // The space is chosen again after the refresh before its details page is read.
        chooseSpace(results, 101);
        View details = detailsPage(results, 101);
        assertEquals(text, ((TextView) details.findViewById(R.id.txt_avail)).getText().toString());
    }
}
