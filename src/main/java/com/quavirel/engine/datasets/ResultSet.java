/*
 * Holds one map search result (all spaces, filter definitions, zones and map center) and works out
 * which spaces pass the enabled filters. setFilters restores each filter's enabled flag from the
 * "filters" shared preferences. applyFilters then links enabled filters into two chains: every
 * filter with an id below 100 must match, and at least one with an id of 100 or more must match,
 * plus a static price level set by a price-filter event. Results go to mFilteredSpaces, a
 * latitude-sorted copy and mNumFilteredSpaces, which isSpaceFiltered reads; the price level,
 * string refs and result id are static and shared by all instances.
 */
package com.quavirel.engine.datasets;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavirel.DataModel;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.UUID;

public class ResultSet
{
	/**
	 * Every constructor call replaces this with a new random value, so it always identifies the
	 * most recently created ResultSet.
	 */
	public static UUID sResultGuid;
	/**
	 * Static, so applyFilters calls on different instances are serialized against each other as
	 * well.
	 */
	private static final Object mApplyFiltersLock = new Object();
    private static Space.PriceLevel sPriceLevelFilter = Space.PriceLevel.unknown;

    /**
     * A null level resets to unknown, which applyFilters treats as no price restriction; DataModel
     * is then notified that filters changed.
     */
    private static final IEventSubscriber<Space.PriceLevel> sPriceFilterSelectedEventHandler = level ->
    {
        sPriceLevelFilter = (level == null ? Space.PriceLevel.unknown : level);
        DataModel.modifiedFilters ();
    };

	public double mMapCenterLatitude;
	public double mMapCenterLongitude;
	/**
	 * Degrees times one million; setMapCoords derives the double fields from these, e.g. 51500000
	 * becomes 51.5.
	 */
	public int mMapCenterLatitudeE6;
	public int mMapCenterLongitudeE6;
	public int mMapZoomLevel;
	public MapSpace[] mSpaces;
	public MapSpace[] mFilteredSpaces;
	public MapSpace[] mFilteredSpacesDepthSorted;
	/**
	 * Only this many leading entries of mFilteredSpaces are current; the array can keep older
	 * contents when a filter pass matches nothing.
	 */
	public int mNumFilteredSpaces;
	public FilterDef mFilters[];
	public Zone[] mZones;
	public boolean mMapCoordinatesSet = false;
	public boolean mHideZones = false;
	public int mSelectedSpaceID;
	public ArrayList<Integer> mRids;
	private static HashMap<String, HashMap<String, String>> sStringRefs = new HashMap<String, HashMap<String, String>>();

	public ResultSet()
	{
		sResultGuid = UUID.randomUUID ();
		mSelectedSpaceID = -1;
        Events.PriceFilterSelectedEvent.add (sPriceFilterSelectedEventHandler);
	}

	public static HashMap<String, HashMap<String, String>> getsStringRefs()
	{
		return sStringRefs;
	}

	public static void setsStringRefs(HashMap<String, HashMap<String, String>> strings)
	{
		sStringRefs = strings;
	}
    
    public static Space.PriceLevel getCurrentPriceLevel ()
    {
        return (sPriceLevelFilter);
    }

	public boolean hideZones()
	{
		return mHideZones;
	}

	public Zone[] getZones()
	{
		return mZones;
	}

	public void setZones(Zone zones[])
	{
		mZones = zones;
	}

	public void setMapCoords (int latE6, int lonE6, int zoomLevel)
	{
		mMapCoordinatesSet = true;
		mMapCenterLatitudeE6 = latE6;
		mMapCenterLongitudeE6 = lonE6;
		mMapCenterLatitude = (double) ((double) mMapCenterLatitudeE6 / 1000000);
		mMapCenterLongitude = (double) ((double) mMapCenterLongitudeE6 / 1000000);
		mMapZoomLevel = zoomLevel;
	}

