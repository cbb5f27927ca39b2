// Stand-in for the mySPIN server SDK entry point (the SDK can't be had here).
// It holds the head unit's state, which a test sets through the setters below, and records what the app asks of it.
package com.bosch.myspin.serversdk;

import android.app.Application;
import android.app.Dialog;
import android.location.Location;

import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MySpinServerSDK {

    public interface ConnectionStateListener {
        void onConnectionStateChanged(boolean connected);
    }

    private static MySpinServerSDK sInstance = new MySpinServerSDK();

    private Application mApplication;
    private boolean mConnected;
    private boolean mPhoneCallCapability;
    private boolean mPositionInformationCapability;
    private int mNavigationCapabilityState = -2;
    private final Set<Long> mAccessibleKeys = new HashSet<>();
    private final Map<Long, MySpinVehicleData> mVehicleData = new HashMap<>();
    private final List<ConnectionStateListener> mConnectionStateListeners = new ArrayList<>();
    private final Map<Long, List<VehicleDataListener>> mVehicleDataListeners = new HashMap<>();
    private final List<Dialog> mRegisteredDialogs = new ArrayList<>();
    private String mPhoneCallName;
    private String mPhoneCallNumber;
    private Location mNavigationLocation;
    private String mNavigationDescription;

    public static MySpinServerSDK sharedInstance() {
        return sInstance;
    }

    public void registerApplication(Application application) {
        mApplication = application;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void registerConnectionStateListener(ConnectionStateListener listener) {
        if (!mConnectionStateListeners.contains(listener)) {
            mConnectionStateListeners.add(listener);
        }
    }

    public void unregisterConnectionStateListener(ConnectionStateListener listener) {
        mConnectionStateListeners.remove(listener);
    }

    public void initiatePhoneCall(String name, String number) throws MySpinException {
        if (!hasPhoneCallCapability()) {
            throw new MySpinException("The head unit can't place phone calls");
        }
        mPhoneCallName = name;
        mPhoneCallNumber = number;
    }

    /** 0: navigation apps available, -1: no connection, -2: no navigation apps, -3: unknown. */
    public int getNavigationCapabilityState() {
        return mConnected ? mNavigationCapabilityState : -1;
    }

    public void initiateNavigationByLocation(Location location, String description) throws MySpinException {
        if (getNavigationCapabilityState() != 0) {
            throw new MySpinException("The head unit can't navigate");
        }
        mNavigationLocation = location;
        mNavigationDescription = description;
    }

    public boolean hasPhoneCallCapability() throws MySpinException {
        checkConnected();
        return mPhoneCallCapability;
    }

    public boolean hasPositionInformationCapability() throws MySpinException {
        checkConnected();
        return mPositionInformationCapability;
    }

    public boolean canAccessVehicleData(long key) throws MySpinException {
        checkConnected();
        return mAccessibleKeys.contains(key);
    }

    /** A value the head unit already holds for the key is delivered at once. */
    public void registerVehicleDataListenerForKey(VehicleDataListener listener, long key) throws MySpinException {
        if (!canAccessVehicleData(key)) {
            throw new MySpinException("Vehicle data key " + key + " is not accessible");
        }
        List<VehicleDataListener> listeners = mVehicleDataListeners.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mVehicleDataListeners.put(key, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            MySpinVehicleData data = mVehicleData.get(key);
            if (data != null) {
                listener.onVehicleDataUpdate(key, data);
            }
        }
    }

    public void unregisterVehicleDataListener(VehicleDataListener listener) {
        for (List<VehicleDataListener> listeners : mVehicleDataListeners.values()) {
            listeners.remove(listener);
        }
    }

    public void registerDialog(Dialog dialog) throws MySpinException {
        checkConnected();
        mRegisteredDialogs.add(dialog);
    }

    private void checkConnected() throws MySpinException {
        if (!mConnected) {
            throw new MySpinException("No head unit is connected");
        }
    }

    // The head unit's side, for tests.

    public static void reset() {
        sInstance = new MySpinServerSDK();
    }

    public void setConnected(boolean connected) {
        if (mConnected == connected) {
            return;
        }
        mConnected = connected;
        for (ConnectionStateListener listener : new ArrayList<>(mConnectionStateListeners)) {
            listener.onConnectionStateChanged(connected);
        }
    }

    public void setPhoneCallCapability(boolean capable) {
        mPhoneCallCapability = capable;
    }

    public void setPositionInformationCapability(boolean capable) {
        mPositionInformationCapability = capable;
    }

    public void setNavigationCapabilityState(int state) {
        mNavigationCapabilityState = state;
    }

    public void setCanAccessVehicleData(long key, boolean accessible) {
        if (accessible) {
            mAccessibleKeys.add(key);
        } else {
            mAccessibleKeys.remove(key);
        }
    }

    /** Stores the value and pushes it to the listeners registered for the key. */
    public void setVehicleData(long key, MySpinVehicleData data) {
        mVehicleData.put(key, data);
        List<VehicleDataListener> listeners = mVehicleDataListeners.get(key);
        if (listeners != null) {
            for (VehicleDataListener listener : new ArrayList<>(listeners)) {
                listener.onVehicleDataUpdate(key, data);
            }
        }
    }

    public Application getRegisteredApplication() {
        return mApplication;
    }

    public List<Dialog> getRegisteredDialogs() {
        return mRegisteredDialogs;
    }

    public String getPhoneCallName() {
        return mPhoneCallName;
    }

    public String getPhoneCallNumber() {
        return mPhoneCallNumber;
    }

    public Location getNavigationLocation() {
        return mNavigationLocation;
    }

    public String getNavigationDescription() {
        return mNavigationDescription;
    }
}
