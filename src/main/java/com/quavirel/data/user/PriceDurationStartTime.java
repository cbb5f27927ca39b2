package com.quavirel.data.user;

import android.content.Context;

import com.quavirel.data.Saveable;

import java.io.IOException;

import org.joda.time.DateTime;

public class PriceDurationStartTime extends Saveable {

    public enum Type {
        Duration,
        Time
    }

    public Type mType;
    public DateTime mTime = null;
    public int mDurationIndex = 0;


    public PriceDurationStartTime(Context context) {
        super(context);

        mType = Type.Duration;
    }

    // start offsets from now, in hours
    private static final transient float[] mStartDurations = { 0, 0.5f , 1, 2 };

    @Override
    public void load() throws IOException {
        try {
            super.load(); // load the start time
        }catch (Exception e){
            // ignore load failures; the current values are kept
        }

        // if start time has been set as a time and not a duration then validate it is a future time
        if (mType == Type.Time && mTime.isBefore(DateTime.now())){
            mTime = null;
            mType = Type.Duration;
            mDurationIndex = 0;
        }
    }

    /**
     * Any offset other than "now" counts as custom. This is broader than the end-time rule, which
     * only counts an explicit time.
     */
    public boolean isCustomTime() {
        return (mType == Type.Time || mDurationIndex != 0);
    }

    public DateTime getActualStartTime() {
        // Tests mTime, not mType, so a non-null time wins even when the type is Duration.
        if(mTime != null) {
            return mTime;
        }

        float startDuration = mStartDurations[mDurationIndex];
        // Sub-hour offsets are added as minutes: 0.5 gives 30 minutes and 0 gives now.
        if(startDuration < 1) {
            return DateTime.now().minuteOfHour().addToCopy((int) (startDuration * 60));
        } else {
            return DateTime.now().hourOfDay().addToCopy((int) startDuration);
        }
    }

    public void clear() {
        mTime = null;
        mType = Type.Duration;
        mDurationIndex = 0;

    }
}