	public void setSpaces(MapSpace spaces[])
	{
		mSpaces = spaces;
        // Until applyFilters runs, every space counts as passing, so both filtered arrays start as
        // full copies and mRids lists every id in array order.
        mFilteredSpaces = new MapSpace[mSpaces.length];
        System.arraycopy (mSpaces, 0, mFilteredSpaces, 0, mSpaces.length);
        mNumFilteredSpaces = mSpaces.length;
		mFilteredSpacesDepthSorted = new MapSpace[mSpaces.length];
		System.arraycopy (mSpaces, 0, mFilteredSpacesDepthSorted, 0, mSpaces.length);
		ArrayList<Integer> rids = new ArrayList<Integer>(mFilteredSpaces.length);
		for (MapSpace mapSpace: mSpaces)
		{
			rids.add (mapSpace.getId());
		}
		mRids = rids;
	}

	/**
	 * Despite the parameter name this matches by filter id, not position; if several filters share
	 * the id the last one wins, and null means none or no filters.
	 */
	public FilterDef getFilter(int index) {
		FilterDef rc = null;
		if (mFilters != null)
		{
			for (FilterDef filter : mFilters)
			{
				if (filter != null && filter.getId() == index)
				{
					rc = filter;
				}
			}
		}
		return (rc);
	}

	public void setFilters(FilterDef filters[]) {
		mFilters = filters;
		// Enabled flags passed in are overwritten from preferences right away.
		restoreFiltersState();
	}
	
	/**
	 * Each label is prefixed by a space if it is first, else by ", ". Example: 100 enabled, 101
	 * disabled, clamp (-1) disabled with zones present gives " <free label>, <noMapZones text>".
	 */
	public String getListOfActiveFilters(Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		if (mFilters != null) {
			int i = 0;
			FilterDef freeParkginFilter = getFilter(100);
			FilterDef prepaidPaymentFilter = getFilter(101);
			FilterDef cashPaymentFilter = getFilter(103);
			FilterDef clampFilter = getFilter(-1);
			FilterDef vehicleHeightFilter = getFilter(-2);
			
			if (freeParkginFilter != null && prepaidPaymentFilter != null && clampFilter != null)
			{
				// The whole 100/101/103/-1 group is omitted when free and prepaid are both enabled
				// and either clamp is enabled or there are no zones.
				if(!(freeParkginFilter.isEnabled() && prepaidPaymentFilter.isEnabled() &&
						(clampFilter.isEnabled() || (getZones().length <= 0))))
				{
					if (freeParkginFilter.isEnabled())
					{
						stringBuilder.append(" ").append(freeParkginFilter.getLabel());
						i++;
					}
					if (prepaidPaymentFilter.isEnabled())
					{
						if(i ==0){
							stringBuilder.append(" ");
						}else
						{
							stringBuilder.append(", ");
						}
						stringBuilder.append(prepaidPaymentFilter.getLabel());
						i++;
					}
					if (cashPaymentFilter != null && cashPaymentFilter.isEnabled())
					{
						stringBuilder.append(i == 0 ? " " : ", ").append(cashPaymentFilter.getLabel());
						i++;
					}
					if (clampFilter.isEnabled())
					{
						if(i ==0)
						{
							stringBuilder.append(" ");
						}else
						{
							stringBuilder.append(", ");
						}

						stringBuilder.append(clampFilter.getLabel());
					}
					else
					{
						if(i ==0)
						{
							stringBuilder.append(" ");
						}else
						{
							stringBuilder.append(", ");
						}
						stringBuilder.append(context.getString(R.string.noMapZones));
					}
					i++;
				}
			}
			// Next come enabled filters with ids 1 to 99, and the height filter (-2) is listed
			// last.
			for (FilterDef filter : mFilters)
			{
				if (filter != null && filter.isEnabled() && filter.getId() < 100 && filter.getId() > 0)
				{
					if (i == 0) {
						stringBuilder.append(" ").append(filter.getLabel());
						i++;
					} else {
						stringBuilder.append(", ").append(filter.getLabel());
						i++;
					}
				}
			}
			if (vehicleHeightFilter!=null && vehicleHeightFilter.isEnabled())
			{
				if(i == 0){
					stringBuilder.append(" ").append(vehicleHeightFilter.getLabel());
				}
				else
				{
					stringBuilder.append(", ").append(vehicleHeightFilter.getLabel());
				}
			}
		}
		String filters = stringBuilder.toString();
		return filters;
	}
	
