/*
 * Summarises a batch of game action results. invoke() walks every result, sums the points of
 * successful ones, and collects the action names of rate-limited and failed results into two
 * messages. It can also fire a hook for one chosen action. The getters report the outcome of the
 * latest invoke plus values read straight from the batch.
 */
package com.quavirel.widgets;

import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.game.responses.BatchResult;
import com.quavirel.network.api.game.responses.BatchResults;

public class BatchResultProcessor {

    private BatchResults mBatchResults;

    private int mTotalPoints;
    /**
     * Stays null when no result was an error with a message, so callers can test for null before
     * showing it; mRateErrors follows the same rule.
     */
    private StringBuilder mErrors;
    private StringBuilder mRateErrors;

    public BatchResultProcessor(BatchResults mBatchResults) {
        this.mBatchResults = mBatchResults;
    }

    public StringBuilder getErrors() {
        return mErrors;
    }

    public StringBuilder getRateErrors() {
        return mRateErrors;
    }

    public int getTotalPoints() {
        return mTotalPoints;
    }

    public int getPointsTillPremium() {
        return mBatchResults.PointsTillPremium;
    }

    public String getPremiumExpiry() {
        return mBatchResults.PremiumExpiry;
    }

    public BatchResultProcessor invoke() {
        return invoke(null);
    }

    /**
     * Totals are reset first, so repeated calls don't accumulate. Example: results ok/points 5,
     * ok/points 3 and rate/message give a total of 8 and a rate message of the
     * failed_rate_exceeded string followed by " Name,". Status is compared ignoring case, and a
     * result matching no branch, such as ok without points, is ignored. A non-numeric action_id or
     * points value throws NumberFormatException out of invoke.
     */
    public BatchResultProcessor invoke(ActionIdHook batchHook) {

        mTotalPoints = 0;

        mErrors = null;

        mRateErrors = null;

        for (BatchResult result : mBatchResults.Results) {

            Action.ActionIdEnum actionEnum = null;

            if (result.Result.containsKey("action_id")) {
                int actionId = Integer.parseInt(result.Result.get("action_id"));
                actionEnum = Action.ActionIdEnum.parse(actionId);
            }

            // Results without an action_id, or whose id makes parse return null, appear as
            // "Unknown" in the messages.
            String actionName = (actionEnum != null ? actionEnum.getName() : "Unknown");

            if (result.Status.toLowerCase().equals("ok") && result.Result.containsKey("points")) {

                mTotalPoints += Integer.parseInt(result.Result.get("points"));

                // The hook runs once for each successful result whose action value matches; it
                // needs a non-null action, so Unknown results never trigger it.
                if (batchHook != null && actionEnum != null && actionEnum.getValue() == batchHook.getActionId().getValue())
                    batchHook.invoke();

            } else if (result.Status.toLowerCase().equals("rate") && result.Result.containsKey("message")) {
                if (mRateErrors == null)
                    mRateErrors = new StringBuilder(ParkingApplication.getAppContext().getString(R.string.failed_rate_exceeded));
                mRateErrors.append(" ").append(actionName).append(",");
            } else if (result.Status.toLowerCase().equals("error") && result.Result.containsKey("message")) {
                if (mErrors == null)
                    mErrors = new StringBuilder(ParkingApplication.getAppContext().getString(R.string.failed_error));
                mErrors.append(" ").append(actionName).append(",");
            }
        }

        return this;
    }

    /**
     * Lets a caller run code when a particular action has earned points in the batch.
     */
    public interface ActionIdHook {

        Action.ActionIdEnum getActionId();

        void invoke();
    }

}
