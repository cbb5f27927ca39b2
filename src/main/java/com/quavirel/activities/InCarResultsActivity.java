/*
 * Shows in-car search results on a two-tab screen, with a results list tab and a filters tab, and
 * updates it from events. onCreate clears the shared result set and picks a layout based on
 * whether mySPIN is connected. It then builds the tabs hidden and registers a Handler with
 * DataModel for progress messages. After 100 ms it either sends the search term from the intent's
 * "Search" extra or loads previous results. Subscribers attached in onResume and removed in
 * onPause react to new results, network or request errors, and MirrorLink drive mode changes. Sort
 * choices are published as SortOrderChangedEvent, and sort indices 2 and 3 are refused to
 * non-premium users.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.android.SortItem;
import com.quavirel.DataModel;
import com.quavirel.Logger;
import com.quavirel.MySpinner;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.adapters.ResultsSortAdapter;
import com.quavirel.data.PremiumManager;
import com.quavirel.engine.RecordStore;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.fragments.InCarResultsFilterFragment;
import com.quavirel.fragments.InCarResultsListFragment;
import com.quavirel.incar.InCarUtils;

public class InCarResultsActivity extends BaseInCarFragmentActivity implements Handler.Callback
{
	/**
	 * Points at this activity so the anonymous Runnables and the sort adapter can reach it; it is
	 * set in onCreate before the delayed search task reads it.
	 */
	private InCarResultsActivity mInstance; 
	
	private FragmentTabHost	mTabHost;
	/**
	 * The tabcontent frame, whose visibility onResume uses to tell whether results had already
	 * been shown.
	 */
	private View mTabContent;
	
	public static final String	TAB_LIST_TAG = "list";
	/**
	 * Index passed to setCurrentTab; it matches because the list tab is the first one added in
	 * setupTabs.
	 */
	public static final int TAB_LIST_ID = 0;
	private TabHost.TabSpec mListTab;

	public static final String	TAB_FILTERS_TAG = "filters";
	public static final int TAB_FILTERS_ID = 2;
	private TabHost.TabSpec mFilterTab;

	private View mProgressBarView;
	private TextView mProgressText;
	private View mStatusTextView;
	private TextView mStatusText;
	private MySpinner	mSpinnerSortBy;
	/**
	 * Last sort position the user was allowed to pick (0 until one is accepted); a premium-only
	 * pick without premium is reverted to it.
	 */
	private int	 mCurrentSortPosition;
	
	private FrameLayout mBackBtn;
	
	// Handler messages
	private static final int	MESSAGE_PROGRESS_BAR = 102;
	
	/**
	 * Created in onCreate with this activity as its callback and handed to DataModel, which can
	 * then post MESSAGE_PROGRESS_BAR.
	 */
	private Handler mHandler;

	// Event Subscribers
	private IEventSubscriber<ResultSet> mNewResultsEventHandler = new IEventSubscriber<ResultSet>() {
        @Override
        public void onEventTriggered(ResultSet data) {
    		// showTabs already hides the progress and status frames, so the last two lines repeat
    		// that; removing the extra means a recreated activity loads previous results instead
    		// of searching again.
    		showTabs();
    		clearSearchIntent();
    		setupSorting(data);
    		mProgressBarView.setVisibility(View.GONE);
    		mStatusTextView.setVisibility(View.GONE);
        }
	};

	/**
	 * Shows the no-internet text, and displayStatusMessage hides the tabs 250 ms later.
	 */
	private IEventSubscriber<Void> mNoNetworkErrorEventhandler =new IEventSubscriber<Void>() {
        @Override
        public void onEventTriggered(Void data) {
    		displayStatusMessage(R.string.alertNoInternet);
        }
	};

	private IEventSubscriber<Pair<String, String>> mInvalidSearchRequestErrorEventHandler = new IEventSubscriber<Pair<String, String>>() {
        @Override
        public void onEventTriggered(Pair<String, String> data) {
            // A null payload falls back to the default error text; otherwise only the first string
            // of the pair is shown.
            if (data != null) {
                displayStatusMessage(data.first);
            } else {
                displayStatusMessage(R.string.default_error);
            }
        }
	};
	
	private IEventSubscriber<Boolean> mMirrorlinkDriveModeChangedEventHandler = new IEventSubscriber<Boolean>() {
        @Override
        public void onEventTriggered(Boolean data) {
        	formatForMirrorLinkDriveMode(data);
        }
	};

    @Override
    public boolean handleMessage(Message msg)
	{
		// True only for MESSAGE_PROGRESS_BAR, so any other message code is reported as unhandled.
		boolean bRet = true;
		switch (msg.what)
		{
		case MESSAGE_PROGRESS_BAR:
			displayProgressBar(R.string.pleaseWait);
			break;

		default:
			bRet = false;
		}
		return bRet;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//clear any previous results
		DataModel.clearResultSet();
				
        mInstance = this;
        
        // Both layouts must contain every id looked up below, because views such as mBackBtn are
        // used without a null check.
        if (InCarUtils.isMySpinConnected())
        {
        	setContentView(R.layout.results_layout_incar_myspin);
        }
        else
        {
        	setContentView(R.layout.results_layout_incar);	
        }
        
        mHandler = new Handler(this);

		mProgressBarView = findViewById(R.id.progressFrame);
		mProgressText = (TextView) findViewById(R.id.progressText);
		
		mBackBtn = (FrameLayout) findViewById(R.id.in_car_back_btn);
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
        });
		
		mStatusTextView = findViewById(R.id.statusTextFrame);
		mStatusText = (TextView) findViewById(R.id.statusText);

        mTabContent = findViewById(android.R.id.tabcontent);
        
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// Must run before setupTabs, whose addTab calls need the fragment manager and content id
		// set here.
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);


        setupTabs();
        
        // The tabs stay hidden until results arrive, and hideTabs also selects the list tab.
        hideTabs();

		// Registers with DataModel for messages
		DataModel.setViewHandler(mHandler);
		
		// Applies the drive mode in effect at creation; later changes arrive through the
		// drive-mode subscriber.
		if (InCarUtils.isMirrorLinkConnected())
		{
			formatForMirrorLinkDriveMode(InCarUtils.isMirrorLinkDriveModeEnabled());
		}
		
		if (mProgressBarView != null)
    	{
    		mProgressBarView.setVisibility(View.VISIBLE);
    	}
		

      	//run after a short delay
      	SharedUtils.RunAfter(100, new Runnable(){
    		public void run()
    		{
    			// If the "Search" extra is present but null, nothing is sent and previous results
    			// are not loaded either; any exception while sending is only logged.
    			Intent startupIntent = mInstance.getIntent();
		        boolean triggerPreviousSearch = false;
		        
		        if (startupIntent != null && startupIntent.hasExtra("Search"))
		        {
		        	try
		        	{
		        		String searchTerm = startupIntent.getStringExtra("Search");
		        		if (searchTerm != null)
		        		{
		        			DataModel.sendSearchRequest(mInstance, searchTerm);
		        		}
		        	}
		        	catch(Exception e)
		        	{
		        		Logger.debug("SearchFromIntent: " + e);
		        	}
		        	
		        }else{
		        	triggerPreviousSearch = true;
		        }
		        
		        if (triggerPreviousSearch)
		        {
		        	//if no search, load a previous results set. 
		        	RecordStore.loadPreviousResults(mInstance);
		        }
    			
    		}
    	});
	}
	
	@Override  
	public void onBackPressed() {
		// Back first returns from the filters tab to the list, and only leaves the activity from
		// the list tab.
		if(mTabHost.getCurrentTab() != TAB_LIST_ID){
			switchToTab(TAB_LIST_ID);
		}else{
        	finish();
		}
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
	public boolean onSearchRequested()
	{
		Intent nextActivity = new Intent(this, SearchActivity.class);
		this.startActivity(nextActivity);
		// The activity opens SearchActivity itself, and returning false tells the system not to
		// start its own search UI.
		return false;
	}
	
	public void onBackClick(View v)
	{
		finish();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Tabs are re-shown only if results were already visible before the pause.
		if (mTabContent.getVisibility() == View.VISIBLE)
		{
			showTabs();
		}
		if (InCarUtils.isMySpinConnected())
		{
			InCarUtils.resumeMySpin();
		}
		
		if (InCarUtils.isMirrorLinkConnected())
		{
			formatForMirrorLinkDriveMode(InCarUtils.isMirrorLinkDriveModeEnabled());
		}
		
		// The subscribers run on the main looper, so they may touch views; each add here is
		// matched by a remove in onPause.
		Events.InvalidSearchRequestError.addOnLooper(mInvalidSearchRequestErrorEventHandler, Looper.getMainLooper());
        Events.NoNetworkErrorEvent.addOnLooper(mNoNetworkErrorEventhandler, Looper.getMainLooper());
		Events.NewResultsEvent.addOnLooper(mNewResultsEventHandler, Looper.getMainLooper());
		Events.MirrorLinkDriveModeChangedEvent.addOnLooper(mMirrorlinkDriveModeChangedEventHandler, Looper.getMainLooper());
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		if (InCarUtils.isMySpinConnected())
		{
			InCarUtils.pauseMySpin();
		}
		Events.InvalidSearchRequestError.remove(mInvalidSearchRequestErrorEventHandler);
		Events.NoNetworkErrorEvent.remove(mNoNetworkErrorEventhandler);
		Events.NewResultsEvent.remove(mNewResultsEventHandler);
		Events.MirrorLinkDriveModeChangedEvent.remove(mMirrorlinkDriveModeChangedEventHandler);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Undoes the handler registration made in onCreate.
		DataModel.setViewHandler(null);

		// unbind drawables being released
		SharedUtils.unbindDrawables(findViewById(R.id.rootLayout));
	}

	private void clearSearchIntent()
	{
		//remove search extra from intent, so it is not re-processed
		Intent searchIntent = getIntent();
		if (searchIntent != null && searchIntent.hasExtra("Search"))
		{
			searchIntent.removeExtra("Search");	
		}
	}
	
	private void displayProgressBar(int resId)
	{
		try{
			// Shows the progress frame and hides the status frame; a failure is only logged.
			mProgressText.setText(resId);
			mProgressBarView.setVisibility(View.VISIBLE);
			mStatusTextView.setVisibility(View.GONE);
		} catch (Exception e){
			Logger.debug("progressBar: " + e);
		}
	}
	
	private void displayStatusMessage(int resId)
	{
		displayStatusMessage(getString(resId));
	}
	
	private void displayStatusMessage(String message)
	{
		try{
			// The status text appears at once, and the tabs are hidden 250 ms later, which also
			// switches back to the list tab.
			mStatusText.setText(message);
			mStatusTextView.setVisibility(View.VISIBLE);
			mProgressBarView.setVisibility(View.GONE);
			
			//hide the tabs after a short delay
			SharedUtils.RunAfter(250, new Runnable() {
				@Override
				public void run() {
					hideTabs();
				}
			});
		} catch (Exception e){
			Logger.debug("statusMessage: " + e);
		}
	}
	
	private void hideTabs(){
		switchToTab(TAB_LIST_ID);
		// INVISIBLE keeps the layout space, and onResume relies on mTabContent not being VISIBLE
		// after this call.
		mTabHost.getTabWidget().setVisibility(View.INVISIBLE);
		mTabContent.setVisibility(View.INVISIBLE);		
	}
	

	private void setupTabs()
    {
    	// mListTab is set on the first run, so the tabs are built only once.
    	if (mListTab != null)
    	{
    		return;
    	}
    	
        mTabHost.clearAllTabs();
        TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        tabWidget.setStripEnabled(false);

        //add the list results tab or list results myspin tab
        int rId;
        if (InCarUtils.isMySpinConnected())
        {
        	rId = R.layout.tab_layout_myspin;
        }
        else
        {
        	rId = R.layout.tab_layout;
        }
        
        int drawableRes =  R.drawable.tabicon_list_selector;
        // Both indicators use the same layout but are inflated separately, because one view can
        // have only one parent.
        View spinnerView = LayoutInflater.from(tabWidget.getContext()).inflate(rId, null);
        ImageView icon = (ImageView) spinnerView.findViewById(R.id.tabImage);
    	icon.setImageResource(drawableRes);
    	
        // The list tab is added first, which puts it at index 0 to match TAB_LIST_ID.
        mListTab = mTabHost.newTabSpec(TAB_LIST_TAG).setIndicator(spinnerView);
        mTabHost.addTab(mListTab, InCarResultsListFragment.class, null);
        
        //add the filters tab
        drawableRes = R.drawable.tabicon_filters_selector;
        spinnerView = LayoutInflater.from(tabWidget.getContext()).inflate(rId, null);
        icon = (ImageView) spinnerView.findViewById(R.id.tabImage);
        icon.setImageResource(drawableRes);
        
        // The filters tab is added second and sits at index 1.
        mFilterTab = mTabHost.newTabSpec(TAB_FILTERS_TAG).setIndicator(spinnerView);
        
        mTabHost.addTab(mFilterTab, InCarResultsFilterFragment.class, null);
    }

	private void showTabs(){
		mTabHost.getTabWidget().setVisibility(View.VISIBLE);
		mTabContent.setVisibility(View.VISIBLE);
		mStatusTextView.setVisibility(View.GONE);
		mProgressBarView.setVisibility(View.GONE);
	}
	
	private void switchToTab(int tabIndex)
	{
		try
		{
			// A failure to change tabs is only logged, so callers carry on.
			mTabHost.setCurrentTab(tabIndex);
		}
		catch (Exception e)
		{
			Logger.debug("switchToTab: " + e);
		}
	}
	
	private void setupSorting(ResultSet data)
	{
		// Runs on each NewResultsEvent, so every new result set gets a new adapter and listener
		// built from that data.
		mSpinnerSortBy = (MySpinner) findViewById(R.id.spinnerSortBy);
		mSpinnerSortBy.setVisibility(View.VISIBLE);
		if (mSpinnerSortBy != null)
		{
			final ResultsSortAdapter adapter;
			if (InCarUtils.isMySpinConnected())
			{
				adapter = new ResultsSortAdapter(mInstance, data, mSpinnerSortBy, R.layout.spinner_incar_layout_myspin,
						R.id.text1, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1);
			}
			else
			{
				adapter = new ResultsSortAdapter(mInstance, data, mSpinnerSortBy, R.layout.spinner_incar_layout,
						R.id.text1, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1);
			}

			mSpinnerSortBy.setAdapter(adapter);
			mSpinnerSortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			{
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
				{
		    		//check item is premium only, before allowing 
		    		SortItem sortItem = (SortItem) adapter.getItem(position);
		    		int itemSortIndex = sortItem.SortIndex;
		    		
		    		// Example: with no premium, picking an item whose SortIndex is 3 posts
		    		// setSelection(mCurrentSortPosition) 1 ms later and publishes no event for
		    		// that pick.
		    		if ( ((itemSortIndex == 2) || (itemSortIndex == 3)) &&
		    				!PremiumManager.getPremiumManager().isPremium())
		    		{
		    			SharedUtils.RunAfter(1, new Runnable()
		    			{
							@Override
							public void run() 
							{
								mSpinnerSortBy.setSelection(mCurrentSortPosition);
							}
		    			});
		    		}
		    		else
		    		{
						// An accepted pick is remembered so a later premium-only pick can revert
						// to it, and the selected SortItem is then published.
						mCurrentSortPosition = position;
						Events.SortOrderChangedEvent.publish((SortItem) mSpinnerSortBy.getSelectedItem());
		    		}
				}

				public void onNothingSelected(AdapterView<?> parent) 
				{	
					
				}
			});
		}
	}
	
	private void formatForMirrorLinkDriveMode(Boolean driveModeEnabled)
	{
		//In drive mode, hide the tab bar and show only the results list
		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.layoutTabs);
		// Enabling drive mode hides the tab bar and forces the list tab; disabling it shows the
		// bar again but leaves the current tab as it is.
		if (driveModeEnabled)
		{
			tabLayout.setVisibility(View.GONE);
			switchToTab(TAB_LIST_ID);
		}
		else
		{
			tabLayout.setVisibility(View.VISIBLE);
		}	
	}
}
