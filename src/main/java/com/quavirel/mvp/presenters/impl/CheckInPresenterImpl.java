/*
 * Checks a user into a space through the game client, then posts optional extra events for busy
 * level and stay duration as a second batch. startCheckIn sends the check-in event.
 * processCheckInResponse reads its single result, records the check-in locally, posts a
 * notification, logs analytics and passes on to sendAdditionalData. That method either shows the
 * success dialog at once, or sends the extra events and adds any points they earn to the check-in
 * points. All requests carry sCheckInRequestTag, which cancelCheckIn passes to the request queue.
 */
package com.quavirel.mvp.presenters.impl;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.ToastManager;
import com.quavirel.analytics.Analytics;
import com.quavirel.data.UserManager;
import com.quavirel.data.user.CheckIn;
import com.quavirel.engine.datasets.Space;
import com.quavirel.fragments.CheckInFragment;
import com.quavirel.mvp.presenters.CheckInPresenter;
import com.quavirel.mvp.views.CheckInView;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.game.responses.BatchResult;
import com.quavirel.network.api.game.responses.BatchResults;

import java.util.ArrayList;

public class CheckInPresenterImpl implements CheckInPresenter
{
/**
 * Passed to addEvent, addEvents and cancelAll, so a single tag covers every request started here.
 */
public static final String sCheckInRequestTag = "CheckInRequest";
CheckInView mCheckInView;

public CheckInPresenterImpl(CheckInView checkInView)
{
  mCheckInView = checkInView;
}


/**
 * Expects exactly one result, the check-in. Status "ok" with points completes the check-in; "rate"
 * or "error" with a message shows that message. An "ok" without points, or any other status,
 * matches neither branch.
 */
public void processCheckInResponse(BatchResults iBatchResults, Space iSpace, long iDuration, int iReminderTime, int iReminderMinutes, int iBusyLevel)
{

  if (iBatchResults.Results.length != 1)
  {
	ToastManager.getInstance().showErrorMessage(R.string.default_error);
	Logger.error(String.format("Action %s failure: %s", Action.ActionIdEnum.CHECK_IN, "response.Results.length != 1"));
	mCheckInView.setCheckInButtonEnabled(true);
	return;
  }

  BatchResult result = iBatchResults.Results[0];
  String status = result.Status.toLowerCase();

  if (status.equals("ok") && result.Result.containsKey("points"))
  {
	// Get gamification data if user is allowed them
	int pointsTillPremium = 1000;
	String premiumExpiry = "";
	if (UserManager.getManager().isUserLoggedIn())
	{
	  pointsTillPremium = iBatchResults.PointsTillPremium;
	  premiumExpiry = iBatchResults.PremiumExpiry;
	}

	// The points value arrives as a string; parseInt throws if it is not numeric.
	int totalPoints = Integer.parseInt(result.Result.get("points"));

	// Checkin to the client datamodel
	CheckIn checkIn = ParkingApplication.getInstance().getCheckIn();
	// The local check-in, notification and analytics all happen before any extra events are sent.
	checkIn.checkIn(iSpace, iDuration, iReminderTime);

	// Update notification
	CheckInFragment.createNotification(iSpace.getTitle());

	// Log for analytics
	Analytics.logCheckIn(checkIn);

	sendAdditionalData(iSpace, iBusyLevel, iDuration, premiumExpiry, pointsTillPremium, totalPoints);
  }
  else if ((status.equals("rate") || status.equals("error")) && result.Result.containsKey("message"))
  {
	String message = result.Result.get("message");
	Logger.error(String.format("Action %s failure: %s", Action.ActionIdEnum.CHECK_IN, message));
	ToastManager.getInstance().showErrorMessage(message);
	// Unlike the result-count check above, this path also re-enables cancel and hides progress.
	mCheckInView.setCheckInButtonEnabled(true);
	mCheckInView.setCancelButtonEnabled(true);
	mCheckInView.hideProgress();
  }
}


@Override
public void startCheckIn(final Space iSpace, final long iDuration, final int iReminderTime, final int iReminderMinutes, final int iBusyLevel)
{
  // Failure paths and the extra-event callbacks turn the button back on.
  mCheckInView.showProgress();
  mCheckInView.setCheckInButtonEnabled(false);

  // The space id is sent as its decimal string, with an empty value.
  ParkingApplication.getInstance().getGameClient().addEvent(sCheckInRequestTag, Action.ActionIdEnum.CHECK_IN, Integer.toString(iSpace.getId()), "", new Response.Listener<BatchResults>()
  {
	@Override
	public void onResponse(BatchResults iBatchResults)
	{
	  processCheckInResponse(iBatchResults, iSpace, iDuration, iReminderTime, iReminderMinutes, iBusyLevel);
	}
  }, new Response.ErrorListener()
  {
	@Override
	public void onErrorResponse(String message, String iErrorCode)
	{
	  ToastManager.getInstance().showErrorMessage(R.string.default_error_with_detail, message);
	  Logger.error(String.format("Action %s failure: (%s) %s", Action.ActionIdEnum.CHECK_IN, iErrorCode, message));
	  mCheckInView.setCheckInButtonEnabled(true);
	  mCheckInView.setCancelButtonEnabled(true);
	  mCheckInView.hideProgress();
	}
  });
}


@Override
public void cancelCheckIn()
{
  // Requests under the tag are cancelled and the view is finished, whether or not the check-in had
  // completed.
  ParkingApplication.getInstance().getRequestQueue().cancelAll(sCheckInRequestTag);
  mCheckInView.finishCheckIn();
}


/**
 * Builds three parallel lists with one extra event per index; -1 for level or duration means none.
 * Example: level 2 and duration 30 gives [HOW_BUSY, STAY_DURATION], the space id twice, and values
 * [2, 30L].
 */
private void sendAdditionalData(Space iSpace, int iLevel, long iDuration, final String premiumExpiry, final int pointsTillPremium, final int totalPoints)
{
  ArrayList<Action.ActionIdEnum> actions = new ArrayList<>();
  ArrayList<String> spaceIds = new ArrayList<>();
  ArrayList<Object> values = new ArrayList<>();

  if (iLevel != -1)
  {
	actions.add(Action.ActionIdEnum.HOW_BUSY);
	spaceIds.add(Integer.toString(iSpace.getId()));
	values.add(iLevel);
	Analytics.logAddRtObs(Integer.toString(iSpace.getId()), iLevel); // Log for analytics
  }

  if (iDuration != -1)
  {
	actions.add(Action.ActionIdEnum.STAY_DURATION);
	spaceIds.add(Integer.toString(iSpace.getId()));
	values.add(iDuration);
  }

  if (actions.size() == 0) // Only where check in event posted, finish off here
  {
	mCheckInView.showSuccessDialogLoggedIn(premiumExpiry, pointsTillPremium, totalPoints);
	return;
  }

  ParkingApplication.getInstance().getGameClient().addEvents(sCheckInRequestTag, actions.toArray(new Action.ActionIdEnum[actions.size()]), spaceIds.toArray(new String[spaceIds.size()]), values.toArray(),
	new Response.Listener<BatchResults>()
	{
	  @Override
	  public void onResponse(BatchResults iBatchResults)
	  {
		// Points from the extra events are summed separately from the check-in's own points.
		int newTotalPoints = 0;
		int pToPremium = pointsTillPremium;
		String pExpiry = premiumExpiry;

		BatchResult[] res = iBatchResults.Results;
		for (BatchResult result : res)
		{
		  Action.ActionIdEnum action = null;
		  // Results are identified by their action_id; a result without one, or with an id that
		  // parses to null, is logged and skipped.
		  if (result.Result.containsKey("action_id"))
		  {
			String actionStr = result.Result.get("action_id");
			action = Action.ActionIdEnum.parse(Integer.parseInt(actionStr));
		  }
		  if (action == null)
		  {
			Logger.error("ActionID was null");
			continue;
		  }
		  String status = result.Status.toLowerCase();

		  // Same status rules as the check-in result; a failed event is only logged and does not
		  // stop the sum.
		  if (status.equals("ok") && result.Result.containsKey("points"))
		  {
			int points = Integer.parseInt(result.Result.get("points"));
			newTotalPoints += points;
		  }
		  else if ((status.equals("rate") || status.equals("error")) && result.Result.containsKey("message"))
		  {
			String message = result.Result.get("message");
			Logger.error(String.format("Action %s failure: %s", Action.ActionIdEnum.CHECK_IN, message));
		  }
		}

		// Example: 10 check-in points, 5 from HOW_BUSY and a failed STAY_DURATION give 15. With no
		// extra points, the first response's premium values and total stay.
		int points = totalPoints;
		if (newTotalPoints > 0)
		{
		  // Get gamification data if user is allowed them
		  if (UserManager.getManager().isUserLoggedIn())
		  {
			pToPremium = iBatchResults.PointsTillPremium;
			pExpiry = iBatchResults.PremiumExpiry;
		  }
		  // Only change points total if results had points delivered
		  points += newTotalPoints;
		}

		mCheckInView.setCheckInButtonEnabled(true);
		mCheckInView.setCancelButtonEnabled(true);
		mCheckInView.hideProgress();
		if (UserManager.getManager().isUserLoggedIn())
		{
		  mCheckInView.showSuccessDialogLoggedIn(pExpiry, pToPremium, points);
		}
		else
		{
		  // Users who are not logged in get the login prompt with only the point total.
		  mCheckInView.showSuccessDialogLoginPrompt(points);
		}
	  }
	}, new Response.ErrorListener()
	{
	  @Override
	  public void onErrorResponse(String message, String iErrorCode)
	  {
		// The check-in is already recorded locally at this point, so the success dialog is still
		// shown with the check-in points.
		Logger.error(String.format("Action %s failure: (%s) %s", Action.ActionIdEnum.CHECK_IN, iErrorCode, message));

		mCheckInView.setCheckInButtonEnabled(true);
		mCheckInView.setCancelButtonEnabled(true);
		mCheckInView.hideProgress();
		if (UserManager.getManager().isUserLoggedIn())
		{
		  // Falls back to the first response's premium values and check-in points.
		  mCheckInView.showSuccessDialogLoggedIn(premiumExpiry, pointsTillPremium, totalPoints);
		}
		else
		{
		  mCheckInView.showSuccessDialogLoginPrompt(totalPoints);
		}
	  }
	});
}

}
