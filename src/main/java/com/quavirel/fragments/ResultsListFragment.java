/*
 * Shows the current filtered parking spaces as a list, backed by one static adapter that is
 * rebuilt from each result set. New results arrive through handleNewResults or the filters-changed
 * event, and both go through updateResultsListView. That method swaps the adapter, toggles between
 * the list and the empty-results frame, subscribes to filter changes again and publishes that the
 * list was populated. Sort-order and price-duration events reorder or refresh the shared adapter
 * in place. The sort and price handlers are subscribed from onCreateView to onDestroyView, and the
 * filter handler from onResume to onPause.
 */
package com.quavirel.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.SortItem;
import com.quavirel.DataModel;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.adapters.SpacesArrayAdapter;
import com.quavirel.engine.datasets.CalculatedPrice;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;

import java.util.Arrays;
import java.util.HashSet;

public class ResultsListFragment extends ResultsFragmentBase implements AdapterView.OnItemClickListener {

    private static final String TAG = "ResultsListFragment - ";
    /**
     * Activity passed to the second constructor; updateResultsListView uses it ahead of
     * getActivity() when building the adapter, so the adapter has a context even where
     * getActivity() would return null.
     */
    private Activity activity;

    public ResultsListFragment(){

    }
    /**
     * Registers the new instance as the shared page, so later create calls return it until
     * onDestroy clears it.
     */
    public ResultsListFragment(Activity _activity) {
        activity = _activity;
        sResultsListFragment = this;
    }

    /**
     * The list page, kept like ResultsMapFragment's, so results pushed to it reach the list shown.
     */
    private static ResultsListFragment sResultsListFragment;

    /**
     * Returns the registered page if there is one, ignoring the given activity in that case;
     * otherwise it builds a new page, whose constructor registers it, so a second call returns the
     * same instance.
     */
    public static ResultsListFragment create(Activity _activity) {
        return (sResultsListFragment == null) ? new ResultsListFragment(_activity) : sResultsListFragment;
    }

    /**
     * This adapter is used statically by both the list view (shown on phone)
     * and the element of <see cref="ResultsMapFragment" /> used on Tablets.
     */
    protected static SpacesArrayAdapter sListAdapter;

    // Events.
    protected IEventSubscriber<ResultSet> mFilterChangedEventHandler = resultSet -> {
         // Runs on the main looper; handleNewResults removes this subscriber and
         // updateResultsListView adds it back at its end, so one registration is kept across
         // updates.
         updateResultsListView(resultSet);
    };

