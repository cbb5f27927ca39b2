/*
 * Lets the user pick a stay duration on a seek bar and, optionally, a reminder, keeping the choice
 * as days, hours and minutes plus a millisecond total that the parent check-in screen reads
 * through the getters. Each seek bar change rewrites the label and all three parts, clears any
 * reminder choice and enables only reminders shorter than the new duration. Reminder changes are
 * written straight to the application's current check-in as an on or off flag, and the lead time
 * is kept here, taken from the selected button's tag. setupReminder must run before any progress
 * change, because the seek listener uses the radio fields it assigns.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.data.user.CheckIn;

public class DurationFragment extends Fragment
{
	private int mDays;
	private int mHours;
	private int mMinutes;
	private RadioGroup mReminderSelector;
	private RadioButton mRadioFiveReminder;
	private RadioButton mRadioFifteenReminder;
	private RadioButton mRadioThirtyReminder;
	private RadioButton mRadioOneHourReminder;
	private int mReminderTime = 0;
	private long durationInMillis;
	
	public static DurationFragment create( int points )
	{
		DurationFragment f = new DurationFragment();
        Bundle args = new Bundle();
        // Points of zero or less show as "?" in the label.
        String ptsString = points > 0 ? Integer.toString( points ) : "?";
        args.putString( "points", ptsString );
        f.setArguments( args );

        return f;
	}

    public int getMinutes() {
        return (mDays * 24 * 60) + (mHours * 60) + mMinutes;
    }

	public int getReminderTime() {   	
    	return this.mReminderTime;
    }
	
    public long getDuration()
    {
    	return this.durationInMillis;
    }
    
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		final View result = inflater.inflate( R.layout.duration_fragment, container, false );
		final Bundle args = getArguments();
		String points = args.getString( "points" );
		TextView pointsView = (TextView)result.findViewById( R.id.durationPoints );
		pointsView.setText( points + " " + ParkingApplication.getAppContext().getString( R.string.points ) );
		SeekBar bar = (SeekBar)result.findViewById( R.id.durationSeekBar );
        // Positions 0 to 46 fall into four ranges: 0–11 give 5 to 60 minutes in 5-minute steps,
        // 12–18 give 75 to 165 minutes in 15-minute steps, 19–39 give 3 to 23 hours, and 40–46
        // give 1 to 7 days.
        final int max = 46;

		bar.setMax( max );
        // The initial position is set before the listener is attached, so no callback runs and the
        // parts stay at 0, 0 and -1 until the user moves the bar. In that state getMinutes returns
        // -1 and getDuration returns 0.
        bar.setProgress( 11 );
		mDays = 0;
		mHours = 0;
		mMinutes = -1;
        final TextView seekBarMessage = (TextView)result.findViewById( R.id.durationSeekBarMessage );
        seekBarMessage.setText( getResources().getString( R.string.dragDuration ) );
        bar.setOnSeekBarChangeListener(  new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch( SeekBar seekBar )
            {
            }

            @Override
            public void onStartTrackingTouch( SeekBar seekBar )
            {
            }

            @Override
            public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
            {

                if( progress > 39 )
                {
                    int numberOfDays = progress - 39;
                    if( numberOfDays > 1 )
                    {
                        seekBarMessage.setText( String.format("%s %s", Integer.toString(numberOfDays), ParkingApplication.getAppContext().getString( R.string.days) ) );
                    }
                    else
                    {
                        seekBarMessage.setText( String.format("1 %s", ParkingApplication.getAppContext().getString( R.string.day) ) );
                    }
                    mDays = numberOfDays;
                    mHours = 0;
                    mMinutes = 0;

                }
                else if( progress > 18 )
                {
                    // Subtracting 16 makes position 19 follow on from the 15-minute range at 3
                    // hours, right after position 18's 2 hours 45.
                    int numberOfHours = progress - 16;
                    seekBarMessage.setText( String.format( "%s %s" , Integer.toString(numberOfHours), ParkingApplication.getAppContext().getString( R.string.hours ) ) );
                    mDays = 0;
                    mHours = numberOfHours;
                    mMinutes = 0;
                }
                else if( progress > 11 )
                {
                    // Position 12 gives 75 minutes, split into 1 hour and 15 minutes; position 15
                    // gives 120, which has no remainder and shows as 2 hours.
                    int totalMinutes = 60 + ((progress - 11 ) * 15);
                    int remainderMinutes = (totalMinutes % (HOURS_IN_DAY * MINS_IN_HOUR ) % MINS_IN_HOUR );
                    int numberOfHours = ((totalMinutes - remainderMinutes )  / MINS_IN_HOUR );

                    String hrStr = ( numberOfHours > 1 ? ParkingApplication.getAppContext().getString(R.string.hours) : ParkingApplication.getAppContext().getString(R.string.hour) );
                    if(remainderMinutes > 0) {
                        // hours and minutes, between 1hr 15mins and 2hrs 30mins
                        seekBarMessage.setText( String.format("%s %s %s %s",  Integer.toString(numberOfHours), hrStr, Integer.toString(remainderMinutes), ParkingApplication.getAppContext().getString(R.string.minutes)));
                    } else {
                        // whole hours only
                        seekBarMessage.setText( String.format("%s %s",  Integer.toString(numberOfHours), hrStr) );
                    }
                    mDays = 0;
                    mHours = numberOfHours;
                    mMinutes = remainderMinutes;

                }
                else
                {
                    // Position 0 gives 5 minutes and position 11 gives 60.
                    int NUM_MIN = 5  + ( progress * 5 );
                    seekBarMessage.setText( Integer.toString( NUM_MIN ) + " " + ParkingApplication.getAppContext().getString( R.string.minutes ) );
                    mDays = 0;
                    mHours = 0;
                    mMinutes = NUM_MIN ;
                }

                //enable reminders
                result.findViewById(R.id.container_reminder).setAlpha(1f);

                //reset radio group for reminders
                mReminderSelector.clearCheck();

                //disable reminders not shorter than the duration
                int totalDuration = (mDays *24*60) + (mHours * 60) + mMinutes;
                // Only strictly shorter reminders stay enabled, so a 30-minute duration enables
                // the 5- and 15-minute reminders but not the 30-minute or one-hour ones.
                mRadioFiveReminder.setEnabled( totalDuration > 5);
                mRadioFifteenReminder.setEnabled( totalDuration > 15);
                mRadioThirtyReminder.setEnabled( totalDuration > 30);
                mRadioOneHourReminder.setEnabled( totalDuration > 60);

                // The int arithmetic stays in range here, because the longest choice, 7 days,
                // comes to 604,800,000 ms.
                durationInMillis = (mDays * 24 * 60 * 60 * 1000 ) + (mHours * 60 * 60 * 1000) + (mMinutes * 60 * 1000);


            }
        });

        setupReminder(result);
		return result;
	}
    
    
    private static final int HOURS_IN_DAY = 24;
    private static final int MINS_IN_HOUR = 60;
    
    public void setupReminder(View result){
    	
    	mReminderSelector = (RadioGroup) result.findViewById( R.id.reminderOptions );
    	
    	mReminderSelector.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				final ParkingApplication app = ((ParkingApplication) getActivity().getApplicationContext());
	            final CheckIn checkIn = app.getCheckIn();

				// -1 arrives when the group is cleared, either after a seek change or when the
				// user touches the already checked button.
				if(checkedId == -1)
				{
					//no reminder selected
					checkIn.setReminder(false);
					mReminderTime = 0;
				}
				else
				{

					RadioButton selectedReminder = (RadioButton) mReminderSelector.findViewById( checkedId );
					checkIn.setReminder(true);
					// The lead time is parsed from the button's tag, so every reminder button in
					// the layout must carry an integer tag.
					mReminderTime = Integer.valueOf( selectedReminder.getTag().toString() );

				}
				
			}
		});


    	View.OnTouchListener toggleOnTouchListener = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(((RadioButton)v).isChecked()){
					//clear selection if already checked
					mReminderSelector.clearCheck();
					// Consuming the touch stops the button from checking itself again, so a second
					// tap turns the reminder off.
					return true;
				}
					
				
				return false;
			}
		};

    	mRadioFiveReminder = (RadioButton) mReminderSelector.findViewById( R.id.fiveMinRemind );
    	mRadioFiveReminder.setText("5 "+getString(R.string.mins));
    	mRadioFiveReminder.setOnTouchListener(toggleOnTouchListener);

    	mRadioFifteenReminder = (RadioButton) mReminderSelector.findViewById( R.id.fifteenMinRemind );
    	mRadioFifteenReminder.setText("15 "+getString(R.string.mins));
    	mRadioFifteenReminder.setOnTouchListener(toggleOnTouchListener);

    	mRadioThirtyReminder = (RadioButton) mReminderSelector.findViewById( R.id.thirtyMinRemind );
    	mRadioThirtyReminder.setText("30 "+getString(R.string.mins));
    	mRadioThirtyReminder.setOnTouchListener(toggleOnTouchListener);

    	mRadioOneHourReminder = (RadioButton) mReminderSelector.findViewById( R.id.oneHrRemind );
    	mRadioOneHourReminder.setText("1 "+getString(R.string.hour));
    	mRadioOneHourReminder.setOnTouchListener(toggleOnTouchListener);

    
    }
    
   
}
