/*
 * Admin screen for switching the app to a custom API host or a mock location. Its views are bound
 * and wired by AdminActivity_, which then calls fillValues to copy the current host, last location
 * and both toggles into the form. Each checkbox enables its inputs and save button, and unchecking
 * it stops that override at once; the save buttons apply the typed host or coordinates.
 */
package com.quavirel.activities;

import android.content.SharedPreferences;
import android.location.Location;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.location.LocationHelper;
import com.quavirel.widgets.RobotoEditTextView;

public class AdminActivity extends BaseFragmentActivity {

    CheckBox useMockLocation;

    CheckBox customAPICheck;

    RobotoEditTextView customLat;

    RobotoEditTextView customLng;

    RobotoEditTextView customApiUrl;

    Button saveCustomUrl;

    Button saveCustomLocation;

    void fillValues() {
        if (LocationHelper.isUsingMockLocations()) {
            useMockLocation.setChecked(true);
            // Called directly with true so the coordinate fields and save button are enabled; true
            // never reaches the stop branch.
            customLocationCheckChanged(null, true);
        }
        customApiUrl.setText(ParkingApplication.getHost());
        Location loc = LocationHelper.getLocationHelper().getLastLocation();
        // With no last location the coordinate fields keep their layout text.
        if (loc != null) {
            customLat.setText(Double.toString(loc.getLatitude()));
            customLng.setText(Double.toString(loc.getLongitude()));
        }
        if (ParkingApplication.isUsingCustomApiUrl()) {
            customAPICheck.setChecked(true);
            customAPICheckChanged(null, true);
        }
    }

    void customAPICheckChanged(CompoundButton compoundButton, boolean isChecked) {
        customApiUrl.setEnabled(isChecked);
        saveCustomUrl.setEnabled(isChecked);
        if (!isChecked) {
            ParkingApplication.stopCustomApiUrl();
            customApiUrl.setText(ParkingApplication.getHost());
            Toast.makeText(this, "Custom Host Stopped", Toast.LENGTH_SHORT).show();
        }
    }

    void customLocationCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        customLng.setEnabled(isChecked);
        customLat.setEnabled(isChecked);
        saveCustomLocation.setEnabled(isChecked);
        if (!isChecked) {
            LocationHelper.stopMockLocation();
            // Null coordinates write only the flag, leaving any stored latitude and longitude as
            // they were.
            saveMockLocationValue(false, null, null);
            Toast.makeText(this, "Custom Location Stopped", Toast.LENGTH_SHORT).show();
        }
    }

    void saveCustomUrl() {
        String customUrl = String.valueOf(customApiUrl.getText());
        ParkingApplication.setHost(customUrl);
        Toast.makeText(this, "Hostname set to: " + customUrl, Toast.LENGTH_SHORT).show();

    }

    void saveCustomLocation() {
        try {
            // Empty or non-numeric text throws here, before any mock location is set or saved.
            Double lat = Double.parseDouble(customLat.getText().toString());
            Double lng = Double.parseDouble(customLng.getText().toString());
            LocationHelper.setMockLocation(lat, lng);
            Toast.makeText(this, "Custom Location Set", Toast.LENGTH_SHORT).show();
            saveMockLocationValue(true, lat, lng);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid Lat/Lng for custom location", Toast.LENGTH_LONG).show();
        }
    }

    private void saveMockLocationValue(boolean mock, Double lat, Double lng) {
        // Preferences are written only in debuggable builds.
        if (SharedUtils.isDebuggable()) {
            SharedPreferences settings = getSharedPreferences(getString(R.string.sharedPrefsFileName), MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(getString(R.string.mockLocation), mock);
            if (lat != null && lng != null) {
                // SharedPreferences has no double type, so each coordinate is stored as its raw
                // long bits and must be read back with Double.longBitsToDouble.
                editor.putLong(getString(R.string.mockLocationLat), Double.doubleToLongBits(lat));
                editor.putLong(getString(R.string.mockLocationLng), Double.doubleToLongBits(lng));
            }
            editor.apply();
        }
    }
}
