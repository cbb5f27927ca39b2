/*
 * Keeps one app-wide last known device position, fed by fused location updates on the main looper,
 * plus a debug-only mock position that overrides it. getLocationHelper lazily builds the single
 * instance; unless mySpin is connected, the constructor builds the client and request, loads any
 * stored mock, then starts updates. Each new real fix is stored and published as a
 * LocationChangedEvent. getLastLocation returns the active mock, or else the stored fix after
 * asking the client to refresh it. getLocationName reverse-geocodes a position into a short place
 * name.
 */
package com.quavirel.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.events.Events;
import com.quavirel.incar.InCarUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper extends AppCompatActivity implements LocationListener {

    private static final int RC_SIGN_IN = 9001;

    /**
     * Requested update interval in milliseconds: 1000 * 60 is one minute.
     */
    private static final int UPDATE_INTERVAL = 1000 * 60;
    private static final int MAX_AGE = 1000 * 60 * 10;

    private static LocationHelper sLocationHelper;

    private final Context mContext;
    /**
     * Static, so the static mock setters and the instance update path read the same flag.
     */
    private static Boolean mUsingMockLocation = false;

    private static Location mMockLocation = null;
    /**
     * Latest real fix from updates, setLocation or the client's last-known result; stays null
     * until one arrives.
     */
    private Location mLastLocation;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest mLocationRequest;

    private LocationHelper(Context context) {
        mContext = context;
        if (!InCarUtils.isMySpinConnected()) {
            buildGoogleApiClient();
            buildLocationRequest();
            // Must run before startLocationUpdates, which returns early when a stored mock is
            // active, so real updates are never requested in that case.
            loadMockLocationValue();
            startLocationUpdates();
        }
    }

    private void loadMockLocationValue() {
        if (SharedUtils.isDebuggable()) {
            SharedPreferences prefs =
                    mContext.getSharedPreferences(mContext.getString(R.string.sharedPrefsFileName), MODE_PRIVATE);
            mUsingMockLocation = prefs.getBoolean(mContext.getString(R.string.mockLocation), false);
            if (mUsingMockLocation) {
                // Coordinates are kept as the raw bits of a double in long preferences, so
                // longBitsToDouble restores the exact value.
                long lat = prefs.getLong(mContext.getString(R.string.mockLocationLat), 0);
                long lng = prefs.getLong(mContext.getString(R.string.mockLocationLng), 0);

                setMockLocation(Double.longBitsToDouble(lat), Double.longBitsToDouble(lng));
            }


        }
    }

    /**
     * Built on first call with the application context, so the instance is not tied to any
     * activity.
     */
    public static LocationHelper getLocationHelper() {
        if (sLocationHelper == null) {
            sLocationHelper = new LocationHelper(ParkingApplication.getAppContext());
        }
        return sLocationHelper;
    }

    private synchronized void buildGoogleApiClient() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
    }

    private synchronized void buildLocationRequest() {

        mLocationRequest = new LocationRequest.Builder(UPDATE_INTERVAL)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .build();
    }



    public boolean isConnected() {
        return true;
    }

    public void setLocation(Location location) {
        mLastLocation = location;
    }

    public Location getLastLocation() {
        // Mock wins only while the flag is on; after stopMockLocation the mock object is kept but
        // real fixes are returned.
        if (mUsingMockLocation && mMockLocation != null) {
            return mMockLocation;
        }

        // Either fine or coarse permission is enough; with neither granted the caller gets null.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // This result arrives later, so the value returned below is whatever was stored before
        // this call. Built under mySpin, there is no client and the vehicle's position is kept.
        if (fusedLocationClient != null)
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            mLastLocation = task.getResult();
                        }
                    });

        return mLastLocation;
    }

    public static boolean isUsingMockLocations() {
        return mUsingMockLocation;
    }

    /**
     * Also switches mock mode on, so onLocationChanged ignores real fixes from then on even if
     * updates are still running.
     */
    public static void setMockLocation(Double lat, Double lng) {
        mMockLocation = new Location("MOCK");
        mMockLocation.setLatitude(lat);
        mMockLocation.setLongitude(lng);
        mUsingMockLocation = true;
    }

    /**
     * Only clears the flag; real updates resume only if startLocationUpdates is called again.
     */
    public static void stopMockLocation() {
        mUsingMockLocation = false;
    }

    /**
     * Empty string for a null location, the localized Unknown string when no usable address is
     * found or the lookup fails.
     */
    public static String getLocationName(Context context, Location location) {
        if (location == null) {
            return "";
        }

        android.location.Geocoder geocoder = new android.location.Geocoder(context, Locale.getDefault());
        try {
            // Blocking reverse lookup asking for at most one address.
            List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (listAddresses != null && listAddresses.size() > 0) {

                Address address = listAddresses.get(0);
                // Prefers sub-locality, then locality, then the first address line; for example a
                // sub-locality of Soho in the United Kingdom gives "Soho, United Kingdom".
                String locationName = address.getSubLocality() != null ? address.getSubLocality() : address.getLocality();
                if (locationName == null) {
                    locationName = address.getAddressLine(0);
                }

                if (locationName != null) {
                    return locationName + ", " + address.getCountryName();
                }
            }

        } catch (IOException ex) {
            Logger.warning("Geocoder error - " + ex.getMessage());
        }

        return ParkingApplication.getInstance().getString(R.string.Unknown);
    }

    public void startLocationUpdates() {
        // While mySpin is connected the phone's location is not tracked at all.
        if (InCarUtils.isMySpinConnected()) {
            return;
        }
        if (mUsingMockLocation) {
            return;
        }

        if (SharedUtils.isPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            /*
             * Dealing with the permissions logic outside of this class, but for reference...
             * You can handle the user going to settings and giving you permission by checking the permission
             * in onResume() or handle them giving you permission by passing the info up through onRequestPermissionsResult()
             */
            return;
        }
        // A helper built while mySpin was connected has no client yet.
        if (fusedLocationClient == null) {
            // Builds the request as well, since requestLocationUpdates below needs both.
            buildGoogleApiClient();
            buildLocationRequest();
        }
        // Callbacks run on the main looper, about once per UPDATE_INTERVAL at high accuracy.
        fusedLocationClient.requestLocationUpdates(mLocationRequest, this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Real fixes are dropped while a mock is active, so the mock is never overwritten or
        // republished.
        if (!mUsingMockLocation) {
            checkLocationAgeAndNotifyIfValid(newLocation);
        }
    }

    /**
     * Does nothing when no client was built.
     */
    public void stopLocationUpdates() {
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(this);
    }

    private void checkLocationAgeAndNotifyIfValid(Location newLocation) {
        // Reference comparison: the same Location object delivered twice is not republished, but
        // an equal new object is.
        if (newLocation == mLastLocation) {
            return;
        }
        mLastLocation = newLocation;
        Events.LocationChangedEvent.publish(mLastLocation);
    }
}
