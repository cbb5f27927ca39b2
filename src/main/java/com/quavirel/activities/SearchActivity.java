/*
 * Hosts the search fragment and turns user input into a launch of the results screen. A place
 * picked on the Mapbox autocomplete screen returns through onActivityResult and goes to
 * performSearch with its coordinates. The fragment's search button instead calls performSearch
 * with no coordinates, which searches around the last known location. The previous-results button
 * opens the results screen with a "Previous" flag. The static mInstance, set in onCreate, lets the
 * static button handler reach the current activity, so button events depend on onCreate having
 * run; onResume starts location updates and registers the bind receiver, and onPause undoes both.
 */
package com.quavirel.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.PlaceAutocomplete;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;
import com.quavirel.ABUtils;
import com.quavirel.AppReview;
import com.quavirel.Dialogs;
import com.quavirel.ErrorDialogFragment;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.airbiquity.HapBindReceiver;
import com.quavirel.analytics.Analytics;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.data.PremiumManager;
import com.quavirel.engine.RecordStore;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.exceptions.GooglePlayServicesUnavailableException;
import com.quavirel.fragments.SearchMainFragment;
import com.quavirel.fragments.SearchMainFragment_;
import com.quavirel.location.LocationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Class SearchActivity.
 */
public class SearchActivity extends BaseFragmentActivity {

    /**
     * Request code that routes the autocomplete screen's result to onActivityResult; the
     * permission request in checkPermissions uses 2.
     */
    private final static int REQUEST_CODE_AUTOCOMPLETE = 1;
// Activity installing all the relevant search fragments on its view and controlling their lifecycle.

    /**
     * The m current Instance.
     */
    private static SearchActivity mInstance = null;
    // static references for performing important functionality.

    /**
     * The s search fragment button event handler.
     */
    private static IEventSubscriber<Integer> sSearchFragmentButtonEventHandler = new IEventSubscriber<Integer>() {


        // Code 1 starts a current-location search, and code 2 opens stored results or shows an
        // error toast when RecordStore reports none. Any other code is ignored. Both cases call
        // through mInstance.
        @Override
        public void onEventTriggered(Integer buttonEvent) {
            switch (buttonEvent) {
                // search button
                case 1: {
                    mInstance.performSearch();
                }
                break;

                // previous results button
                case 2: {
                    if (!RecordStore.isPreviousResultsAvailable(ParkingApplication.getAppContext())) {
                        ToastManager.getInstance().showErrorMessage(
                                R.string.no_previous_results);
                        return;
                    } else {
                        // Cleared before the results screen opens, so that the screen is in its
                        // previous-results state.
                        ResultsActivity.refreshedOnPrevious = false;
                        Analytics.logLastResults();
                        mInstance.launchResultsForPrevious();
                    }
                }
                break;
            }

        }
    };
    /**
     * The Airbiquity HAP bind receiver.
     */
    private HapBindReceiver mHapBindReceiver;

    private PurchaseManager mPurchaseManager;

    /**
     * Last searched address.
     */
    private String mSearchAddress = "";

    private Button mBtnSearch;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before setupMainFragment subscribes the static handler, because that handler
        // calls back through this field.
        mInstance = this;
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // set chosen activity layout content view layout resource
        setContentView(R.layout.search_layout);

        // preflight purchase service data
        mPurchaseManager = PurchaseManager.getPurchaseManager();

