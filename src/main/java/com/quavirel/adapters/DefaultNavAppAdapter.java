package com.quavirel.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.quavirel.Logger;
import com.quavirel.R;
import com.quavirel.data.user.NavApp;
import com.quavirel.widgets.RobotoTextView;

import java.util.Set;

/**
 * An adapter for presenting a list of available navigation apps.
 */
public class DefaultNavAppAdapter extends ArrayAdapter<NavApp>
{
	/**
	 * Adapter that shows each navigation app with its installed icon and name.
	 */
	private LayoutInflater mLayoutInflater;
	private NavApp[] mNavApps;
	private Context mContext;

	public DefaultNavAppAdapter(final Context context, final Set<NavApp> navApps)
	{
		// The set is copied twice. mNavApps must keep the same order as the array handed to super,
		// because getView indexes it with the positions that ArrayAdapter reports.
		super(context, 0, navApps.toArray(new NavApp[navApps.size()]));

		mContext = context;

		mLayoutInflater = LayoutInflater.from(context);
		mNavApps = navApps.toArray(new NavApp[navApps.size()]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;

		// A new row is inflated only when there is none to recycle. The holder is stored as the
		// view tag so a reused row skips the findViewById calls.
		if (convertView == null)
		{
			convertView = mLayoutInflater.inflate(R.layout.nav_selector_list_item, parent, false);

			holder = new ViewHolder();
			holder.applicationName = (RobotoTextView) convertView.findViewById(R.id.navAppName);
			holder.icon = (ImageView) convertView.findViewById(R.id.navAppIcon);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		final NavApp item = mNavApps[position];

		// Try to get the icon from the package manager.
		try {
			// If the package is no longer installed, the error is logged and the icon is
			// cleared. The row still shows the app name.
			Drawable icon = mContext.getPackageManager().getApplicationIcon(item.getNavAppPackageName());
			holder.icon.setImageDrawable(icon);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("Failed to find icon resource for nav app: " + item.getAppName() + ", perhaps the app has been uninstalled?", e);
			holder.icon.setImageDrawable(null);
		}

		holder.applicationName.setText(item.getAppName());

		return convertView;
	}

	/***
	 * Caches sub views to avoid repeated lookups.
	 */
	static class ViewHolder
	{
		ImageView icon;
		RobotoTextView applicationName;
	}
}
