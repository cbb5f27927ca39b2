/*
 * One row of the favourites list. bind copies the favourite at an index into the text views and
 * image, and the remove button asks for confirmation before telling the adapter to remove it. The
 * view fields and mFavourites are filled by the FavouriteListItemView_ subclass, so bind relies on
 * an instance created through it.
 */
package com.quavirel.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.Favourite;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.adapters.FavouritesListAdapter;
import com.quavirel.data.user.Favourites;
import com.quavirel.fragments.MessageDialog;
import com.quavirel.widgets.RobotoTextView;

public class FavouriteListItemView extends FrameLayout {

    Favourite mFavourite = null;

    Favourites mFavourites;

    FavouritesListAdapter mAdapter;

    FrameLayout layout_tile_container;

    RobotoTextView txt_name;

    RobotoTextView txt_city;

    NetworkImageView img_parking;

    View img_progress;

    public FavouriteListItemView(Context context) {
        super(context);
    }

    public void bind(int index, FavouritesListAdapter adapter) {
        mAdapter = adapter;
        mFavourite = mFavourites.get(index);
        txt_name.setText(mFavourite.mName);
        txt_city.setText(mFavourite.mCity);

        // Without a connection or an image URL, both the image and the progress view are hidden;
        // otherwise the image loads through the application's shared image loader.
        if (!SharedUtils.isInternetAvailable(getContext()) || mFavourite.mImageUrl == null) {
            img_parking.setVisibility(GONE);
            img_progress.setVisibility(GONE);
        } else {
            img_parking.setImageUrl(mFavourite.mImageUrl, ParkingApplication.getInstance().getImageLoader());
        }
        // the last tile gets the same padding at the bottom as at the top
        if (index == mFavourites.Count() - 1)
            layout_tile_container.setPadding(layout_tile_container.getPaddingLeft(), layout_tile_container.getPaddingTop(), layout_tile_container.getPaddingRight(), layout_tile_container.getPaddingTop());
    }

    public void btn_remove() {
        // The "no" button gets no listener; only OK removes this row's favourite, through the
        // adapter passed in the most recent bind.
        new MessageDialog().setTitle(R.string.unMarkFavourite).setMessage(getContext().getString(R.string.remove_entrance) + " " + mFavourite.mName + "?").addButton(android.R.string.no, null).addButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.remove(mFavourite);
            }
        }).show();
    }
}
