/*
 * Posts the parking-expiry reminder when the alarm set in CheckIn.checkIn fires. The notification
 * uses the application's channel, vibration and the default alarm sound, with text built from the
 * reminder message, the minutes value carried in the intent and the word for minutes.
 */
package com.quavirel.data.user;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.quavirel.ParkingApplication;
import com.quavirel.R;

public class ExpiryAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ParkingApplication.NOTIFICATION_CHANNEL);

        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        StringBuilder strBuilder = new StringBuilder(ParkingApplication.getAppContext().getString(R.string.reminderMessage));
        // The reminderTime extra is a string, so with 15 the text reads the reminder message, then
        // 15, a space and the minutes word.
        strBuilder.append(intent.getStringExtra("reminderTime")).append(" ");
        strBuilder.append(ParkingApplication.getAppContext().getString(R.string.minutes));

        mBuilder.setContentTitle(ParkingApplication.getAppContext().getString(R.string.reminderTitle));
        mBuilder.setContentText(strBuilder.toString());
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));

        // A fixed id of 1 means each new reminder replaces the one already shown.
        notiManager.notify(1, mBuilder.build());
    }
}
