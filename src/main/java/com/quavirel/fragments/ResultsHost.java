/*
 * Contract for the fragment that hosts results: it exposes the main pager and map fragment,
 * handles check-in, the details pane and the back key, and holds the selected space for subclasses
 * to set.
 */
package com.quavirel.fragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.quavirel.engine.datasets.MapSpace;

abstract public class ResultsHost extends Fragment {
    public abstract void startCheckIn(final MapSpace item);
    public abstract boolean isDetailsPaneExpanded();
    public abstract void hideDetailsForBackKey();
    public abstract ViewPager2 getMainViewPager();
    public abstract ResultsMapFragment getMapFragment();

    protected MapSpace mSelectedSpace;
    public MapSpace getSelectedSpace() { return mSelectedSpace; }
}
