// Stand-in for the MirrorLink Common API service interface (AIDL style; the API can't be had here).
package com.mirrorlink.android.commonapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICommonAPIService extends IInterface {

    void applicationStarted(String packageName, int commonApiLevel) throws RemoteException;

    void applicationStopping(String packageName) throws RemoteException;

    IConnectionManager getConnectionManager(String packageName, IConnectionListener listener) throws RemoteException;

    IDeviceStatusManager getDeviceStatusManager(String packageName, IDeviceStatusListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ICommonAPIService {
        private static final String DESCRIPTOR = "com.mirrorlink.android.commonapi.ICommonAPIService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Only a service living in this process is reachable; any other binder gives null. */
        public static ICommonAPIService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICommonAPIService ? (ICommonAPIService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
