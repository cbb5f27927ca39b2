// Stand-in for the MirrorLink Common API connection callback (AIDL style; the API can't be had here).
package com.mirrorlink.android.commonapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IConnectionListener extends IInterface {

    void onRemoteDisplayConnectionChanged(int type) throws RemoteException;

    void onAudioConnectionsChanged(Bundle frameworkList) throws RemoteException;

    void onMirrorLinkSessionChanged(boolean isEstablished) throws RemoteException;

    abstract class Stub extends Binder implements IConnectionListener {
        public Stub() {
            attachInterface(this, "com.mirrorlink.android.commonapi.IConnectionListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
