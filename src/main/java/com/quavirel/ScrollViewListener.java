package com.quavirel;

import com.quavirel.widgets.ScrollViewExt;

/**
 * Interface definition for a callback to be invoked when the scroll view has been scrolled
 */
public interface ScrollViewListener {
    /**
     * x and y are the new scroll offsets; oldX and oldY are the offsets before the change.
     */
    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY);
}
