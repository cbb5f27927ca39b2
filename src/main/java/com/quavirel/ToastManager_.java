/*
 * Lazily builds one ToastManager_ from the application context and hands the same instance to
 * every later caller of getInstance_.
 */
package com.quavirel;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToastManager_ extends ToastManager {

    private static ToastManager_ instance_;
    private Context context_;

    private Object rootFragment_;

    private ToastManager_(Context context) {
        super(context);
        this.context_ = context;
    }

    private ToastManager_(Context context, Object rootFragment) {
        super(context);
        this.context_ = context;
        this.rootFragment_ = rootFragment;
    }

    public static ToastManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view notifier is cleared during construction and then restored, so building the
            // singleton registers it with no view-change notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ToastManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
