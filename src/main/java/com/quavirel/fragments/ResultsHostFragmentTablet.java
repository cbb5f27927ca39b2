/*
 * Hosts the tablet search-results screen, with a list fragment and a map fragment as children and
 * a detail fragment opened into a details container when a space is picked. Picks from the list
 * (ListItemSelectedEvent) or the map (MarkerSelectedEvent) go through
 * processChildFragmentSpaceSelection, which shows or hides details and republishes the pick as
 * SpaceSelectedEvent. The SpaceSelectedEvent handler then stores mSelectedSpace. New result sets
 * are sent to both children and close the details panel. Handlers are subscribed on the main
 * looper in onResume and removed in onPause. startCheckIn opens a dialog that sends a check-in
 * action, then optional follow-up actions, and finally shows a points dialog.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.android.SortItem;
import com.quavirel.DataModel;
import com.quavirel.Dialogs;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.ToastManager;
import com.quavirel.activities.LoginActivity;
import com.quavirel.analytics.Analytics;
import com.quavirel.data.UserManager;
import com.quavirel.data.user.CheckIn;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.GameClient;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.game.responses.BatchResult;
import com.quavirel.network.api.game.responses.BatchResults;
import com.quavirel.widgets.GameDialog;

import java.util.ArrayList;

public class ResultsHostFragmentTablet extends ResultsHost
{
	/**
	 * Static, so the last applied sort index is shared by every instance and outlives a recreated
	 * fragment; it starts at 0.
	 */
	static private int sCurrentSortIndex = 0;
	
	private ResultsMapFragmentTablet mResultsMapFragment;
	
    private IEventSubscriber<SortItem> mSortOrderChangedHandler = new IEventSubscriber<SortItem>()
    {
        @Override
        public void onEventTriggered(SortItem p1)
        {
            if (p1 == null)
            {
                return;
            }

            // A repeat of the current sort index returns early, so picking the same sort again
            // does not reach DataModel.getResultSet().
            if(sCurrentSortIndex ==  p1.SortIndex)
            {
                return;
            }

            sCurrentSortIndex = p1.SortIndex;
            // The index is stored before the call, and the call's return value is not used here.
            DataModel.getResultSet();
        }
    };

    private IEventSubscriber<MapSpace> mSpaceSelectedEventHander = new IEventSubscriber<MapSpace>()
    {
        @Override
        public void onEventTriggered(MapSpace p1)
        {
            // Assigned before the null check, so a null event also clears mSelectedSpace as well
            // as closing the panel.
            ResultsHostFragmentTablet.this.mSelectedSpace = p1;
            if (p1 == null)
            {
                hideDetailsForBackKey();
            }
        }
    };

    private IEventSubscriber<MapSpace> mMarkerSelectedEventHandler = new IEventSubscriber<MapSpace>()
    {
        @Override
        public void onEventTriggered(MapSpace space)
        {
            // Marker picks on the map take the same path as list picks, so both views drive one
            // details panel.
            processChildFragmentSpaceSelection(space);
        }
    };

	private IEventSubscriber<ResultSet> mNewResultsEventHandler = new IEventSubscriber<ResultSet>()
	{
		@Override
		public void onEventTriggered(ResultSet event)
		{
			try
			{
				// Results can arrive while the fragment is detached; without this guard the child
				// fragments and fragment managers would be used with no host.
				if (isAdded())
				{
					addFiltersFragment(event);


					// getCalculatedPrices is called on each non-null space before the children
					// receive the set, and its result is discarded; null entries are skipped.
					for (MapSpace space : event.mSpaces)
					{
						if (space != null)
							space.getCalculatedPrices();
					}

					mResultsListFragment.handleNewResults(event);
					mResultsMapFragment.handleNewResults(event);
					// Any open details are closed, so a detail from the previous result set does
					// not stay on screen.
					hideDetailsForBackKey();
				}
			}
			catch (Exception e)
			{
				// Every exception is logged and swallowed here, so one bad result set does not
				// escape the event handler.
				Logger.error("newSearchResults", e);
			}
		}
	};

	private IEventSubscriber<ResultSet> mFilterChangedEventHandler = new IEventSubscriber<ResultSet>()
	{
		@Override
		public void onEventTriggered(ResultSet event)
		{
			// The toast appears only when no space passes the filters, but the selection is
			// cleared in every case.
			if (event.mNumFilteredSpaces == 0)
			{
				ToastManager.getInstance().showErrorMessage(R.string.no_locations_match_filters);
			}

			// Publishing null reaches mSpaceSelectedEventHander, which clears mSelectedSpace and
			// hides the details panel.
			Events.SpaceSelectedEvent.publish(null);
		}
	};

    private View mView;
    private IEventSubscriber<MapSpace> mListItemSelectedHandler = new IEventSubscriber<MapSpace>()
    {
        @Override
        public void onEventTriggered(MapSpace p1)
        {
            processChildFragmentSpaceSelection(p1);
        }
    };


	private boolean mDetailsTabExpanded = false;
	private View mDetailsPanel;
	private ResultDetailFragmentTablet mResultDetailFragmentTablet;
	private ResultsListFragmentTablet mResultsListFragment;
	
	/**
	 * Both children are created here, so they exist before onCreateView attaches them and before
	 * any results handler calls handleNewResults.
	 */
	public ResultsHostFragmentTablet()
	{
		super();
		mResultsMapFragment = ResultsMapFragmentTablet.create();
		mResultsListFragment = ResultsListFragmentTablet.create();
	}

    public static ResultsHostFragmentTablet newInstance()
    {
        ResultsHostFragmentTablet fragment = new ResultsHostFragmentTablet();
        return fragment;
    }

    /**
     * Null hides details. A space that differs by reference from mSelectedSpace opens a new detail
     * fragment, and the same reference leaves the open panel as it is. For example, tapping space
     * A twice opens A once. mSelectedSpace is not set here; the SpaceSelectedEvent handler sets it
     * after the publish.
     */
    private void processChildFragmentSpaceSelection(MapSpace space)
    {
        if (space == null)
        {
            hideDetailsForBackKey();
        }
        else
        {
            if (space != mSelectedSpace)
            {
				showDetailsPanel(space);
            }
        }
        Events.SpaceSelectedEvent.publish(space);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.debug( TAG + "onCreateView");

        mView = inflater.inflate(
            R.layout.results_host_fragment,
            container,
            false);

		// replace is used, so the two children are placed fresh in their containers each time the
		// view is created.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.listViewFragmentContainer, mResultsListFragment);
		ft.replace(R.id.mapViewFragmentContainer, mResultsMapFragment);
		ft.commit();

		// the details container is part of the activity's layout
		mDetailsPanel = getActivity().findViewById(R.id.detailsViewFragmentContainer);

		return mView;
    }

	@Override
	public boolean isDetailsPaneExpanded()
	{
		// Set by showDetailsPanel and cleared by hideDetailsPanel.
		return mDetailsTabExpanded;
	}

	@Override
	public void hideDetailsForBackKey()
	{
		hideDetailsPanel(true);
	}

	@Override
	public ResultsMapFragment getMapFragment() {
		return mResultsMapFragment;
	}

    @Override
    public ViewPager2 getMainViewPager()
    {
        // Tablet layout has no pager view
        return null;
    }

	@Override
	public void startCheckIn(final MapSpace mapSpace)
	{
		// The check-in fragment supplies the duration, reminder time, how-busy value and minutes
		// that are read after the server confirms.
		final CheckInFragment checkInFragment = CheckInFragment.create(mapSpace);

		MessageDialog dialog = new MessageDialog();
		dialog.setContentFragment(checkInFragment);
		dialog.setTitle(R.string.checkIn);
		dialog.setIcon(R.drawable.ic_action_checkin);
		dialog.setCancelable(true);
		dialog.addButton(android.R.string.cancel, null);
		dialog.addButton(R.string.checkIn, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final GameClient gameClient = ParkingApplication.getInstance().getGameClient();
				Response.Listener<BatchResults> listener =
					new Response.Listener<BatchResults>()
					{
						// These fields carry state from the check-in response into the follow-up
						// response. mTotalPoints adds the check-in points to any follow-up points
						// before showSuccess reads them.
						private int mTotalPoints;
						private Integer mPointsTillPremium;
						private boolean mLoggedIn;
						private String mPremiumExpiry;

						@Override
						public void onResponse(BatchResults results)
						{
							// Exactly one event is sent, so any other result count is treated as
							// an error and nothing is recorded.
							if (results.Results.length != 1)
							{
								ToastManager.getInstance().showErrorMessage(R.string.default_error);
								Logger.error(String.format("Action %s failure: %s",
									Action.ActionIdEnum.CHECK_IN,
									"response.Results.length != 1"));
								return;
							}

							BatchResult result = results.Results[0];
							String status = result.Status.toLowerCase();
							if (status.equals("ok") && result.Result.containsKey("points")) // success
							{
								// The assignment inside the condition records the login state for
								// showSuccess, and premium info is kept only for a logged-in user.
								if (mLoggedIn = UserManager.getManager().isUserLoggedIn())
								{
									mPointsTillPremium = results.PointsTillPremium;
									mPremiumExpiry = results.PremiumExpiry;
								}

								int checkInPoints = Integer.parseInt(result.Result.get("points"));
								mTotalPoints += checkInPoints;

								// The check-in is stored locally and the notification created
								// before the follow-up request, so a failed follow-up still leaves
								// the check-in in place.
								CheckIn checkIn = ParkingApplication.getInstance().getCheckIn();
								int reminderTime = checkInFragment.getReminderTime();
								checkIn.checkIn(mapSpace, checkInFragment.getDuration(), reminderTime);
								CheckInFragment.createNotification(mapSpace.getTitle());
								Analytics.logCheckIn(checkIn);
								sendAdditionalData();
							}
							else if (status.equals("rate") || status.equals("error"))
							{
								// A rate or error status shows its message only when one is
								// present; any other status, or a result with no message, ends
								// with no toast and no dialog.
								if (result.Result.containsKey("message"))
								{
									String message = result.Result.get("message");
									Logger.error(String.format("Action %s failure: %s",
										Action.ActionIdEnum.CHECK_IN,
										message));
									ToastManager.getInstance().showErrorMessage(message);
								}
							}
						}

						private void showSuccess()
						{
							// A logged-in user sees the points message with premium info.
							// Otherwise the success dialog offers a login button and a dismiss
							// button that does nothing.
							if (mLoggedIn)
							{
								GameDialog.showPointsMessage(
									mPremiumExpiry,
									mPointsTillPremium,
									mTotalPoints);
							}
							else
							{
								Dialogs.createGameSuccessDialog(
									getActivity(),
									getString(R.string.checkIn),
									mTotalPoints,
									new Dialogs.ClickListener()
									{
										public void onClick()
										{
											startActivity(LoginActivity.getStartingIntent(ParkingApplication.getAppContext()));
										}
									},
									new Dialogs.ClickListener()
									{
										public void onClick()
										{
										}
									});
							}
						}

						private void sendAdditionalData()
						{
							// The three lists are parallel, with one entry per action at the same
							// index; -1 from the fragment means the input was not given.
							ArrayList<Action.ActionIdEnum> ids = new ArrayList<Action.ActionIdEnum>();
							ArrayList<String> spaceIds = new ArrayList<String>();
							ArrayList<Object> values = new ArrayList<Object>();

							int rtObs = checkInFragment.getRtObs();
							if (rtObs != -1)
							{
								ids.add(Action.ActionIdEnum.HOW_BUSY);
								spaceIds.add(String.valueOf(mapSpace.getId()));
								values.add(rtObs);
								Analytics.logAddRtObs(String.valueOf(mapSpace.getId()), rtObs);
							}

							int minutes = checkInFragment.getMinutes();
							if (minutes != -1)
							{
								ids.add(Action.ActionIdEnum.STAY_DURATION);
								spaceIds.add(String.valueOf(mapSpace.getId()));
								values.add(minutes);
							}

							// When neither value was given, no second request is sent and the
							// success dialog shows the check-in points alone. For example, rtObs 3
							// and minutes -1 send one HOW_BUSY entry with value 3.
							if (ids.size() == 0)
							{
								showSuccess();
								return;
							}

							gameClient.addEvents(
								"CheckInRequest",
								ids.toArray(new Action.ActionIdEnum[ids.size()]),
								spaceIds.toArray(new String[spaceIds.size()]),
								values.toArray(),
								new Response.Listener<BatchResults>()
								{
									@Override
									public void onResponse(BatchResults results)
									{
										// Only results with a parseable action_id count, and of
										// those only ok results with points are added. For
										// example, two ok results worth 5 and 10 give 15, added to
										// the check-in points.
										int pointsEarned = 0;
										for (BatchResult result : results.Results)
										{
											Action.ActionIdEnum actionID = null;
											if (result.Result.containsKey("action_id"))
											{
												actionID = Action.ActionIdEnum.parse(Integer.parseInt(result.Result.get("action_id")));
											}
											if (actionID == null)
											{
												Logger.error("ActionID was null");
												continue;
											}

											String status = result.Status.toLowerCase();
											if (status.equals("ok") && result.Result.containsKey("points")) // success
											{
												int points = Integer.parseInt(result.Result.get("points"));
												pointsEarned += points;
											}
											else if (status.equals("rate") || status.equals("error"))
											{
												if (result.Result.containsKey("message"))
												{
													String message = result.Result.get("message");
													Logger.error(String.format("Action %s failure: %s",
														Action.ActionIdEnum.CHECK_IN,
														message));
												}
											}
										}

										// Premium fields are overwritten only when the follow-up
										// earned points; otherwise the values from the check-in
										// response are kept.
										if (pointsEarned > 0)
										{
											mPointsTillPremium = results.PointsTillPremium;
											mPremiumExpiry = results.PremiumExpiry;
											mTotalPoints += pointsEarned;
										}

										showSuccess();
									}
								},
								new Response.ErrorListener()
								{
									@Override
									public void onErrorResponse(String errorDescription,
																String rawJson)
									{
										// The check-in was already stored locally, so the success
										// dialog is still shown with the check-in points.
										Logger.error(String.format("Action %s failure: (%s) %s",
											Action.ActionIdEnum.CHECK_IN,
											rawJson,
											errorDescription));
										showSuccess();
									}
								});
						}
					};

				// This failure is on the check-in request itself, so nothing was stored locally
				// and no success dialog is shown.
				Response.ErrorListener error =
					new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(String errorDescription, String rawJson)
						{
							ToastManager.getInstance().showErrorMessage(R.string.default_error_with_detail, errorDescription);
							Logger.error(String.format("Action %s failure: (%s) %s",
								Action.ActionIdEnum.CHECK_IN,
								rawJson,
								errorDescription));
						}
					};

				// The space id is sent as a string with an empty value, and the reply is handled
				// by the listener above.
				gameClient.addEvent(
					"CheckInRequest",
					Action.ActionIdEnum.CHECK_IN,
					Integer.toString(mapSpace.getId()),
					"",
					listener,
					error);
			}
		});
		dialog.show();
	}

    @Override
    public void onResume()
    {
        super.onResume();

		// Each handler is delivered on the main looper, so it can touch views and fragment
		// transactions directly.
		Events.NewResultsEvent.addOnLooper(mNewResultsEventHandler, Looper.getMainLooper());
		Events.FiltersChangedEvent.addOnLooper(mFilterChangedEventHandler, Looper.getMainLooper());
        Events.MarkerSelectedEvent.addOnLooper(mMarkerSelectedEventHandler, Looper.getMainLooper());
        Events.SpaceSelectedEvent.addOnLooper(mSpaceSelectedEventHander, Looper.getMainLooper());
		Events.SortOrderChangedEvent.addOnLooper(mSortOrderChangedHandler, Looper.getMainLooper());
        Events.ListItemSelectedEvent.addOnLooper(mListItemSelectedHandler, Looper.getMainLooper());
    }

    @Override
    public void onPause()
    {
		// These removals match the onResume subscriptions one for one, so no handler runs while
		// the fragment is paused.
		Events.NewResultsEvent.remove(mNewResultsEventHandler);
		Events.FiltersChangedEvent.remove(mFilterChangedEventHandler);
        Events.MarkerSelectedEvent.remove(mMarkerSelectedEventHandler);
        Events.SpaceSelectedEvent.remove(mSpaceSelectedEventHander);
		Events.SortOrderChangedEvent.remove(mSortOrderChangedHandler);
        Events.ListItemSelectedEvent.remove(mListItemSelectedHandler);
        super.onPause();
    }

	private void showDetailsPanel(MapSpace space)
	{
		// A new detail fragment is built for each selection, and replace drops the one shown
		// before.
		mResultDetailFragmentTablet = ResultDetailFragmentTablet.create(space.getId());
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.enter_back,0);
		ft.replace(R.id.detailsViewFragmentContainer, mResultDetailFragmentTablet);
		ft.commit();
		// The map is re-anchored after the transaction is committed, and the expanded flag is set
		// last.
		resizeMapFragmentDown();
        mDetailsTabExpanded = true;
	}

	private void resizeMapFragmentDown()
	{
        // getView is null before onCreateView and after the view is destroyed; the resize is then
        // skipped.
        if (getView() != null){
            View mapContainerView = getView().findViewById(R.id.mapViewFragmentContainer);
            if (mapContainerView != null){
                // resize the map layout
                View detailsViewFragmentContainer = getView().findViewById(R.id.detailsViewFragmentContainer);
                if (mapContainerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mapContainerView.getLayoutParams();
                    // addRule replaces the earlier RIGHT_OF anchor, so the map sits beside the
                    // details container instead of the list container.
                    params.addRule(RelativeLayout.RIGHT_OF, detailsViewFragmentContainer.getId());
                }
            }
        }
    }

    private void resizeMapFragmentUp()
    {
        if (getView() != null){

            View mapContainerView = getView().findViewById(R.id.mapViewFragmentContainer);
            if (mapContainerView != null){
                View listViewFragmentContainer = getView().findViewById(R.id.listViewFragmentContainer);
                if (mapContainerView.getLayoutParams() instanceof RelativeLayout.LayoutParams)
                {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mapContainerView.getLayoutParams();
                    // Re-anchoring to the list container undoes resizeMapFragmentDown.
                    params.addRule(RelativeLayout.RIGHT_OF, listViewFragmentContainer.getId());
                }
            }
        }
    }

	private void hideDetailsPanel(boolean animate)
	{
		// The detail fragment is null until a panel has been shown once; the map is re-anchored
		// and the flag cleared either way.
		if (mResultDetailFragmentTablet != null)
		{
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.setCustomAnimations(0, R.anim.exit_slide);
			ft.remove(mResultDetailFragmentTablet);
			ft.commit();
		}

		resizeMapFragmentUp();
		mDetailsTabExpanded = false;
	}

	private void addFiltersFragment(ResultSet resultSet)
	{
		if (resultSet.mFilters == null)
		{
			return;
		}

		// The filters fragment goes into the outer fragment manager under its class-name tag, so
		// the lookup adds it at most once per manager.
		FragmentManager fManager = getFragmentManager();
		if (fManager.findFragmentByTag(FiltersFragment.class.getName()) == null)
		{
			FiltersFragment filtersFragment = new FiltersFragment();
			fManager.beginTransaction()
				.add(R.id.containerFilter, filtersFragment, FiltersFragment.class.getName())
				.commit();
		}
	}

    /**
     * Used as the prefix for this class's debug log messages.
     */
    private static final String TAG = "ResultsHostFragmentTablet - ";
    
}
