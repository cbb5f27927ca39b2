/*
 * Supplies one shared DefaultNavApp, built on first request with the application context and
 * loaded from storage at once through init. While it is built, the view-change notifier is swapped
 * for null and then put back, so construction runs with no notifier in place.
 */
package com.quavirel.data.user;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefaultNavApp_
    extends DefaultNavApp
{

    private Context context_;
    private Object rootFragment_;
    private static DefaultNavApp_ instance_;

    private DefaultNavApp_(Context context) {
        super(context);
        context_ = context;
    }

    private DefaultNavApp_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DefaultNavApp_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DefaultNavApp_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        init();
    }

}
