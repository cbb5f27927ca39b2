/*
 * Extends LegalActivity to bind its action methods to views once a layout is set, and keeps a map
 * of beans by class. onCreate installs its own OnViewChangedNotifier while the superclass runs,
 * restores the previous one, then sets legal_layout. Each setContentView override calls
 * notifyViewChanged, which reaches onViewChanged. There every view found gets a click listener
 * calling the matching method, and enableAdminFeatures runs last. IntentBuilder_ builds an intent
 * for this class from a Context or a support Fragment and can start it for a result.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quavirel.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LegalActivity_
    extends LegalActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; only listeners registered while it was current receive this
     * activity's view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; one entry per class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current and returns the old one, so the registration
        // in init_ lands here. Restoring the old notifier afterwards leaves other screens'
        // registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but the override below still notifies
        // onViewChangedNotifier_, so onViewChanged fires for this layout.
        setContentView(R.layout.legal_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller.
        return ((T) findViewById(id));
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

    public static LegalActivity_.IntentBuilder_ intent(Context context) {
        return new LegalActivity_.IntentBuilder_(context);
    }

    public static LegalActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new LegalActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> beanClass) {
       // Returns null for a class never stored; putBean replaces any earlier bean stored for the
       // same class.
       return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
       beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the current layout comes back null and is skipped by the checks
        // below, so no listener is set for it.
        View view_whatsnew = ((View) hasViews.internalFindViewById(R.id.whatsnew));
        View view_shareApp = ((View) hasViews.internalFindViewById(R.id.shareApp));
        View view_rateApp = ((View) hasViews.internalFindViewById(R.id.rateApp));
        View view_sendFeedback = ((View) hasViews.internalFindViewById(R.id.sendFeedback));
        View view_onFacebook = ((View) hasViews.internalFindViewById(R.id.onFacebook));
        View view_onTwitter = ((View) hasViews.internalFindViewById(R.id.onTwitter));
        View view_openSourceAcks = ((View) hasViews.internalFindViewById(R.id.openSourceAcks));
        View view_terms = ((View) hasViews.internalFindViewById(R.id.terms));
        View view_privacy = ((View) hasViews.internalFindViewById(R.id.privacy));
        View view_admin = ((View) hasViews.internalFindViewById(R.id.admin));
        if (view_whatsnew!= null) {
            view_whatsnew.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.whatsnew();
                }

            }
            );
        }
        if (view_shareApp!= null) {
            view_shareApp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.shareApp();
                }

            }
            );
        }
        if (view_rateApp!= null) {
            view_rateApp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.rateApp();
                }

            }
            );
        }
        if (view_sendFeedback!= null) {
            view_sendFeedback.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.sendFeedback();
                }

            }
            );
        }
        if (view_onFacebook!= null) {
            view_onFacebook.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.onFacebook();
                }

            }
            );
        }
        if (view_onTwitter!= null) {
            view_onTwitter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.onTwitter();
                }

            }
            );
        }
        if (view_openSourceAcks!= null) {
            view_openSourceAcks.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.openSourceAcks();
                }

            }
            );
        }
        if (view_terms!= null) {
            view_terms.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.terms();
                }

            }
            );
        }
        if (view_privacy!= null) {
            view_privacy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.privacy();
                }

            }
            );
        }
        if (view_admin!= null) {
            view_admin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalActivity_.this.admin();
                }

            }
            );
        }
        // Runs after all listeners are bound and again on every later setContentView, so the admin
        // row's visibility is re-evaluated for each new layout.
        enableAdminFeatures();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LegalActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LegalActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context; the fragment is kept so a result goes
            // back to it.
            super(fragment.getActivity(), LegalActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment starts for a result and receives it. An Activity context goes through
         * ActivityCompat with lastOptions. Any other context uses a plain startActivity that
         * ignores requestCode, so no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
