/*
 * Queues Crouton notifications and shows them one at a time on the current BaseFragmentActivity.
 * New messages go into a static FIFO queue that drops any text already queued, and showNextCrouton
 * displays the head only when nothing is showing. About a second after a crouton appears it is
 * taken out of the queue if its activity is still running, and when it is removed the next message
 * is shown. hideMessage and resumeMessage let callers pause and reshow the current crouton around
 * activity changes.
 */
package com.quavirel;

import android.app.Activity;
import android.content.Context;

import com.quavirel.activities.BaseFragmentActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.LifecycleCallback;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Manager to display notifications enmass. Controls the display so a large number
 * of messages are not sent to the user all at once, while also controlling that the
 * current Handler is the currently active activity and blocking all Croutons when
 * the apps backgrounded.
 */
public class ToastManager {

    private static ToastManager mToastManager;

    class CroutonMessage {
        private String mMessage;
        private Style mStyle;

        public CroutonMessage(String message, Style style) {
            mMessage = message;
            mStyle = style;
        }

        public String getMessage() { return mMessage; }
        public Style getStyle() { return mStyle; }
    }

    public static ToastManager getInstance() {
        if (mToastManager == null) {
            mToastManager = new ToastManager(ParkingApplication.getAppContext());
        }
        return mToastManager;
    }

    private static final Queue<CroutonMessage> mQueue = new LinkedList<CroutonMessage>();
    private final Context mAppContext;
    /**
     * Non-null while a crouton is in display; showNextCrouton does nothing until it is cleared.
     */
    private Crouton mCurrentCrouton;

    public ToastManager(Context context) {
        mAppContext = context;
    }

    public void cancelAllCroutons() {
        Crouton.cancelAllCroutons();
        mQueue.clear();
        mCurrentCrouton = null;
    }

    public void hideMessage() {
        if (mCurrentCrouton != null) {
            // The reference is kept, so resumeMessage can show the same crouton again.
            mCurrentCrouton.hide();
        }
    }

    public void resumeMessage() {
        // If the old crouton's activity is gone or not running, it is dropped and the queue head
        // shown instead; that head can be the same message if it was never taken out of the queue.
        if (mCurrentCrouton != null && mCurrentCrouton.getActivity() != null
                && ((BaseFragmentActivity)mCurrentCrouton.getActivity()).isRunning()) {
            mCurrentCrouton.show();
        } else {
            mCurrentCrouton = null;
            showNextCrouton();
        }
    }

    public void showErrorMessage(String message) {
        add(new CroutonMessage(message, Style.ALERT));
        showNextCrouton();
    }

    public void showErrorMessage(int messageResourceId, Object... varArgs) {
        final String message = mAppContext.getString(messageResourceId, varArgs);
        add(new CroutonMessage(message, Style.ALERT));
        showNextCrouton();
    }

    public void showStatusMessage(String message) {
        add(new CroutonMessage(message, Style.INFO));
        showNextCrouton();
    }

    public void showStatusMessage(int messageResourceId, Object... varArgs) {
        final String message = mAppContext.getString(messageResourceId, varArgs);
        add(new CroutonMessage(message, Style.INFO));
        showNextCrouton();
    }

    private void add(CroutonMessage message) {
        for(CroutonMessage msg : mQueue) {
            // Compares by text only, so a second message with the same words but another style is
            // ignored.
            if (msg.getMessage().equals(message.getMessage())) return;
        }
        mQueue.add(message);
    }

    private void removeMessageFromQueue(CroutonMessage message) {
        // Iterates a copy so the queue itself can be changed inside the loop; only the first match
        // is removed.
        final LinkedList<CroutonMessage> queue = new LinkedList<CroutonMessage>(mQueue);
        for (CroutonMessage msg : queue) {
            if (msg.getMessage().equals(message.getMessage())) {
                mQueue.remove(msg);
                break;
            }
        }
    }

    private synchronized void showNextCrouton() {
        if (mQueue.isEmpty() || mCurrentCrouton != null) return; // Return if the queue is empty or a crouton is already showing
        // Peeked, not polled: the message stays queued until onDisplayed removes it, so a crouton
        // lost before then is shown again.
        final CroutonMessage message = mQueue.peek();
        final Activity activity = ParkingApplication.getInstance().getCurrentActivity();
        // Without a BaseFragmentActivity in front, the message waits in the queue for a later
        // call.
        if (!(activity instanceof BaseFragmentActivity)) return;
        final BaseFragmentActivity fragmentActivity = (BaseFragmentActivity) activity;
        mCurrentCrouton = Crouton.makeText(fragmentActivity, message.getMessage(), message.getStyle());
        mCurrentCrouton.Tag = message;
        mCurrentCrouton.setLifecycleCallback(new LifecycleCallback() {
            private boolean mDisplayed = false;
            private Crouton mCrouton = null;
            @Override
            public void onDisplayed(Crouton displayedCrouton) {
                mDisplayed = true;
                mCrouton = displayedCrouton;
                SharedUtils.RunAfter(1000, new Runnable() {
                    @Override
                    public void run() {
                        BaseFragmentActivity activity = (BaseFragmentActivity) mCrouton.getActivity();
                        if (activity != null && activity.isRunning()) {
                            removeMessageFromQueue((CroutonMessage)mCrouton.Tag);
                        }
                    }
                });
            }
            @Override public void onRemoved() {
                // Only a crouton that was displayed clears mCurrentCrouton here; otherwise it
                // stays set until resumeMessage or cancelAllCroutons clears it.
                if (mDisplayed) {
                    mCurrentCrouton = null;
                    BaseFragmentActivity activity = (BaseFragmentActivity) mCrouton.getActivity();
                    if (activity != null && activity.isRunning()) {
                        showNextCrouton();
                    }
                }
            }
        });
        // Clears anything Crouton still has on screen or pending so only this message shows.
        Crouton.cancelAllCroutons();
        mCurrentCrouton.show();
    }
}
