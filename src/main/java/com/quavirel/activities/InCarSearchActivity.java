/*
 * Shows the in-car search screen, with a text box and search, recent-results and help buttons, and
 * opens InCarResultsActivity with the typed term or with no term. The current location is kept in
 * mCurrentLocation. It comes either from the vehicle, when onVehicleDataUpdate parses NMEA text
 * through the MySpin SDK, or from the device through LocationChangedEvent. The device is used
 * whenever the vehicle lacks position capability or the SDK throws. onResume subscribes to the
 * drive-mode and new-results events on the main looper and onPause removes them. performSearch
 * stops at a dialog when there is no network, or when the box is empty and no location is known
 * yet.
 */
package com.quavirel.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.VehicleDataListener;
import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;
import com.bosch.myspin.serversdk.vehicledata.nmea.MySpinLocationFactory;
import com.quavirel.Dialogs;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.engine.RecordStore;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.incar.InCarUtils;
import com.quavirel.location.LocationHelper;

import java.text.ParseException;
import java.util.ArrayList;

public class InCarSearchActivity extends BaseInCarFragmentActivity implements VehicleDataListener
{
	/**
	 * Set to this in onCreate and passed as the vehicle-data listener when registering in onResume
	 * and unregistering in onPause.
	 */
	private InCarSearchActivity mInstance;

	/**
	 * Keys read from MySpinVehicleData: an update is used only when it holds VALUE and does not
	 * hold STATUS.
	 */
	private static final String STATUS = "status";
	private static final String VALUE = "value";

	private EditText mSearchBox;
	private View mSearchButton, mRecentButton, mHelpButton, mTopLayout;
	/**
	 * Latest location from either source; null until the first update arrives, and performSearch
	 * treats null with an empty box as having no location.
	 */
	private Location mCurrentLocation;
	/**
	 * Registered at the end of onCreate and unregistered in onDestroy, so it lives for the whole
	 * activity rather than only while resumed.
	 */
	private BroadcastReceiver mMySpinKeyboardReceiver;

	/**
	 * Shows the recent button when a new result set is published; the null check covers a layout
	 * without R.id.in_car_previous_btn.
	 */
	private IEventSubscriber<ResultSet> mNewResultsHandler = new IEventSubscriber<ResultSet>()
	{
		@Override
		public void onEventTriggered(ResultSet rs)
		{
			if (mRecentButton != null)
				mRecentButton.setVisibility(View.VISIBLE);
		}
	};

	private IEventSubscriber<Boolean> mMirrorlinkDriveModeEnabledEventHandler = new IEventSubscriber<Boolean>()
	{
		@Override
		public void onEventTriggered(Boolean driveMode)
		{
			formatForMirrorLinkDriveMode(driveMode);
		}
	};

