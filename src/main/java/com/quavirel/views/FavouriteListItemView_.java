/*
 * Subclass of FavouriteListItemView that supplies the fields the base class reads. On construction
 * it injects mFavourites. On first inflation it inflates favourites_listitem_layout into itself,
 * then, via an OnViewChangedNotifier, looks up the child views into the base fields and wires the
 * remove button to btn_remove().
 */
package com.quavirel.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.R;
import com.quavirel.data.user.Favourites_;
import com.quavirel.widgets.RobotoTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavouriteListItemView_ extends FavouriteListItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FavouriteListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created with new never gets onFinishInflate from the framework, so build calls it to
     * inflate and bind the children before returning the instance.
     */
    public static FavouriteListItemView build(Context context) {
        FavouriteListItemView_ instance = new FavouriteListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and view binding happen at most once, even when onFinishInflate
        // is called both by build and again later.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.favourites_listitem_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, so the registration lands
        // on it, then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mFavourites = Favourites_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout_tile_container = hasViews.internalFindViewById(R.id.layout_tile_container);
        txt_name = hasViews.internalFindViewById(R.id.txt_name);
        txt_city = hasViews.internalFindViewById(R.id.txt_city);
        img_parking = hasViews.internalFindViewById(R.id.img_parking);
        img_progress = hasViews.internalFindViewById(R.id.img_progress);
        View view_btn_remove = hasViews.internalFindViewById(R.id.btn_remove);
        // A layout without a remove button is tolerated; the row simply has no click handler for
        // it.
        if (view_btn_remove != null) {
            view_btn_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavouriteListItemView_.this.btn_remove();
                }
            });
        }
    }
}
