// Stand-in for the MirrorLink Common API device status callback (AIDL style; the API can't be had here).
package com.mirrorlink.android.commonapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceStatusListener extends IInterface {

    void onDriveModeChange(boolean inDriveMode) throws RemoteException;

    void onMicrophoneStatusChanged(boolean isEnabled) throws RemoteException;

    void onNightModeChanged(boolean isEnabled) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceStatusListener {
        public Stub() {
            attachInterface(this, "com.mirrorlink.android.commonapi.IDeviceStatusListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
