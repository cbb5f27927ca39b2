/*
 * Offers sort options for a spinner, chosen by which sort indices the first filtered space has:
 * distance, price, availability, rating and name, with codes 0 to 4. Fewer than two filtered
 * spaces hide the spinner and leave the list empty. Availability is listed for everyone but can
 * only be chosen by premium users: the drop-down greys it out and appends the premium label, and
 * isEnabled blocks selecting it. Row views are inflated fresh on every call from the layout ids
 * given at construction.
 */
package com.quavirel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.SortItem;
import com.quavirel.R;
import com.quavirel.data.PremiumManager;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.SortIndices;

import java.util.ArrayList;

public class ResultsSortAdapter extends ArrayAdapter<SortItem>
{
	private int mViewResourceId;
	private int mViewResourceTextViewId;
	private int mDropDownViewResourceId;
	private int mDropDownViewTextViewId;
	private LayoutInflater mInflator = null;
	private ArrayList<SortItem> mSortItems;
	private Spinner mSpinner; //  Reference to spinner the adapter is bound to

	public ResultsSortAdapter(Context context, ResultSet resultSet, Spinner spinner,
			int viewResourceId, int viewResourceTextViewId, int dropDownViewResourceId,
			int dropDownViewTextViewId)
	{
		// The layout passed to super is not used for rows, because getView and getDropDownView
		// inflate the ids given here, and getCount reads mSortItems instead of super's list.
		super(context, android.R.layout.simple_spinner_dropdown_item);

		mSortItems = new ArrayList<SortItem>();
		mSpinner = spinner;
		mViewResourceId = viewResourceId;
		mViewResourceTextViewId = viewResourceTextViewId;
		mDropDownViewResourceId = dropDownViewResourceId;
		mDropDownViewTextViewId = dropDownViewTextViewId;

		// With no set, no filtered array or a count below 2, the spinner is made invisible and the
		// constructor returns with no items and mInflator still null, so getCount gives 0.
		if ((resultSet == null) || (resultSet.mFilteredSpaces == null) ||
		    (resultSet.mNumFilteredSpaces < 2))
		{
			if (null != spinner)
			{
				spinner.setVisibility(View.INVISIBLE);
			}
			return;
		}

		if (null != spinner)
		{
			spinner.setVisibility(View.VISIBLE);
		}

		mInflator = LayoutInflater.from(context);

		//  The sort indices of the first space decide which sort options are offered
		SortIndices idx = resultSet.mFilteredSpaces[0].getSortIndices();

		if (idx.getDistance() != null)
		{
			mSortItems.add(new SortItem(getContext().getResources().getString(R.string.distance), 0));
		}
		if (idx.getPrice() != null)
		{
			mSortItems.add(new SortItem(getContext().getResources().getString(R.string.price), 1));
		}

		PremiumManager premiumManager = PremiumManager.getPremiumManager();
		// isDisabled is read once here, so a change in premium state only takes effect when a new
		// adapter is built.
		final boolean isDisabled = !premiumManager.isPremium();
		if (idx.getAvailability() != null)
		{
			mSortItems.add(new SortItem(getContext().getResources().getString(R.string.Availability), 2, isDisabled));
		}
		if (idx.getRating() != null)
		{
			mSortItems.add(new SortItem(getContext().getResources().getString(R.string.Rating), 3));
		}
		if (idx.getName() != null)
		{
			mSortItems.add(new SortItem(getContext().getResources().getString(R.string.name), 4));
		}
	}

	@Override
	public int getCount()
	{
		return mSortItems.size();
	}

	@Override
	public SortItem getItem(int position)
	{
		// A position past the end is clamped to the last item, so position 5 with 3 items reads
		// item 2.
		if (position >= getCount())
		{
			position = getCount() - 1;
		}

		return mSortItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = mInflator.inflate(mViewResourceId, null);

		TextView tv = (TextView) row.findViewById(mViewResourceTextViewId);

		if (position >= getCount())
		{
			position = getCount() - 1;
		}

		String sortItem = mSortItems.get(position).DisplayName;

		tv.setText(sortItem);

		return row;
	}

	@Override
	public boolean isEnabled(int position) 
	{
		return !getItem(position).isDisabled;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		View row = mInflator.inflate(mDropDownViewResourceId, null);

		TextView tv = (TextView) row.findViewById(mDropDownViewTextViewId);

		SortItem sortItem = mSortItems.get(position);

		tv.setText(sortItem.DisplayName);

		if (sortItem.isDisabled)
		{
			tv.setTextColor(Color.LTGRAY);
			tv.setText(sortItem.DisplayName + " (" + getContext().getString(R.string.premium) + ")");
		}

		else
		{
			tv.setText(sortItem.DisplayName);
		}

		return row;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		// Returning false makes the list ask isEnabled for each row, so disabled items cannot be
		// picked.
		return false;
	}
}
