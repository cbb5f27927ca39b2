/*
 * A text span draws and measures its text in the Roboto Light font, loaded once per span through
 * the app context. It also turns on subpixel text positioning.
 */
package com.quavirel;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.quavirel.widgets.Typefaces;

public class SansSerifLightTypefaceSpan extends MetricAffectingSpan {

    private Typeface mTypeface;

    public SansSerifLightTypefaceSpan() {
        super();
        mTypeface = Typefaces.getTypeface(ParkingApplication.getAppContext(), "fonts/Roboto-Light.ttf");
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(mTypeface);

        // Measuring and drawing apply the same settings, so the laid-out size matches what is
        // drawn.
        p.setFlags(p.getFlags() | android.graphics.Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);

        tp.setFlags(tp.getFlags() | android.graphics.Paint.SUBPIXEL_TEXT_FLAG);
    }
}
