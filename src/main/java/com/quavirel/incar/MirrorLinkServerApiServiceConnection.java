package com.quavirel.incar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.mirrorlink.android.commonapi.ICommonAPIService;
import com.quavirel.Logger;

/**
 * Binds the MirrorLink Common API service and hands it to the callbacks.
 */
public class MirrorLinkServerApiServiceConnection implements ServiceConnection {
    private static final String BIND_MIRRORLINK_API = "com.mirrorlink.android.service.BIND";

    private final Context mContext;
    private final IMirrorLinkServiceConnectedCallback mConnectedCallback;
    private final IMirrorLinkServiceDisconnectedCallback mDisconnectedCallback;

    public MirrorLinkServerApiServiceConnection(Context context, IMirrorLinkServiceConnectedCallback connectedCallback,
                                                IMirrorLinkServiceDisconnectedCallback disconnectedCallback) {
        mContext = context;
        mConnectedCallback = connectedCallback;
        mDisconnectedCallback = disconnectedCallback;
    }

    /**
     * The server's package is not known in advance, so the service is found by its action; a
     * service intent must name its component to be bound.
     */
    public void connectService() {
        Intent intent = new Intent(BIND_MIRRORLINK_API);
        ResolveInfo service = mContext.getPackageManager().resolveService(intent, 0);
        if (service == null) {
            Logger.debug("No MirrorLink service installed");
            return;
        }
        intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        mConnectedCallback.connected(ICommonAPIService.Stub.asInterface(binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mDisconnectedCallback.disconnected();
    }
}
