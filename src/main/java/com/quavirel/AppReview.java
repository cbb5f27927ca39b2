package com.quavirel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavirel.data.Saveable;

import java.io.IOException;

public class AppReview extends Saveable
{
	private static final String APP_PNAME = "com.quavirel";// Package Name
	private static int LAUNCHES_UNTIL_PROMPT = 5;
	private static AppReview mInstance = null;
	public int no_count = 0;

	private int launch_count = 0;

	private boolean dontshowagain = false;

	private AppReview(Context context){ super(context); }

	public static AppReview getInstance()
	{
		if( null == mInstance ){
			mInstance = new AppReview(ParkingApplication.getAppContext());
		}
		try {
			mInstance.load();
		} catch (IOException e) {
			Logger.warning("unable to load AppRating");
		}
		return mInstance;
	}

	/**
	 * Set the number of launches until we prompt for a rating
	 * @param launchesUntilPrompt The number of launches until we prompt for a rating
	 */
	public void setLaunchesUntilPrompt(int launchesUntilPrompt){
		LAUNCHES_UNTIL_PROMPT = launchesUntilPrompt;
	}

	private static boolean sPromptedThisSession = false;

	public boolean promptToReview()
	{
		try
		{
			load();
		}
		catch(IOException e)
		{
			Logger.warning("unable to load AppRating");
			return false;
		}

		if(!SharedUtils.isInternetAvailable(mContext))
			return false;

		if( dontshowagain )
			return false;
		//prompt at most once per session
		if(sPromptedThisSession){
			return false;
		}
		// With the default of 5, counts 5, 10 and 15 prompt and 6 does not; a count of 0 also
		// passes, and the divisor must be nonzero.
		if( launch_count % LAUNCHES_UNTIL_PROMPT == 0 )
			return true;
		return false;
	}

	public void incrementLaunchCount()
	{
		++launch_count;
		safeSave();
	}

	public void yes()
	{
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		dontshowagain = true;
		safeSave();
	}

	public void no()
	{
		++no_count;
		if(no_count > 2){
			dontshowagain = true;
		}
		safeSave();
		// Static, so a refusal suppresses further prompts until the process restarts, even while
		// dontshowagain stays false.
		sPromptedThisSession = true;
	}

	public int getNoCount(){
		return no_count;
	}

	private void safeSave(){
		try {
			save();
		} catch (IOException e) {
			Logger.error("safe save failed", e);
		}
	}
}
