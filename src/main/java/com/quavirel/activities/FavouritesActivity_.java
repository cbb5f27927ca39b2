/*
 * Wires FavouritesActivity: it fetches the adapter, favourites store and toast manager, finds the
 * list and subtitle views, and attaches the row click handler. onCreate installs this activity's
 * notifier during injection, so this instance is the registered listener. Setting the layout then
 * fires onViewChanged, which binds the views and calls init. As a result afterInject runs before
 * any view exists, and init runs only after both views are looked up. It also offers an intent
 * builder for starting the screen and a bean map keyed by class.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quavirel.Favourite;
import com.quavirel.R;
import com.quavirel.ToastManager_;
import com.quavirel.adapters.FavouritesListAdapter_;
import com.quavirel.data.user.Favourites_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavouritesActivity_
    extends FavouritesActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifies the registered listener, here this activity, each time a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that registerOnViewChangedListener inside init_
        // attaches to this instance's notifier; the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the views are bound and init runs at the
        // very end of onCreate.
        setContentView(R.layout.favourites_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong type shows up as a ClassCastException where the caller assigns
        // the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These fields must be set before afterInject, which dereferences mFavourites.
        adapter = FavouritesListAdapter_.getInstance_(this, null);
        mFavourites = Favourites_.getInstance_(this);
        mToastManager = ToastManager_.getInstance_(this);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the layout is in place, so lookups find
        // the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listFavourites = (ListView) hasViews.internalFindViewById(R.id.listFavourites);
        txtFavouriteSubtitle = (TextView) hasViews.internalFindViewById(R.id.txtFavouriteSubtitle);
        // Only the list is checked for null before the click listener is attached.
        if (listFavourites!= null) {
            listFavourites.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from the list's current adapter, which is the swipe wrapper
                    // set in init, and is cast to Favourite.
                    FavouritesActivity_.this.listFavouritesItemClicked(((Favourite) parent.getAdapter().getItem(position)));
                }
            });
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FavouritesActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FavouritesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FavouritesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment so the result returns to it. Otherwise an Activity context
            // starts for a result with any stored options, and any other context just starts the
            // activity with no result delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Wraps the context so the caller can chain follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