        mBtnSearch = findViewById(R.id.btnSearch);
        ImageButton mHelp = findViewById(R.id.help);

        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LegalActivity_.class);
                startActivity(i);
            }
        });

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds the autocomplete options. Results are biased toward the last known
                    // location only when one exists.
                    PlaceOptions.Builder parameters = PlaceOptions.builder()
                            .backgroundColor(Color.WHITE)
                            .hint(ParkingApplication.getAppContext().getString(R.string.searchPlaceholder));
                    Location lastLocation = null;
                    lastLocation = LocationHelper.getLocationHelper().getLastLocation();

                    if (lastLocation != null) {
                        // Point.fromLngLat takes longitude first, the reverse of the Location
                        // getters' usual order.
                        parameters.proximity(Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude()));
                    }
                    // The autocomplete screen is started for a result with
                    // REQUEST_CODE_AUTOCOMPLETE, so the picked place arrives in onActivityResult.
                    Intent intent = new PlaceAutocomplete.IntentBuilder().accessToken("YOUR_MAPBOX_ACCESS_TOKEN")
                            .placeOptions(parameters.build(PlaceOptions.MODE_CARDS)).build(getCurrentActivity());
                    startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);


                } catch (Exception e) {
                    // Any failure while building or starting the intent is only logged, and no
                    // autocomplete screen appears.
                    Logger.error(e.getMessage());
                }
            }
        });

        setupWhatsNewDialog();
        // setup search fragments.
        setupMainFragment(savedInstanceState);

        // When promptToReview returns true, the review screen opens unless the "reviewType"
        // experiment is INLINE. A null experiment counts as not INLINE.
        if (AppReview.getInstance().promptToReview()) {
            if (ABUtils.getABExperiment("reviewType") == null ||
                    (ABUtils.getABExperiment("reviewType") != null &&
                            !ABUtils.getABExperiment("reviewType")
                                    .equals(ABUtils.ReviewPromptExperiment.INLINE))) {
                AppReviewActivity.start(this);
            }
        }

        // Runs last in onCreate, after the fragment and any dialogs have been started.
        checkPermissions();
    }

    /**
     * What's new dialog setup
     */
    private void setupWhatsNewDialog() {
        Locale current = Locale.getDefault();
        // The what's-new screen is shown only for English locales; other languages never update
        // VERSION_NUMBER.
        if (!current.getLanguage().equals("en")) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences("com.quavirel", MODE_PRIVATE);

        // The screen appears once per increase of this constant. On a fresh install the stored
        // value is 0, so 2 > 0 shows it and stores 2. On the next launch 2 > 2 is false, so it
        // stays hidden until the constant is raised.
        int version = 2;
        int previousVersion = prefs.getInt("VERSION_NUMBER", 0);
        if (version > previousVersion) {
            Intent i = new Intent(this, WhatsNewDialogActivity.class);
            startActivity(i);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("VERSION_NUMBER", version);
            editor.apply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK passes the chosen place to performSearch, a cancel is ignored silently, and
        // any other result code shows a network error.
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            if (resultCode == RESULT_OK) {
                CarmenFeature feature = PlaceAutocomplete.getPlace(data);
                // Must be set before performSearch, which reads mSearchAddress for analytics and
                // for the results label.
                mSearchAddress = feature.text();
                performSearch(new LatLng(feature.center().latitude(), feature.center().longitude()));
            } else if (resultCode != RESULT_CANCELED) {
                ToastManager.getInstance().showErrorMessage(getString(R.string.network_error));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PremiumManager.getPremiumManager().init(false, null);
        // Registration is guarded inside setupAirbiquityService, so repeated resumes register only
        // one receiver while it is non-null.
        setupAirbiquityService();
        // Paired with stopLocationUpdates in onPause, so updates run only while this screen is in
        // the foreground.
        updateLocation();

        //force focus on search layout
        findViewById(R.id.searchLayout).requestFocus();
    }

    /**
     * Permissions already granted are recorded through addAllowedPermission. All missing ones are
     * requested together under request code 2. When none are missing, no system dialog appears.
     */
    private void checkPermissions(){
        List<String> permissions = new ArrayList<>(SharedUtils.requiredPermissions);
        List<String> permissionsMissing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                permissionsMissing.add(permission);
            } else {
                SharedUtils.addAllowedPermission(permission);
            }
        }
        if (permissionsMissing.size() > 0) {
            String[] permissionsToAsk = new String[permissionsMissing.size()];
            ActivityCompat.requestPermissions(this, permissionsMissing.toArray(permissionsToAsk), 2);
        }
    }

    /**
     * Records each granted permission; denied ones are not recorded. The request code is not
     * checked, so every permission result is treated alike, and an empty result from a cancelled
     * request records nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                SharedUtils.addAllowedPermission(permissions[i]);
            }
        }
    }


    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this,
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, including null, so such failures are swallowed here.
        try {
            unregisterReceiver(mHapBindReceiver);
        } catch (Exception e) {
            // ignore
        }
        // Cleared so that the next onResume creates and registers a fresh receiver.
        mHapBindReceiver = null;

        LocationHelper.getLocationHelper().stopLocationUpdates();
    }


    /**
     * Adds the search fragment on a fresh start and subscribes to its button events.
     *
     * @param savedInstanceState the saved instance state
     */
    private void setupMainFragment(Bundle savedInstanceState) {
        // only add the fragment when not restoring state
        if (savedInstanceState == null) {
            // Added only on a fresh start, because on recreation the fragment manager restores the
            // fragment itself.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_search_fragment, new SearchMainFragment_(),
                            SearchMainFragment.class.getName()).commit();
        }

        // Runs on every onCreate, including recreation, with the main looper passed alongside the
        // static handler.
        SearchMainFragment.getSearchFragmentButtonEvent().addOnLooper(sSearchFragmentButtonEventHandler, Looper.getMainLooper());
    }

    /**
     * Registers the Airbiquity HAP bind receiver.
     */
    private void setupAirbiquityService() {

        // Keeps a single registration while a receiver is held; onPause nulls the field to allow
        // the next one.
        if (mHapBindReceiver != null)
            return;

        mHapBindReceiver = new HapBindReceiver();
        registerReceiver(mHapBindReceiver, new IntentFilter());

        Logger.debug("Airbiquity HAPReceiver started");
    }


    /**
     * Launch the results activity.
     *
     * @param searchAddress the search address
     * @param latitude      the latitude
     * @param longitude     the longitude
     */
    private void launchResultsLayout(String searchAddress, double latitude,
                                     double longitude) {
        try {

            Intent intent = new Intent(this, ResultsActivity_.class);// create an intent for launching the results page.

            if (searchAddress != null) // if search is not null, pass parameters.
            {
                intent.putExtra("Search", searchAddress);
            }

            // Coordinates are passed only when both are non-zero. A current-location search passes
            // 0 and 0, so ResultsActivity receives only the "Search" label.
            if ((latitude != 0.0) && (longitude != 0.0)) {
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
            }

            // Started through the base class's network-dependent helper rather than plain
            // startActivity.
            startNetworkDependantActivity(this, intent, true);
        } catch (Exception e) {
            Logger.debug("launchResultsLayout(): " + e);
        }
    }

    /**
     * Launch previous results
     */
    private void launchResultsForPrevious() {
        try {

            Intent intent = new Intent(this, ResultsActivity_.class);// create an intent for launching the results page.
            // Started directly, without the network-dependent helper that launchResultsLayout
            // uses.
            intent.putExtra("Previous", true); // add extra previous search
            startActivity(intent);

        } catch (Exception e) {
            Logger.debug("launchResultsLayout(): " + e);
        }
    }

    /**
     * Initiate a search.
     */
    private void performSearch() {
        // A null center means searching around the device's last known location.
        performSearch(null);
    }

    private void performSearch(@Nullable LatLng center) {

        try {
            // A false result ends the search silently. A thrown exception shows the Play services
            // error dialog when one exists for the code, and the search still ends.
            if (!SharedUtils.isGooglePlayServicesConnected(this)) {
                return;
            }
        } catch (GooglePlayServicesUnavailableException e) {
            // Google Play services was not available for some reason

            // Get the error code
            int errorCode = e.getResultCode();

            // Get the error dialog from Google Play services
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this, 0);

            if (errorDialog != null) {
                // Create a new dialog fragment in which to show the error
                ErrorDialogFragment errorFragment = new ErrorDialogFragment();

                // Set the dialog in the DialogFragment
                errorFragment.setDialog(errorDialog);

                // Show the error dialog in the DialogFragment
                errorFragment.show(getSupportFragmentManager(), SharedUtils.getApplicationName(this));
            }

            return;
        }

        try {


            // Logs "current_location" for a null center, otherwise the place text stored by
            // onActivityResult.
            String arg = center == null ? "current_location" : mSearchAddress;

            Analytics.logSearch(arg);

            // The network check comes after logging, so searches stopped for lack of a connection
            // are still recorded.
            if (!SharedUtils.isInternetAvailable(this)) {
                Dialogs.showNoNetworkDialog(this);
                return;
            }

            double latitude;
            double longitude;

            //check if its from a current location or search
            if (center == null) {
                // The label becomes the current-location string and the coordinates stay 0, so
                // launchResultsLayout omits them. The last location is only checked for existence,
                // and when it is absent a dialog is shown and the search stops.
                mSearchAddress = getString(R.string.currentLocation);
                latitude = 0;
                longitude = 0;
                final Location lastLocation = LocationHelper.getLocationHelper()
                        .getLastLocation();

                if (lastLocation == null) {
                    Dialogs.showSearchNoLocationDialog(this);
                    return;
                }
            } else {
                // Coordinates from the autocomplete result are passed to the results screen as
                // they are.
                latitude = center.latitude;
                longitude = center.longitude;
            }

            launchResultsLayout(mSearchAddress, latitude, longitude);

        } catch (Exception e) {
            // Any failure while launching is only logged at debug level, leaving the user on this
            // screen.
            Logger.debug("performSearch(): " + e);
        }

    }

    private void updateLocation() {
        // Called from onResume each time the screen returns to the foreground.
        LocationHelper.getLocationHelper().startLocationUpdates();
    }

}
