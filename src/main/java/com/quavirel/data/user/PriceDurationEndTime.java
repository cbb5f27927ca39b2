package com.quavirel.data.user;

import android.content.Context;

import com.quavirel.data.Saveable;

import java.io.IOException;

import org.joda.time.DateTime;

public class PriceDurationEndTime extends Saveable{
    /**
     * Leave durations in hours. mDurationIndex must stay within 0..2 or getActualEndTime throws.
     */
    public final static transient int[] sDurations = new int[]{ 1,2,4};
    public DateTime mTime = null;
    public int mDurationIndex = 0;
    public Type mType = Type.Duration;

    public enum Type {
        Duration,
        Time
    }
    public PriceDurationEndTime(Context context) {
        super(context);
    }


    @Override
    public void load() throws IOException {
        // Any load failure is swallowed and the current field values are kept.
        try {
            super.load(); // load the end time of the leaving time
        }catch (Exception e){
            // ignore load failures; the current values are kept
        }

        // if leaving time has been set as a time and not a duration then validate it is a future time
        if (mType == Type.Time && mTime.isBefore(DateTime.now())){
            // Resets to the same defaults as clear().
            mTime = null;
            mType = Type.Duration;
            mDurationIndex = 0;
        }
    }

    /**
     * @return True if selected end time is custom (meaning not simple duration (1hr,2hr etc.))
     */
    public boolean isCustomTime() {
        return mType == Type.Time;
    }

    /**
     * If mType == Type.Time then return mTime, else the given time (or DateTime.now()) plus
     * the duration in hours at mDurationIndex.
     * @param time base time for the duration, or null for now
     * @return time the user has chosen to leave
     */
    public DateTime getActualEndTime(DateTime time) {
        // A chosen end time is returned as-is and the time argument is ignored.
        if (mType == Type.Time)
            return mTime;

        if (time == null)
            time = DateTime.now();

        // Adds whole hours and rolls into the next day: index 2 from 22:00 gives 02:00.
        return time.hourOfDay().addToCopy(sDurations[mDurationIndex]);
    }

    public void clear() {
        mTime = null;
        mDurationIndex = 0;
        mType = Type.Duration;
    }
}