    protected IEventSubscriber<SortItem> mSortOrderChangedEventHandler = sortIndex -> {
        if (sortIndex == null)
            return;

        int sortingIndex = sortIndex.SortIndex;

        MapSpace[] mFilteredSpaces = DataModel.getResultSet().mFilteredSpaces;
        int mNumFilteredSpaces = DataModel.getResultSet().mNumFilteredSpaces;

        // Only the first mNumFilteredSpaces array entries are live; for example, an array of 50
        // with a count of 12 puts just the first 12 in the set, which gives fast membership checks
        // inside the comparator.
        final HashSet<MapSpace> filterSpaces = new HashSet<>(mNumFilteredSpaces);
        filterSpaces.addAll(Arrays.asList(mFilteredSpaces).subList(0, mNumFilteredSpaces));

        if (getListAdapter() != null)
            getListAdapter().sort((a, b) -> {
                final boolean contains = filterSpaces.contains(a);
                final boolean contains1 = filterSpaces.contains(b);
                // Two unfiltered spaces compare equal, so the sort key is never read for them.
                if(!contains && !contains1) return 0;
                // Move all filtered spaces to the front of the list.
                if (contains && !contains1)
                    return -1;
                // Here a is unfiltered and b is filtered, so b goes first; past this line both are
                // filtered and the chosen key decides.
                if(!contains) return 1;
                switch (sortingIndex) {
                    case 0: // distance
                        return a.getSortIndices().getDistance().compareTo(b.getSortIndices().getDistance());
                    case 1: // price
                        // Price order depends on the duration chosen in PriceDurationFragment,
                        // because each space's price is looked up under that key.
                        String key = PriceDurationFragment.getPriceDurationKey();
                        if (key != null) {
                            CalculatedPrice aPrice = a.getCalculatedPrice(key);
                            CalculatedPrice bPrice = b.getCalculatedPrice(key);
                            if (aPrice == null || bPrice == null) {
                                return 0;
                            }
                            // An amount of -1 sorts after any real price: amounts -1 and 3.50
                            // return 1, so the -1 space follows; two -1 amounts reach compareTo
                            // and compare equal.
                            if (aPrice.getAmount().doubleValue() == -1 && bPrice.getAmount().doubleValue() != -1) {
                                return 1;
                            }
                            else if (bPrice.getAmount().doubleValue() == -1 && aPrice.getAmount().doubleValue() != -1) {
                                return -1;
                            }

                            return aPrice.getAmount().compareTo(bPrice.getAmount());
                        }
                        // No price duration selected: fall back to availability.
                    case 2: // availability
                        // Reached by case 2 and also by case 1 when no duration key is set. A
                        // null value on either side falls back to distance.
                        Integer _a = a.getSortIndices().getAvailability();
                        Integer _b = b.getSortIndices().getAvailability();
                        if (_a == null || _b == null)
                            return a.getSortIndices().getDistance().compareTo(b.getSortIndices().getDistance());
                        else
                            return _a.compareTo(_b);
                    case 3: // rating
                        Integer _r_a = a.getSortIndices().getRating();
                        Integer _r_b = b.getSortIndices().getRating();
                        // A null rating on either side orders the pair by distance instead.
                        if (_r_a == null || _r_b == null)
                            return a.getSortIndices().getDistance().compareTo(b.getSortIndices().getDistance());
                        else
                            return _r_a.compareTo(_r_b);
                    case 4: // name
                        return a.getSortIndices().getName().compareTo(b.getSortIndices().getName());
                    default:
                        return 0;
                }
            });
    };

    /**
     * Each row's shown price depends on the selected duration, so the rows are redrawn without
     * reordering.
     */
    protected IEventSubscriber<Void> mPriceDurationChangeEventHandler = aVoid -> {
        SpacesArrayAdapter adapter = getListAdapter();
        if (adapter != null)
            getListAdapter().notifyDataSetChanged();
    };


    private View mainView;
    protected ListView mResultsListView;
    protected View mEmptyResultsListView;

    /**
     * Set by updateResultsListView when a result set with spaces arrives; it may be null before
     * that, which the callers here check.
     */
    public static SpacesArrayAdapter getListAdapter() {
        return sListAdapter;
    }

    @Override
    public String getTitle() {
        return "List";
    }

