/*
 * Lets the user choose when parking starts and ends. Each choice comes from a spinner of preset
 * offsets plus a last "set time" entry that opens a date-time picker. The choices live in two
 * static objects shared with the rest of the app and are saved on every change. A custom time is
 * shown by inserting a formatted entry at the top of a spinner's list, so a start list of 6 or an
 * end list of 5 means that entry is present and every preset position is shifted by one. Each
 * accepted change goes through notifyUpdate, which refreshes the duration label, saves both times,
 * rebuilds the price key, and then either announces already-fetched prices or requests new ones.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quavirel.DataModel;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.ProgressDlg;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.activities.DateTimePickerActivity;
import com.quavirel.data.user.PriceDurationEndTime;
import com.quavirel.data.user.PriceDurationStartTime;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.widgets.RobotoTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormat;

public class PriceDurationFragment extends Fragment {

    /**
     * Cached key holding the start and end times at minute precision; null until
     * getPriceDurationKey or notifyUpdate fills it, and reset by clearPriceDurationKey.
     */
    private static String sPriceDurationKey;
    /**
     * Word-based duration text last shown in the label; null until updateTitle has run.
     */
    private static String sDurationString;

    /**
     * Public and static, so every instance of the fragment and any other caller share one start
     * and one end setting, created and loaded once when the class is first used.
     */
    public static PriceDurationStartTime sDurationStart = new PriceDurationStartTime(ParkingApplication.getAppContext());
    public static PriceDurationEndTime sDurationEnd = new PriceDurationEndTime(ParkingApplication.getAppContext());

    private Spinner mSpinnerDurationStart;
    private Spinner mSpinnerDurationsEnd;
    /**
     * Spinner positions of the last accepted choices, restored when the picker is dismissed or a
     * choice is rejected.
     */
    private int mPreviousStartSpinnerIndex = 0;
    private int mPreviousEndSpinnerIndex = 0;
    private ArrayList<CharSequence> mEndValuesList;
    private ArrayList<CharSequence> mStartValuesList;

    private View mView;
    /**
     * Duration shown last, at minute precision, used to skip label updates when nothing changed.
     */
    private Period mPreviousDurationDiff;

    private static final int HOUR = 1000 * 60 * 60;
    private static final int MINUTE = 1000 * 60;

    static{
        // Load the previously saved duration settings
        try {
            sDurationStart.load();
            sDurationEnd.load();
        }
        catch (IOException e) {
            // A failed load only logs, leaving both objects as their constructors set them.
            Logger.warning("Unable to load price durations", e);
        }
    }

    public static void clearPriceDurationKey(){
        sPriceDurationKey = null;
    }

    /**
     * Builds the key lazily after a clear; notifyUpdate overwrites it on each accepted change, so
     * the cached value follows the current settings.
     */
    public static String getPriceDurationKey(){
        if (sPriceDurationKey == null)
            sPriceDurationKey = generatePriceDurationKey();
        return sPriceDurationKey;
    }

    public static String getPriceDurationString(){
        return sDurationString;
    }

    /**
     * The key is the start, a hyphen, then the end, each written as year, month, day, hour and
     * minute with no separators. Two times within the same minute therefore give the same key. The
     * end is computed relative to the start.
     */
    private static String generatePriceDurationKey(){
        DateTimeFormatter keyFmt = DateTimeFormat.forPattern("yyyyMMddHHmm");
        DateTime startTime = sDurationStart.getActualStartTime();
        DateTime endTime = sDurationEnd.getActualEndTime(startTime);
        String key = startTime.toString(keyFmt) + "-" + endTime.toString(keyFmt);
        return key;
    }

    /**
     * Builds the text of a custom-time spinner entry; a time earlier today prints as just the
     * hour, minutes and AM/PM, for example "9:05 AM".
     */
    private static String getFormattedTime(DateTime time){

        // Formatters for the time, the day and month, and the year
        DateTimeFormatter timeFmt = DateTimeFormat.forPattern("h:mm a");
        DateTimeFormatter dateFmt = DateTimeFormat.forPattern(" dd MMM");
        DateTimeFormatter yearFmt = DateTimeFormat.forPattern(" yyyy");

        // add the date only when it isn't today, and the year only when it isn't this year
        String strValue = timeFmt.print(time);
        boolean isToday = isToday(time);
        if (!isToday)
            strValue += dateFmt.print(time);
        if (time.getYear() != DateTime.now().getYear())
            strValue += yearFmt.print(time);

        return strValue;
    }

    private static boolean isToday(DateTime time){
        // DateUtils.isToday compares against the device's current date in the default time zone.
        return DateUtils.isToday(time.getMillis());
    }

    /**
     * This is called by the Android framework to create the fragment
     * Here we perform routine initialisation and set up the spinners for the time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation must come first because setupSpinners and updateTitle look up views inside
        // mView.
        mView = inflater.inflate(R.layout.nav_duration, container, false);
        setupSpinners();
        updateTitle();
        return mView;
    }

    /**
     * The index is a position in the end spinner's current list, whose layout depends on whether a
     * custom-time entry sits at the top.
     */
    private void onEndTimeItemSelected(int item){

        // Position 0 of a 5-entry list is the custom-time display entry, so selecting it again
        // changes nothing.
        if (item == 0 && mEndValuesList.size() == 5)
            return; // The first item is for display and is not selectable!

        // The last entry opens the picker whichever list size is current.
        if (item == mEndValuesList.size() - 1) {        // select custom time..
            // "Custom" spinner item selected so open the time picker dialogue
            DateTime startTime = sDurationEnd.getActualEndTime(sDurationStart.getActualStartTime());
            DateTimePickerActivity.start(getActivity(),
                    startTime,
                    getResources().getString(R.string.duration_end_dialog_title),
                    getResources().getString(R.string.departure_time_prompt));
            // The subscriber runs once, on the main looper, when the picker reports back. A null
            // result means no time was chosen, and the spinner, still showing the set-time entry,
            // returns to the last accepted position.
            Events.TimePickerEvent.addOnLooperOnce(new IEventSubscriber<DateTime>() {
                @Override
                public void onEventTriggered(DateTime newDateTime) {

                    if (newDateTime == null)
                        // user cancelled
                        mSpinnerDurationsEnd.setSelection(mPreviousEndSpinnerIndex);
                    else {
                        // An end before the current start is rejected and the previous entry
                        // restored; an end equal to the start is accepted.
                        if (newDateTime.isBefore(sDurationStart.getActualStartTime())) {
                            Toast.makeText(ParkingApplication.getAppContext(), getResources().getString(R.string.invalid_date_time), Toast.LENGTH_SHORT).show();
                            mSpinnerDurationsEnd.setSelection(mPreviousEndSpinnerIndex);
                        }
                        else {
                            setEndSpinnerToCustomTime(newDateTime);
                        }
                    }
                }
            }, Looper.getMainLooper());

        }
        else {
            // Reselecting the accepted entry is ignored. Because mPreviousEndSpinnerIndex is set
            // to the adjusted position below, a later event for that position is ignored too.
            if (item != mPreviousEndSpinnerIndex) {
                sDurationEnd.mType = PriceDurationEndTime.Type.Duration;
                // With a custom entry at the top, it is dropped and the index shifted to match the
                // preset list. Picking the second preset at position 2 of [custom, preset 1,
                // preset 2, preset 3, set time] removes the custom entry, stores index 1 and
                // reselects position 1, which now shows the same preset.
                if (mEndValuesList.size() == 5) {
                    // then we select 1 less item
                    mEndValuesList.remove(0);
                    item--;
                    sDurationEnd.mDurationIndex = item;
                    mSpinnerDurationsEnd.setSelection(item);
                }
                else sDurationEnd.mDurationIndex = item;
                mPreviousEndSpinnerIndex = item;
                notifyUpdate();
            }
        }
    }

    private void onStartTimeItemSelected(int item){

        // Position 0 of a 6-entry list is the custom-time display entry and is ignored.
        if (item == 0 && mStartValuesList.size() == 6)
            return; // The first item is for display and is not selectable!

        if (item == mStartValuesList.size() - 1) {
            // "Custom" spinner item selected so open the time picker dialogue
            final DateTime now = DateTime.now();
            DateTimePickerActivity.start(getActivity(),
                    sDurationStart.getActualStartTime(),
                    getResources().getString(R.string.duration_start_dialog_title),
                    getResources().getString(R.string.arrival_time_prompt));
            Events.TimePickerEvent.addOnLooperOnce(new IEventSubscriber<DateTime>() {
                @Override
                public void onEventTriggered(DateTime newDateTime) {
                    if (newDateTime == null)
                        // user cancelled
                        mSpinnerDurationStart.setSelection(mPreviousStartSpinnerIndex);
                    else {
                        // Times earlier than that moment are rejected with the past-time message.
                        if(newDateTime.isBefore(now.getMillis())) {
                            Toast.makeText(ParkingApplication.getAppContext(), getResources().getString(R.string.durationInvalidStartTimeInPast), Toast.LENGTH_SHORT).show();
                            mSpinnerDurationStart.setSelection(mPreviousStartSpinnerIndex);
                        } else {
                            // The end is recomputed from the proposed start, so a start that would
                            // fall after the end it implies is rejected; an equal time passes.
                            if (newDateTime.isAfter(sDurationEnd.getActualEndTime(newDateTime))) {
                                Toast.makeText(ParkingApplication.getAppContext(), getResources().getString(R.string.invalid_date_time), Toast.LENGTH_SHORT).show();
                                mSpinnerDurationStart.setSelection(mPreviousStartSpinnerIndex);
                            } else {
                                setStartSpinnerToCustomTime(newDateTime);
                            }
                        }
                    }
                }
            }, Looper.getMainLooper());
        }
        else {
            if (item != mPreviousStartSpinnerIndex) {
                // A separate candidate is built so that a rejected preset leaves the shared start
                // untouched. Its index drops by one when the custom entry occupies position 0.
                PriceDurationStartTime newTime = new PriceDurationStartTime(ParkingApplication.getAppContext());
                newTime.mType = PriceDurationStartTime.Type.Duration;
                newTime.mDurationIndex = mStartValuesList.size() == 6 ? item -1 : item;
                // Rejected when the candidate start is after the end computed from it; this branch
                // reuses the past-time message.
                if (newTime.getActualStartTime().isAfter(sDurationEnd.getActualEndTime(newTime.getActualStartTime()))) {
                    Toast.makeText(ParkingApplication.getAppContext(), getResources().getString(R.string.durationInvalidStartTimeInPast), Toast.LENGTH_SHORT).show();
                    mSpinnerDurationStart.setSelection(mPreviousStartSpinnerIndex);
                } else {
                    // Only now is the shared start replaced, before notifyUpdate saves it.
                    sDurationStart = newTime;
                    // As with the end spinner, the custom entry is removed and the selection moved
                    // to the same preset at its shifted position.
                    if (mStartValuesList.size() == 6) {
                        mStartValuesList.remove(0);
                        item--;
                        mSpinnerDurationStart.setSelection(item);
                    }
                    mPreviousStartSpinnerIndex = item;
                    notifyUpdate();
                }
            }
        }
    }

    /**
     * Shows dt as the top entry: it replaces an existing custom entry (size 5) and is inserted
     * otherwise, so the list holds at most one display entry.
     */
    private void setEndSpinnerToCustomTime(DateTime dt){
        // show the selected date time string as the first item
        String formattedDate = getFormattedTime(dt);
        if (mEndValuesList.size() == 5)
            mEndValuesList.set(0, formattedDate);
        else
            mEndValuesList.add(0, formattedDate);
        // The end switches to a fixed time; its stored duration index is left unchanged.
        sDurationEnd.mTime = dt;
        sDurationEnd.mType = PriceDurationEndTime.Type.Time;
        mSpinnerDurationsEnd.setSelection(0);
        mPreviousEndSpinnerIndex = 0;
        notifyUpdate();
    }

    /**
     * Mirrors the end version, with 6 as the size that marks an existing custom entry; here the
     * shared start object is changed in place rather than replaced.
     */
    private void setStartSpinnerToCustomTime(DateTime dt){
        String formattedDate = getFormattedTime(dt);
        if (mStartValuesList.size() == 6)
            mStartValuesList.set(0, formattedDate);
        else
            mStartValuesList.add(0, formattedDate);
        sDurationStart.mTime = dt;
        sDurationStart.mType = PriceDurationStartTime.Type.Time;
        mSpinnerDurationStart.setSelection(0);
        mPreviousStartSpinnerIndex = 0;
        notifyUpdate();
    }

    private void setupSpinners() {

        // populate start time spinner
        mSpinnerDurationStart = mView.findViewById(R.id.spinnerDurationStart);
        mStartValuesList = new ArrayList<>();
        // Positions 0 to 3 are presets whose position is stored as the start's duration index; the
        // set-time entry is last.
        mStartValuesList.add(getString(R.string.now));
        mStartValuesList.add(getString(R.string.in30mins));
        mStartValuesList.add(getString(R.string.in1hour));
        mStartValuesList.add(getString(R.string.in2hour));
        mStartValuesList.add(getString(R.string.settime) + "...");
        ArrayAdapter<CharSequence> adapterStart = new ArrayAdapter<>(ParkingApplication.getAppContext(), R.layout.spinner_layout, mStartValuesList);
        adapterStart.setDropDownViewResource(R.layout.spinner_item_layout);
        mSpinnerDurationStart.setAdapter(adapterStart);

        // A saved preset is restored by position, since the list has no custom entry yet. A saved
        // fixed time goes through setStartSpinnerToCustomTime, which also runs notifyUpdate during
        // setup.
        if (sDurationStart.mType == PriceDurationStartTime.Type.Duration) {
            mPreviousStartSpinnerIndex = sDurationStart.mDurationIndex;
            mSpinnerDurationStart.setSelection(sDurationStart.mDurationIndex);

        }
        else{
            setStartSpinnerToCustomTime(sDurationStart.getActualStartTime());
        }

        // The listener is attached 100 ms later, so the selection made above is not handled as a
        // user choice when the spinner reports it.
        SharedUtils.RunAfter(100, new Runnable() {
            @Override
            public void run() {
                mSpinnerDurationStart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        onStartTimeItemSelected(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

        });

        // populate end times spinner
        mEndValuesList = new ArrayList<>();
        // Positions 0 to 2 are presets whose position becomes the end's duration index.
        mEndValuesList.add(getString(R.string.after1hour));
        mEndValuesList.add(getString(R.string.after2hours));
        mEndValuesList.add(getString(R.string.after4hours));
        mEndValuesList.add(getString(R.string.settime) + "...");
        mSpinnerDurationsEnd = mView.findViewById(R.id.spinnerDurationEnd);
        ArrayAdapter<CharSequence> adapterDepart = new ArrayAdapter<>(ParkingApplication.getAppContext(),  R.layout.spinner_layout, mEndValuesList);
        adapterDepart.setDropDownViewResource(R.layout.spinner_item_layout);
        mSpinnerDurationsEnd.setAdapter(adapterDepart);

        if (sDurationEnd.mType == PriceDurationEndTime.Type.Duration) {
            mPreviousEndSpinnerIndex = sDurationEnd.mDurationIndex;
            mSpinnerDurationsEnd.setSelection(sDurationEnd.mDurationIndex);
        }
        else {
            // A fixed end is displayed after computing it relative to the current start.
            setEndSpinnerToCustomTime(sDurationEnd.getActualEndTime(sDurationStart.getActualStartTime()));
        }

        // Delayed for the same reason as the start spinner's listener.
        SharedUtils.RunAfter(100, new Runnable() {
            @Override
            public void run() {
                mSpinnerDurationsEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        onEndTimeItemSelected(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }

    /**
     * Order matters: the label is refreshed, both settings saved, and then the key rebuilt from
     * the new times before checking for fetched prices.
     */
    private void notifyUpdate(){
        updateTitle();

        try {
            sDurationStart.save();
            sDurationEnd.save();
        }
        catch (IOException e) {
            Logger.warning("Error saving durations", e);
        }

        // have we already done a fetch for this time value?
        sPriceDurationKey = generatePriceDurationKey();

        // With no result set, or no filtered spaces, the change is only saved and shown. Only the
        // first filtered space is checked for a price under the new key. If that price exists the
        // change is announced without a fetch; otherwise prices are requested for the result's ids
        // behind a progress dialog. An empty filtered list counts as not fetched.
        ResultSet oldResultSet = DataModel.getResultSet();
        if (oldResultSet != null && oldResultSet.mFilteredSpaces != null) {
            boolean hasThisPriceDurationAlready = oldResultSet.mFilteredSpaces.length > 0 && oldResultSet.mFilteredSpaces[0].hasPrice(sPriceDurationKey);
            if (hasThisPriceDurationAlready) {
                Events.PriceDurationChangeEvent.publish(null);
            }
            else {
                DataModel.sendPriceUpdateRequest(oldResultSet.mRids);
                ProgressDlg.show(getResources().getString(R.string.hoursAndPrices), getResources().getString(R.string.searchingWait));
            }
        }
    }

    private void updateTitle(){
        // The period runs from the start to the end computed from that start. Millis and seconds
        // are cleared so the label and the change check work at minute precision.
        Period diff = new Period(sDurationStart.getActualStartTime(), sDurationEnd.getActualEndTime(sDurationStart.getActualStartTime()));
        diff = diff.minusMillis(diff.getMillis());
        diff = diff.minusSeconds(diff.getSeconds());

        // has it actually changed?
        if(mPreviousDurationDiff != null && diff.equals(mPreviousDurationDiff))
            return;

        // Stored before hours and minutes are dropped, so the check above compares the full
        // minute-level value.
        mPreviousDurationDiff = diff;
        // When the days field is positive, hours and minutes are removed. A start at 10:00 and an
        // end at 12:30 the next day gives 1 day 2 hours 30 minutes, which is printed as one day in
        // the locale's words.
        if (diff.getDays() > 0) {
            diff = diff.minusHours(diff.getHours());
            diff = diff.minusMinutes(diff.getMinutes());
            sDurationString = PeriodFormat.wordBased(getResources().getConfiguration().locale).print(diff);
        }
        else
            sDurationString = PeriodFormat.wordBased(getResources().getConfiguration().locale).print(diff);
        RobotoTextView txt = mView.findViewById(R.id.lblDuration);
        // The label reads as the localized "Duration" followed by the word-based period in
        // parentheses.
        txt.setText(mView.getResources().getString(R.string.Duration) + " (" + sDurationString + ")");
    }
}
