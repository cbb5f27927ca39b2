/*
 * Runs a parking search chosen by the launch intent and keeps the screen in step with DataModel
 * through events. onCreate installs a main-looper handler that shows the wait dialog when
 * DataModel reports a search start. It also subscribes the result and error handlers, and on a
 * fresh start clears the result set and starts the search; onDestroy undoes each of these. New
 * results hide the dialog, reset the selected-space bar and rebuild the sort spinner, and the
 * first reload of previous results also triggers a refresh. The search mode and query are static,
 * so they can be read without an instance.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.android.SortItem;
import com.quavirel.DataModel;
import com.quavirel.ParkingApplication;
import com.quavirel.ProgressDlg;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.adapters.ResultsSortAdapter;
import com.quavirel.analytics.Analytics;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.UserManager;
import com.quavirel.data.user.Favourites;
import com.quavirel.engine.RecordStore;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.fragments.PriceDurationFragment;
import com.quavirel.fragments.ResultsHost;
import com.quavirel.fragments.ResultsHostFragment;
import com.quavirel.fragments.ResultsHostFragmentTablet;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Phone and tablet results screen: the results host in the content frame, filters and price
 * duration in the drawer, sort/refresh and selected-space actions in the action bars.
 * ResultsActivity_ sets the layout, binds the views and clicks below, and calls afterViews().
 */
public class ResultsActivity extends BaseFragmentActivity {

    /**
     * Search is a current-location or coordinate search, Previous reloads the saved results,
     * Favourite fetches one space, and Refresh is a re-search started by btn_refresh.
     */
    public enum SearchMode { Search, Previous, Favourite, Refresh }

    /**
     * Cleared by the home screen each time it opens the previous results; set once those results
     * have been refreshed from the server.
     */
    public static boolean refreshedOnPrevious;

    /**
     * This is static, so it is written by startSearch and btn_refresh and outlives the activity.
     * It always describes the last search started from any instance.
     */
    private static SearchMode sSearchMode = SearchMode.Search;
    /**
     * This is null when the intent has no "Search" extra. In Favourite mode it holds the
     * favourite's name instead.
     */
    private static String sQuery;

    // DataModel's "search started" message.
    private static final int MESSAGE_SEARCH_STARTED = 102;

    /**
     * These views are bound by ResultsActivity_ before afterViews(). updateSelectedBar uses the
     * two action layouts without null checks, so drawer_layout has to contain them.
     */
    Spinner spinnerSortBy;
    View action_right_layout_default;
    View action_right_layout;
    View btn_add_favourite;
    View btn_remove_favourite;

    /**
     * Injected before super.onCreate, so it is set before any event handler can call
     * updateSelectedBar.
     */
    Favourites mFavourites;

    private Handler mHandler;
    /**
     * The spinner position of the last accepted sort order. A rejected premium choice snaps back
     * to it, and setupSorting resets it to 0.
     */
    private int mCurrentSortPosition;

    public static SearchMode getSearchMode() {
        return sSearchMode;
    }

    public static String getQuery() {
        return sQuery;
    }

    /**
     * Example: opening previous results with refreshedOnPrevious false shows them, sets the flag,
     * then re-searches around their centre. The refreshed results arrive with mode Refresh, so no
     * second refresh follows.
     */
    private final IEventSubscriber<ResultSet> mNewResultsEventHandler = results -> {
        ProgressDlg.hide();
        // Any selection belongs to the replaced results, so the bar returns to the default
        // actions.
        updateSelectedBar(null);
        setupSorting(results);
        if (sSearchMode == SearchMode.Previous && !refreshedOnPrevious) {
            refreshedOnPrevious = true;
            btn_refresh();
        }
    };

    private final IEventSubscriber<Void> mParsingResultsEventHandler = aVoid -> ProgressDlg.hide();

    // Prices were merged into the current results: redraw them as a cached duration change does.
    private final IEventSubscriber<Void> mNewPricesEventHandler = aVoid -> Events.PriceDurationChangeEvent.publish(null);

    private final IEventSubscriber<MapSpace> mSpaceSelectedEventHandler = this::updateSelectedBar;

    private final IEventSubscriber<Void> mNoNetworkErrorEventHandler = aVoid -> {
        ProgressDlg.hide();
        ToastManager.getInstance().showErrorMessage(R.string.alertNoInternet);
    };

    /**
     * Shows the server's message when the pair's first element carries one, otherwise a generic
     * error.
     */
    private final IEventSubscriber<Pair<String, String>> mInvalidSearchRequestErrorEventHandler = data -> {
        ProgressDlg.hide();
        if (data != null && data.first != null) {
            ToastManager.getInstance().showErrorMessage(data.first);
        } else {
            ToastManager.getInstance().showErrorMessage(R.string.default_error);
        }
    };

