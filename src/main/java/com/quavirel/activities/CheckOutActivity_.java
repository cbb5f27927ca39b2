/*
 * Extends CheckOutActivity to load its layout and move its route work onto the right threads.
 * onCreate installs this instance's view-change notifier while init_ registers the activity as a
 * listener. setContentView then loads the checkout layout and triggers onViewChanged, which binds
 * the done button. getDirections runs on a background executor and outputDirectionsToMap on the UI
 * thread. IntentBuilder_ starts this activity from a context or a support fragment, and a
 * class-keyed map stores beans.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.quavirel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckOutActivity_ extends CheckOutActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored around init_ and super.onCreate, so
        // listeners registered during them attach to this activity's notifier.
        OnViewChangedNotifier contentChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(contentChangedNotifier_);
        // Each setContentView overload notifies only after the view is set, so the button lookup
        // runs against the loaded layout.
        setContentView(R.layout.checkout_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: if the caller's type does not match the view with that id, a
        // ClassCastException occurs at the assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored; there is one bean per class, and a later
        // put replaces the earlier one.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btn_checkout_done = hasViews.internalFindViewById(R.id.btn_checkout_done);
        // If the layout lacks the button, no click handler is attached.
        if (btn_checkout_done != null) {
            btn_checkout_done.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckOutActivity_.this.btn_checkout_done();
                }
            });
        }
    }

    @Override
    protected void outputDirectionsToMap(final ArrayList<LatLng> directions) {
        // Posting with a delay of 0 runs the base drawing on the UI thread, which map calls
        // require, even though the points arrive from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CheckOutActivity_.super.outputDirectionsToMap(directions);
            }
        }, 0);
    }

    @Override
    protected void getDirections() {
        // The base method starts its own thread, so this task only launches it; anything thrown
        // while launching goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CheckOutActivity_.super.getDirections();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CheckOutActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CheckOutActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment receives the result; otherwise an activity context starts for a
            // result. A plain context cannot receive results, so it just starts the activity and
            // the request code is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
