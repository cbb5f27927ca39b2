/*
 * Holds the actions for the app's information screen. Each method starts one Intent: a what's-new
 * dialog, a plain-text share, the store page, feedback, two social pages, three bundled HTML pages
 * in WebViewActivity, or the admin screen. LegalActivity_ binds these methods to views and runs
 * enableAdminFeatures once the layout is set.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavirel.R;
import com.quavirel.SharedUtils;

public class LegalActivity extends BaseMaterialActivity
{
	void enableAdminFeatures()
	{
		// Needs the layout already set, since findViewById(R.id.admin) is dereferenced. For other
		// users the view keeps the visibility given in the layout.
		if (SharedUtils.isUserAdmin() || SharedUtils.isDebuggable())
		{
			findViewById(R.id.admin).setVisibility(View.VISIBLE);
		}
	}

	void whatsnew()
	{
		final Intent intent = new Intent(this, WhatsNewDialogActivity.class);
		startActivity(intent);
	}

	void shareApp()
	{
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pp_app));
		shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
		// With ACTION_SEND and text/plain, the system offers every app that accepts shared text.
		shareIntent.setType("text/plain");
		startActivity(shareIntent);
	}

	void rateApp()
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quavirel")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	void sendFeedback()
	{
		SharedUtils.sendFeedback(this, null);
	}

	void onFacebook()
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/Quavirel")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	void onTwitter()
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/quavirel")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	void openSourceAcks()
	{
		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		// WebViewActivity reads the "url" and "title" extras; terms and privacy below differ only
		// in the asset file and title string.
		intent.putExtra("url", "file:///android_asset/acks.html");
		intent.putExtra("title", getString(R.string.acknowledgements));
		startActivity(intent);
	}

	void terms()
	{
		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		intent.putExtra("url", "file:///android_asset/terms.html");
		intent.putExtra("title", getString(R.string.terms));
		startActivity(intent);
	}

	void privacy()
	{
		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		intent.putExtra("url", "file:///android_asset/privacy.html");
		intent.putExtra("title", getString(R.string.privacy_policy));
		startActivity(intent);
	}

	void admin()
	{
		startActivity(new Intent(getApplicationContext(), AdminActivity_.class));
	}
}
