/*
 * Forwards each scroll position change of a standard vertical scroller to one optional listener,
 * passing itself along with the new and old offsets, so other code can react to scrolling without
 * subclassing it.
 */
package com.quavirel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.quavirel.ScrollViewListener;

/**
 * A ScrollView that reports its scroll changes to a ScrollViewListener.
 */
public class ScrollViewExt extends ScrollView {

    private ScrollViewListener mScrollViewListener;

    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, the change is handled by the base class alone; when one is set it
        // runs after the base class, so it sees the scroller already moved.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
