/*
 * Starts ResultsActivity on drawer_layout with its notifier made current only during init_ and
 * super.onCreate, then restores the previous notifier before setting the layout. Setting the
 * layout fires onViewChanged, which stores the view fields, attaches listeners that forward to the
 * btn_ methods, and finishes with afterViews(). The bean map is per instance and keyed by class.
 */
package com.quavirel.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.quavirel.R;
import com.quavirel.data.user.Favourites_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Written in the form AndroidAnnotations generates for an activity. Injects Favourites, sets
 * drawer_layout, binds the views and click handlers declared in ResultsActivity, then calls
 * afterViews(). It is the class callers start.
 */
public final class ResultsActivity_
    extends ResultsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ records this activity on whichever notifier is
        // current, which is why this one is swapped in first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so ResultsActivity.onCreate has already subscribed its
        // handlers and started the search before any view is bound.
        setContentView(R.layout.drawer_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so mFavourites is ready whenever updateSelectedBar first
        // needs it.
        mFavourites = Favourites_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload triggers onViewChanged, so calling setContentView again rebinds every
        // field and listener and reruns afterViews().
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

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; the action layouts are used
        // unguarded later, so they must be present.
        spinnerSortBy = ((Spinner) hasViews.internalFindViewById(R.id.spinnerSortBy));
        action_right_layout_default = hasViews.internalFindViewById(R.id.action_right_layout_default);
        action_right_layout = hasViews.internalFindViewById(R.id.action_right_layout);
        btn_add_favourite = hasViews.internalFindViewById(R.id.btn_add_favourite);
        btn_remove_favourite = hasViews.internalFindViewById(R.id.btn_remove_favourite);
        View view_btn_refresh = hasViews.internalFindViewById(R.id.btn_refresh);
        View view_btn_addspace = hasViews.internalFindViewById(R.id.btn_addspace);
        View view_btn_checkin = hasViews.internalFindViewById(R.id.btn_checkin);
        View view_btn_directions = hasViews.internalFindViewById(R.id.btn_directions);
        View view_btn_profile = hasViews.internalFindViewById(R.id.btn_profile);
        View view_btn_my_bookings = hasViews.internalFindViewById(R.id.btn_my_bookings);
        // A listener is attached only when the button is found, so a layout without one just
        // leaves that action unwired.
        if (view_btn_refresh!= null) {
            view_btn_refresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ResultsActivity_.this.btn_refresh();
                }
            });
        }
        if (view_btn_addspace!= null) {
            view_btn_addspace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ResultsActivity_.this.btn_addspace();
                }
            });
        }
        // The favourite buttons are the stored fields themselves, since updateSelectedBar also
        // toggles their visibility.
        if (btn_add_favourite!= null) {
            btn_add_favourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ResultsActivity_.this.btn_add_favourite();
                }
            });
        }
        if (btn_remove_favourite!= null) {
            btn_remove_favourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ResultsActivity_.this.btn_remove_favourite();
                }
            });
        }
        if (view_btn_checkin!= null) {
            view_btn_checkin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ResultsActivity_.this.btn_checkin();
                }
            });
        }
        if (view_btn_directions!= null) {
            view_btn_directions.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ResultsActivity_.this.btn_directions();
                }
            });
        }
        if (view_btn_profile!= null) {
            view_btn_profile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ResultsActivity_.this.btn_profile();
                }
            });
        }
        if (view_btn_my_bookings!= null) {
            view_btn_my_bookings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ResultsActivity_.this.btn_my_bookings();
                }
            });
        }
        // Called last, so afterViews() finds every field set before it adds fragments and resets
        // the action bar.
        afterViews();
    }

}
