/*
 * Hosts search results as a two-page pager, with the map at page 0 and the list at page 1, plus a
 * sliding panel below that pages through one detail fragment per listed space. Results, filter,
 * sort, selection and navigation events arrive on the main looper from onCreateView until
 * onDestroyView. Handlers route every selection through SpaceSelectedEvent, and its handler keeps
 * the shared selected space, the detail pager's page and the panel's visibility in step. The
 * detail pager is built lazily and dropped whenever results, filters, sort order or the view
 * change. The main pager, the sort index and the last handled result guid are static, so they are
 * shared by every instance.
 */
package com.quavirel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.SortItem;
import com.quavirel.DataModel;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.SlidingUpPanelViewPagerGestureListener;
import com.quavirel.ToastManager;
import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.activities.CheckInActivity;
import com.quavirel.adapters.SpacesArrayAdapter;
import com.quavirel.analytics.Analytics;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.widgets.SlidingUpPanelLayout;

import java.util.Objects;
import java.util.UUID;

public class ResultsHostFragment extends ResultsHost {

    private SlidingUpPanelLayout mDetailsSlidingPanel;
    private ViewPager2 mDetailViewPager;
    private static ViewPager2 sMainViewPager;
    private View mView;

    /**
     * Sort index last applied; a repeated sort event with the same index is ignored.
     */
    private static int sCurrentSortIndex;
    private SlidingUpPanelViewPagerGestureListener mGestureListener;

    /**
     * Set while the code itself moves the detail pager, so onPageSelected does not treat that move
     * as a user swipe and republish the selection.
     */
    private boolean mIgnorePageChanges = false;
    /**
     * Cleared by each new result set so the list adapter is refreshed once, the first time page 1
     * is shown for those results.
     */
    private boolean mListHasBeenViewed = false;

    /**
     * Guid of the result set last pushed to the child fragments, compared by reference with
     * ResultSet.sResultGuid when a view is created.
     */
    private static UUID sResultGuid;
    private MainViewPagerAdapter mMainViewPagerAdapter;
    private DetailPagerAdapter mDetailPagerAdaptor;
    private static final String TAG = "ResultsHostFragment - ";

    public static ResultsHostFragment newInstance() {
        return new ResultsHostFragment();
    }

    public ResultsHostFragment() {
        Logger.debug("ResultsHostFragment default constructor");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG + "onCreateView");
        // The panel and the main pager must exist before the subscriptions below, because their
        // handlers use both.
        mView = inflater.inflate(R.layout.results_host_fragment, container, false);

        setupDetailsSlideUpPanel();

        setupMainViewPager();

        Events.NewResultsEvent.addOnLooper(mNewResultsEventHandler, Looper.getMainLooper());
        Events.FiltersChangedEvent.addOnLooper(mFilterChangedEventHandler, Looper.getMainLooper());
        Events.SortOrderChangedEvent.addOnLooper(mSortOrderChangedHandler, Looper.getMainLooper());
        Events.MarkerSelectedEvent.addOnLooper(mMarkerSelectedEventHandlder, Looper.getMainLooper());
        Events.ListItemSelectedEvent.addOnLooper(mListItemSelectedHandler, Looper.getMainLooper());
        Events.SpaceSelectedEvent.addOnLooper(mSpaceSelectedEventHandler, Looper.getMainLooper());
        Events.GotoListEvent.addOnLooper(mGotoListEventHandler, Looper.getMainLooper());
        Events.GotoMapEvent.addOnLooper(mGotoMapEventHandler, Looper.getMainLooper());
        Events.PriceDurationChangeEvent.addOnLooper(mPriceDurationChangedEventHandler, Looper.getMainLooper());

