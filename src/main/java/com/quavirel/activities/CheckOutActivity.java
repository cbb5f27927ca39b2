/*
 * Checks the user out when the screen resumes. It first confirms there is a connection and an
 * active check-in, then copies the space's coordinates and title, waits four seconds behind a
 * progress dialog and sends a CHECK_OUT game event. The response listener shows either the points
 * earned or a failure dialog, marks the stored check-in as checked out, logs it and calls
 * getDirections. getDirections fetches a walking route from the last known location and passes its
 * points to outputDirectionsToMap. The map is obtained lazily through getMap, so drawing waits for
 * the map callback; the menu's directions item opens an external viewer instead.
 */
package com.quavirel.activities;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.quavirel.Dialogs;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.ProgressDlg;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.ToastManager_;
import com.quavirel.analytics.Analytics;
import com.quavirel.data.UserManager;
import com.quavirel.data.user.CheckIn;
import com.quavirel.location.LocationHelper;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.game.responses.BatchResult;
import com.quavirel.network.api.game.responses.BatchResults;
import com.quavirel.widgets.GMapV2Direction;
import com.quavirel.widgets.GameDialog;

import java.util.ArrayList;

public class CheckOutActivity extends BaseFragmentActivity {

    /**
     * Assigned and given its click handler in CheckOutActivity_.onViewChanged, not in this class.
     */
    Button btn_checkout_done;

    /**
     * Copied from the check-in in onResume, so the destination survives after the check-in is
     * cleared; the route fetch and the marker both run after that point.
     */
    private double mLat;
    private double mLng;
    private String mSpaceTitle;


    /**
     * Stays null until the map fragment's async callback supplies the map.
     */
    private GoogleMap mMap;

    protected void btn_checkout_done() {
        goToSearchActivity();
    }

    /**
     * NEW_TASK with CLEAR_TOP brings the search screen forward and drops the activities above it,
     * and finish() keeps back from returning to this screen.
     */
    private void goToSearchActivity() {
        Intent i;
        i = new Intent(this, SearchActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.checkout_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.checkoutDirections:
                startNavigation();
                break;
        }
        // Returns true for every item, including unmatched ones, so none falls through to default
        // handling.
        return true;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Without a connection nothing is attempted, and each later resume checks again.
        if(!SharedUtils.isInternetAvailable(this)) {
            ToastManager_.getInstance().showErrorMessage(R.string.alertNoInternet);
            return;
        }

        final CheckIn checkIn = ParkingApplication.getInstance().getCheckIn();
        // With no active check-in there is nothing to check out, so the user goes back to search.
        if (!checkIn.isCheckedIn()) {
            goToSearchActivity();
            return;
        }
        mLat = checkIn.getLat();
        mLng = checkIn.getLng();
        mSpaceTitle = checkIn.getTitle();
        // The dialog stays up through the delay and the request; both response listeners hide it.
        ProgressDlg.show(null, getString(R.string.pleaseWait));

        // Delay checking out for 4 seconds
        SharedUtils.RunAfter(4000, new Runnable() {
            @Override
            public void run() {
                checkOut(checkIn);
            }
        });
    }

