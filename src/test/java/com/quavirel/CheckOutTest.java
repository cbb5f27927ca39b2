/*
 * Tests checking out. From the home screen's check-out button, the check-out screen ends the
 * current check-in, shows the points earned, and clears the reminder alarm and the ongoing
 * notification. The first test also follows its directions menu and its done button. The second
 * test returns to the same screen after its check-out and checks that it only sends the user home.
 */
package com.quavirel;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.quavirel.activities.CheckOutActivity_;
import com.quavirel.activities.SearchActivity;
import com.quavirel.location.LocationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckOutTest extends ContributionTestBase {

    @Test
    public void checkOutFromTheHomeScreen() throws Exception {
        signIn("driver@example.com", "driver123");
        // This mock position later becomes the start of the directions link: 51.5090, -0.1260
        // prints as 51.509,-0.126 because a double drops its trailing zeros.
        LocationHelper.setMockLocation(51.5090, -0.1260);
        checkIn(openResults(), 101);

        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_checkout).performClick();
        // The check-out screen is started from the home screen's intent, and the test then follows
        // that intent to the running screen.
        CheckOutActivity_ screen = follow(home, CheckOutActivity_.class);
        waitFor("checked out", () -> !ParkingApplication.getInstance().getCheckIn().isCheckedIn());
        waitFor("points", () -> Screens.texts(screen).contains("You earned 5 points (83 more to Premium)."));
        // no fault from fetching and reading the walking route waits behind it
        Thread.sleep(1000);
        // After the real one-second sleep, this drains the main looper, so the check that no
        // message appeared covers work that was posted late.
        waitFor("idle", () -> true);
        assertTrue(messages().isEmpty());

        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both the reminder alarm and the ongoing notification posted at check-in must be gone
        // once the check-out is done.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertNull(shadowOf(notifications).getNotification(543));

        // The directions item asks for a walking route (mode=w) from the phone's mock position to
        // the space's coordinates.
        selectMenuItem(screen, R.id.checkoutDirections);
        assertEquals("http://maps.google.com/maps?saddr=51.509,-0.126&daddr=51.5082,-0.124&mode=w",
                shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.btn_checkout_done).performClick();
        // The done button leads back to the search screen.
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The home screen shows its check-out button only while checked in: the check-out screen is
     * seen without a check-in when the user comes back to it after its own check-out.
     */
    @Test
    public void theCheckOutScreenShownAgainAfterItsCheckOutGoesHomeWithoutAnotherEvent() throws Exception {
        signIn("driver@example.com", "driver123");
        checkIn(openResults(), 101);
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_checkout).performClick();
        ActivityController<CheckOutActivity_> screen = Robolectric.buildActivity(CheckOutActivity_.class,
                started(home, CheckOutActivity_.class)).setup();
        waitFor("checked out", () -> !ParkingApplication.getInstance().getCheckIn().isCheckedIn());
        waitFor("points", () -> Screens.texts(screen.get()).contains("You earned 5 points (83 more to Premium)."));

        // the user leaves the screen and comes back to it
        screen.pause().resume();
        // Coming back without a check-in, the screen starts the search screen and finishes itself
        // instead of showing the check-out again.
        assertNotNull(started(screen.get(), SearchActivity.class));
        assertTrue(screen.get().isFinishing());
        Thread.sleep(4500); // a check-out would be sent after 4 s
        waitFor("idle", () -> true);
        // The server counts exactly one event of this type, so the return visit sent none of its
        // own.
        assertEquals(1, server.countEvents(5)); // the first visit's CHECK_OUT alone
    }
}
