/*
 * Holds the shared parking search state and drives requests to the application's search client,
 * either directly or from a new thread, turning each SearchResponse into the static ResultSet and
 * announcing it through Events. Search and get-space responses replace that result set, while
 * price updates merge into the spaces it already holds. UI code registers two Handlers that
 * receive integer message codes, and filter changes are reapplied on a background thread.
 */
package com.quavirel;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.quavirel.engine.RecordStore;
import com.quavirel.engine.datasets.CalculatedPrice;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;
import com.quavirel.engine.datasets.StringRefs;
import com.quavirel.events.Events;
import com.quavirel.fragments.PriceDurationFragment;
import com.quavirel.location.Geocoder;
import com.quavirel.location.LocationHelper;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.search.responses.SearchResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class DataModel
{
	public static final boolean DEBUG = true;
	public static final String TAG = "Quavirel";

	//Raw responses mapped by space ID, read when creating a Favourite
	public static HashMap<Integer, String> RawResponseByIdMap = new HashMap<Integer, String>();

	/**
	 * Replaced by each successful search or get-space response and by setResultSet; it is null
	 * before the first one or after clearResultSet, which getSpace, getSelectedSpaceID and
	 * getSelectedSpace check for.
	 */
	private static ResultSet sResultSet;

	private static Handler sViewHandler;

	/**
	 * Receives the map commands below: 3 and 9 carry an id in arg1, 7 and 8 are empty messages,
	 * and every sender skips it while it is null.
	 */
	private static Handler sMapViewHandler;

	/**
	 * Most recent filter thread started by modifiedFilters, kept so the next call can interrupt it
	 * if it is still running.
	 */
	private static Thread sApplyFilterThread; 

	/**
	 * Uses the last known location, or 0,0 when none is known, and hands off to the overload that
	 * does the geocoding and threading.
	 */
	public static boolean sendSearchRequest(Context context, String searchQuery)
	{
		Location l = LocationHelper.getLocationHelper().getLastLocation();
		double lat = 0, lng = 0;
		if (l != null)
		{
			lat = l.getLatitude();
			lng = l.getLongitude();
		}
		return sendSearchRequest(context, searchQuery, lat, lng);
	}

	public static boolean sendGetSpaceRequest(final ArrayList<Integer> spaceRids)
	{
		Location l = LocationHelper.getLocationHelper().getLastLocation();
		double lat = 0, lng = 0;
		if (l != null)
		{
			lat = l.getLatitude();
			lng = l.getLongitude();
		}

		final double finalLat = lat;
		final double finalLng = lng;

		try
		{
			Logger.debug("sendGetSpaceRequest");

			Runnable runnable = new Runnable()
			{
				public void run()
				{
					sendGetSpaceRequest(spaceRids, finalLat, finalLng);
				};
			};

			(new Thread(runnable)).start();
			// True means only that the thread started, not that the request succeeded; results and
			// errors arrive later through Events.
			return true;
		}
		catch(Exception e)
		{
			Logger.debug("sendGetSpaceRequest: "+e);
		}
		return false;
	}

	public static boolean sendPriceUpdateRequest(final ArrayList<Integer> spaceRids)
	{
		Location l = LocationHelper.getLocationHelper().getLastLocation();
		double lat = 0, lng = 0;
		if (l != null)
		{
			lat = l.getLatitude();
			lng = l.getLongitude();
		}

		final double finalLat = lat;
		final double finalLng = lng;

		try
		{
			Logger.debug("sendPriceUpdateRequest");

			Runnable runnable = new Runnable()
			{
				public void run()
				{
					sendPriceUpdateRequest(spaceRids, finalLat, finalLng);
				};
			};

			(new Thread(runnable)).start();
			return true;
		}
		catch(Exception e)
		{
			Logger.debug("sendPriceUpdateRequest: "+e);
		}
		return false;
	}

	/**
	 * Runs on a new thread: a non-empty query is geocoded on the device first, and on success the
	 * search uses those coordinates with a null query; if the geocoder returns null or throws, the
	 * original query and coordinates go to the server. A null or empty query skips geocoding.
	 */
	public static boolean sendSearchRequest(Context context, String searchQuery, Double latitude, Double longitude) {
		try {
			Logger.debug("searchQuery" + searchQuery);

			Runnable runnable = new Runnable() {
				public void run() {
					// Copied into locals because the captured parameters are effectively final and
					// cannot be reassigned inside the Runnable.
					String searchQueryInner = searchQuery;
					Double latitudeInner = latitude;
					Double longitudeInner = longitude;

					if (searchQueryInner != null && searchQueryInner.length() > 0) {
						try {
							Geocoder.GeocoderResult geocodeResult = Geocoder.getLocationFromAddress(searchQuery);
							if (geocodeResult != null) {
								latitudeInner = geocodeResult.geometry.location.lat;
								longitudeInner = geocodeResult.geometry.location.lng;

								// Search at the geocoded location; the query string
								// is no longer needed, so null it for the Search Client.
								searchQueryInner = null;
							} else {
								Logger.warning("Client geocoder failure, falling back to server geocoder");
							}
						} catch (IOException e) {
							Logger.warning("Client geocoder failure, falling back to server geocoder");
							searchQueryInner = searchQuery;
							latitudeInner = latitude;
							longitudeInner = longitude;
						}
					}

					DataModel.sendSearchRequestImpl(context, searchQueryInner, latitudeInner, longitudeInner, false);
				};
			};

			(new Thread(runnable)).start();
			return true;
		}
		catch(Exception e) {
			Logger.debug("sendSearchRequest2: " + e);
		}
		return false;
	}

	/**
	 * Searches with no date, category, demand model, filters or time zone, passing null for each.
	 */
	public static void sendSearchRequestImpl(Context context, String searchQuery, Double latitude, Double longitude, boolean ignore)
	{
		sendSearchRequestImpl(context, searchQuery, latitude, longitude, ignore, null, null, null, null, null);
	}

	/**
	 * Issues the search on the caller's thread after telling the view handler it started. On
	 * success the response is serialized with the app's Gson, published raw, turned into a new
	 * filtered ResultSet, saved as the previous results and announced; an empty error becomes
	 * ERR_UNKNOWN and connection errors become NoNetworkErrorEvent.
	 */
	public static void sendSearchRequestImpl(final Context context, String searchQuery, Double latitude, Double longitude, boolean fromSuggestion,
			String datetime,
			Integer category,
			String demandModel,
			String filters,
			String timeZone)
	{
		try
		{
			Logger.debug("searchQuery"+searchQuery);

			// search started
			sendViewHandlerMessage(102);

			ParkingApplication.getInstance().getSearchClient().search(
				searchQuery,
				latitude,
				longitude,
				fromSuggestion,
				datetime,         
				category,       
				demandModel,        
				filters,
				timeZone,

				new Response.Listener<SearchResponse>()
				{
					@Override
					public void onResponse(SearchResponse response)
					{
						String jsonStr = ParkingApplication.getInstance().getGson().toJson(response);

						// Fire an event so the raw result, if required, if grabbed in time
						Events.NewRawResultsEvent.publish(jsonStr);

						Events.ParsingResultsEvent.publish(null);

						// Filters are applied before NewResultsEvent, and sResultSet is assigned
						// first, so subscribers calling getResultSet see the new, already filtered
						// set.
						sResultSet = handleResponse(response);
						sResultSet.applyFilters();

						// save the response as the previous results
						RecordStore.savePreviousResultsImpl(context, response);

						Events.NewResultsEvent.publish(sResultSet);
					}
				},
				new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(String searchString, String error)
					{
						// Ensure error is specified to the default type if not present
						if (StringUtils.IsEmpty(error)) {
							Events.InvalidSearchRequestError.publish(Pair.create(searchString, "ERR_UNKNOWN"));
						}
						else if (error.equals(Response.ERR_NO_CONNECTION) || error.equals(Response.ERR_NETWORK_ERROR)) {
							Events.NoNetworkErrorEvent.publish(null);
						}
						else {
							Events.InvalidSearchRequestError.publish(Pair.create(searchString, error));
						}
					}
				});
		}
		catch(Exception e)
		{
			Events.SearchResultsErrorEvent.publish(null);
			Logger.debug("sendSearchRequestImpl: "+e);
		}
	}

	/**
	 * Fetches specific space ids; the response replaces sResultSet with fromGetSpace set, so no
	 * map position or zones are taken from it, filters are not applied and nothing is saved as
	 * previous results.
	 */
	public static void sendGetSpaceRequest(ArrayList<Integer> spaceRids, double lat, double lon)
	{
		try
		{
			Logger.debug("sendGetSpaceRequest");

			ParkingApplication.getInstance().getSearchClient().getSpace(
				spaceRids,
				lat,
				lon,
				new Response.Listener<SearchResponse>()
				{
					@Override
					public void onResponse(SearchResponse response)
					{
						Events.ParsingResultsEvent.publish(null);
						sResultSet = handleResponse(response, true);
						Events.NewResultsEvent.publish(sResultSet);
					}
				},
				new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(String searchString, String error)
					{
						if (error.equals(Response.ERR_NO_CONNECTION) || error.equals(Response.ERR_NETWORK_ERROR)) {
							Events.NoNetworkErrorEvent.publish(null);
						}
						else {
							Events.InvalidSearchRequestError.publish(Pair.create(searchString, error));
						}
					}
				});
		}
		catch(Exception e)
		{
			Events.SearchResultsErrorEvent.publish(null);
			Logger.debug("sendGetSpaceRequest: "+e);
		}
	}

	/**
	 * Refreshes prices of spaces already in the current result set instead of replacing it; an
	 * empty id list makes no request, publishes the two events a response would, and hides the
	 * progress dialog.
	 */
	public static void sendPriceUpdateRequest(ArrayList<Integer> spaceRids, double lat, double lon)
	{
		if( spaceRids.size() == 0 ){
			Events.ParsingResultsEvent.publish(null);
			Events.NewPricesEvent.publish(null);
			ProgressDlg.hide();
			return;
		}
		try {
			Logger.debug("sendPriceUpdateRequest");

			ParkingApplication.getInstance().getSearchClient().getSpace(
					spaceRids,
					lat,
					lon,
					new Response.Listener<SearchResponse>() {
						@Override
						public void onResponse(SearchResponse response) {
							Events.ParsingResultsEvent.publish(null);
							Events.NewPricesEvent.publish(null);

							for( MapSpace mapSpace : response.getSpaces() ){
								// Spaces absent from the current result set are skipped; each
								// price is added under the key currently chosen in
								// PriceDurationFragment, and real-time data is replaced only when
								// flagged for display and present.
								Space space = DataModel.getResultSet().getSpace(mapSpace.getId());
								if( null != space ){
									for( CalculatedPrice cp : mapSpace.getCalculatedPrices() ){
										space.addPrice(PriceDurationFragment.getPriceDurationKey(), cp);
									}
									if( mapSpace.shouldShowRealtimeData() && mapSpace.getRt() != null ){
										space.setRt(mapSpace.getRt());
									}
								}
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(String searchString, String error) {
							if (error.equals(Response.ERR_NO_CONNECTION) || error.equals(Response.ERR_NETWORK_ERROR)) {
								Events.NoNetworkErrorEvent.publish(null);
							}
							else {
								Events.InvalidSearchRequestError.publish(Pair.create(searchString, error));
							}
						}
					});
		}
		catch(Exception e) {
			Events.SearchResultsErrorEvent.publish(null);
			Logger.debug("sendPriceUpdateRequest: "+e);
		}
	}

	public static ResultSet getResultSet() {
		return sResultSet;
	}

	public static Space getSpace(int iSpaceID)
	{
		Space pSpace = null;
		if(sResultSet != null && sResultSet.mSpaces != null && iSpaceID != -1)
			pSpace = sResultSet.getSpace(iSpaceID);
		return pSpace;
	}

	public static int getSelectedSpaceID()
	{
		if(sResultSet==null)
			return -1;

		return sResultSet.mSelectedSpaceID;
	}

	public static Space getSelectedSpace()
	{
		if(sResultSet == null)
			return null;

		return sResultSet.getSelectedSpace();
	}

	/**
	 * Builds the result set from a given response without applying filters or publishing events,
	 * though it still clears RawResponseByIdMap and resets Space.
	 */
	public static void setResultSet(SearchResponse searchResponse) {
		sResultSet = handleResponse(searchResponse);
	}

	public static void clearResultSet() {
		sResultSet = null;
	}

	public static void setViewHandler(Handler viewHandler)
	{
		sViewHandler = viewHandler;
	}

	public static void setMapViewHandler(Handler mapViewHandler) 
	{
		sMapViewHandler = mapViewHandler;
	}

	public static void sendViewHandlerMessage(int message)
	{
		if(sViewHandler != null)
			sViewHandler.sendEmptyMessage(message);
	}

  /**
   * Records the selection in the result set, if any, then sends message 3 with the id in arg1;
   * passing -1 clears the selection, as modifiedFilters does.
   */
  public static void showParkingSpaceDetails(int iSelectedSpaceID)
  {
    if(sResultSet != null)
      sResultSet.setSelectedSpaceID(iSelectedSpaceID);

    if(sMapViewHandler != null)
    {
      // show details
      Message msg = sMapViewHandler.obtainMessage(3);

      msg.arg1 = iSelectedSpaceID;

      sMapViewHandler.sendMessage(msg);
    }
  }
  
  public static void showZoneDialog(int zoneId)
  {
    if(sMapViewHandler != null)
    {
      // show zone dialog
      Message msg = sMapViewHandler.obtainMessage(9);
      msg.arg1 = zoneId;
      sMapViewHandler.sendMessage(msg);
    }
  }

  public static void modifiedFilters()
  {
    try
    {
    	// interrupt() only flags the old thread; the new one starts below without waiting for it
    	// to finish.
    	if(sApplyFilterThread != null && sApplyFilterThread.isAlive())
    		sApplyFilterThread.interrupt();
    	    	
		Runnable r = new Runnable()
		{
			public void run()
			{
			    // When applyFilters reports a change, subscribers are told, and a selected space
			    // the new filters hide is deselected through showParkingSpaceDetails(-1).
			    if(sResultSet != null && sResultSet.applyFilters())
			    {
			      Events.FiltersChangedEvent.publish(sResultSet);
			      
			      if(sResultSet.mSelectedSpaceID != -1 && sResultSet.isSpaceFiltered(getSelectedSpace()))		      
			    	  showParkingSpaceDetails(-1);
			    }
			}
			
		};
		
		sApplyFilterThread = new Thread(r);
		
		sApplyFilterThread.start();
    }
    catch(Exception e)
    {
		Logger.debug("filtersHaveChanged: "+e);
    }
  }
  
  public static void switchToMapFromDetailsActivity()
  {
    // show map
    if(sMapViewHandler != null)
      sMapViewHandler.sendEmptyMessage(7);
  }

  /**
   * Example: repaintMap(200) called twice within 200 ms posts a single message 8, so the map
   * redraws once.
   */
  public static void repaintMap(int delay)
  {
    // redraw map, unless one is already pending
    if(sMapViewHandler != null && !sMapViewHandler.hasMessages(8))
      sMapViewHandler.sendEmptyMessageDelayed(8, delay);
  }

	private static ResultSet handleResponse(SearchResponse searchResp)
	{
		return handleResponse(searchResp, false);
	}

	/**
	 * Starts fresh each time by clearing RawResponseByIdMap and calling Space.reset before any
	 * space is stored. Get-space responses skip the map centre, zoom and zones; each space gets
	 * initPrices, and string refs and filters are copied only when present.
	 */
	private static ResultSet handleResponse(SearchResponse searchResp, boolean fromGetSpace)
	{
		RawResponseByIdMap.clear();
		Space.reset();

		ResultSet resultSet = new ResultSet();

		if(!fromGetSpace)
		{
			resultSet.setMapCoords(searchResp.getMapLatE6(), searchResp.getMaplngE6(), searchResp.getMapZoom());

			if (searchResp.getZones() != null) {
				resultSet.setZones(searchResp.getZones().getPolygons());
			}
		}

		resultSet.setSpaces(searchResp.getSpaces());

		for( MapSpace mapSpace : searchResp.getSpaces() ){
			mapSpace.initPrices();
		}

		StringRefs stringRefs = searchResp.getStringRefs();
		if (stringRefs != null) {
			if (stringRefs.getFeatures() != null) {
				// These go into a static map on ResultSet shared across result sets, so a response
				// lacking features or ctype keeps the earlier entry.
				ResultSet.getsStringRefs().put("features", stringRefs.getFeatures());
			}
			if (stringRefs.getCtype() != null) {
				ResultSet.getsStringRefs().put("ctype", stringRefs.getCtype());
			}
		}
		if (searchResp.getFilters() != null) {
			resultSet.setFilters(searchResp.getFilters());
		}

		return resultSet;
	}

};
