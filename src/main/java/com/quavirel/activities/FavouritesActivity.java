/*
 * Shows the user's saved favourites in a swipe-to-dismiss list and opens a results screen for a
 * tapped entry. FavouritesActivity_ fills the fields, calls afterInject once the favourites store
 * exists, and calls init once the views are found. afterInject registers a listener on the store,
 * and init binds the list. A swipe removes the entry through the adapter, and the store's
 * onRemoved callback refreshes the count and closes the screen when nothing is left.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.quavirel.Dialogs;
import com.quavirel.Favourite;
import com.quavirel.Logger;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.adapters.FavouritesListAdapter;
import com.quavirel.analytics.Analytics;
import com.quavirel.data.user.Favourites;

/**
 * This activity shows all Favourites in a vertical list and they are clickable.
 * The list are backed by {@link Favourites} (As Collection) and {@link FavouritesListAdapter} (As ListView Adapter)
 */
public class FavouritesActivity extends BaseFragmentActivity {

    /**
     * List adapter for favourites; init wraps it in the swipe adapter instead of setting it on the
     * list directly.
     */
    FavouritesListAdapter adapter;

    ListView listFavourites;

    TextView txtFavouriteSubtitle;

    Favourites mFavourites;

    ToastManager mToastManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-down exit after super has begun finishing the activity.
        overridePendingTransition(R.anim.hold, R.anim.exit_down);
    }

    /**
     * When item is clicked.
     *
     * @param item the clicked favourite
     */
    public void listFavouritesItemClicked(final Favourite item) {
        launchLayoutForFavourite(item);
    }

    private void launchLayoutForFavourite(final Favourite location) {
        // The selection is logged even when there is no network and nothing opens.
        Analytics.logFavouriteSelected(location.mId);
        if (!SharedUtils.isInternetAvailable(this)) {
            Dialogs.showNoNetworkDialog(this);
        } else {
            // Any failure building or starting the intent is logged at debug level and swallowed,
            // so the user stays on this screen.
            try {
                Intent intent = new Intent(this,
                        ResultsActivity_.class);

                intent.putExtra("id", location.mId);
                intent.putExtra("name", location.mName);
                startActivity(intent);

            } catch (Exception ex) {
                Logger.debug("launchLayout(): " + ex);
            }
        }
    }

    void afterInject() {
        mFavourites.setFavouritesActionListener(new Favourites.FavouritesActionListener() {
            @Override
            public void onAdd(Favourite location) {

            }

            @Override
            public void onRemoved(final Favourite location) {
                // Rebuilds the subtitle from the current count; for example, 2 remaining gives "2
                // " followed by the favourites string.
                txtFavouriteSubtitle.setText(String.format("%s %s", mFavourites.Count(), getString(R.string.favourites)));
                // Auto-closes only when the store is empty and this screen is the current
                // activity, so removals made while another screen is in front do not pop it.
                if (mFavourites.Count() == 0 && getCurrentActivity() instanceof FavouritesActivity) {
                    SharedUtils.RunAfter(500, new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    });
                }
            }
        });
    }

    void init() {
        txtFavouriteSubtitle.setText(String.format("%s %s", mFavourites.Count(), getString(R.string.favourites)));
        // Favourites are wrapped with SwipeToDismiss list
        SwipeDismissAdapter swipeRecentlyViewedAdapter = new SwipeDismissAdapter(adapter, new OnDismissCallback() {
            @Override
            public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {
                // Each dismissed position is turned into a favourite through mFavourites, so list
                // positions are taken to match the store's order.
                for (int position : reverseSortedPositions) {
                    adapter.remove(mFavourites.get(position));
                }
            }
        });
        // The swipe wrapper needs the list view to handle swipes on its rows, and is linked to it
        // before being set as the adapter.
        swipeRecentlyViewedAdapter.setAbsListView(listFavourites);
        listFavourites.setAdapter(swipeRecentlyViewedAdapter);
    }

}
