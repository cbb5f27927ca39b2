/*
 * Extends AdminActivity using the AndroidAnnotations runtime to bind its views and handlers.
 * onCreate makes its own OnViewChangedNotifier current, registers itself with it, and after
 * restoring the previous notifier loads the admin layout; each setContentView then notifies, which
 * calls onViewChanged to look up the widgets, attach listeners that forward to the AdminActivity
 * methods, and finally fill the form. IntentBuilder_ starts the screen from a context or a
 * fragment.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quavirel.R;
import com.quavirel.widgets.RobotoEditTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdminActivity_ extends AdminActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so the swap must come first
        // or the activity would join the caller's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is back; the override below notifies this
        // activity's own notifier directly.
        setContentView(R.layout.admin_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong type fails with ClassCastException where the caller uses the
        // result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the fields and listeners and refills the form.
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

    public static AdminActivity_.IntentBuilder_ intent(Context context) {
        return new AdminActivity_.IntentBuilder_(context);
    }

    public static AdminActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AdminActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> creatorBeanKey) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(creatorBeanKey));
    }

    @Override
    public <T> void putBean(Class<T> creatorBeanKey, T creatorBean) {
        beans_.put(creatorBeanKey, creatorBean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        customLat = (RobotoEditTextView) hasViews.internalFindViewById(R.id.customLat);
        customLng = (RobotoEditTextView) hasViews.internalFindViewById(R.id.customLng);
        customApiUrl = (RobotoEditTextView) hasViews.internalFindViewById(R.id.customApiUrl);
        saveCustomUrl = (Button) hasViews.internalFindViewById(R.id.saveCustomUrl);
        saveCustomLocation = (Button) hasViews.internalFindViewById(R.id.saveCustomLocation);
        customAPICheck = (CheckBox) hasViews.internalFindViewById(R.id.customAPICheck);
        useMockLocation = (CheckBox) hasViews.internalFindViewById(R.id.useMockLocation);
        // Listeners are attached only to views found in the current layout.
        if (saveCustomUrl != null) {
            saveCustomUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdminActivity_.this.saveCustomUrl();
                }
            });
        }
        if (saveCustomLocation != null) {
            saveCustomLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdminActivity_.this.saveCustomLocation();
                }
            });
        }
        if (customAPICheck != null) {
            customAPICheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AdminActivity_.this.customAPICheckChanged(compoundButton, isChecked);
                }
            });
        }
        if (useMockLocation != null) {
            useMockLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AdminActivity_.this.customLocationCheckChanged(compoundButton, isChecked);
                }
            });
        }
        // Runs last, after all fields are bound and listeners set, so checking a box here also
        // runs its change handler.
        fillValues();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<AdminActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AdminActivity_.class);
        }

        /**
         * The fragment's activity is the context for the intent; the fragment is kept so the
         * result returns to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AdminActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // Launching through the fragment delivers onActivityResult to that fragment.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-activity context cannot receive a result, so the request code is
                    // dropped and the screen is started plainly.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
