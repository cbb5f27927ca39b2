/*
 * Hosts the check-in screen for one space as a parent fragment that adds photo, real-time
 * observation and duration child fragments and exposes their values to the caller. Point values
 * for actions come from the game configuration and are cached in static fields shared by every
 * instance, then handed to the children when they are created. A static helper posts the ongoing
 * checked-in notification that opens the check-out screen, and records its id on the current
 * check-in. The duration, reminder and minute getters read through the duration child, so
 * onCreateView must first have run with arguments.
 */
package com.quavirel.fragments;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quavirel.DataModel;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.activities.CheckOutActivity_;
import com.quavirel.data.user.CheckIn;
import com.quavirel.engine.datasets.Space;
import com.quavirel.network.api.game.responses.Points;

import java.util.List;

public class CheckInFragment extends Fragment
{
	private Space mSpace;
    private DurationFragment mDurationFragment;
    private RTObsFragment mRTObsFragment;
    /**
     * These are cached per process, and all four stay zero until a points configuration has been
     * loaded.
     */
    static private int sAddPhotoPoints;
    static private int sHowBusyPoints;
    static private int sStayDurationPoints;
    static private int sCheckInPoints;

	/**
	 * Only the space id is stored, under the "rid" key; onCreateView looks the space up again from
	 * the data model.
	 */
	public static CheckInFragment create( Space space )
	{
		CheckInFragment f = new CheckInFragment();
		Bundle args = new Bundle();
		args.putInt( "rid", space.getId() );
		f.setArguments( args );
		return f;
	}

	@SuppressWarnings( "deprecation" )
	public static void createNotification( final String spaceName )
	{
        final ParkingApplication app = ParkingApplication.getInstance();
        final Context context = ParkingApplication.getAppContext();
        final String notifyMessage = String.format( context.getString( R.string.checkoutFrom ), spaceName );

        NotificationCompat.Builder builder = new NotificationCompat.Builder( context, ParkingApplication.NOTIFICATION_CHANNEL )
        .setSmallIcon( R.drawable.ic_launcher )
        .setStyle( new NotificationCompat.BigTextStyle().bigText( notifyMessage ) )
        .setContentTitle( context.getString( R.string.checkedin ) )
        .setContentText( notifyMessage );
        
        final Intent intent = new Intent( context, CheckOutActivity_.class );
        final CheckIn checkIn = app.getCheckIn();

        // The id is stored as a string on the check-in and passed as an int to notify. Both must
        // stay 543 for them to match, and posting again with this id replaces the earlier
        // notification.
        final String checkedInLotNotifyID = Integer.toString( 543 );
        checkIn.setNotificationId( checkedInLotNotifyID );
        checkIn.save();

        TaskStackBuilder stackBuilder = TaskStackBuilder.create( context );

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack( CheckOutActivity_.class );

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent( intent );
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single pending intent and refreshes its
        // extras each time.
        builder.setContentIntent( stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        ) );
        NotificationManager mNotificationManager =
            (NotificationManager)context.getSystemService( Context.NOTIFICATION_SERVICE );
        Notification notification = builder.build();
        // The ongoing flag stops the user from swiping the notification away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotificationManager.notify( 543, notification );
	}

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        // Results for requests started by child fragments arrive here, so every child receives
        // every result and must filter by request code itself.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for( Fragment fragment : fragments )
        {
            fragment.onActivityResult( requestCode, resultCode, data );
        }
    }

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View checkin = inflater.inflate( R.layout.checkin_layout_fragment, container, false );
        final Bundle args = getArguments();
		// Without arguments no space is known, so the bare layout is returned and no child
		// fragments are added.
		if( args == null )
        {
            return checkin;
        }

        final int id = args.getInt( "rid" );
		mSpace = DataModel.getResultSet().getSpace( id );
        final int sum = sAddPhotoPoints + sHowBusyPoints + sStayDurationPoints + sCheckInPoints;
        // A zero sum means nothing has been cached yet. When the configuration has no points, the
        // fields stay zero and the lookup runs again the next time a view is created.
        if( sum == 0 )
        {
            final ParkingApplication app = (ParkingApplication)getActivity().getApplication();
            final Points points = app.getGameConfig().getPointsConfig();
            if( points != null )
            {
                sAddPhotoPoints = points.actions.add_photo.Points;
                sHowBusyPoints = points.actions.how_busy.Points;
                sStayDurationPoints = points.actions.duration.Points;
                sCheckInPoints = points.actions.check_in.Points;
            }
        }
        setupUI();

		return checkin;
	}

    public int getRtObs() {
        if (mRTObsFragment != null) {
            return mRTObsFragment.getObservation();
        }
        // -1 means no observation child exists.
        return -1;
    }

    private void setupUI() {
		final String id = Integer.toString( mSpace.getId() );
		final FragmentManager fm = getChildFragmentManager();
		// Each child is looked up by its class-name tag first, so a recreated view reuses
		// fragments that the fragment manager restored instead of adding duplicates.
		AddPhotoFragment add_photo = (AddPhotoFragment)fm.findFragmentByTag( AddPhotoFragment.class.getName());
        if ( add_photo == null )
        {
            add_photo = AddPhotoFragment.create( id, sAddPhotoPoints );

            fm.beginTransaction().add( R.id.checkinAddPhotoFragment, add_photo, AddPhotoFragment.class.getName() ).commit();
        }

        mRTObsFragment = (RTObsFragment) getChildFragmentManager().findFragmentByTag(RTObsFragment.class.getName());

        if (mRTObsFragment == null) {
            mRTObsFragment = RTObsFragment.create(null);

            fm.beginTransaction()
                    .add(R.id.checkinRTObsFragment,
                            mRTObsFragment, RTObsFragment.class.getName())
                    .commit();

        }

        mDurationFragment = (DurationFragment)fm.findFragmentByTag( DurationFragment.class.getName());
		if (mDurationFragment == null)
        {
            mDurationFragment = DurationFragment.create( sStayDurationPoints );
            fm.beginTransaction().add( R.id.checkinDurationFragment, mDurationFragment, DurationFragment.class.getName() ).commit();
        }
	}
    
    public long getDuration()
    {
        return mDurationFragment.getDuration();
    }
    
    public int getReminderTime()
    {
    	return mDurationFragment.getReminderTime();
    }
   
    /**
     * This is the total duration in minutes as computed by the duration child, and it is -1 until
     * that child's seek bar has been moved.
     */
    public int getMinutes()
    {
      return mDurationFragment.getMinutes();
    }
}
