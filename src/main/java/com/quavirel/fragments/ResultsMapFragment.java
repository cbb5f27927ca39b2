/*
 * Shows the current result set's spaces on a Google Map as markers, polylines and polygons, with
 * zone polygons drawn from the same result set, and runs a long-press flow that takes a photo of a
 * new space. handleNewResults clears the map and moves the camera. When the move finishes,
 * updateMap and updateZones populate it, and a camera-move listener installed 500 ms later
 * repopulates on zoom changes and on pans. Selection arrives through Events and goes through
 * setSelectedMarker and updateMarkerIcon, which swap a space's marker for a redrawn one and keep
 * mSelectedSpace in step. State is shared through static fields here and MapSpace's static
 * collections. The filter-changed subscription is removed when new results arrive and re-added 100
 * ms after each updateMap.
 */
package com.quavirel.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.quavirel.DataModel;
import com.quavirel.ICallBack;
import com.quavirel.Logger;
import com.quavirel.MapUtils;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.activities.ResultsActivity;
import com.quavirel.analytics.Analytics;
import com.quavirel.data.user.DialogPreferences;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Zone;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.listeners.BasicListener;
import com.quavirel.location.LocationHelper;
import com.quavirel.network.api.game.responses.Points;
import com.quavirel.network.imageuploader.ImageCapture;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * setupMap registers this instance as the map's marker, map, long-press, polyline and polygon
 * click listener, so the callbacks below are called by the map itself.
 */
public class ResultsMapFragment extends ResultsFragmentBase implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener
{
    /**
     * Keep the same reference for the 'this' to enable referencing from static context
     */
    protected static ResultsMapFragment sResultsMapFragment = null;

    protected final static String TAG = "ResultsMapFragment - ";

    /** Default zoom level for a new search */
    protected final static float DEFAULT_ZOOM = 15f;

    /** Zoom level at or below which small markers are used */
    protected final static int MARKER_SIZE_ZOOM_THRESHOLD = 13;

    /**
     * Passed to MapUtils.roundLocation for the camera target; a pan whose rounded target equals
     * mCurrentPosition does not trigger a repopulate.
     */
    protected final static double ACCURACY = 1000d;

    /**
     * Maps each zone polygon drawn by updateZones to its Zone so onPolygonClick can find it. It is
     * static, so every instance shares it. It is cleared in handleNewResults, and while it is
     * non-empty updateZones only toggles visibility instead of redrawing.
     */
    protected static HashMap<Polygon, Zone> sPolygonZoneMap = new HashMap<>();

    /**
     * Camera position whose zoom was last used for a full repopulate; while null, the first camera
     * move forces updateMap and updateZones.
     */
    protected CameraPosition mCurrentCameraPosition;
    /**
     * Rounded camera target from the last repopulate, compared against each move's rounded target
     * to skip redundant marker updates.
     */
    protected LatLng mCurrentPosition;

    /**
     * Set by updateMarkerIcon on selection, by updateMap for a space flagged selected, and by the
     * space-selected handler when no marker could be built; cleared by setSelectedMarker(null) and
     * handleNewResults.
     */
    protected MapSpace mSelectedSpace;
    protected GoogleMap mMap = null;
    private MapView mMapView;
    protected HashSet<String> cachedMarkerKeys = new HashSet<>();
    /**
     * Created in onCreateView and reinstalled on the map after each mMap.clear() and on each
     * selection change.
     */
    protected MapInfoWindowAdapter sInfoWindowAdapter;
    /**
     * Added at most once per result set by updateMap; reset to null in handleNewResults because
     * mMap.clear() has already removed it from the map.
     */
    protected Marker mSearchPositionMarker;
    /**
     * Centre chosen by handleNewResults; while null, setupMap may centre on the user's last
     * location instead.
     */
    protected LatLng mSearchPosition;

    /**
     * Menu item id to GoogleMap map type constant, filled in onCreateView and used both to tick
     * the current type and to switch types.
     */
    protected HashMap<Integer, Integer> mMapIdToMapType = new HashMap<>(4);



    @Override
    public void onStart()
    {
        super.onStart();
    }


    /**
     * Records itself as the static instance so create() hands back this same fragment until
     * onDestroy clears it.
     */
    public ResultsMapFragment()
    {
        sResultsMapFragment = this;
    }