    private void checkOut(final CheckIn in) {

        final BaseFragmentActivity activity = this;
        // The event carries the check-in's rid and no extra data, and exactly one of the two
        // listeners handles the outcome.
        ParkingApplication.getInstance().getGameClient().addEvent(Action.ActionIdEnum.CHECK_OUT, in.getRid(), null, new Response.Listener<BatchResults>() {
            @Override
            public void onResponse(BatchResults response) {
                ProgressDlg.hide();
                // One event should yield one result. Any other count is treated as a failure and
                // returns before the check-in is cleared or directions are fetched.
                if (response.Results.length != 1) {
                    ToastManager.getInstance().showErrorMessage(R.string.checkout_failure);
                    return;
                }
                BatchResult r = response.Results[0];
                boolean userIsLoggedIn = UserManager.getManager().isUserLoggedIn();

                String message;
                int score = 0;
                // The status is compared case-insensitively, so "OK" also counts. The points
                // string is parsed as a decimal, so "25" gives a score of 25.
                if (r.Status.toLowerCase().equals("ok")) {
                    message = r.Result.get("points");
                    score = Integer.parseInt(message);
                    // Logged-in users see the points dialog with the premium expiry and the points
                    // still needed. Guests get a success dialog whose first listener opens login.
                    if (userIsLoggedIn) {
                        GameDialog.showPointsMessage(response.PremiumExpiry, response.PointsTillPremium, score);
                    } else {

                        // Show the unregistered points success message with a clickable link "to become a member"
                        Dialogs.createGameSuccessDialog(activity, getString(R.string.checkOut), score, new Dialogs.ClickListener() {
                            @Override
                            public void onClick() {
                                startActivity(LoginActivity.getStartingIntent(ParkingApplication.getAppContext()));
                            }
                        }, new Dialogs.ClickListener() {
                            @Override
                            public void onClick() {
                                // ok
                            }


                        });
                    }
                }
                else {
                    // A non-ok status shows the server's message, and the check-in is still
                    // cleared below.
                    message = r.Result.get("message");
                    Dialogs.showGameFailDialog(activity, message, new Dialogs.ClickListener() {
                        @Override
                        public void onClick() {
                            // ok
                        }
                    });
                }

                // This re-reads the check-in from the application, so the stored check-in, not the
                // captured parameter, is the one marked checked out and logged.
                CheckIn checkIn = ParkingApplication.getInstance().getCheckIn();
                checkIn.checkOut();
                Analytics.logCheckOut(checkIn);
                getDirections();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(String currentRespList, String errorMessage) {
                ProgressDlg.hide();
                // On an error the check-in is left unchanged, so the next resume tries the
                // check-out again.
                ToastManager.getInstance().showErrorMessage(R.string.checkout_failure);
            }
        });
    }


    /**
     * Returns null while the location helper has no fix, and callers fall back to their
     * no-location path.
     */
    private LatLng getCurrentLocation() {

        Location location = LocationHelper.getLocationHelper().getLastLocation();
        if (location == null)
            return null;
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return new LatLng(lat, lng);
    }

    /**
     * The first call only requests the map and returns null, because getMapAsync delivers it
     * later. Later calls return the cached map once that callback has run, and the method also
     * returns null when the container holds no fragment.
     */
    private GoogleMap getMap() {
        if (mMap == null) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.checkout_map_container);
            if (fragment != null) {
                MapFragment mapFragment = (MapFragment) fragment;
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                    }
                });
            }
        }
        return mMap;
    }

    private double getSpaceLat() {
        return mLat;
    }

    private double getSpaceLng() {
        return mLng;
    }

    private String getSpaceTitle() {
        return mSpaceTitle;
    }

    /**
     * Centres the map on the user at zoom 8 only when both the location and the map exist, but it
     * always launches the external viewer.
     */
    private void startNavigation() {

        LatLng currentLocation = getCurrentLocation();
        if (currentLocation == null) {
            Dialogs.showNoLocationDialog(this);
        } else {
            GoogleMap map = getMap();
            // The map is loaded asynchronously and may not be ready yet
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 8));
            }
        }
        Intent navIntent;
        // Without a location, only the destination is sent as a geo query. With one, both points
        // are formatted with %s; for example, (1.5, 2.0) to (3.0, 4.25) gives
        // saddr=1.5,2.0&daddr=3.0,4.25.
        if (currentLocation == null)
            navIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=" + getSpaceLat() + "," + getSpaceLng()
                            ));
        else {
            navIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s&mode=w",
                            currentLocation.latitude, currentLocation.longitude, getSpaceLat(), getSpaceLng())));
        }
        startActivity(navIntent);
    }


    /**
     * Fetches the route on a new thread, then hands the points to outputDirectionsToMap, which
     * CheckOutActivity_ moves back onto the UI thread.
     */
    protected void getDirections() {
        final Context context = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LatLng parkingLatLng = new LatLng(getSpaceLat(), getSpaceLng());
                    LatLng currentLatLng = getCurrentLocation();
                    // Without a fix there is no start point, so no route is drawn.
                    if (currentLatLng == null) {
                        Dialogs.showNoLocationDialog(context);
                        return;
                    }
                    GMapV2Direction directions = new GMapV2Direction();
                    final ArrayList<LatLng> pointArray = directions.getDirection(
                            directions.getDocument(currentLatLng, parkingLatLng, "walking"));
                    outputDirectionsToMap(pointArray);
                } catch (Exception e) {
                    ToastManager.getInstance().showErrorMessage(R.string.default_error);
                }
            }
        }).start();
    }

    /**
     * Builds the red line, 3 pixels wide, and the camera bounds in a single pass over the points.
     * If the map is not ready, the method reruns itself from the ready callback and rebuilds both.
     */
    protected void outputDirectionsToMap(final ArrayList<LatLng> directionPoints) {

        PolylineOptions rectLine = new PolylineOptions().width(3).color(Color.RED);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng srcLatLng : directionPoints) {
            rectLine.add(srcLatLng);
            builder.include(srcLatLng);
        }
        GoogleMap map = getMap();
        // The map may still be loading: the route is drawn once it is ready.
        if (map == null) {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.checkout_map_container)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    outputDirectionsToMap(directionPoints);
                }
            });
            return;
        }

        // The my-location layer is requested only when the permission is not denied. A
        // SecurityException is logged rather than stopping the drawing.
        boolean enabled = !SharedUtils.isPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION);
        if (enabled) {
            try {

                map.setMyLocationEnabled(true);
            } catch (SecurityException ex) {
                Logger.error("Location permission was denied");
            }
        }


        map.addPolyline(rectLine);

        // Show the point of car park
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_small_green))
                .position(new LatLng(getSpaceLat(), getSpaceLng()))
                .title(getSpaceTitle());
        // The info window opens at once, so the space title shows without a tap.
        Marker marker = map.addMarker(markerOptions);
        marker.showInfoWindow();

        // Fits every route point with 120 pixels of padding; with an empty point list, build()
        // throws IllegalStateException.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 120));

    }
}
