/*
 * Builds FavouritesListAdapter instances through static factories, then fills the parent's
 * favourites store and context once the super constructor has returned. rebind swaps in a new
 * context and refreshes both fields. rootFragment is only stored.
 */
package com.quavirel.adapters;

import android.content.Context;

import com.quavirel.data.user.Favourites_;

public final class FavouritesListAdapter_ extends FavouritesListAdapter
{
	private Context context;
	private Object rootFragment;

	private FavouritesListAdapter_(Context context)
	{
		super(context);
		this.context = context;
		init_();
	}

	private FavouritesListAdapter_(Context context, Object rootFragment)
	{
		super(context);
		this.context = context;
		this.rootFragment = rootFragment;
		init_();
	}

	public static FavouritesListAdapter_ getInstance_(Context context)
	{
		return new FavouritesListAdapter_(context);
	}

	public static FavouritesListAdapter_ getInstance_(Context context, Object rootFragment)
	{
		return new FavouritesListAdapter_(context, rootFragment);
	}

	private void init_()
	{
		// This runs after super(context), so the parent's fields are still null while its own
		// constructor runs.
		mFavourites = Favourites_.getInstance_(context);
		mContext = context;
	}

	public void rebind(Context context)
	{
		this.context = context;
		init_();
	}
}