    /**
     * Arrives from getMapAsync in onCreateView or setupMapIfNeeded; setupMap depends on mMap being
     * set first.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mMap = googleMap;

        setupMap();
    }

    /**
     * Publishes whatever MapSpace.getSpaceForPolyline returns, without the null check
     * onPolygonClick has.
     */
    public void onPolylineClick(Polyline polyline)
    {
        Logger.debug("Polyline clicked: " + polyline.toString());
        MapSpace space = MapSpace.getSpaceForPolyline(polyline);
        Events.MarkerSelectedEvent.publish(space);
    }

    @Override
    public void onPolygonClick(Polygon polygon)
    {
        Logger.debug("Polygon clicked: " + polygon.toString());
        // A polygon belonging to a space selects that space; any other polygon is looked up as a
        // zone, and showZoneDialog ignores a null zone.
        MapSpace space = MapSpace.getSpaceForPolygon(polygon);

        if(space != null) {
            Events.MarkerSelectedEvent.publish(space);
        }
        else
        {
            showZoneDialog(sPolygonZoneMap.get(polygon));
        }
    }

    /**
     * Returns the live instance if one exists; after onDestroy nulls the static field, the next
     * call builds a fresh fragment.
     */
    public static ResultsMapFragment create() {
        return (sResultsMapFragment == null) ? new ResultsMapFragment() : sResultsMapFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        Logger.debug(TAG + "onCreate");

        super.onCreate(savedInstanceState);

        // One capture helper per fragment, shared by startUploadSpace and onActivityResult.
        mImageCapture = new ImageCapture(this);
    }

    /**
     * Null before onMapReady and after onDestroy.
     */
    public GoogleMap getMap() {
        return mMap;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The provider backs the fragment's options menu, shown while this page is the visible one.
        setHasOptionsMenu(true);
        // onCreateOptionsMenu and onOptionsItemSelected forward to this provider, so they only
        // work after onViewCreated has set it.
        mMenuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.results_map_menu, menu);

