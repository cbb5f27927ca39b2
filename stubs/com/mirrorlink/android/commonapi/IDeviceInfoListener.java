// Stand-in for the MirrorLink Common API device info callback (AIDL style; the API can't be had here).
package com.mirrorlink.android.commonapi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceInfoListener extends IInterface {
    void onDeviceInfoChanged(Bundle infoBundle) throws RemoteException;
}