	private View.OnClickListener mSearchButtonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			performSearch();
		}
	};

	/**
	 * Passing null opens the results screen with no "Search" extra, unlike a search with an empty
	 * box, which passes "".
	 */
	private View.OnClickListener mRecentButtonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			launchLayout(null);
		}
	};

	private View.OnClickListener mHelpButtonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(getApplicationContext(), InCarHelpActivity.class);
			startActivity(intent);
		}
	};

	/**
	 * Only the key-down of ENTER or DPAD_CENTER starts a search; the matching key-up and every
	 * other key return false and get default handling.
	 */
	private View.OnKeyListener mOnKeyListener = new View.OnKeyListener()
	{
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event)
		{
			// If the event is a key-down event on the "enter" button
			if ((event.getAction() == KeyEvent.ACTION_DOWN)
					&& ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)))
			{
				performSearch();
				// Returning true marks the event as handled, so the view's own handling of the key
				// does not run.
				return true;
			}
			return false;
		}
	};

	/**
	 * Stores each device location as it arrives; nothing else is done with it until performSearch
	 * checks it for null.
	 */
	private IEventSubscriber<Location> mLocationUpdateEventSubscriber = new IEventSubscriber<Location>()
	{
		@Override
		public void onEventTriggered(Location location)
		{
			mCurrentLocation = location;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mInstance = this;

		// With MySpin the MySpin layout is used, and vehicle location is requested only if key 1L
		// is readable and the vehicle reports position capability. Otherwise, or if the SDK
		// throws, device location updates start instead. Without MySpin the device updates start
		// before the layout is set.
		if (InCarUtils.isMySpinConnected())
		{
			setContentView(R.layout.search_incar_myspin);
			try
			{
				if (MySpinServerSDK.sharedInstance().canAccessVehicleData(1L)
					&& MySpinServerSDK.sharedInstance().hasPositionInformationCapability())
				{
					MySpinServerSDK.sharedInstance().registerVehicleDataListenerForKey(this, 1L);
				}
				else
				{
                    Logger.debug("MySpin: Vehicle doesn't support position info capability, falling back to device location");
                    startNativeLocationUpdates();
				}
			}
			catch (MySpinException e)
			{
                Logger.error("MySpin: Failed to set listener for location updates, falling back to device location", e);
                startNativeLocationUpdates();
			}
		}
		else
		{
			startNativeLocationUpdates();
			setContentView(R.layout.search_incar);
		}

		mTopLayout = findViewById(R.id.in_car_search_header);

		mSearchBox = (EditText) findViewById(R.id.in_car_search_edit);
		mSearchBox.setOnKeyListener(mOnKeyListener);
		mSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					performSearch();
					return true;
				}
				return false;
			}
		});
		//prevent copy/paste popup
		mSearchBox.setCustomSelectionActionModeCallback(new ActionMode.Callback()
		{
			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item)
			{
				return false;
			}

			// Returning false cancels the action mode, so long-pressing text opens no selection
			// toolbar.
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu)
			{
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode)
			{
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu)
			{
				return false;
			}
		});

		// hide status bar  
		if (InCarUtils.isMirrorLinkConnected())
		{
			// startUiChangeListener calls enterImmersiveMode on every system UI visibility change,
			// so bars that reappear are hidden again.
			startUiChangeListener();
		}

		mSearchButton = findViewById(R.id.in_car_search_btn);
		mSearchButton.setOnClickListener(mSearchButtonClickListener);

		this.mRecentButton = findViewById(R.id.in_car_previous_btn);

		// mHelpButton is looked up only without MySpin; under MySpin it stays null.
		if(!InCarUtils.isMySpinConnected())
		{
			mHelpButton = findViewById(R.id.in_car_help_btn);
			mHelpButton.setOnClickListener(mHelpButtonClickListener);
		}

		if (InCarUtils.isMirrorLinkConnected())
		{
			formatForMirrorLinkDriveMode(InCarUtils.isMirrorLinkDriveModeEnabled());
		}

		// An exception from the view or RecordStore lookup is logged and swallowed so onCreate
		// still registers the keyboard receiver below.
		try
		{
			if (this.mRecentButton != null)
			{
				this.mRecentButton.setOnClickListener(mRecentButtonClickListener);

				if (RecordStore.isPreviousResultsAvailable(ParkingApplication.getAppContext()))
					this.mRecentButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex)
		{
			Logger.debug("StartupChecks: recentButton " + ex);
		}
		mMySpinKeyboardReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing extra reads as false, so the header stays visible. When the keyboard
				// appears, the header is hidden and any text in the box is cleared.
				boolean isKeyboardVisible = intent.getBooleanExtra("com.bosch.myspin.EXTRA_KEYBOARD_VISIBILITY", false);
				//update UI according to isKeyboardVisible
				mTopLayout.setVisibility(isKeyboardVisible ? View.GONE : View.VISIBLE);
				if(isKeyboardVisible)
				{
					mSearchBox.setText("");
				}
			}
		};

		registerReceiver(mMySpinKeyboardReceiver, new IntentFilter("com.bosch.myspin.intent.event.KEYBOARD_VISIBILITY_CHANGED"));
	}

	/**
	 * Installs the listener on the window's decor view, which receives the system bar visibility
	 * changes for this screen.
	 */
	private void startUiChangeListener()
	{
		final View decorView = getWindow().getDecorView();

		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
		{
			@Override
			public void onSystemUiVisibilityChange(int visibility)
			{
				enterImmersiveMode();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.help_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return SharedUtils.onOptionsItemSelected(this, item);
	}

	@Override
	public void onBackPressed()
	{
		if (!InCarUtils.isMirrorLinkConnected()) // Disallow back button unless connected via MirrorLink.
		{
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Repeats the onCreate check so that results stored while another screen was in front make
		// the recent button visible on return.
		if (this.mRecentButton != null)
		{
			this.mRecentButton.setOnClickListener(mRecentButtonClickListener);

			if (RecordStore.isPreviousResultsAvailable(ParkingApplication.getAppContext()))
				this.mRecentButton.setVisibility(View.VISIBLE);
		}

		if (this.mTopLayout != null)
		{
			// Restores the header, which the keyboard receiver may have left GONE.
			this.mTopLayout.setVisibility(View.VISIBLE);
		}

		if (InCarUtils.isMirrorLinkConnected())
		{
			formatForMirrorLinkDriveMode(InCarUtils.isMirrorLinkDriveModeEnabled());
		}

		if (InCarUtils.isMySpinConnected())
		{
			try
			{
				InCarUtils.resumeMySpin();
				// Unlike onCreate, this path checks only position capability, not
				// canAccessVehicleData, before registering for keys 1L and 3L.
				if (MySpinServerSDK.sharedInstance().hasPositionInformationCapability())
				{
					Logger.debug("MySpin: Vehicle supports position info capability, getting location from vehicle");
					MySpinServerSDK.sharedInstance().registerVehicleDataListenerForKey(mInstance, 1L);//receive Location data from vehicle
					MySpinServerSDK.sharedInstance().registerVehicleDataListenerForKey(mInstance, 3L);
				}
				else
				{
					Logger.debug("MySpin: Vehicle doesn't support position info capability, falling back to device location");
					startNativeLocationUpdates();
				}
			}
			catch (MySpinException e)
			{
				Logger.error("MySpin: Failed to set listener for location updates, falling back to device location", e);
				startNativeLocationUpdates();
			}
		}
		else
		{
			startNativeLocationUpdates();
		}

		// Handlers are delivered on the main looper because they change views; both are removed
		// again in onPause.
		Events.MirrorLinkDriveModeChangedEvent.addOnLooper(mMirrorlinkDriveModeEnabledEventHandler, Looper.getMainLooper());
		Events.NewResultsEvent.addOnLooper(mNewResultsHandler, Looper.getMainLooper());
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Undoes onResume: it unregisters the vehicle listener, pauses MySpin, stops device
		// updates and removes all three event subscribers.
		if (InCarUtils.isMySpinConnected())
		{
			MySpinServerSDK.sharedInstance().unregisterVehicleDataListener(mInstance);
			InCarUtils.pauseMySpin();
		}

		LocationHelper.getLocationHelper().stopLocationUpdates();
		Events.MirrorLinkDriveModeChangedEvent.remove(mMirrorlinkDriveModeEnabledEventHandler);
		Events.NewResultsEvent.remove(mNewResultsHandler);
		Events.LocationChangedEvent.remove(mLocationUpdateEventSubscriber);
	}

	/**
	 * Subscribes before starting LocationHelper so the first LocationChangedEvent after the start
	 * reaches mLocationUpdateEventSubscriber.
	 */
	private void startNativeLocationUpdates()
	{
		Events.LocationChangedEvent.addOnLooper(mLocationUpdateEventSubscriber, Looper.getMainLooper());
		updateLocation();
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call at the end of onCreate.
		unregisterReceiver(mMySpinKeyboardReceiver);
		SharedUtils.unbindDrawables(findViewById(R.id.rootLayout));
		System.gc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// For request code 101 with RESULT_OK, the first string of RecognizerIntent.EXTRA_RESULTS
		// replaces the box text. An empty list leaves the box unchanged, and a null intent or list
		// throws and is only logged.
		if (requestCode == 101)
		{
			if (resultCode == RESULT_OK)
			{
				try
				{
					ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

					if (results.size() > 0)
					{
						mSearchBox.setText(results.get(0));
					}
				}
				catch (Exception ex)
				{
					Logger.debug("onActivityResult: " + ex);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void updateLocation()
	{
		LocationHelper.getLocationHelper().startLocationUpdates();
	}

	/**
	 * Adds "Search" only for a non-null term. For example, the recent button passes null and gets
	 * no extra, while an empty box with a known location passes "" and gets Search="".
	 */
	private void launchLayout(String searchTerm)
	{
		try
		{
			getResources().getConfiguration();
			final Intent intent = new Intent(this, InCarResultsActivity.class);
			if (searchTerm != null)
				intent.putExtra("Search", searchTerm);
			startActivity(intent);
		}
		catch (Exception ex)
		{
			Logger.debug("launchLayout(): " + ex);
		}
	}

	private void performSearch()
	{
		try
		{
			String searchTerm = mSearchBox.getText().toString();
			// Network is checked first. No network shows the network dialog whatever the box
			// holds. Box "Main St" with no location opens results with "Main St". An empty box
			// with no location shows the location dialog.
			if (!SharedUtils.isInternetAvailable(this))
			{
				Dialogs.showNoNetworkDialog(this);
			}
			else if ((searchTerm.length() == 0 && mCurrentLocation == null))
			{
				Logger.debug("NO_LOCATION_PROVIDERS_SUPPORTED");
				Dialogs.showNoLocationDialog(this);
			}
			else
			{
				launchLayout(searchTerm);
			}
		}
		catch (Exception ex)
		{
			Logger.debug("performSearch(): " + ex);
		}
	}

	/**
	 * Changes the View when mirror link notifies Drive Mode has been enabled or disabled
	 *
	 * @param driveMode True if drive mode is enabled, false if it's disabled
	 */
	private void formatForMirrorLinkDriveMode(final Boolean driveMode)
	{
		// The Boolean is unboxed here. In drive mode the box becomes INVISIBLE, keeping its space,
		// and help is hidden; otherwise both are shown. The box is cleared in both branches, so
		// text typed before a switch is lost.
		if (driveMode)
		{
			mHelpButton.setVisibility(View.GONE);

			mSearchBox.setVisibility(View.INVISIBLE);
			mSearchBox.setText("");		
		}
		else
		{
			mSearchBox.setVisibility(View.VISIBLE);
			mSearchBox.setText("");
			mHelpButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onVehicleDataUpdate(long key, MySpinVehicleData mySpinVehicleData)
	{
		// Updates carrying STATUS are skipped, and only key 1L is parsed, so key 3L updates pass
		// the check but change nothing. On a ParseException mCurrentLocation keeps its previous
		// value and LocationHelper is not updated.
		if (mySpinVehicleData.containsKey(VALUE) && !mySpinVehicleData.containsKey(STATUS))
		{
			if (key == 1L)//Location data received
			{
				try
				{
					mCurrentLocation = MySpinLocationFactory.parseNmea(String.valueOf(mySpinVehicleData.get(VALUE)));
					LocationHelper.getLocationHelper().setLocation(mCurrentLocation);
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