	public boolean applyFilters() {
		synchronized (mApplyFiltersLock) {
			boolean rc = false;
			// Returns false, with no filtered array replaced, when spaces or filters are missing
			// or the thread is interrupted partway.
			if (mSpaces != null && mFilters!= null) {
				FilterDef firstAndFilter = null;
				FilterDef lastAndFilter = null;
				for (FilterDef filter : mFilters) {
					if (Thread.currentThread().isInterrupted()) {
						return rc;
					}
					if (filter != null)
					{
						// Id -1 only sets zone visibility and joins neither chain; id -2 falls
						// below 100 and so joins the AND chain.
						if (filter.getId() == -1) {
							mHideZones = !filter.isEnabled();
						} else {
							if (filter.isEnabled() && filter.getId() < 100)
							{
								// Chains are built through each FilterDef's own next link, so the
								// FilterDef objects are mutated, and the tail is cut with
								// setNext(null) to drop links left by an earlier pass.
								if(firstAndFilter == null) {
									firstAndFilter = filter;
									lastAndFilter = firstAndFilter;
								} else {
									lastAndFilter.setNext(filter);
									lastAndFilter = filter;
								}
							}
						}
					}
				}
				if (lastAndFilter != null) {
					lastAndFilter.setNext(null);
				}
				FilterDef firstOrFilter = null;
				FilterDef lastOrFilter = null;
				for (FilterDef filter : mFilters) {
					if (Thread.currentThread().isInterrupted()) {
						return rc;
					}
					if (filter != null && filter.isEnabled()
							&& filter.getId() >= 100) {
						if(firstOrFilter == null) {
							firstOrFilter = filter;
							lastOrFilter = firstOrFilter;
						} else {
							lastOrFilter.setNext(filter);
							lastOrFilter = filter;
						}
					}
				}
				if (lastOrFilter != null) {
					lastOrFilter.setNext(null);
				}
				ArrayList<MapSpace> filteredSpaces = new ArrayList<>(mSpaces.length);
				// With no OR filter enabled nothing passes: the count becomes 0 and both arrays
				// keep their previous contents.
				if(firstOrFilter == null){
					mNumFilteredSpaces = 0;
				} else {
					for (MapSpace curSpace : mSpaces) {
						boolean priceLevelOk = false;
						boolean passedOrFilters = false;
						// An unknown price level accepts spaces at every level.
						if(sPriceLevelFilter == Space.PriceLevel.unknown || curSpace.getPriceLevel () == sPriceLevelFilter) {
							priceLevelOk = true;
						}
						// Spaces at the wrong price level skip the OR filters entirely
						FilterDef orFilter = priceLevelOk ? firstOrFilter : null;
						while (orFilter != null) {
							if (Thread.currentThread().isInterrupted()) {
								return rc;
							}
							if(curSpace.getFilters().contains(orFilter.getSearchString())) {
								passedOrFilters = true;
								orFilter = null;
							} else {
								orFilter = orFilter.getNext();
							}
						}
						// passedOrFilters doubles as the final verdict; any failing AND filter
						// clears it.
						if(priceLevelOk && passedOrFilters) {
							FilterDef andFilter = firstAndFilter;
							while (andFilter != null) {
								if (Thread.currentThread().isInterrupted()) {
									return (rc);
								}
								// The height filter reads the stored minimum under key "-2"
								// (default -1); a space without a max height passes, otherwise its
								// parsed height must be at least that value, e.g. stored 200
								// rejects "190" and accepts "200".
								if (andFilter.getId() == -2) {
									SharedPreferences prefs = ParkingApplication.getAppContext().getSharedPreferences(
											"filters", Context.MODE_PRIVATE);
									int height = prefs.getInt(String.valueOf(andFilter.getId()), -1);
									if (!(curSpace.getMaxHeightInCms() == null || Integer.parseInt(curSpace.getMaxHeightInCms()) >= height)){
										andFilter = null;
										passedOrFilters = false;
									} else {
										andFilter = andFilter.getNext();
									}
								} else if(curSpace.getFilters().contains(andFilter.getSearchString())) {
									andFilter = andFilter.getNext();
								} else {
									andFilter = null;
									passedOrFilters = false;
								}
							}
						}
						if (passedOrFilters) {
							filteredSpaces.add(curSpace);
						}
					}
					mNumFilteredSpaces = filteredSpaces.size();
					// When nothing passes, the count is 0 but the arrays are left unchanged, so
					// readers must honour mNumFilteredSpaces.
					if (!filteredSpaces.isEmpty()) {
						mFilteredSpaces = filteredSpaces.toArray(new MapSpace[filteredSpaces.size()]);
						// mFilteredSpaces was copied before sorting and keeps the source order;
						// only the depth-sorted array is ordered by ascending latitude.
						Collections.sort(filteredSpaces, new Comparator<MapSpace>() {
							@Override
							public int compare(MapSpace a, MapSpace b)
							{
								return (Integer.compare (a.getLatitudeE6 (), b.getLatitudeE6 ()));
							}
						});
						// toArray reuses the existing array when it is large enough, and then sets
						// the slot after the last copied space to null.
						mFilteredSpacesDepthSorted = filteredSpaces.toArray(mFilteredSpacesDepthSorted);
					}
				}
				rc = true;
			}
			return rc;
		}
	}

