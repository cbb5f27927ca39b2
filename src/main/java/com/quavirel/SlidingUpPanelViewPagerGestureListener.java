/*
 * Links taps on a ViewPager2 of result details to a sliding-up panel. A GestureDetector only
 * observes the pager's touches, so a confirmed single tap toggles the panel while swipes still
 * reach the pager. Each non-null space-selected event re-runs setupSliderScrollView, which finds
 * the scroll view in the current detail page and hands it to the panel. remove() drops the touch
 * listener and the event subscription.
 */
package com.quavirel;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.fragments.ResultDetailFragment;
import com.quavirel.fragments.ResultsHostFragment;
import com.quavirel.widgets.ScrollViewExt;
import com.quavirel.widgets.SlidingUpPanelLayout;

public class SlidingUpPanelViewPagerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    private ViewPager2 mViewPager;
    private final ResultsHostFragment.DetailPagerAdapter mAdapter;

    private SlidingUpPanelViewPagerGestureListener(SlidingUpPanelLayout slidingUpPanelLayout, ViewPager2 viewPager) {
        mSlidingUpPanelLayout = slidingUpPanelLayout;
        mViewPager = viewPager;
        // Read once; every later lookup of a detail fragment goes through this adapter, which must
        // be a DetailPagerAdapter or the cast throws.
        mAdapter = (ResultsHostFragment.DetailPagerAdapter) viewPager.getAdapter();
        final GestureDetector detector = new GestureDetector(viewPager.getContext(), this);
        mViewPager.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the pager still scrolls and
                // pages as usual.
                return false;
        });
        // The handler field is already set here because field initializers run before the
        // constructor body.
        Events.SpaceSelectedEvent.add(mSpaceSelectedEventHandler);
    }

    public static SlidingUpPanelViewPagerGestureListener create(final SlidingUpPanelLayout slidingUpPanelLayout, final ViewPager2 viewPager) {
        return new SlidingUpPanelViewPagerGestureListener(slidingUpPanelLayout, viewPager);
    }

    public void remove() {
        // The null check makes a second call do nothing, and the nulled pager makes later fragment
        // lookups return null.
        if (mViewPager == null) return;
        mViewPager.setOnTouchListener(null);
        Events.SpaceSelectedEvent.remove(mSpaceSelectedEventHandler);
        mViewPager = null;
    }

    public ResultDetailFragment getCurrentResultDetailFragment() {
        if (mViewPager == null) return null;
        // Returns only a fragment the adapter already holds for the current page; none is created
        // here.
        return mAdapter.getExistingItem(mViewPager.getCurrentItem());
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Logger.debug("onSingleTapConfirmed");
        togglePanel();
        return false;
    }

    public void setupSliderScrollView() {
        if (mAdapter == null || mViewPager == null) return;

        final ResultDetailFragment detailFragment = getCurrentResultDetailFragment();
        if (detailFragment == null) {
            Logger.error("Unable to get ResultDetailFragment from viewpager");
            return;
        }

        View view = detailFragment.getView();
        if (view == null) {
            return;
        }
        ScrollViewExt scrollViewExt = (ScrollViewExt)view.findViewById(R.id.detailScroller);
        if (scrollViewExt == null) {
            return;
        }

        // The anonymous listener keeps this fragment, so scroll offsets go to the page that was
        // current at setup time until the next space selection re-runs this method.
        scrollViewExt.setScrollViewListener(new ScrollViewListener() {
                @Override
                public void onScrollChanged(ScrollViewExt scrollView,
                                            int x, int y, int oldx, int oldy) {
                    detailFragment.detailScrolled(y);
                }
            });
            scrollViewExt.scrollBy(0, 1); // ensure onScrollChanged get called immediatly

        mSlidingUpPanelLayout.setScrollView(scrollViewExt);
    }

    private void togglePanel() {
        if (mSlidingUpPanelLayout == null) return;
        if (mSlidingUpPanelLayout.isExpanded())
            mSlidingUpPanelLayout.collapsePane();
        else
            mSlidingUpPanelLayout.expandPane();
    }

    private IEventSubscriber<MapSpace> mSpaceSelectedEventHandler = new IEventSubscriber<MapSpace>() {
        @Override
        public void onEventTriggered(MapSpace event) {
            if (event == null) return;
            setupSliderScrollView();
        }
    };
}
