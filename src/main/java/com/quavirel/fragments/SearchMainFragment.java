/*
 * Search home screen: shows the favourites count, the current location name, whether previous
 * results exist, and the checkout and bookings buttons. Button taps either start activities or
 * publish numbered events on a shared static event. The views and mFavourites are assigned by
 * SearchMainFragment_, which then runs handleConfigChanged and setupCheckOut. onResume subscribes
 * to location and configuration events on the main looper and refreshes the screen, and onPause
 * unsubscribes both.
 */
package com.quavirel.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.activities.BookingsDashboardActivity;
import com.quavirel.activities.CheckOutActivity_;
import com.quavirel.activities.FavouritesActivity_;
import com.quavirel.activities.LoginActivity;
import com.quavirel.activities.ProfileActivity;
import com.quavirel.data.UserManager;
import com.quavirel.data.user.CheckIn;
import com.quavirel.data.user.Favourites;
import com.quavirel.engine.RecordStore;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.events.SearchFragmentButtonEvent;
import com.quavirel.location.LocationHelper;
import com.quavirel.widgets.RobotoTextView;

public class SearchMainFragment extends Fragment {

    /**
     * One event instance for the whole process, shared by every instance of this fragment;
     * subscribers tell the buttons apart by the published number.
     */
    private static SearchFragmentButtonEvent sSearchFragmentButtonEvent;

    static {
        sSearchFragmentButtonEvent = new SearchFragmentButtonEvent();
    }

    RobotoTextView txt_previous_title;
    RobotoTextView txt_favourite_subtitle;
    RobotoTextView txt_search_subtitle;
    View btn_checkout;
    View btn_bookings;

    public static SearchFragmentButtonEvent getSearchFragmentButtonEvent() {
        return sSearchFragmentButtonEvent;
    }

    public SearchMainFragment() {
        Logger.debug("created");
    }

    Favourites mFavourites;

    private IEventSubscriber<Void> mConfigInitialisedEventHandler = new IEventSubscriber<Void>() {

        @Override
        public void onEventTriggered(Void arg) {
            // Events can arrive after the fragment has left its activity, when getString and
            // getResources would fail, so the update is skipped.
            if (!isAdded()) {
                return;
            }

            handleConfigChanged();
        }
    };

    private IEventSubscriber<Location> mLocationChangedHandler = new IEventSubscriber<Location>() {

		@Override
		public void onEventTriggered(Location arg) {
			// The handler is registered on the main looper, so updating the text view here happens
			// on the UI thread.
			String locationName = LocationHelper.getLocationName(getActivity(), arg);
			
			// A null or empty name hides the subtitle instead of showing a blank line.
			if (locationName != null && !locationName.isEmpty()) {
				txt_search_subtitle.setText(locationName);
				txt_search_subtitle.setVisibility(View.VISIBLE);
			} else {
				txt_search_subtitle.setVisibility(View.GONE);
			}
		}
	};
    
    public void btn_profile_long() {
        if (!UserManager.getManager().isUserLoggedIn()) {
            Toast.makeText(getActivity(), R.string.signin, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), R.string.profile, Toast.LENGTH_SHORT).show();
        }
    }

   
    @Override
    public void onResume() {
        super.onResume();

        if (isAdded() && !isDetached()) {        

            Events.LocationChangedEvent.addOnLooper(mLocationChangedHandler, Looper.getMainLooper());
            
            // This only switches to the last-results title; the title is not reset when nothing is
            // stored.
            if (RecordStore.isPreviousResultsAvailable(ParkingApplication.getAppContext())) {
                txt_previous_title.setText(R.string.lastResults);
            }

            setupCheckOut();

            handleConfigChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing both handlers undoes the registrations made in onResume and
        // handleConfigChanged, so neither handler stays subscribed while paused.
        Events.ConfigInitialisedEvent.remove(mConfigInitialisedEventHandler);
        Events.LocationChangedEvent.remove(mLocationChangedHandler);
    }

    protected void btn_previous() {
        // 2 marks the previous-results button, and btn_search publishes 1.
        sSearchFragmentButtonEvent.publish(2);
    }

    protected void btn_search() {
        sSearchFragmentButtonEvent.publish(1);
    }

    protected void btn_profile() {
        if (UserManager.getManager().isUserLoggedIn()) {
            startActivity(ProfileActivity.getStartingIntent(getActivity()));
        } else {
            startActivity(LoginActivity.getStartingIntent(getActivity()));
        }
    }

    protected void handleConfigChanged() {
        updateFavouritesLabel();

        if (SharedUtils.showBookableSpaces()) {
            btn_bookings.setVisibility(View.VISIBLE);
        }

        // Subscribes again each time the config is handled, including when the config handler
        // itself calls this method.
        Events.ConfigInitialisedEvent.addOnLooper(mConfigInitialisedEventHandler, Looper.getMainLooper());
    }

    protected void btn_favourites() {

        // With zero favourites the list screen is not opened; an error toast is shown instead.
        if (mFavourites.Count() == 0) {
            ToastManager.getInstance().showErrorMessage(R.string.no_favourites);
            return;
        }

        startActivity(new Intent(getActivity(), FavouritesActivity_.class));
        // Replaces the default transition: the new screen enters upward while this one holds.
        requireActivity().overridePendingTransition(R.anim.enter_up, R.anim.hold);
    }

    protected void btn_bookings() {
        startActivity(new Intent(getActivity(), BookingsDashboardActivity.class));
    }

    protected void btn_checkout() {

        BaseFragmentActivity.startNetworkDependantActivity(getActivity(), new Intent(getActivity(), CheckOutActivity_.class),
                false);
    }

    protected void btn_checkout_long() {
        Toast.makeText(getActivity(), R.string.checkOut, Toast.LENGTH_SHORT).show();
    }

    protected void setupCheckOut() {
        // do we need to display the checkout ?
        CheckIn checkIn = ParkingApplication.getInstance().getCheckIn();
        int visibility = View.GONE;
        // The checkout button is visible only while checked in, and only then is a notification
        // created for the check-in title.
        if (checkIn.isCheckedIn()) {
            visibility = View.VISIBLE;
        }
        btn_checkout.setVisibility(visibility);
        
        if(visibility == View.VISIBLE) {
        	CheckInFragment.createNotification(checkIn.getTitle());
        }
    }

    private void updateFavouritesLabel() {
        int count = mFavourites.Count();
        // For 0 the label is the "none" string, a space, then the "saved" string; for 3 it is "3",
        // two spaces, then the "saved" string.
        String sCount = count == 0 ? getString(R.string.none) : count + " ";
        txt_favourite_subtitle.setText(sCount + " " + getResources().getString(R.string.saved));
    }

}
