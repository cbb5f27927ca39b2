// Stand-in for the MirrorLink Common API device status manager (AIDL style; the API can't be had here).
package com.mirrorlink.android.commonapi;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceStatusManager extends IInterface {
    boolean isInDriveMode() throws RemoteException;
}