	/**
	 * True means the space is hidden: it is compared by identity against the first
	 * mNumFilteredSpaces entries only, and null spaces or a missing filtered array give false.
	 */
	public boolean isSpaceFiltered(Space space) {
		boolean rc = false;
		if (space != null) {
			if (mFilteredSpaces != null) {
				rc = true;
				for (int i = mNumFilteredSpaces - 1; i >= 0; i--) {
					if (space == mFilteredSpaces[i]) {
						rc = false;
						i = -1;
					}
				}
			}
		}
		return rc;
	}

	public void setSelectedSpaceID(int id) {
		mSelectedSpaceID = id;
	}

	/**
	 * Linear search by id that stops at the first match and returns null if none; mSpaces must be
	 * non-null here.
	 */
	public MapSpace getSpace(int i) {
		MapSpace ret_space = null;
		MapSpace[] spaces = mSpaces;
		final int stop = spaces.length;
		for (int space_index = 0; space_index < stop; space_index++) {
			if (spaces[space_index] != null && spaces[space_index].getId() == i) {
				ret_space = spaces[space_index];
				space_index = stop;
			}
		}
		return ret_space;
	}
	public Space getSelectedSpace() {
		Space rc = null;
		if (mSpaces != null) {
			// -1 marks that no space is selected.
			if (mSelectedSpaceID != -1) {
				rc = getSpace(mSelectedSpaceID);
			}
		}
		return (rc);
	}

	private void restoreFiltersState()
	{
		if (mFilters == null)
			return;
		SharedPreferences prefs = ParkingApplication.getAppContext().getSharedPreferences(
				"filters", Context.MODE_PRIVATE);
		for (FilterDef f : mFilters)
		{
			// Ids 100 and 101 default to enabled, -2 is enabled only when a height is stored, -1
			// defaults to disabled (which hides zones), and all other ids default to disabled.
			if (f.getId() == 100 || f.getId() == 101)
			{
				f.setEnabled(prefs.getBoolean (String.valueOf(f.getId()), true));
			}
			else if (f.getId() == -2)
			{
				if (prefs.getInt (String.valueOf(f.getId()), -1) == -1)
				{
					f.setEnabled(false);
				}
				else
				{
					f.setEnabled(true);
				}
			}
			else if (f.getId() == -1)
			{
				boolean enabled = prefs.getBoolean(String.valueOf(f.getId()), false);
				f.setEnabled(enabled);
				mHideZones = !enabled;
			}
			else
			{
				f.setEnabled(prefs.getBoolean (String.valueOf(f.getId()), false));
			}
		}
	}
}
