// Stand-in for a head unit's MirrorLink Common API service, living in this process (for tests).
// A test binds it as the service and sets the session and drive mode; the app's registered listeners hear of each change.
package com.mirrorlink.android.commonapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the session and drive-mode flags in this process: each manager getter registers the
 * caller's listener and returns a manager that reads those flags, and the setters call every
 * registered listener only when a flag really changes. Started package names are tracked for
 * isApplicationStarted.
 */
public class LocalCommonAPIService extends ICommonAPIService.Stub {

    private final Set<String> mStartedApplications = new HashSet<>();
    private final List<IConnectionListener> mConnectionListeners = new ArrayList<>();
    private final List<IDeviceStatusListener> mDeviceStatusListeners = new ArrayList<>();
    private boolean mSessionEstablished;
    private boolean mDriveMode;

    private final IConnectionManager mConnectionManager = new ConnectionManager();
    private final IDeviceStatusManager mDeviceStatusManager = new DeviceStatusManager();

    @Override
    public void applicationStarted(String packageName, int commonApiLevel) {
        mStartedApplications.add(packageName);
    }

    @Override
    public void applicationStopping(String packageName) {
        mStartedApplications.remove(packageName);
    }

    @Override
    public IConnectionManager getConnectionManager(String packageName, IConnectionListener listener) {
        mConnectionListeners.add(listener);
        return mConnectionManager;
    }

    @Override
    public IDeviceStatusManager getDeviceStatusManager(String packageName, IDeviceStatusListener listener) {
        mDeviceStatusListeners.add(listener);
        return mDeviceStatusManager;
    }

    public boolean isApplicationStarted(String packageName) {
        return mStartedApplications.contains(packageName);
    }

    public void setSessionEstablished(boolean established) throws RemoteException {
        if (mSessionEstablished == established) {
            return;
        }
        mSessionEstablished = established;
        for (IConnectionListener listener : new ArrayList<>(mConnectionListeners)) {
            listener.onMirrorLinkSessionChanged(established);
        }
    }

    public void setDriveMode(boolean driveMode) throws RemoteException {
        if (mDriveMode == driveMode) {
            return;
        }
        mDriveMode = driveMode;
        for (IDeviceStatusListener listener : new ArrayList<>(mDeviceStatusListeners)) {
            listener.onDriveModeChange(driveMode);
        }
    }

    private class ConnectionManager extends Binder implements IConnectionManager {
        @Override
        public boolean isMirrorLinkSessionEstablished() {
            return mSessionEstablished;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    private class DeviceStatusManager extends Binder implements IDeviceStatusManager {
        @Override
        public boolean isInDriveMode() {
            return mDriveMode;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