    /**
     * The error string is ignored, and the user always sees the generic message.
     */
    private final IEventSubscriber<String> mSearchResultsErrorEventHandler = error -> {
        ProgressDlg.hide();
        ToastManager.getInstance().showErrorMessage(R.string.default_error);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any other message code returns false and falls through to the Handler's own
        // handleMessage, which does nothing here.
        mHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != MESSAGE_SEARCH_STARTED) return false;
            ProgressDlg.show(null, getString(R.string.pleaseWait));
            return true;
        });
        // DataModel sends its search-started message here. onDestroy sets it back to null so no
        // messages reach a destroyed activity.
        DataModel.setViewHandler(mHandler);

        // Subscribed before the search starts, so a synchronous reload of previous results is seen.
        Events.NewResultsEvent.addOnLooper(mNewResultsEventHandler, Looper.getMainLooper());
        Events.ParsingResultsEvent.addOnLooper(mParsingResultsEventHandler, Looper.getMainLooper());
        Events.NewPricesEvent.addOnLooper(mNewPricesEventHandler, Looper.getMainLooper());
        Events.SpaceSelectedEvent.addOnLooper(mSpaceSelectedEventHandler, Looper.getMainLooper());
        Events.NoNetworkErrorEvent.addOnLooper(mNoNetworkErrorEventHandler, Looper.getMainLooper());
        Events.InvalidSearchRequestError.addOnLooper(mInvalidSearchRequestErrorEventHandler, Looper.getMainLooper());
        Events.SearchResultsErrorEvent.addOnLooper(mSearchResultsErrorEventHandler, Looper.getMainLooper());

        // A recreated activity keeps its restored fragments and DataModel's results.
        if (savedInstanceState == null) {
            // Clearing first means DataModel holds only what this new search produces.
            DataModel.clearResultSet();
            startSearch(getIntent());
        }
    }

    void afterViews() {
        // This guard stops a repeated afterViews() call, such as one after another setContentView,
        // from adding a second host.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            // The host adds FiltersFragment to containerFilter itself once results carry filters.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, ParkingApplication.getInstance().isDeviceTablet()
                            ? ResultsHostFragmentTablet.newInstance() : ResultsHostFragment.newInstance())
                    .add(R.id.containerPriceDuration, new PriceDurationFragment())
                    .commit();
        }
        // With no selection, only the default action layout shows, and the favourite buttons are
        // left as they are.
        updateSelectedBar(null);
    }

    /**
     * Extras: "Previous" reloads the saved results; "id"/"name" (a favourite) fetches that space;
     * "latitude"/"longitude" search around that point (already geocoded, so no query is sent);
     * otherwise the search is around the current location. "Search" is the place's display name.
     */
    private void startSearch(Intent intent) {
        // Read first so the Previous and coordinate searches keep the display name; the favourite
        // branch replaces it.
        sQuery = intent.getStringExtra("Search");
        if (intent.getBooleanExtra("Previous", false)) {
            sSearchMode = SearchMode.Previous;
            // On a read or parse failure, this publishes SearchResultsErrorEvent instead, which
            // hides the dialog and shows the generic error.
            RecordStore.loadPreviousResults(this);
        } else if (intent.hasExtra("id")) {
            sSearchMode = SearchMode.Favourite;
            sQuery = intent.getStringExtra("name");
            // Sends a one-element list holding the favourite's id.
            DataModel.sendGetSpaceRequest(new ArrayList<>(Collections.singletonList(intent.getIntExtra("id", -1))));
        } else if (intent.hasExtra("latitude") && intent.hasExtra("longitude")) {
            sSearchMode = SearchMode.Search;
            // The fallback of 0 is never used, because both keys were checked just above.
            DataModel.sendSearchRequest(this, null, intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
        } else {
            sSearchMode = SearchMode.Search;
            DataModel.sendSearchRequest(this, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. Each subscriber added in onCreate is removed, so later
        // events no longer reach this instance.
        DataModel.setViewHandler(null);
        Events.NewResultsEvent.remove(mNewResultsEventHandler);
        Events.ParsingResultsEvent.remove(mParsingResultsEventHandler);
        Events.NewPricesEvent.remove(mNewPricesEventHandler);
        Events.SpaceSelectedEvent.remove(mSpaceSelectedEventHandler);
        Events.NoNetworkErrorEvent.remove(mNoNetworkErrorEventHandler);
        Events.InvalidSearchRequestError.remove(mInvalidSearchRequestErrorEventHandler);
        Events.SearchResultsErrorEvent.remove(mSearchResultsErrorEventHandler);
    }

    @Override
    public void onBackPressed() {
        ResultsHost host = getResultsHost();
        // Back first collapses an open details pane, and only a second press leaves the screen.
        if (host != null && host.isDetailsPaneExpanded()) {
            host.hideDetailsForBackKey();
        } else {
            super.onBackPressed();
        }
    }

    private ResultsHost getResultsHost() {
        // Returns null before afterViews() has added the host. The cast requires whichever
        // fragment sits in content_frame to implement ResultsHost.
        return (ResultsHost) getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private MapSpace getSelectedSpace() {
        ResultsHost host = getResultsHost();
        return host == null ? null : host.getSelectedSpace();
    }

    private void updateSelectedBar(MapSpace space) {
        // Exactly one of the two right-hand layouts is visible: the default one without a
        // selection, the selected-space actions with one.
        action_right_layout.setVisibility(space == null ? View.GONE : View.VISIBLE);
        action_right_layout_default.setVisibility(space == null ? View.VISIBLE : View.GONE);
        if (space == null) return;
        // The add and remove buttons are mutually exclusive and follow the stored favourite state
        // for this space's id.
        boolean isFavourite = mFavourites.isFavourite(space.getId());
        btn_add_favourite.setVisibility(isFavourite ? View.GONE : View.VISIBLE);
        btn_remove_favourite.setVisibility(isFavourite ? View.VISIBLE : View.GONE);
    }

    private void setupSorting(ResultSet results) {
        final ResultsSortAdapter adapter = new ResultsSortAdapter(this, results, spinnerSortBy,
                R.layout.spinner_actionbar_layout, R.id.text1, R.layout.spinner_actionbar_item_layout, R.id.text1);
        // New results get a new adapter, so the remembered position goes back to the first entry.
        mCurrentSortPosition = 0;
        spinnerSortBy.setAdapter(adapter);
        spinnerSortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SortItem sortItem = adapter.getItem(position);
                // Availability and rating orders are premium only; others go back to the last
                // accepted order.
                if ((sortItem.SortIndex == 2 || sortItem.SortIndex == 3)
                        && !PremiumManager.getPremiumManager().isPremium()) {
                    // The revert goes through RunAfter rather than happening inside this callback.
                    // Reselecting the old position calls this listener again, which accepts it and
                    // republishes that order.
                    SharedUtils.RunAfter(1, () -> spinnerSortBy.setSelection(mCurrentSortPosition));
                } else {
                    mCurrentSortPosition = position;
                    Events.SortOrderChangedEvent.publish(sortItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The bottom bar's add-space button asks for a new space as a long press on the map does.
     */
    void btn_addspace() {
        // Relies on the host already being in content_frame, where afterViews() put it.
        getResultsHost().getMapFragment().handleAddSpace();
    }

    /**
     * Searches again around the results' centre, or around their first space when they have none
     * (a favourite's space), keeping the map's zoom.
     */
    void btn_refresh() {
        ResultSet results = DataModel.getResultSet();
        if (results == null) return;
        double latitude, longitude;
        if (results.mMapCoordinatesSet) {
            latitude = results.mMapCenterLatitude;
            longitude = results.mMapCenterLongitude;
        } else if (results.mSpaces != null && results.mSpaces.length > 0) {
            latitude = results.mSpaces[0].getLatitude();
            longitude = results.mSpaces[0].getLongitude();
        } else {
            return;
        }
        // Set just before sending, so the next NewResultsEvent sees Refresh and does not start
        // another previous-results refresh.
        sSearchMode = SearchMode.Refresh;
        DataModel.sendSearchRequest(this, null, latitude, longitude);
    }

    void btn_add_favourite() {
        MapSpace space = getSelectedSpace();
        if (space == null) return;
        // The bar is redrawn afterwards so the add button gives way to the remove button.
        mFavourites.add(space);
        Analytics.logFavouriteAdded(space.getId());
        updateSelectedBar(space);
    }

    void btn_remove_favourite() {
        MapSpace space = getSelectedSpace();
        if (space == null) return;
        mFavourites.remove(space);
        Analytics.logFavouriteRemoved(space.getId());
        updateSelectedBar(space);
    }

    void btn_checkin() {
        MapSpace space = getSelectedSpace();
        if (space != null) getResultsHost().startCheckIn(space);
    }

    void btn_directions() {
        MapSpace space = getSelectedSpace();
        if (space == null) return;
        Analytics.logNavigation(space.getId());
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + space.getLatitude() + "," + space.getLongitude()));
        if (SharedUtils.isIntentSupported(this, intent)) {
            startActivity(intent);
        }
    }

    void btn_profile() {
        if (UserManager.getManager().isUserLoggedIn()) {
            startActivity(ProfileActivity.getStartingIntent(this));
        } else {
            startActivity(LoginActivity.getStartingIntent(this));
        }
    }

    void btn_my_bookings() {
        startActivity(new Intent(this, BookingsDashboardActivity.class));
    }
}
