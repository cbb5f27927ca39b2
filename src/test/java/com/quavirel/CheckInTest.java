/*
 * Tests checking in at a space from the results screen. Each test signs in, reaches
 * CheckInActivity from the results of ContributionTestBase, and presses its check-in button. It
 * then reads the results back from several places: the check-in held by ParkingApplication, the
 * alarm scheduled through AlarmManager, the notifications posted through NotificationManager, and
 * the toast and texts shown on screen. The two system services are fetched from the Robolectric
 * application, the same context the app posts through, so the shadows see what the app scheduled
 * and posted.
 */
package com.quavirel;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import com.quavirel.activities.CheckInActivity;
import com.quavirel.activities.CheckOutActivity_;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.data.user.CheckIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckInTest extends ContributionTestBase {

    /**
     * JUnit makes a new instance for each test, so these three fields are fetched again for every
     * test and always belong to the current Robolectric application.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final AlarmManager mAlarms = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager mNotifications = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void checkInFromTheResultsScreen() throws Exception {
        signIn("collector@example.com", "collector123"); // a data collector gets the plain how-busy slider here
        CheckInActivity screen = checkInScreen(openResults(), 101);
        ((SeekBar) screen.findViewById(R.id.rtobsSeekBar)).setProgress(3);
        ((SeekBar) screen.findViewById(R.id.durationSeekBar)).setProgress(20); // 4 hours
        // The fifteen-minute reminder asked for here sets the offset that the alarm time below is
        // checked against; without it no reminder toast or alarm would be expected.
        screen.findViewById(R.id.fifteenMinRemind).performClick();
        screen.findViewById(R.id.checkinBtnCheckIn).performClick();
        // The screen finishes itself once the server has accepted the check-in, so waiting for
        // isFinishing is waiting for the whole round trip.
        waitFor("check-in finished", screen::isFinishing);

        // check in 10 + how busy 5 + stay length 2
        assertTrue(Screens.texts(screen).contains("You earned 17 points (83 more to Premium)."));
        CheckIn checkIn = ParkingApplication.getInstance().getCheckIn();
        assertTrue(checkIn.isCheckedIn() && checkIn.getRid().equals("101"));
        assertEquals("Reminder set.", ShadowToast.getTextOfLatestToast());
        // With the duration slider at 4 hours and a 15-minute reminder, the alarm should fire (4 ×
        // 60 − 15) = 225 minutes after the stored start, which is 225 × 60000 = 13,500,000 ms
        // later.
        long reminder = checkIn.getStartTime().getMillis() + (4 * 60 - 15) * 60000L;
        assertEquals(reminder, shadowOf(mAlarms).peekNextScheduledAlarm().getTriggerAtMs());
        // The ongoing check-out notification is looked up by its posting id; CheckOutTest expects
        // the same id to be gone after check-out.
        Notification ongoing = shadowOf(mNotifications).getNotification(543);
        assertEquals("Remember to check out from Charing Cross Car Park", ongoing.extras.getString(Notification.EXTRA_TEXT));
        // On Android 8 and later a notification whose channel was never created is not shown, so
        // the channel's existence is checked as well.
        assertNotNull(mNotifications.getNotificationChannel(ongoing.getChannelId()));
        // The tap's pending intent holds more than one intent, and it is the second saved intent
        // that must open the check-out screen.
        Intent tap = shadowOf(ongoing.contentIntent).getSavedIntents()[1];
        assertEquals(CheckOutActivity_.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void checkInAfterThePhoneTurns() throws Exception {
        signIn("driver@example.com", "driver123");
        ResultsActivity_ results = openResults();
        chooseSpace(results, 101);
        results.findViewById(R.id.btn_checkin).performClick();
        // Building the screen from the intent that the results screen started gives the test a
        // controller for it, which the next line needs in order to recreate it.
        ActivityController<CheckInActivity> screen = Robolectric.buildActivity(CheckInActivity.class,
                started(results, CheckInActivity.class)).setup();
        // Recreating the activity, as a rotation does, checks that the choices and the button
        // still work on the new instance.
        screen.recreate();
        screen.get().findViewById(R.id.checkinBtnCheckIn).performClick();
        waitFor("check-in", screen.get()::isFinishing);
        assertTrue(ParkingApplication.getInstance().getCheckIn().isCheckedIn());
    }

    @Test
    public void theReminderIsPostedWhenItsAlarmFires() throws Exception {
        signIn("driver@example.com", "driver123");
        checkIn(openResults(), 101);

        // The alarm that the check-in scheduled is fired by hand; the reminder notification it
        // posts is then looked up under id 1.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(mAlarms).peekNextScheduledAlarm();
        shadowOf(mAlarms).fireAlarm(alarm);
        // The reminder may be posted after the alarm's receiver has run, so the test waits for it
        // rather than reading it at once.
        waitFor("reminder", () -> shadowOf(mNotifications).getNotification(1) != null);
        Notification reminder = shadowOf(mNotifications).getNotification(1);
        assertEquals("Parking reminder", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your parking expires in 15 minutes", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(mNotifications.getNotificationChannel(reminder.getChannelId()));
    }

    @Test
    public void aSecondCheckInWithinTheHourIsRefused() throws Exception {
        signIn("driver@example.com", "driver123");
        ResultsActivity_ results = openResults();
        checkIn(results, 101);

        // A second check-in screen for the same space, opened straight after the first check-in,
        // falls within the hour.
        CheckInActivity second = checkInScreen(results, 101);
        second.findViewById(R.id.checkinBtnCheckIn).performClick();
        waitFor("refusal", () -> Screens.texts(second).contains("Already done here recently, try again later"));
        // On refusal the screen stays open and its button is enabled again, so the user can retry
        // later without reopening it.
        assertFalse(second.isFinishing());
        assertTrue(second.findViewById(R.id.checkinBtnCheckIn).isEnabled());
    }
}
