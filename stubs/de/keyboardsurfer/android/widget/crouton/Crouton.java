// Stand-in for Crouton, in the form the app calls it (the served one lacks getActivity(), Tag, onDisplayed(Crouton)).
// A text banner at the top of an activity's content, one at a time from a queue, each shown for its configured duration.
package de.keyboardsurfer.android.widget.crouton;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class Crouton {

    /** The crouton on screen, if any, is the head; the rest wait. Touched on the main thread only. */
    private static final Queue<Crouton> sQueue = new LinkedList<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public Object Tag;

    private final Activity mActivity;
    private final CharSequence mText;
    private final Style mStyle;
    private LifecycleCallback mLifecycleCallback;
    private TextView mView;
    private final Runnable mHideRunnable = this::hide;

    private Crouton(Activity activity, CharSequence text, Style style) {
        mActivity = activity;
        mText = text;
        mStyle = style;
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style) {
        return new Crouton(activity, text, style);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setLifecycleCallback(LifecycleCallback lifecycleCallback) {
        mLifecycleCallback = lifecycleCallback;
    }

    public void show() {
        onMainThread(() -> {
            if (!sQueue.contains(this)) {
                sQueue.add(this);
            }
            displayNext();
        });
    }

    public void hide() {
        onMainThread(() -> {
            sQueue.remove(this);
            if (mView != null) {
                removeView();
                if (mLifecycleCallback != null) {
                    mLifecycleCallback.onRemoved();
                }
            }
            displayNext();
        });
    }

    /** Takes every crouton off the screen and out of the queue, without calling their callbacks. */
    public static void cancelAllCroutons() {
        onMainThread(() -> {
            for (Crouton crouton : new ArrayList<>(sQueue)) {
                if (crouton.mView != null) {
                    crouton.removeView();
                }
            }
            sQueue.clear();
        });
    }

    private static void displayNext() {
        Crouton crouton = sQueue.peek();
        if (crouton == null || crouton.mView != null) {
            return;
        }
        Activity activity = crouton.mActivity;
        int padding = Math.round(10 * activity.getResources().getDisplayMetrics().density);
        TextView view = new TextView(activity);
        view.setText(crouton.mText);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(crouton.mStyle.mBackgroundColor);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner appears here, and goes in removeView, at once with no slide animation, unlike
        // Crouton, which animates croutons in and out by default.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        crouton.mView = view;
        if (crouton.mLifecycleCallback != null) {
            crouton.mLifecycleCallback.onDisplayed(crouton);
        }
        int duration = crouton.mStyle.mConfiguration.mDuration;
        if (duration != Configuration.DURATION_INFINITE) {
            sHandler.postDelayed(crouton.mHideRunnable, duration);
        }
    }

    private void removeView() {
        sHandler.removeCallbacks(mHideRunnable);
        ((ViewGroup) mView.getParent()).removeView(mView);
        mView = null;
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
