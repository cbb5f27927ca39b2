/*
 * Tracks whether the phone is attached to a car head unit through MirrorLink or mySpin, holding
 * all state in static fields. For MirrorLink, setupMirrorLink binds the common API service; the
 * connected callback stores it, registers this package and obtains the connection and
 * device-status managers, whose listeners switch screens and forward drive-mode changes, while the
 * disconnected callback unregisters and drops the service. For mySpin, setupMySpin registers the
 * application once, and resumeMySpin and pauseMySpin must be paired to attach and detach the
 * listener that keeps the flag current.
 */
package com.quavirel.incar;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.mirrorlink.android.commonapi.ICommonAPIService;
import com.mirrorlink.android.commonapi.IConnectionListener;
import com.mirrorlink.android.commonapi.IConnectionManager;
import com.mirrorlink.android.commonapi.IDeviceInfoListener;
import com.mirrorlink.android.commonapi.IDeviceStatusListener;
import com.mirrorlink.android.commonapi.IDeviceStatusManager;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.activities.BaseInCarFragmentActivity;
import com.quavirel.activities.SearchActivity;
import com.quavirel.events.Events;
import com.quavirel.events.IncarConnectionType;

public class InCarUtils {
	/**
	 * Written only by setMySpinConnected, which the mySpin listener and resumeMySpin call; stays
	 * stale while the listener is unregistered.
	 */
	private static boolean sMySpinConnected = false;
	/**
	 * Built lazily on the first setupMirrorLink call and reused by every later call.
	 */
	private static MirrorLinkServerApiServiceConnection sMlsConnection = null;
	/**
	 * Null means no bound service; volatile so the write made by a callback is visible to readers
	 * on other threads.
	 */
	private static volatile ICommonAPIService sMirrorLinkService;
	/**
	 * Set in the connected callback but never cleared on disconnect, so the query methods test
	 * sMirrorLinkService first to ignore a stale manager.
	 */
	private static IDeviceStatusManager sDeviceStatusManager;
	private static IConnectionManager sMirrorLinkConnectionManager;
	
	/**
	 * MirrorLink is checked first, so when both transports report a connection the result is
	 * MirrorLink; that check makes a remote call.
	 */
	public static IncarConnectionType getConnectionType(){
		if(isMirrorLinkConnected())
			return IncarConnectionType.MirrorLink;
		else if(isMySpinConnected())
			return IncarConnectionType.MySpin;
		else
			return IncarConnectionType.None;
	}
	