        // if we already have result, but not set up, go ahead and do it
        if(DataModel.getResultSet() != null) {
            // Results that arrived while no view existed are pushed now; when the guid is
            // unchanged, this instance has already handled the current set.
            if(ResultSet.sResultGuid != sResultGuid){
                handleResults(DataModel.getResultSet());
            }
        }

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each subscription added in onCreateView is removed here, so no handler runs against a
        // destroyed view.
        Events.NewResultsEvent.remove(mNewResultsEventHandler);
        Events.FiltersChangedEvent.remove(mFilterChangedEventHandler);
        Events.SortOrderChangedEvent.remove(mSortOrderChangedHandler);
        Events.MarkerSelectedEvent.remove(mMarkerSelectedEventHandlder);
        Events.ListItemSelectedEvent.remove(mListItemSelectedHandler);
        Events.SpaceSelectedEvent.remove(mSpaceSelectedEventHandler);
        Events.GotoListEvent.remove(mGotoListEventHandler);
        Events.GotoMapEvent.remove(mGotoMapEventHandler);
        Events.PriceDurationChangeEvent.remove(mPriceDurationChangedEventHandler);

        // The detail pager belongs to this view, so it is dropped and rebuilt for the next view.
        resetSelectedItemViewPager();
    }

    @Override
    public boolean isDetailsPaneExpanded() {
        return mDetailsSlidingPanel.isExpanded();
    }

    @Override
    public void hideDetailsForBackKey() {
        mDetailsSlidingPanel.collapsePane();
    }

    @Override
    public ViewPager2 getMainViewPager() {
        // Returns the static pager, which is the one set up by the most recently created view.
        return sMainViewPager;
    }

    @Override
    public ResultsMapFragment getMapFragment() {
        // Asks the adapter to create the fragment for position 0 and returns it only if it is a
        // ResultsMapFragment; with no adapter the result is null.
        MainViewPagerAdapter adapter = (MainViewPagerAdapter) getMainViewPager().getAdapter();
        if (adapter != null) {
            Fragment fragment = adapter.createFragment(0);
            return !(fragment instanceof ResultsMapFragment) ? null : (ResultsMapFragment) fragment;
        }
        return null;
    }

    @Override
    public void startCheckIn(MapSpace space) {

        Intent intent = new Intent(getActivity(), CheckInActivity.class);
        // The check-in screen gets the space id under the key "rid".
        intent.putExtra("rid", space.getId());
        requireActivity().startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.enter_up, R.anim.hold);
    }

    private void addFiltersFragment(ResultSet results) {
        Logger.debug("Adding Filters Fragment");

        // Nothing is added when there are no results or no filters in them.
        if(results == null || results.mFilters == null) return;

        if (getActivity() != null) {
            BaseFragmentActivity fragmentActivity = (BaseFragmentActivity) getActivity();
            // No fragment transaction is started while the activity reports it is saving.
            if (fragmentActivity.isSaving()) return;
        }

        FiltersFragment filtersFragment;
        FragmentManager fragmentManager = getParentFragmentManager();
        Logger.debug("Looking for existing filters fragment");
        // The fragment is looked up by its class name, the same tag used when adding it, so
        // repeated results reuse one instance and only reinitialise it.
        filtersFragment = (FiltersFragment) fragmentManager.findFragmentByTag(FiltersFragment.class.getName());
        if(filtersFragment == null) {
            Logger.debug("No existing fragment found, creating new one");
            filtersFragment = new FiltersFragment();
            fragmentManager.beginTransaction().add(R.id.containerFilter, filtersFragment, FiltersFragment.class.getName()).commit();
        } else {
            filtersFragment.initialise();
        }

    }

    private void hideDetailsPanel(boolean animate) {
        Logger.debug("Hiding details pane");
        mDetailsSlidingPanel.hidePane(animate);
    }

    /**
     * Null-safe teardown of the detail pager: hides the pane at once, unhooks the gesture listener
     * and detaches the adapter; the next setupDetailViewPager call then builds a fresh pager and
     * adapter.
     */
    private void resetSelectedItemViewPager() {
        Logger.debug("resetSelectedItemViewPager");
        if(mDetailsSlidingPanel != null)
            mDetailsSlidingPanel.hidePane(false);
        if(mGestureListener != null)
            mGestureListener.remove();
        if(mDetailViewPager != null)
            mDetailViewPager.setAdapter(null);
        mDetailViewPager = null;
        mDetailPagerAdaptor = null;
    }

    private void handleResults(ResultSet results)
    {
        // Recorded first, so a view created later with the same guid skips handling these results
        // again.
        sResultGuid = ResultSet.sResultGuid;

        addFiltersFragment(results);

        // The detail pages index into the list adapter, so the old pager is dropped before the new
        // results reach the list.
        resetSelectedItemViewPager();

        // force through results set into results list and map
        for(int i = 0; i < mMainViewPagerAdapter.getItemCount(); i++) {
            // Each of the two positions is passed to the adapter's createFragment, and the
            // returned fragment receives the results.
            ResultsFragmentBase f = (ResultsFragmentBase)mMainViewPagerAdapter.createFragment(i);
            f.handleNewResults(results);
        }
    }

    private void selectMarkerByIndex(int index) {
        // Publishes the space at this index in the list adapter as the selection; nothing happens
        // while the list has no adapter.
        SpacesArrayAdapter adaptor = ResultsListFragment.getListAdapter();
        if (adaptor == null) return;
        MapSpace space = adaptor.getItem(index);
        Events.SpaceSelectedEvent.publish(space);
    }

    final private IEventSubscriber<MapSpace> mSpaceSelectedEventHandler = new IEventSubscriber<>() {
        @Override
        public void onEventTriggered(final MapSpace mSelectedSpace) {
            // Selections are ignored until a main pager exists.
            if (sMainViewPager == null) return;

            // Compared by reference, so publishing the already-selected space again does nothing.
            if(mSelectedSpace == ResultsHostFragment.this.mSelectedSpace)
                return;

            ResultsHostFragment.this.mSelectedSpace = mSelectedSpace;
            // Built before the null check so the pager exists whichever branch follows.
            setupDetailViewPager();

            // We can get here with no space due to filters.
            // If so, then just hide the details pane and exit
            if(ResultsHostFragment.this.mSelectedSpace == null) {
                hideDetailsPanel(true);
                hideDetailsForBackKey();
                return;
            }

            showDetailsPanel();

            final SpacesArrayAdapter adaptor = ResultsListFragment.getListAdapter();

            // The list index of the space is also its detail page index, since detail pages are
            // created from the list adapter's items.
            int index = adaptor.getIndexForSpace(mSelectedSpace);

            // Deferred by 250 ms, and only when the page differs; the ignore flag keeps this move
            // from calling selectMarkerByIndex.
            if (mDetailViewPager.getCurrentItem() != index) {
                SharedUtils.RunAfter(250, () -> {
                    mIgnorePageChanges = true;
                    Logger.debug(TAG + "Setting detail view pager current item");
                    mDetailViewPager.setCurrentItem(index, false);
                    mIgnorePageChanges = false;
                });
            }

            // On the list page the pane is also expanded, 100 ms later.
            if (sMainViewPager.getCurrentItem() != 0) {
                SharedUtils.RunAfter(100, () -> mDetailsSlidingPanel.expandPane());
            }
        }
    };

    /**
     * Both branches forward the marker's space unchanged, null included, so map taps go through
     * the same selection path as everything else.
     */
    private final IEventSubscriber<MapSpace> mMarkerSelectedEventHandlder = space -> {
        if (space == null)  {
            // deselect
            Events.SpaceSelectedEvent.publish(null);
        } else {
            Events.SpaceSelectedEvent.publish(space);
        }
    };

    private final IEventSubscriber<ResultSet> mNewResultsEventHandler = results -> {
        Logger.debug(TAG + "isadded " + isAdded());

        // Cleared even when not added, so the next list view refreshes for these results.
        mListHasBeenViewed = false;
        if (isAdded()) {
            setupDetailViewPager();
            handleResults(results);
        }
    };

    private final IEventSubscriber<ResultSet> mFilterChangedEventHandler = results -> {

        // The detail pages index into the filtered list, so the pager is dropped before the list
        // changes.
        if(isAdded())
            resetSelectedItemViewPager();

        // With no matching spaces an error toast is shown; the pane is still hidden below.
        if (results.mNumFilteredSpaces == 0)
            ToastManager.getInstance().showErrorMessage(R.string.no_locations_match_filters);

        // deselect any selected marker
        selectMarkerByIndex(-1);
        hideDetailsForBackKey();
        hideDetailsPanel(false);

    };

    final private IEventSubscriber<SortItem> mSortOrderChangedHandler = new IEventSubscriber<>() {
        @Override
        public void onEventTriggered(SortItem item) {

            // Ignores a null item and an unchanged index; the new index is stored even when no
            // results exist yet.
            if (item == null) return;
            if (sCurrentSortIndex == item.SortIndex) return;

            sCurrentSortIndex = item.SortIndex;

            if (DataModel.getResultSet() == null) return;

            hideDetailsPanel(false);
            hideDetailsForBackKey();
            // Runs after 1 ms, posted after the pane has been hidden, then rebuilds the detail
            // pager so its pages follow the new list order.
            SharedUtils.RunAfter(1, () -> {
                resetSelectedItemViewPager();
                setupDetailViewPager();
                mDetailPagerAdaptor.notifyDataSetChanged();
                // Only on the map page is the first space selected and the pane shown; on the list
                // page the selection is left cleared.
                if (sMainViewPager.getCurrentItem() == 0) {
                    if (mDetailViewPager.getCurrentItem() == 0) {
                        // this doesn't cause a onpageselected if its already on 0, so manually call
                        selectMarkerByIndex(0);
                    } else {
                        mDetailViewPager.setCurrentItem(0);
                    }

                    showDetailsPanel();
                }
            });
        }
    };

    private final IEventSubscriber<MapSpace> mListItemSelectedHandler = space -> {

        // Clearing the selection first makes the publish below go through even when the same space
        // is chosen again.
        mSelectedSpace = null;
        Events.SpaceSelectedEvent.publish(space);
    };

    private final IEventSubscriber<Void> mGotoListEventHandler = new IEventSubscriber<>() {
        @Override
        public void onEventTriggered(Void event) {
            // Page 1 is the list; page 0, set by the next handler, is the map.
            sMainViewPager.setCurrentItem(1);
        }
    };

    private final IEventSubscriber<Void> mGotoMapEventHandler = new IEventSubscriber<>() {
        @Override
        public void onEventTriggered(Void event) {
            sMainViewPager.setCurrentItem(0);
        }
    };

    private final IEventSubscriber<Void> mPriceDurationChangedEventHandler = new IEventSubscriber<>() {
        @Override
        public void onEventTriggered(Void event) {
            // Refreshes the detail pages, if a pager exists, so they show the new price and
            // duration.
            if (mDetailPagerAdaptor != null)
                mDetailPagerAdaptor.notifyDataSetChanged();
        }
    };


    private void setupDetailViewPager()
    {
        // Builds the pager only when none exists; otherwise the call does nothing, so it may be
        // called on each selection.
        if (mDetailViewPager == null) {
            Logger.debug(TAG + "Setting up detail view pager");

            mDetailViewPager = mView.findViewById(R.id.selectedItemViewPager);
            // The pager's state is not saved in the view hierarchy, so a recreated view starts
            // with a fresh pager and adapter.
            mDetailViewPager.setSaveEnabled(false);
            mDetailPagerAdaptor = new DetailPagerAdapter(this.getFragmentManager(), mDetailViewPager);
            mDetailViewPager.setAdapter(mDetailPagerAdaptor);

            ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    // not used
                }

                @Override
                public void onPageSelected(int position) {
                    Logger.debug(TAG + "viewpager onPageSelected");
                    // Page moves made by the code itself skip republishing; a swipe to page n
                    // selects the nth space in the list.
                    if (mIgnorePageChanges) return;

                    selectMarkerByIndex(position);

                    // Force the details into view if the drawer is open
                    if (mDetailsSlidingPanel.isExpanded()) {
                        // Set up the large image and reviews
                        ResultDetailFragment frag = mDetailPagerAdaptor.getExistingItem(position);
                        if (frag != null) {
                            frag.setupLargeImage();
                            frag.addRatingsAndReviews();
                        }
                    }
                }
            };

            mDetailViewPager.registerOnPageChangeCallback(callback);
            // Links the panel and the pager for gestures; resetSelectedItemViewPager removes it
            // again.
            mGestureListener = SlidingUpPanelViewPagerGestureListener.create(mDetailsSlidingPanel, mDetailViewPager);
        }
    }

    private void setupDetailsSlideUpPanel() {

        mDetailsSlidingPanel = mView.findViewById(R.id.resultsHost);
        if(mDetailsSlidingPanel == null) {
            Logger.error("mDetailsSlidingPanel null!!");
            return;
        }

        // A panel height of 0 keeps the pane out of sight until showDetailsPanel sets a real
        // height.
        mDetailsSlidingPanel.setPadding(0, 0, 0, 0);

        // setup sliding drawer
        // maps always start with no pane shown
        mDetailsSlidingPanel.setPanelHeight(0);
        mDetailsSlidingPanel.setEnableDragViewTouchEvents(true);

        // Tapping the panel does not toggle it; it opens and closes only through the calls in this
        // class and drags on the drag view.
        mDetailsSlidingPanel.setDisableTouchToggle(true);

        mDetailsSlidingPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View arg0, float slideOffset) {
                // Forwards the slide offset as a float, from 0 when collapsed to 1 when fully
                // expanded.
                Events.DetailSliderMovedEvent.publish(slideOffset);
            }

            @Override
            public void onPanelCollapsed(View view) {

                // shrink the drag handle while the pane is collapsed
                View slidingHandle = mView.findViewById(R.id.draghandle);
                ViewGroup.LayoutParams params = slidingHandle.getLayoutParams();
                params.height = 1;
                slidingHandle.setLayoutParams(params);

                mDetailsSlidingPanel.setDragView(null);
                mDetailsSlidingPanel.setScrollView(null);

                // When collapsed on the list page, the pane is hidden entirely rather than left as
                // a strip.
                if (sMainViewPager.getCurrentItem() == 1)
                    hideDetailsPanel(true);

                Events.SlidingPanelChangedEvent.publish(false);
            }

            @Override
            public void onPanelExpanded(View view) {

                // size the drag handle to the panel height and use it as the drag view
                View slidingHandle = mView.findViewById(R.id.draghandle);
                ViewGroup.LayoutParams params = slidingHandle.getLayoutParams();
                // The handle takes the panel's height and becomes the drag view, so the expanded
                // pane can be dragged down from it.
                params.height = mDetailsSlidingPanel.getPanelHeight();
                slidingHandle.setLayoutParams(params);

                mDetailsSlidingPanel.setDragView(slidingHandle);

                if (mGestureListener != null)
                    mGestureListener.setupSliderScrollView();

                Events.SlidingPanelChangedEvent.publish(true);
            }

            @Override
            public void onPanelAnchored(View arg0) {

            }
        });

        // Hidden 10 ms after setup; the runnable keeps the panel it was created with, so later
        // changes to the field do not change which panel is hidden.
        SharedUtils.RunAfter(10, new Runnable() {

            // make member variable to grab only once per open
            final SlidingUpPanelLayout panel = mDetailsSlidingPanel;

            @Override
            public void run() {
                panel.hidePane();
            }
        });
    }

    private void setupMainViewPager() {
        // The adapter is kept in a field because handleResults walks its positions.
        mMainViewPagerAdapter = new MainViewPagerAdapter(requireFragmentManager());
        sMainViewPager = mView.findViewById(R.id.viewPager);
        sMainViewPager.setAdapter(mMainViewPagerAdapter);
        sMainViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the list: a selected, unexpanded pane is hidden; position 0 is the
                // map and shows the pane again when a space is selected.
                if(position == 1) {
                    Analytics.logListview();
                    if ((mSelectedSpace != null) && (!isDetailsPaneExpanded()))
                        hideDetailsPanel(false);

                    // Refresh the list the first time it is viewed for the current results
                    if(!mListHasBeenViewed && DataModel.getResultSet() != null) {
                        // The flag is only set once an adapter exists, so a list without an
                        // adapter is refreshed on a later view.
                        if(ResultsListFragment.getListAdapter() != null) {
                            ResultsListFragment.getListAdapter().notifyDataSetChanged();
                            mListHasBeenViewed = true;
                        }
                    }

                } else {
                    Analytics.logMapview();
                    if (mSelectedSpace != null)
                        showDetailsPanel();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void showDetailsPanel()
    {
        // Skipped when the fragment is detached, since the dimension needs resources.
        if (getActivity() != null) {
            Logger.debug(TAG + "Show details pane");
            // Height is the summary dimension minus one dp, each truncated to int: a 120 px
            // summary at density 2.0 gives 120 - 2 = 118 px.
            mDetailsSlidingPanel.setPanelHeight((int) getResources().getDimension(R.dimen.summary_height)
                    - (int) (ParkingApplication.getInstance().getDensity() * 1));
            mDetailsSlidingPanel.showPane(true);
        }
    }

    /**
     * Fixed two-page adapter: position 0 yields a new map fragment, position 1 a new list
     * fragment, and any other position throws IllegalArgumentException.
     */
    public class MainViewPagerAdapter extends FragmentStateAdapter {

        public MainViewPagerAdapter(FragmentManager fragmentManager) {
            // Tied to this fragment's lifecycle through getInstance(), which returns the enclosing
            // fragment.
            super(fragmentManager, getInstance().getLifecycle());
        }

        @SuppressWarnings("deprecation")
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = ResultsMapFragment.create();
            } else if (position == 1) {
                fragment = ResultsListFragment.create(requireActivity());
            } else {
                throw new IllegalArgumentException();
            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }

    }

    // One detail page per space in the results list.
    public class DetailPagerAdapter extends FragmentStateAdapter {
        /**
         * Kept to find fragments the pager has already added, in getExistingItem.
         */
        final FragmentManager mFragmentManager;
        final ViewPager2 mPager;

        public DetailPagerAdapter(FragmentManager fragmentManager, ViewPager2 vp) {
            super(fragmentManager, getInstance().getLifecycle());

            mFragmentManager = fragmentManager;
            mPager = vp;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page is built from the id of the space at the same list position; a null item
            // makes requireNonNull throw.
            return ResultDetailFragment.create(Objects.requireNonNull(ResultsListFragment.getListAdapter().getItem(position)).getId());
        }

        @Override
        public int getItemCount() {
            // The page count follows the list adapter, and is 0 while none exists.
            if (ResultsListFragment.getListAdapter() == null)
                return 0;
            else
                return ResultsListFragment.getListAdapter().getCount();
        }

        /**
         * Returns the already-added fragment for a page or null, and never creates one; with
         * default item ids the id equals the position, so page 3 is tag "f3".
         */
        public ResultDetailFragment getExistingItem(Integer position) {
            if(mPager == null || mFragmentManager == null) {
                Logger.error("Unable to get ResultDetailFragment from DetailPagerAdapter");
                return null;
            }

            // The pager adds each page under the tag "f" and its item id.
            return (ResultDetailFragment) mFragmentManager.findFragmentByTag("f" + getItemId(position));
        }
    }

    /**
     * Lets the inner adapters reach the enclosing fragment for its lifecycle.
     */
    public ResultsHostFragment getInstance() {
        return this;
    }
}
