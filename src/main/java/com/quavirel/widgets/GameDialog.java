/*
 * Reports the outcome of a game action to the user. showResultDialog branches on login state. A
 * logged-in user gets the points toasts from showPointsMessage, and the listener is completed at
 * once. Anyone else gets a success dialog whose first button opens the login screen and whose
 * second cancels through the listener. showPointsMessage records the premium state, applies the
 * new expiry, and then compares the two to choose which points message to toast.
 */
package com.quavirel.widgets;

import com.quavirel.Dialogs;
import com.quavirel.Logger;
import com.quavirel.R;
import com.quavirel.ToastManager;
import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.activities.LoginActivity;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.UserManager;
import com.quavirel.network.api.game.responses.Action;

import org.joda.time.DateTime;

public class GameDialog {

    public interface Listener {
        void onComplete();

        void onError(String message);

        void onCancel();
    }

    public static void showResultDialog(String message, String expiry, int totalPinPoints, int totalPoints, final BaseFragmentActivity activity, final Listener listener) {

        // Opens login without calling the listener, so the caller hears nothing from this choice.
        Dialogs.ClickListener buttonOne = new Dialogs.ClickListener() {
            @Override
            public void onClick() {
                activity.startActivity(LoginActivity.getStartingIntent(activity));
            }
        };

        // The only path in this method that reaches onCancel.
        Dialogs.ClickListener buttonTwo = new Dialogs.ClickListener() {
            @Override
            public void onClick() {
                listener.onCancel();
            }
        };

        //Show earned points.
        if (UserManager.getManager().isUserLoggedIn()) {
            // The toasts are shown before onComplete is called, so the caller can move on once it
            // is notified.
            showPointsMessage(expiry, totalPinPoints, totalPoints);
            listener.onComplete();
        } else
            Dialogs.createGameSuccessDialog(activity, message, totalPoints, buttonOne, buttonTwo);
        // Runs in both branches, after the toasts or after the dialog has been created, whatever
        // the user later taps.
        Logger.debug(String.format("Action %s success, total points %s", Action.ActionIdEnum.CHECK_IN, totalPoints));
    }

    /**
     * Shows the points that were earned in a toast message.
     */
    public static void showPointsMessage(String expiry, int totalPinPoints, int totalPoints) {
        //Fill premium info.
        PremiumManager premiumManager = PremiumManager.getPremiumManager();
        // The flag and the expiry are read before the update so that the checks below can tell a
        // new premium from an extended one from an unchanged one.
        boolean wasPremium = premiumManager.isPremium();
        DateTime oldPremiumExpiry = PremiumManager.getPremiumManager().getPremiumExpiry();
        // From here on the manager holds the new expiry that isPremium, getPremiumExpiry and
        // getPremiumDays read.
        premiumManager.updatePremiumExpiry(expiry);

        //Show points earned and premium status.
        if (premiumManager.isPremium()) {
            DateTime premiumExpiry = PremiumManager.getPremiumManager().getPremiumExpiry();

            // The message depends on the before and after state. Not premium before gives "now
            // premium". Premium before with a later expiry gives "extended". Premium before with
            // the same or an earlier expiry gives "already premium".
            if (!wasPremium)
                ToastManager.getInstance().showStatusMessage(R.string.success_earned_points_now_premium, totalPoints, totalPinPoints);
            else if (premiumExpiry.isAfter(oldPremiumExpiry))
                ToastManager.getInstance().showStatusMessage(R.string.success_earned_points_premium_extended, totalPoints, totalPinPoints);
            else
                ToastManager.getInstance().showStatusMessage(R.string.success_earned_points_already_premium, totalPoints, totalPinPoints);

            //Show premium days remaining if any.
            int daysRemaining = premiumManager.getPremiumDays();
            // Zero or negative days add no second toast.
            if (daysRemaining > 0)
                ToastManager.getInstance().showStatusMessage(R.string.premium_days_remaining, daysRemaining);
        } else
            ToastManager.getInstance().showStatusMessage(R.string.success_earned_points_not_premium, totalPoints, totalPinPoints);
    }

}
