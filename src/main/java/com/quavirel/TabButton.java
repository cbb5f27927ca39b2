/*
 * A LinearLayout that adds a custom state_active drawable state while marked active, so state-list
 * drawables can style the selected tab.
 */
package com.quavirel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Class to handle the rendering of tabs based on active state
 */
public class TabButton extends LinearLayout {

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final int[] STATE_ACTIVE = {R.attr.state_active};

    private boolean mIsActive = false;

    public void setActive(boolean active) {
        mIsActive = active;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates needs room to write STATE_ACTIVE
        // into the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mIsActive) {
            mergeDrawableStates(drawableState, STATE_ACTIVE);
        }
        return drawableState;
    }
}
