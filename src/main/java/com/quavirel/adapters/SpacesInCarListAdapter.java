/*
 * Shows parking spaces from a result set in a compact list for in-car screens, with a title,
 * distance and icon per row. A new row uses one of two layouts depending on
 * InCarUtils.isMySpinConnected at the moment it is inflated, and a recycled row keeps the layout
 * it was created with. Icons are decoded from resources by name once and kept in a map for the
 * adapter's lifetime, with a default car park pin when no resource matches.
 */
package com.quavirel.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;
import com.quavirel.incar.InCarUtils;

import java.util.HashMap;

public class SpacesInCarListAdapter extends ArrayAdapter<MapSpace> {
	
	private MapSpace[] mSpaces;
	private int mNumSpaces;
	private LayoutInflater mInflater;
	private Resources mResources;
	
	/**
	 * Maps icon names to decoded bitmaps, and names with no resource map to mIconDefault, so each
	 * name is resolved only once.
	 */
	private HashMap<String, Bitmap> mIconMap = new HashMap<String, Bitmap>();
	private Bitmap mIconDefault;
	
	public SpacesInCarListAdapter(Context ctx, ResultSet rs) {
		// A null result set passes an empty array here, and getCount then returns 0 because
		// mSpaces stays null.
		super(ctx, 0, rs != null ? rs.mFilteredSpaces : new MapSpace[0]);
		
		mInflater = LayoutInflater.from(ctx);
		mResources = ctx.getResources();
		mIconDefault = BitmapFactory.decodeResource(mResources, R.drawable.pin_carpark);
		
		if (rs != null) {
			mSpaces = rs.mFilteredSpaces;
			mNumSpaces = rs.mNumFilteredSpaces;
		} else {
			mSpaces = null;
			mNumSpaces = 0;
		}
	}

	@Override
	public int getCount() {
		if (mSpaces != null)
			return mNumSpaces;
		else
			return 0;
	}

	@Override
	public MapSpace getItem(int position) {
		if (mSpaces != null && position >= 0 && position < mNumSpaces) {
			return mSpaces[position];
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder holder;

		// reuse views
		if (v == null) {
			if (InCarUtils.isMySpinConnected()) {
				v = mInflater.inflate(R.layout.spaces_list_item_incar_myspin, null);
			} else {
				v = mInflater.inflate(R.layout.spaces_list_item_incar, null);
			}
			
			// configure view holder
			holder = new ViewHolder();
			holder.mCol1 = (TextView) v.findViewById(R.id.col1);
			holder.mCol2 = (TextView) v.findViewById(R.id.col2);
			holder.mCol3 = (TextView) v.findViewById(R.id.col3);
			holder.mIcon = (ImageView) v.findViewById(R.id.spaceIcon);
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// fill the data
		if (mSpaces != null) {
			// position is used directly as the array index, since this adapter reserves no extra
			// rows.
			Space item = (Space) mSpaces[position];
			Bitmap icon = mIconMap.get(item.getIcon().getName());
			if (icon == null) {
				// Decode the icon for this name, or fall back to the default pin
				int idSpaceIcon = SharedUtils.getResourceIdByName(item.getIcon().getName());
				// A result of -1 means no drawable has this icon name.
				if (idSpaceIcon != -1) {
					icon = BitmapFactory.decodeResource(mResources,
							idSpaceIcon);
				} else {
					icon = mIconDefault;
				}

				// cache the icon so each one is decoded only once
				mIconMap.put(item.getIcon().getName(), icon);
			}

			String name = item.getTitle();
			holder.mCol1.setText(name);

			String dist = item.getDistance();
			holder.mCol2.setText(dist);

			holder.mIcon.setImageBitmap(icon);
		}

		return v;
	}

	/**
	 * Every row is selectable, because the list has no separators or disabled entries.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	static class ViewHolder {
		TextView mCol1;
		TextView mCol2;
		TextView mCol3;
		ImageView mIcon;
	}
}
