package com.quavirel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quavirel.Favourite;
import com.quavirel.R;
import com.quavirel.data.user.Favourites;
import com.quavirel.views.FavouriteListItemView;
import com.quavirel.views.FavouriteListItemView_;

public class FavouritesListAdapter extends ArrayAdapter<Favourite>
{
	/**
	 * Both fields are filled by the subclass's init_, not by this constructor.
	 */
	Favourites mFavourites;
	Context mContext;

	public FavouritesListAdapter(Context context)
	{
		super(context, R.layout.favourites_listitem_layout);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FavouriteListItemView fliv;
		if (convertView == null)
		{
			fliv = FavouriteListItemView_.build(mContext);
		}
		else
		{
			fliv = (FavouriteListItemView) convertView;
		}

		// The row view gets the position and this adapter, and reads its item from them.
		fliv.bind(position, this);

		return fliv;
	}

	@Override
	public int getCount()
	{
		// The count and the items come from mFavourites, not from ArrayAdapter's own list, which
		// the constructor leaves empty.
		return mFavourites.Count();
	}

	@Override
	public Favourite getItem(int position)
	{
		return mFavourites.get(position);
	}

	@Override
	public void remove(Favourite object)
	{
		// Removes from both lists, so ArrayAdapter's list and mFavourites stay in step. mFavourites
		// goes first, as the count that super's change notice makes the list read comes from it.
		mFavourites.remove(object);
		super.remove(object);
	}
}