                // Ticks the item whose mapped type equals the map's current type; for example a
                // hybrid map ticks menuMapTypeHybrid. If the map is not ready yet, Normal is
                // ticked.
                if (mMap != null) {
                    int mapType = mMap.getMapType();
                    Iterator<Integer> iterator = mMapIdToMapType.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        if (mMapIdToMapType.get(key) == mapType) {
                            menu.findItem(key).setChecked(true);
                            break;
                        }
                    }
                }
                else {
                    menu.findItem(R.id.menuMapTypeNormal).setChecked(true);
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Map-type items switch the map type and tick themselves; action_list publishes
                // GotoListEvent. The method returns true for every item, so it consumes all
                // selections.
                if (mMapIdToMapType.containsKey(menuItem.getItemId())) {
                    mMap.setMapType(mMapIdToMapType.get(menuItem.getItemId()));

                    menuItem.setChecked(true);
                }
                else if (menuItem.getItemId() == R.id.action_list) {
                    Events.GotoListEvent.publish(null);
                }

                return true;
            }
        };
    }

    private MenuProvider mMenuProvider;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        mMenuProvider.onCreateMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return mMenuProvider.onMenuItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        Logger.debug(TAG + "onCreateView Started");
        // A standalone MapView needs the fragment's lifecycle forwarded by hand. onCreate receives
        // the saved state here, and onResume, onPause and onDestroy are forwarded in
        // onResume/setupMapIfNeeded, onPause and onDestroyView.
        View rootView = inflater.inflate(R.layout.results_map_layout_fragment, container, false);

        mMapView = (MapView) rootView.findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume();

        try {
            // Initialises the Maps SDK before factory classes such as CameraUpdateFactory are
            // used; failures are only printed.
            MapsInitializer.initialize(requireActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onMapReady runs later, so nothing below may assume mMap is set.
        mMapView.getMapAsync(this);

        // Delivered on the main looper because map objects may only be touched on the main thread;
        // both subscriptions are removed in onDestroy.
        Events.SpaceSelectedEvent.addOnLooper(mSpaceSelectedEvent, Looper.getMainLooper());
        Events.PriceDurationChangeEvent.addOnLooper(mPriceDurationChangeEvent, Looper.getMainLooper());

        mMapIdToMapType.put(R.id.menuMapTypeNormal, GoogleMap.MAP_TYPE_NORMAL);
        mMapIdToMapType.put(R.id.menuMapTypeHybrid, GoogleMap.MAP_TYPE_HYBRID);
        mMapIdToMapType.put(R.id.menuMapTypeSatellite, GoogleMap.MAP_TYPE_SATELLITE);
        mMapIdToMapType.put(R.id.menuMapTypeTerrain, GoogleMap.MAP_TYPE_TERRAIN);

        // The adapter casts its context to Activity, so it must be given the Activity, not the
        // application context.
        sInfoWindowAdapter = new MapInfoWindowAdapter(requireActivity());

        Logger.debug(TAG + "onCreateView Finished");
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Re-requests the map if onDestroy cleared it, and resumes the MapView.
        setupMapIfNeeded();
    }

    @Override
    public void onPause()
    {
        // Pauses the MapView before the fragment itself pauses.
        mMapView.onPause();

        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        // The MapView is destroyed with the view, while mMap and the subscriptions are dropped
        // later in onDestroy.
        mMapView.onDestroy();

        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // Nulling mMap makes pending delayed blocks and event handlers that check it return
        // without touching the map.
        mMap = null;
        sResultsMapFragment = null;

        // Remove subscriptions
        Events.SpaceSelectedEvent.remove(mSpaceSelectedEvent);
        // Also removes the filter subscription that updateMap may have re-added.
        Events.FiltersChangedEvent.remove(mFilterChangedEventHandler);
        Events.PriceDurationChangeEvent.remove(mPriceDurationChangeEvent);

        super.onDestroy();
    }

    @Override
    public String getTitle()
    {
        return "Map";
    }

    @Override
    public void handleNewResults(ResultSet result)
    {
        Logger.debug(TAG + "handleNewResults, number of spaces = " + result.mNumFilteredSpaces);

        // Stop listening to filter changes until the map has been repopulated
        Events.FiltersChangedEvent.remove(mFilterChangedEventHandler);

        // Returning here leaves the filter subscription removed until a later updateMap re-adds
        // it.
        if (mMap == null)
        {
            Logger.error("map is null!!");
            return;
        }

        // Clear data and items
        mMap.clear();
        cachedMarkerKeys.clear();

        mSearchPositionMarker = null;
        mSelectedSpace = null;
        sPolygonZoneMap.clear();

        // Set up or reset items
        mMap.setInfoWindowAdapter(sInfoWindowAdapter);
        MapSpace.reset();

        // Process results
        if (result.mFilteredSpacesDepthSorted != null)
        {
            // Position map at best search position depending on search results type
            if (result.mMapCoordinatesSet)
            {
                // Uses the explicit centre from the result set; the else branch reads
                // mFilteredSpaces[0], which needs at least one filtered space.
                mSearchPosition = new LatLng(result.mMapCenterLatitude, result.mMapCenterLongitude);
            } else
                // Otherwise centre on the first filtered space
                mSearchPosition = new LatLng(result.mFilteredSpaces[0].getLatitude(), result.mFilteredSpaces[0].getLongitude());

            // Called once the camera has moved: populate markers and zones, then remember the camera position.
            ICallBack<Void> onComplete = aVoid -> {
                // Runs from the camera animation's onFinish only. It populates the map at the new
                // position, then records the camera and rounded target the move listener compares
                // against.
                updateMap();
                updateZones();

                mCurrentCameraPosition = mMap.getCameraPosition();
                mCurrentPosition = MapUtils.roundLocation(mCurrentCameraPosition.target, ACCURACY);
            };

            ResultsActivity.SearchMode searchMode = ResultsActivity.getSearchMode();
            // Refresh mode pans to the new centre but keeps the user's zoom.
            if (searchMode != ResultsActivity.SearchMode.Refresh)
            {
                // Position the map at the correct position
                float zoomLevel = (result.mMapZoomLevel == -1 || result.mMapZoomLevel == 0) ? DEFAULT_ZOOM : result.mMapZoomLevel;

                setMapPositionAndZoom(mSearchPosition, zoomLevel, onComplete);
            } else {
                setMapPosition(mSearchPosition, onComplete);
            }

            // Bring the searched space to the front
            if (result.getSpace(304) != null)
            {
                Marker sMarker = result.getSpace(304).getMarker();
                bringToForeground(sMarker);
            }
        }


        // After a delay, listen to camera moves and populate the map
        SharedUtils.RunAfter(500, () -> {

            if (mMap != null) {
                mMap.setOnCameraMoveListener(() -> {
                    CameraPosition position = mMap.getCameraPosition();

                    // A full repopulate happens on the first move or a zoom change. Icon size
                    // and polyline/polygon options depend on zoom; pans repopulate markers once
                    // the rounded position changes.
                    if (mCurrentCameraPosition == null || position.zoom != mCurrentCameraPosition.zoom) {

                        mCurrentCameraPosition = position;
                        updateMap();
                        updateZones();
                    }

                    // Repopulates markers only after a pan that changes the rounded target. After
                    // a zoom change both blocks can run, calling updateMap twice.
                    LatLng newPosition = MapUtils.roundLocation(mMap.getCameraPosition().target, ACCURACY);

                    if (newPosition.equals(mCurrentPosition)) {
                        return;
                    }

                    mCurrentPosition = newPosition;
                    updateMap();
                });
            }

            updateMap();
            updateZones();
        });
    }


    /**
     * Draws zones only when none are drawn yet; on later calls it only shows or hides the existing
     * polygons according to hideZones().
     */
    protected void updateZones() {
        ResultSet resultSet = DataModel.getResultSet();

        if (resultSet == null) {
            return;
        }

        if (!sPolygonZoneMap.isEmpty()) {
            for (Polygon polygon : sPolygonZoneMap.keySet()) {
                polygon.setVisible(!DataModel.getResultSet().hideZones());
            }

            return;
        }

        if (DataModel.getResultSet().hideZones()) {
            return;
        }

        resultSet = DataModel.getResultSet();

        if (resultSet == null) {
            return;
        }

        Zone[] zones = resultSet.getZones();

        if (zones == null) {
            return;
        }

        for (Zone z : zones) {

            z.getCoordinates().size();

            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(z.getCoordinates());
            polygonOptions.strokeColor(z.getBorderColor());
            // Two density-independent pixels, converted to screen pixels with the screen density.
            polygonOptions.strokeWidth(ParkingApplication.getInstance().getDensity() * 2);
            polygonOptions.clickable(true);

            // Keeps the zone's RGB but sets alpha to 120 of 255. For example, 0xFF3366CC becomes
            // 0x783366CC, and 0 stays 0, a fully transparent fill.
            int background = z.getBackgroundColor();

            if (background != 0) {
                background = Color.argb(120, Color.red(background), Color.green(background), Color.blue(background));
            }

            polygonOptions.fillColor(background);

            Polygon polygon = mMap.addPolygon(polygonOptions);

            // Recorded so a click on this polygon can show the zone's dialog and later calls can
            // toggle its visibility.
            sPolygonZoneMap.put(polygon, z);
        }
    }

    /**
     * A null space clears the selection and restores the smaller bottom padding. Otherwise the
     * handler makes sure the space has a marker, selects it, widens its polyline, and centres the
     * camera on the space over 200 ms.
     */
    protected IEventSubscriber<MapSpace> mSpaceSelectedEvent = new IEventSubscriber<MapSpace>() {

        @Override
        public void onEventTriggered(MapSpace space) {
            if (space == null) {
                setSelectedMarker(null);
                resetZoomControls();
                return;
            }

            if (mMap == null) {
                return;
            }

            // Raises the bottom padding only when moving from no selection to a selection.
            if (mSelectedSpace == null) {
                adjustZoomControlsForHeaderPanel();
            }

            Marker mapMarker = space.getMarker();

            if (mapMarker == null) {
                // Spaces outside the visible bounds have no marker yet, so one is built on demand,
                // with small icons at zoom 13 or below.
                MarkerOptions options = space.getMarkerOptions(mMap.getCameraPosition().zoom <= MARKER_SIZE_ZOOM_THRESHOLD, true);

                if (options != null) {
                    mapMarker = mMap.addMarker(options);
                    space.setMarker(mapMarker);
                }
            }

            setSelectedMarker(mapMarker);

            // setSelectedMarker(null) leaves mSelectedSpace null, so a space with no marker is
            // recorded as selected here.
            if(null == mapMarker) {
                mSelectedSpace = space;
            }

            if (space.hasPolyline()) {
                Polyline polyline = space.getPolyline();

                if (polyline != null) {
                    // Five dp while selected; setSelectedMarker thins it back to 3 dp when the
                    // selection moves.
                    polyline.setWidth(ParkingApplication.getInstance().getDensity() * 5);
                }
            }

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(space.getLatitude(), space.getLongitude()));
            mMap.animateCamera(cameraUpdate, 200, null);
        }
    };

    /**
     * Subscribed by updateMap 100 ms after each populate, and removed in handleNewResults and
     * onDestroy.
     */
    protected IEventSubscriber<ResultSet> mFilterChangedEventHandler = new IEventSubscriber<ResultSet>() {
        @Override
        public void onEventTriggered(ResultSet result)
        {
            Logger.debug("ResultsMapFragment.mFilterChangedEventHandler");
            updateMap();
            updateZones();
        }
    };

    /**
     * Only markers are refreshed, because zones do not depend on price or duration.
     */
    protected IEventSubscriber<Void> mPriceDurationChangeEvent = new IEventSubscriber<Void>() {
        @Override
        public void onEventTriggered(Void aVoid) {
            Logger.debug("ResultsMapFragment.mPriceDurationChangeEvent");
            updateMap();
        }
    };


    public void onMapClick(LatLng latLng)
    {
        Logger.debug(TAG + "onMapClick");

        // Deselects both for other subscribers and for this map's own highlight.
        Events.MarkerSelectedEvent.publish(null);
        setSelectedMarker(null);
    }

    public void onMapLongClick(LatLng point)
    {
        handleAddSpace();
    }

    /**
     * Returns true to consume the click, so the map does not run its default marker handling.
     */
    public boolean onMarkerClick(Marker marker)
    {
        Logger.debug(TAG + "onMarkerClick");
        marker.showInfoWindow();

        MapSpace selectedSpace = MapSpace.getSpaceForMarker(marker);
        /**
         * Publish the selection; selectedSpace is null if the marker has no space.
         */
        Events.MarkerSelectedEvent.publish(selectedSpace);

        if (selectedSpace == null) {
            marker.showInfoWindow();
        }

        return true;
    }

    protected void adjustZoomControlsForHeaderPanel() {
        if (mMap == null) {
            return;
        }

        // Bottom padding of 90 dp lifts the zoom controls and camera centre above the header
        // panel; at density 2 this is 180 px.
        mMap.setPadding(0, 0, 0, (int) (90 * ParkingApplication.getInstance().getDensity()));
    }

    protected void resetZoomControls() {
        if (mMap == null) {
            return;
        }

        // Default bottom padding of 25 dp, 50 px at density 2.
        mMap.setPadding(0, 0, 0, (int) (25 * ParkingApplication.getInstance().getDensity()));
    }

    protected void setMapPosition(LatLng position, ICallBack<Void> callback) {
        if (mMap == null) {
            return;
        }

        // A 1 ms animation is effectively a jump that still reports completion. The callback runs
        // only in onFinish, so a move that is cancelled never calls it.
        mMap.animateCamera(CameraUpdateFactory.newLatLng(position), 1, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.call(null);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    protected void setMapPositionAndZoom(LatLng position, float zoomLevel, ICallBack<Void> callback) {
        if (mMap == null) {
            return;
        }

        // Same as setMapPosition but also sets the zoom; a cancelled move again skips the
        // callback.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoomLevel), 1, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.call(null);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * First thins the previous selection's polygon to 1 dp and polyline to 3 dp, then stops if the
     * same marker is selected again. Otherwise it redraws the old marker unselected and the new
     * one selected, then shows the new one's info window.
     */
    protected void setSelectedMarker(Marker marker) {
        Logger.debug("setSelectedMarker");

        if (mMap == null) {
            return;
        }

        mMap.setInfoWindowAdapter(sInfoWindowAdapter);

        if (mSelectedSpace != null) {
            if (mSelectedSpace.getPolygon() != null) {
                mSelectedSpace.getPolygon().setStrokeWidth(ParkingApplication.getInstance().getDensity() * 1);
            }

            if (mSelectedSpace.getPolyline() != null) {
                mSelectedSpace.getPolyline().setWidth(ParkingApplication.getInstance().getDensity() * 3);
            }

            if (mSelectedSpace.getMarker() == marker) {
                return;
            }

            // Deselect the previously selected space
            updateMarkerIcon(mSelectedSpace.getMarker(), false);
        }

        if (marker == null)
        {
            mSelectedSpace = null;
            return;
        }

        // Must use the returned marker, because the passed one has been removed and replaced.
        Marker newMarker = updateMarkerIcon(marker, true);
        if (newMarker == null)
            return;
        bringToForeground(newMarker);
    }


    /**
     * Shows the marker's info window, which the adapter renders from the no_info_window layout.
     */
    protected void bringToForeground(Marker marker) {
        if (marker == null) {
            return;
        }

        marker.showInfoWindow();
    }

    protected void setupMap() {

        System.out.println("setting up map");
        // Enables the my-location layer unless the permission is recorded as denied; a
        // SecurityException from a missing grant is only logged.
        if ( !SharedUtils.isPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION) ) {
            try {
                mMap.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                Logger.error("Location permission was denied");
            }
        }

        mMap.setIndoorEnabled(false);

        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
        mMap.setOnMapLongClickListener(this);
        mMap.setOnPolygonClickListener(this);
        mMap.setOnPolylineClickListener(this);

        mMap.getUiSettings().setZoomControlsEnabled(true);

        //Initial map position
        Location userLocation = LocationHelper.getLocationHelper().getLastLocation();
        // Centres on the user's last known location only when no search position exists yet, so
        // results already shown are not moved.
        if (userLocation != null && mSearchPosition == null)
        {
            setMapPositionAndZoom(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), DEFAULT_ZOOM, position -> {});
        }
    }

    /**
     * Requests the map if onDestroy or a first start left it null. It also resumes the MapView,
     * restores the default padding, and prepares the marker icon factories before any markers are
     * built.
     */
    protected void setupMapIfNeeded() {
        if (mMap == null) {
            mMapView.getMapAsync(this);
        }

        mMapView.onResume();

        resetZoomControls();

        MapSpace.initIconFactories();
    }

    /**
     * Populates the map with the spaces of the current result set that lie in the visible region.
     */
    protected void updateMap()
    {
        Logger.debug("ResultsMapFragment.updateMap");
        long startTime = System.currentTimeMillis();

        if (mMap == null)
        {
            Logger.error("map is null!!");
            return;
        }

        ResultSet resultSet = DataModel.getResultSet();

        if (resultSet == null)
        {
            Logger.error("result set is null!!");
            return;
        }

        float currentZoomLevel = mMap.getCameraPosition().zoom;

        // Every tracked space starts marked as filtered out; the loop below unmarks the spaces
        // still in the result, and removeFilteredItems deletes what stays marked.
        for (MapSpace space : MapSpace.getMarkerToMapSpaceCollection().values()) {
            space.setFilteredOut(true);
        }

        for (MapSpace space : MapSpace.getPolylineToMapSpaceCollection().values()) {
            space.setFilteredOut(true);
        }

        for (MapSpace space : MapSpace.getPolygonToMapSpaceCollection().values()) {
            space.setFilteredOut(true);
        }

        VisibleRegion region = mMap.getProjection().getVisibleRegion();
        LatLngBounds bounds = region.latLngBounds;

        MapSpace[] sortedFilteredSpaces = resultSet.mFilteredSpacesDepthSorted;

        int numSpacesPopulated = 0;

        // Walks the first mNumFilteredSpaces entries in depth-sorted order. A space outside the
        // visible bounds is unmarked but not redrawn, so any items it already has stay on the map.
        for (int i = 0; i < resultSet.mNumFilteredSpaces; ++i)
        {
            long startTime2 = System.currentTimeMillis();
            MapSpace space = sortedFilteredSpaces[i];
            space.setFilteredOut(false);

            // Only add map items that are within the bounds of the map view.
            if (!bounds.contains(new LatLng(space.getLatitude(), space.getLongitude())))
                continue;

            // Small icons at zoom 13 or below; the selected flag picks the highlighted icon.
            MarkerOptions markerOptions = space.getMarkerOptions(currentZoomLevel <= MARKER_SIZE_ZOOM_THRESHOLD, space.isSelected(), true);

            if (markerOptions != null || space.hasPolyline()) {
                // The old marker is removed only when a replacement or a polyline is about to be
                // drawn, so a space's existing items are not removed when it has nothing new to
                // draw.
                if (space.getMarker() != null) {
                    space.getMarker().remove();
                }

                if (markerOptions != null) {
                    Marker marker = mMap.addMarker(markerOptions);

                    space.setMarker(marker);

                    if (space.isSelected()) {
                        mSelectedSpace = space;
                    }
                }

                // Polyline and polygon styles depend on selection and zoom, so they are rebuilt
                // here, and each old item is removed before its replacement is added.
                PolylineOptions polylineOptions = space.getPolylineOptions(space.isSelected(), currentZoomLevel);

                if (polylineOptions != null) {
                    if (space.getPolyline() != null) {
                        space.getPolyline().remove();
                        space.setPolyline(null);
                    }

                    // Needed for onPolylineClick to fire; polygons get the same flag for
                    // onPolygonClick.
                    polylineOptions.clickable(true);

                    Polyline polyline = mMap.addPolyline(polylineOptions);

                    space.setPolyline(polyline);
                }

                PolygonOptions polygonOptions = space.getPolygonOptions(space.isSelected(), currentZoomLevel);

                if (polygonOptions != null) {
                    if (space.getPolygon() != null) {
                        space.getPolygon().remove();
                        space.setPolygon(null);
                    }

                    polygonOptions.clickable(true);

                    Polygon polygon = mMap.addPolygon(polygonOptions);

                    space.setPolygon(polygon);
                }

                /**
                 * Only count spaces for which something was constructed.
                 */
                if (markerOptions != null || polylineOptions != null || polygonOptions != null) {
                    numSpacesPopulated++;

                    Logger.debug(String.format("updateMap - created marker %s in %s ms", i, System.currentTimeMillis() - startTime2));
                }
            }
        }

        // Deletes the items of spaces no longer in the filtered list, leaving visible and
        // off-screen filtered spaces intact.
        removeFilteredItems();

        Logger.debug(String.format("updateMap - %s markers added, time - %s ms", numSpacesPopulated, System.currentTimeMillis() - startTime));

        if (mSelectedSpace != null) {
            bringToForeground(mSelectedSpace.getMarker());
        }

        // The search-location marker is added once per result set, titled with the query or, when
        // the query is empty, the generic search location string.
        if (mSearchPositionMarker == null && resultSet.mMapCoordinatesSet && mSearchPosition != null) {
            String title = ResultsActivity.getQuery();

            if (title == null || title.isEmpty()) {
                title = getResources().getString(R.string.searchlocation);
            }

            mSearchPositionMarker = mMap.addMarker(new MarkerOptions().position(mSearchPosition).title(title));
        }

        // Bring search result to front
        MapSpace searchSpace = DataModel.getResultSet().getSpace(304);
        // Repeats the step in handleNewResults, now that markers exist.
        if (searchSpace != null)
        {
            Marker searchMarker = searchSpace.getMarker();
            bringToForeground(searchMarker);
        }


        // After 100 ms, announces that population is done and re-adds the filter subscription
        // removed at the start of handleNewResults.
        SharedUtils.RunAfter(100, () -> {
            Events.MapPopulatedEvent.publish(null);
            // Resubscribe to filter changes now that the map is populated
            Events.FiltersChangedEvent.addOnLooper(mFilterChangedEventHandler, Looper.getMainLooper());
        });
    }

    /**
     * Checks each of MapSpace's three collections; the null checks skip spaces whose item of that
     * kind was already removed.
     */
    protected void removeFilteredItems() {
        for (MapSpace space : MapSpace.getMarkerToMapSpaceCollection().values()) {
            if (!space.isFilteredOut() || space.getMarker() == null) {
                continue;
            }

            space.getMarker().remove();
            space.setMarker(null);
        }

        for (MapSpace space : MapSpace.getPolylineToMapSpaceCollection().values()) {
            if (!space.isFilteredOut() || space.getPolyline() == null) {
                continue;
            }

            space.getPolyline().remove();
            space.setPolyline(null);
        }

        for (MapSpace space : MapSpace.getPolygonToMapSpaceCollection().values()) {
            if (!space.isFilteredOut() || space.getPolygon() == null) {
                continue;
            }

            space.getPolygon().remove();
            space.setPolygon(null);
        }
    }


    /**
     * Returns early when the marker already belongs to the selected space. Otherwise it removes
     * the space's marker, builds a new one with the requested selected state, thickens a selected
     * polygon to 2 dp, and returns whatever marker the space holds afterwards.
     */
    protected Marker updateMarkerIcon(Marker marker, boolean selected) {
        if ((selected && mSelectedSpace != null && marker == mSelectedSpace.getMarker())) {
            return marker;
        }

        final MapSpace space = MapSpace.getSpaceForMarker(marker);

        // A marker with no space, such as the search-position marker, cannot be redrawn, so
        // callers get null.
        if (space == null) {
            Logger.error("Unable to get Space for selected marker at LatLng: " + (marker != null ? marker.getPosition().toString() : "null"));
            return null;
        }

        if (space.getMarker() != null) {
            space.getMarker().remove();
        }

        MarkerOptions options = space.getMarkerOptions(mMap.getCameraPosition().zoom <= MARKER_SIZE_ZOOM_THRESHOLD, selected, true);

        if (options != null) {
            marker = mMap.addMarker(options);
            space.setMarker(marker);
        }

        if (selected && space.getPolygon() != null) {
            space.getPolygon().setStrokeWidth(ParkingApplication.getInstance().getDensity() * 2);
        }

        if (selected) {
            mSelectedSpace = space;
        }

        return space.getMarker();
    }


    /**
     * Every marker's info window is the no_info_window layout; getInfoContents is only consulted
     * when getInfoWindow returns null, which it never does here.
     */
    public static class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        final private Context context;

        public MapInfoWindowAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Requires the context to be an Activity, to reach its layout inflater.
            View rowView = ((Activity) context).getLayoutInflater().inflate(R.layout.no_info_window, null);

            return rowView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }


    protected void showZoneDialog(Zone zone) {
        if (zone != null) {
            // Turns the zone's HTML description into plain text and trims it before showing it
            // with the zone's name.
            String replaceStr = Html.fromHtml(zone.getDescription()).toString();

            MessageDialog.show(zone.getName(), replaceStr.trim());
        }
    }

    public void handleAddSpace()
    {
        // Stops early when SharedUtils reports the add-space action cannot run.
        if (!SharedUtils.actionConditionsSatisfied(getString(R.string.addSpace), requireActivity()))
        {
            return;
        }

        DialogPreferences dialogPreferences = ParkingApplication.getInstance().getDialogPreferences();

        // Once the user has ticked "don't show again", a long press goes straight to the photo
        // step.
        if (dialogPreferences.isAddSpaceDialogSuppressed()) {
            startUploadSpace();

            return;
        }

        Points points = ((ParkingApplication) requireActivity().getApplication()).getGameConfig().getPointsConfig();
        String pointsStr;

        // Shows the add-space reward from the game config, or "?" when there is no points config.
        if (points != null)
            pointsStr = String.valueOf(points.actions.add_space.Points);
        else
            pointsStr = "?";

        View layout = requireActivity().getLayoutInflater().inflate(R.layout.dontshowagain_dialog_layout, null);

        final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.checkBox);

        // Looks up a drawable in the platform's resources by name; getIdentifier returns 0 when no
        // such resource exists.
        checkBox.setButtonDrawable(Resources.getSystem().getIdentifier("btn_check_holo_light", "drawable", "android"));

        TextView label = (TextView) layout.findViewById(R.id.txt_checkbox_label);

        label.setText(R.string.dont_show_again);

        TextView tv = (TextView) layout.findViewById(R.id.txt_message);

        tv.setText(R.string.please_take_photo);


        MessageDialog dialog = new MessageDialog();

        // The title is formatted with the points string. Cancel does nothing; OK saves the
        // suppression if the box is ticked, then starts the upload.
        dialog.setTitle(String.format(getString(R.string.add_a_new_space), pointsStr)).setContentView(layout).addButton(android.R.string.cancel, null).addButton(android.R.string.ok,v -> {
            if (checkBox.isChecked()) {
                dialogPreferences.suppressAddSpaceDialog();
                dialogPreferences.save();
            }

            startUploadSpace();
        }).show();
    }

    private ImageCapture mImageCapture;

    /**
     * The photo is started with request code 392, and onActivityResult checks for that code to
     * pick up the image.
     */
    public void startUploadSpace() {
        checkPermissionAndRun(hasPermission -> {
            if(hasPermission) {
                mImageCapture.startCapture(392);
            } else {
                MessageDialog.show("Warning", "Please grant the storage permission to allow us to collect the photo you of the space you wish to send us");
            }
        });
    }

    private BasicListener<Boolean> onPermissionRequestCompleteCallback;

    private void checkPermissionAndRun(BasicListener<Boolean> onPermissionRequestCompleteCallback) {
        // Runs the callback at once when storage permission is already granted; otherwise it asks
        // with request code 1 and stores the callback for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionRequestCompleteCallback.callback(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            this.onPermissionRequestCompleteCallback = onPermissionRequestCompleteCallback;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked; each entry in the result calls the stored callback,
        // with true for a grant, and a grant is also recorded through
        // SharedUtils.addAllowedPermission.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                SharedUtils.addAllowedPermission(permissions[i]);
                this.onPermissionRequestCompleteCallback.callback(true);
            } else {
                this.onPermissionRequestCompleteCallback.callback(false);
            }
        }
    }

    /** The photo of a new space, taken with request code 392 by startUploadSpace. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture is logged to analytics and its image path is queued for upload by
        // the application.
        if (requestCode == 392 && resultCode == Activity.RESULT_OK) {
            Analytics.logAddSpace();
            ParkingApplication.getInstance().addSpaceUploadTask(mImageCapture.getImagePath());
        }
    }
}