	/**
	 * Runs on service loss: unregisters this package, clears the service reference and announces
	 * the MirrorLink disconnect.
	 */
	private static IMirrorLinkServiceDisconnectedCallback serviceDisconnectedCallback = new IMirrorLinkServiceDisconnectedCallback() {

		@Override
		public void disconnected() {
			// unregister application
			try {
				sMirrorLinkService.applicationStopping(ParkingApplication.getInstance().getPackageName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Even when the dead service throws, it is dropped and the disconnect event published.
			sMirrorLinkService = null;
			Events.InCarDisconnectedEvent.publish(IncarConnectionType.MirrorLink);
		}
	};
	
	/**
	 * Only drive-mode changes are forwarded, as an event; microphone and night-mode changes are
	 * ignored.
	 */
	private static IDeviceStatusListener sMirrorLinkDeviceStatusListener = new IDeviceStatusListener.Stub(){
		@Override
		public void onDriveModeChange(boolean inDriveMode)
				throws RemoteException {
			Events.MirrorLinkDriveModeChangedEvent.publish(inDriveMode);
		}

		@Override
		public void onMicrophoneStatusChanged(boolean isEnabled)
				throws RemoteException {
			
		}

		@Override
		public void onNightModeChanged(boolean isEnabled)
				throws RemoteException {
			
		}
	};
	
	private static IDeviceInfoListener sIDeviceInfoListener = new IDeviceInfoListener() {
		
		@Override
		public IBinder asBinder() {
			return null;
		}
		
		@Override
		public void onDeviceInfoChanged(Bundle infoBundle) throws RemoteException {
			
		}
	};
	
	/**
	 * Only session changes are acted on; display and audio changes are ignored.
	 */
	private static IConnectionListener sMirrorLinkConnectionListener = new IConnectionListener.Stub() {

		@Override
		public void onRemoteDisplayConnectionChanged(int type)
				throws RemoteException {

		}

		@Override
		public void onAudioConnectionsChanged(Bundle frameworkList)
				throws RemoteException {

		}

		@Override
		public void onMirrorLinkSessionChanged(boolean isEstablished)
				throws RemoteException {
			Activity currentActivity = ParkingApplication.getInstance().getCurrentActivity();

			// A null current activity also fails instanceof, so a session change with no tracked
			// activity does nothing.
			if (!(currentActivity instanceof BaseFragmentActivity))
				return;
			BaseFragmentActivity activity = (BaseFragmentActivity) currentActivity;
			if (isEstablished) {
				// The screen switch happens only while the foreground activity is running; a
				// change arriving otherwise is dropped, not queued.
				if(activity.isRunning()){
					BaseInCarFragmentActivity.startInCarActivity(IncarConnectionType.MirrorLink, ParkingApplication.getInstance().getApplicationContext());
				}
			} else {
				if(activity.isRunning()){
					BaseInCarFragmentActivity.stopInCarActivity(ParkingApplication.getInstance().getApplicationContext());
				}
			}

		}
	};

	private static IMirrorLinkServiceConnectedCallback serviceConnectedCallback = new IMirrorLinkServiceConnectedCallback() {

		@Override
		public void connected(ICommonAPIService service) {
			// Stored before the remote calls, so if one throws, the service stays set while a
			// manager may still be null and the connected event is never published.
			sMirrorLinkService = service;
			try {
				String packageName = ParkingApplication.getInstance().getPackageName();
				sMirrorLinkService.applicationStarted(packageName, 1);
				// Passing the listener here is what routes session changes to
				// sMirrorLinkConnectionListener.
				sMirrorLinkConnectionManager = sMirrorLinkService.getConnectionManager(packageName, sMirrorLinkConnectionListener);
				sDeviceStatusManager = sMirrorLinkService.getDeviceStatusManager(packageName, sMirrorLinkDeviceStatusListener);
				
				// Reached only if registration and both manager lookups succeeded.
				Events.InCarConnectedEvent.publish(IncarConnectionType.MirrorLink);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
	};
	
	/**
	 * Each call asks the same connection object to connect again; only the first call creates it.
	 */
	public static void setupMirrorLink() {
		Logger.debug("Connecting to Mirrorlink service");
		if(sMlsConnection==null){
			sMlsConnection = new MirrorLinkServerApiServiceConnection(ParkingApplication.getInstance(), serviceConnectedCallback, serviceDisconnectedCallback);
		}
		sMlsConnection.connectService();
	}
	
	/**
	 * False when unbound, when no status manager exists, or when the remote call fails; otherwise
	 * the head unit's answer.
	 */
	public static boolean isMirrorLinkDriveModeEnabled(){
		if((sMirrorLinkService==null) || (sDeviceStatusManager==null))
			return false;
		try{
			return sDeviceStatusManager.isInDriveMode();
		}catch(RemoteException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Requires an established session, not merely a bound service; remote failure counts as not
	 * connected.
	 */
	public static boolean isMirrorLinkConnected(){
		if((sMirrorLinkService==null) || (sMirrorLinkConnectionManager==null))
			return false;
		try{
			return sMirrorLinkConnectionManager.isMirrorLinkSessionEstablished();
		}catch(RemoteException e){
			e.printStackTrace();
			return false;
		}
	}
	
	private static MySpinServerSDK.ConnectionStateListener mMySpinConnectionStateListener = new MySpinServerSDK.ConnectionStateListener() {
		@Override
		public void onConnectionStateChanged(final boolean connected) {
			// The flag is updated before any screen change or event, so handlers already see the
			// new state.
			setMySpinConnected(connected);
			// If an in-car activity is already showing, it returns without publishing, so the
			// connected event fires only when this listener starts the activity.
			if(connected){
				if(ParkingApplication.getInstance().getCurrentActivity() instanceof BaseInCarFragmentActivity){
					//In car mode already
					return;
				}
				BaseInCarFragmentActivity.startInCarActivity(IncarConnectionType.MySpin, ParkingApplication.getInstance().getApplicationContext());
				Events.InCarConnectedEvent.publish(IncarConnectionType.MySpin);
			}else{
				//Check current activity
				if (ParkingApplication.getInstance().getCurrentActivity() instanceof BaseInCarFragmentActivity) {
					//Resume search
					Intent i = new Intent(ParkingApplication.getInstance().getApplicationContext(), SearchActivity.class);
					// NEW_TASK is required because the start comes from the application context
					// rather than an activity; CLEAR_TOP drops activities above an existing
					// SearchActivity.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					ParkingApplication.getInstance().startActivity(i);
					// The disconnect event is published only when an in-car activity was showing.
					Events.InCarDisconnectedEvent.publish(IncarConnectionType.MySpin);
				}
			}
		}
	};

	public static void setupMySpin(){
		MySpinServerSDK.sharedInstance().registerApplication(ParkingApplication.getInstance());
	}
	/**
	 * Reads the SDK state before registering, so a change missed while paused is picked up.
	 */
	public static void resumeMySpin() {
		setMySpinConnected(MySpinServerSDK.sharedInstance().isConnected());
		MySpinServerSDK.sharedInstance().registerConnectionStateListener(mMySpinConnectionStateListener);
	}

	/**
	 * After this, sMySpinConnected is frozen until the next resumeMySpin.
	 */
	public static void pauseMySpin() {
		 MySpinServerSDK.sharedInstance().unregisterConnectionStateListener(mMySpinConnectionStateListener);
	}
	
	public static boolean isInCarMode(){
		return isMirrorLinkConnected() || isMySpinConnected();
	}
	
	public static Boolean isMySpinConnected() {
		return sMySpinConnected;
	}
	
	public static void setMySpinConnected(boolean mySpinConnected) {
		sMySpinConnected = mySpinConnected;
	}

	// Head-unit devices are recognised by their model name
	public static Boolean isInCarDevice() {
		// Lowercasing makes the match case-insensitive, and contains matches the text anywhere in
		// the model name.
		if (Build.MODEL.toLowerCase().contains("asteroid")) {
			return true;
		} else if (Build.MODEL.toLowerCase().contains("openair")) {
			return true;
		} else {
			return false;
		}
	}

}