    @Override
    public void handleNewResults(final ResultSet resultSet) {
        if (resultSet != null) {
            Logger.debug(TAG + "handleNewResults, number of spaces = " + resultSet.mNumFilteredSpaces);
        }

        // Removed first because updateResultsListView adds this handler again at its end.
        Events.FiltersChangedEvent.remove(mFilterChangedEventHandler);

        updateResultsListView(resultSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.debug(TAG + "onCreateView Started");

        // The fragment manager adds the view to the container.
        mainView = inflater.inflate(R.layout.results_list_layout_fragment, container, false);

        mEmptyResultsListView = mainView.findViewById(R.id.noResultsTextFrame);

        mResultsListView = (ListView) mainView.findViewById(R.id.spacesListView);

        // If the layout has no list view, the listener and adapter are skipped, and
        // updateResultsListView looks the view up again later.
        if (mResultsListView != null) {
            mResultsListView.setOnItemClickListener(this);

            // May set a null adapter on first creation; updateResultsListView sets the new one
            // once results arrive.
            mResultsListView.setAdapter(getListAdapter());

            mEmptyResultsListView.setVisibility(View.GONE);
            mResultsListView.setVisibility(View.VISIBLE);
        }

        // These stay subscribed until onDestroyView removes them, so sort and price changes keep
        // applying while the view exists, even when paused.
        Events.SortOrderChangedEvent.addOnLooper(mSortOrderChangedEventHandler, Looper.getMainLooper());
        Events.PriceDurationChangeEvent.addOnLooper(mPriceDurationChangeEventHandler, Looper.getMainLooper());

        setHasOptionsMenu(true);

        Logger.debug(TAG + "onCreateView Finished");
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Filter changes are handled only while the fragment is resumed; onPause removes the
        // handler.
        Events.FiltersChangedEvent.addOnLooper(mFilterChangedEventHandler, Looper.getMainLooper());
    }

    @Override
    public void onDestroyView() {
        Events.SortOrderChangedEvent.remove(mSortOrderChangedEventHandler);
        Events.PriceDurationChangeEvent.remove(mPriceDurationChangeEventHandler);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clearing the shared page makes the next create call build a new fragment instead of
        // returning this destroyed one.
        sResultsListFragment = null;
        Events.FiltersChangedEvent.remove(mFilterChangedEventHandler);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Events.FiltersChangedEvent.remove(mFilterChangedEventHandler);

        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpacesArrayAdapter adapter = getListAdapter();

        // Review rows hold no space, so tapping one publishes nothing.
        int itemViewType = adapter.getItemViewType(position);
        if (itemViewType == SpacesArrayAdapter.ViewType.review.getValue()) {
            //  dont call listener
            return;
        }

        MapSpace space = adapter.getItem(position);
        Events.ListItemSelectedEvent.publish(space);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (!ParkingApplication.getInstance().isDeviceTablet()) {
            inflater.inflate(R.menu.results_list_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.action_map) {
            Events.GotoMapEvent.publish(null);
        }

        // Reports every item as handled, including ones other than action_map.
        return true;
    }


    /**
     * Rebuilds the list from a result set. A non-null set with at least one filtered space
     * replaces the shared adapter and shows the list. A set with zero spaces, or a null set, shows
     * the empty frame and leaves the old adapter in place. In every case the filter handler is
     * subscribed again and ListPopulatedEvent is published.
     */
    protected void updateResultsListView(ResultSet resultSet) {
        if (resultSet != null) {
            // Results can arrive while the view fields are still unset, so they are looked up
            // again from the inflated root when it exists.
            if (mResultsListView == null && mainView != null ){
                mResultsListView = (ListView) mainView.findViewById(R.id.spacesListView);
                mEmptyResultsListView = mainView.findViewById(R.id.noResultsTextFrame);

                if (mResultsListView == null) {
                    Logger.error("spacesListView returned as null - it should not be");
                }
            }




            // If either view is missing, a zero-count set goes to the else branch and still builds
            // an adapter.
            if (resultSet.mNumFilteredSpaces < 1 && mResultsListView != null && mEmptyResultsListView != null) {
                mEmptyResultsListView.setVisibility(View.VISIBLE);
                mResultsListView.setVisibility(View.GONE);
                }
            else {
                // Update the spaces.
                ResultsListFragment.sListAdapter = new SpacesArrayAdapter(activity != null ? activity : getActivity(), resultSet);

                // The adapter is stored even when the views are missing, so onCreateView can
                // attach it later.
                if (mResultsListView != null && mEmptyResultsListView != null) {
                    mResultsListView.setAdapter(getListAdapter());

                    mEmptyResultsListView.setVisibility(View.GONE);
                    mResultsListView.setVisibility(View.VISIBLE);
                }
            }
        }

        else {
            // if a null dataset was passed in then remove any results so that we do not leave behind outdated
            // data which is now at an incorrect location
            if (mResultsListView != null && mEmptyResultsListView != null) {
                mEmptyResultsListView.setVisibility(View.VISIBLE);
                mResultsListView.setVisibility(View.GONE);
            }
        }

        // Make sure the filter stays listening.
        Events.FiltersChangedEvent.addOnLooper(mFilterChangedEventHandler, Looper.getMainLooper());

        // Tell other components that the list is populated.
        Events.ListPopulatedEvent.publish(null);
    }
}
