/*
 * Holds the user's current parking check-in, the space id, title, position, start time, duration
 * and reminder settings, and persists it through Saveable. checkIn wipes the old state, fills the
 * fields from a Space and, when a reminder is asked for, sets an AlarmManager alarm that fires
 * ExpiryAlarmReceiver before the stay runs out. checkOut cancels that alarm and the shown
 * notification, resets the fields and saves; checkIn itself does not save.
 */
package com.quavirel.data.user;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.data.Saveable;
import com.quavirel.engine.datasets.Space;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CheckIn extends Saveable {

  // Below need to be set when we check in
  private String mRid;
  private DateTime mStartTime;
  private String mTitle;
  private double mLat;
  private double mLng;
  private long mDuration;
  private boolean mReminder;
  private int mReminderTime;
  private String mNotificationId;
  private boolean mCheckedIn = false;


    public CheckIn(Context context){
		super(context);
        mReminder = false;
        mReminderTime=0;
	}

    /**
     * Clears everything set by checkIn except mDuration, which keeps its last value until the next
     * checkIn sets it.
     */
    public void reset(){
        mRid = null;
        mStartTime = null;
        mTitle = null;
        mLat = 0;
        mLng = 0;
        mNotificationId = null;
        mCheckedIn = false;
        mReminder = false;
        mReminderTime = 0;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(Double lat) {
        mLat = lat;
    }

    public String getNotificationId() {
        return mNotificationId;
    }

    public void setNotificationId(String notificationId) {
        mNotificationId = notificationId;
    }

    public double getLng() {
        return mLng;
    }

    public void setLng(Double lng) {
        mLng = lng;
    }

    public boolean isCheckedIn() {
        return mCheckedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        mCheckedIn = checkedIn;
    }

    public String getRid() {
        return mRid;
    }

    public void setRid(String rid) {
        mRid = rid;
    }

    public DateTime getStartTime() {
        return mStartTime;
    }

    public void setStartTime(DateTime startTime) {
        mStartTime = startTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }


    /**
     * duration is in milliseconds, since it is added straight to the start time's millis, and
     * reminderTime is in minutes. A reminderTime of zero means no reminder and no alarm.
     */
    public void checkIn(Space space, long duration, int reminderTime) {
        reset();
        setCheckedIn(true);
        setRid(Integer.toString(space.getId()));
        // The start is the moment of the call in the device's default zone.
        setStartTime(DateTime.now(DateTimeZone.getDefault()));
        setTitle(space.getTitle());
        setLat(space.getLatitude());
        setLng(space.getLongitude());
        setDuration(duration);
        setReminderTime(reminderTime);

        if (reminderTime != 0) {
            setReminder(true);

            Intent intent = new Intent(ParkingApplication.getAppContext(), ExpiryAlarmReceiver.class);
            // Passed as a string because ExpiryAlarmReceiver reads it with getStringExtra to build
            // its message.
            intent.putExtra("reminderTime", Integer.toString(reminderTime));
            // checkOut cancels this alarm by rebuilding a PendingIntent for the same receiver with
            // request code 0. Extras and flags play no part in that match.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ParkingApplication.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Need to manually set alarm based on reminder time
            Logger.debug("Setting reminder notification to go off " + reminderTime + " minutes before expiry");
            // Start plus duration minus the reminder in milliseconds: a 2-hour stay (7,200,000 ms)
            // with a 15-minute reminder fires 105 minutes after the start. The long cast keeps the
            // minutes-to-millis product from overflowing int.
            long alarmTime = getStartTime().getMillis() + getDuration() - (((long) getReminderTime()) * 60000l);

            AlarmManager am = (AlarmManager) ParkingApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
            Logger.debug("Alarm set to go off at " + new DateTime(alarmTime).toString());
            // RTC_WAKEUP takes wall-clock millis and wakes the device; on newer Android versions
            // set may deliver later than asked.
            am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);

            Toast.makeText(ParkingApplication.getAppContext(), ParkingApplication.getAppContext().getString(R.string.reminderSet), Toast.LENGTH_LONG).show();
        }
    }

    public void checkOut() {
        // Without a stored notification id, checkOut does nothing at all: no alarm is cancelled,
        // nothing is reset and nothing is saved.
        if (mNotificationId != null && !mNotificationId.isEmpty()) {
            if (hasReminder()) {
                AlarmManager alarmMgr = (AlarmManager) ParkingApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(ParkingApplication.getAppContext(), ExpiryAlarmReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(ParkingApplication.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
                alarmMgr.cancel(sender);
            }
            Activity activity = ParkingApplication.getInstance().getCurrentActivity();
            // With no current activity the notification is left in place, but the fields are still
            // reset and saved.
            if (activity != null) {
                NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                // The stored string must parse as an int to be used as the notification id.
                notificationManager.cancel(Integer.parseInt(mNotificationId));
            }

            reset();
            save();
        }
    }

    @Override
    public void load() throws IOException {
        super.load();
        Logger.debug("loaded CheckIn");
    }

    @Override
    public void save() {
        Logger.debug("Saving CheckIn");
        // Failures are printed to the stack trace and not passed on, so callers such as checkOut
        // carry on.
        try {
            super.save();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean hasReminder() {
        return mReminder;
    }

    public void setReminder(boolean hasReminder) {
        this.mReminder = hasReminder;
    }

    public int getReminderTime() {
        return mReminderTime;
    }

    public void setReminderTime(int time) {
        this.mReminderTime = time;
    }


}
