/*
 * Dialog that hosts an RTObsFragment for the id passed in its arguments and, on confirmation,
 * submits the chosen availability and reacts to the server's batch result. Logged-in users get a
 * points message, others get a success dialog offering login, and failures show the server's
 * message. Every branch of the result handler finishes by closing the dialog, directly or from a
 * button.
 */
package com.quavirel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavirel.Dialogs;
import com.quavirel.ICallBack;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.activities.LoginActivity;
import com.quavirel.data.UserManager;
import com.quavirel.network.api.game.responses.BatchResult;
import com.quavirel.network.api.game.responses.BatchResults;
import com.quavirel.widgets.GameDialog;

public class RtObsMessageDialog extends MessageDialog {
	private RTObsFragment rtObsFragment;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = null;
		if(SharedUtils.isDataCollector()) {
			setTitle("Availability (Data Collector)");
		} else {
			setTitle(R.string.Availability);
		}
		
		Bundle args = getArguments();
		// Bundle.getInt returns 0 when the "id" key is absent.
		int id = args.getInt("id");
		
		rtObsFragment = RTObsFragment.create(String.valueOf(id));
		// The content fragment must be set before the parent builds the view that hosts it.
		setContentFragment(rtObsFragment);
		
		v = super.onCreateView(inflater, container, savedInstanceState);
		
		return v;		
	}

	@Override
	protected void onClick() {
		// -1 means no availability was selected
		if(rtObsFragment.getObservation() == -1) {
			close();
		} else {
			showProgress();
			
			rtObsFragment.submitRtObs(new ICallBack<BatchResults>() {
				
				@Override
				public void call(BatchResults res) {
					
					if (res != null) {
						// Only the first result of the batch is examined.
						BatchResult result = res.Results[0];
						boolean isLoggedIn = UserManager.getManager().isUserLoggedIn();
						// The status comparison ignores case, so "OK" and "ok" both count as
						// success.
						if(result.Status.toLowerCase().equals("ok")) {
							int points = Integer.parseInt(result.Result.get("points"));
							
							if(isLoggedIn) {
								// The dialog closes first, and the points message is then shown on
								// its own.
								close();
								GameDialog.showPointsMessage(res.PremiumExpiry, res.PointsTillPremium, points);
							} else {
								Dialogs.createGameSuccessDialog(getActivity(), getString(R.string.how_busy), 
										points, new Dialogs.ClickListener() {
											
											@Override
											public void onClick() {
												Intent intent = LoginActivity.getStartingIntent(ParkingApplication.getAppContext());
												// The intent is built from the application context,
												// and the flag starts the login screen in a new
												// task.
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												startActivity(intent);
												close();
											}
										}, new Dialogs.ClickListener() {
											
											@Override
											public void onClick() {
												close();
											}
										});
							}
						} else {
							// The error text comes from the result's "message" entry.
							String reason = result.Result.get("message");
							ToastManager.getInstance().showErrorMessage(reason);
							close();
						}
					} else {
						close();
					}
				}
			});
		}
	}
}
