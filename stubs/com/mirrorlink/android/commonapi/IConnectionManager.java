// Stand-in for the MirrorLink Common API connection manager (AIDL style; the API can't be had here).
package com.mirrorlink.android.commonapi;

import android.os.IInterface;
import android.os.RemoteException;

public interface IConnectionManager extends IInterface {
    boolean isMirrorLinkSessionEstablished() throws RemoteException;
}
