/*
 * Lets the user pick a date and time. start() passes the initial value, title and subtitle through
 * static fields before opening the activity. The picker listeners rewrite the static DateTime one
 * field at a time, and close publishes it as a TimePickerEvent on OK, or null on cancel or back.
 * Because the state is static, only one set of picker values exists, and each start() overwrites
 * it.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.quavirel.R;
import com.quavirel.events.Events;
import com.quavirel.widgets.RobotoTextView;

import org.joda.time.DateTime;

public class DateTimePickerActivity extends BaseFragmentActivity {


    private static DateTime sSelectedTime = DateTime.now();

    private static String sTitle = "";
    private static String sSubtitle;

    public static void start(Activity activity,DateTime time, String title, String subtitle) {
        sSelectedTime = time;
        sTitle = title;
        sSubtitle = subtitle;
        Intent i = new Intent(activity, DateTimePickerActivity.class);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.enter_up, R.anim.hold);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datetime_picker_layout);

        RobotoTextView txtTitle = (RobotoTextView) findViewById(R.id.txt_title);

        txtTitle.setText(sTitle);
        RobotoTextView txtSubTitle = (RobotoTextView) findViewById(R.id.txt_subtitle);
        txtSubTitle.setText(sSubtitle);

        TimePicker tp = (TimePicker) findViewById(R.id.timePicker);
        tp.setCurrentHour(sSelectedTime.getHourOfDay());
        tp.setCurrentMinute(sSelectedTime.getMinuteOfHour());

        tp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Joda DateTime is immutable, so each setCopy returns a new value that must be
                // reassigned.
                sSelectedTime = sSelectedTime.minuteOfHour().setCopy(minute);
                sSelectedTime = sSelectedTime.hourOfDay().setCopy(hourOfDay);
            }
        });

        final DatePicker dp = (DatePicker) findViewById(R.id.datePicker);
        // Selectable dates run from one minute before now to 30 days ahead.
        dp.setMinDate(DateTime.now().minusMinutes(1).getMillis());
        dp.setMaxDate(DateTime.now().plusDays(30).getMillis());

        // DatePicker months start at 0 while Joda's start at 1, hence the -1 here and the +1 in
        // the listener; March is 3 in Joda and 2 in the picker.
        dp.init(sSelectedTime.getYear(), sSelectedTime.getMonthOfYear() -1, sSelectedTime.getDayOfMonth(),new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // The month is set before the day, so a day that does not exist in the new month
                // is first clamped; for example, 31 January becomes the last day of February
                // before the picker's day is applied.
                sSelectedTime = sSelectedTime.year().setCopy(year);
                sSelectedTime = sSelectedTime.monthOfYear().setCopy(monthOfYear+1);
                sSelectedTime = sSelectedTime.dayOfMonth().setCopy(dayOfMonth);
            }
        });


    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close(null);
    }

    public void onOkClick(View v) {
        close(sSelectedTime);
    }

    public void onCancelClick(View v) {
        close(null);
    }

    private void close(DateTime time) {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.exit_down);

        // Published after finishing, so listeners receive the chosen DateTime, or null meaning no
        // choice was made.
        Events.TimePickerEvent.publish(time);
    }


}
