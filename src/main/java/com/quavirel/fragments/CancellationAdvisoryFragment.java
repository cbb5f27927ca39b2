/*
 * Fills a cancellation advisory label from either a quote or a booking response, both of which
 * carry the cancellation notice in hours. Each public setter first normalises the notice into a
 * value and a unit stored in the two fields, then renders the text from them, so the fields hold
 * only the most recent call's values. The label is bound optionally, so rendering does nothing
 * when the layout lacks it.
 */
package com.quavirel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.booking.Quote;
import com.quavirel.mvp.views.CancellationAdvisoryView;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class CancellationAdvisoryFragment extends Fragment implements CancellationAdvisoryView
{
    @BindView( R.id.cancellation_advisory )
    TextView mCancellationAdvisory;

    private double cancellationNotice;
    private String timeUnit;

    @Override
    public void setCancellationAdvisory( Quote quote )
    {
        setCancellationNoticeAttributes( quote.getCancellationNotice() );

        updateCancellationAdvisoryText( cancellationNotice, timeUnit );
    }

    @Override
    public void setCancellationAdvisory( BookingResponse bookingResponse )
    {
        setCancellationNoticeAttributes( bookingResponse.cancellationNoticeHours );

        updateCancellationAdvisoryText( cancellationNotice, timeUnit );
    }

    /**
     * Notices below one hour become minutes, so 0.5 becomes 30 minutes. Negative notices also take
     * this branch, so -1 becomes -60 and still reads as not cancellable, while 0 stays 0.
     */
    private void setCancellationNoticeAttributes( double cancellationNotice )
    {
        this.cancellationNotice = cancellationNotice;
        this.timeUnit = getResources().getString( R.string.hours );
        if( this.cancellationNotice < 1 )
        {
            this.cancellationNotice = cancellationNotice * 60;
            this.timeUnit = getResources().getString( R.string.minutes );
        }
    }

    private void updateCancellationAdvisoryText( double cancellationNotice, String timeUnit )
    {
        if( mCancellationAdvisory == null )
        {
            return;
        }

        String cancellationAdvisory;

        // The sign picks the message: a negative value means no cancellation, zero means the
        // booking can be cancelled at any time, and a positive value shows the amount with its
        // unit.
        if( cancellationNotice < 0 )
        {
            cancellationAdvisory = getResources().getString( R.string.booking_cancellation_advisory_cannot_cancel );
        }
        else if( cancellationNotice == 0 )
        {
            cancellationAdvisory = getResources().getString( R.string.booking_cancellation_advisory_can_always_cancel );
        }
        else
        {
            // Languages flagged by the shared helper get a space between the number and the unit;
            // for others the two are joined directly.
            String spaceString = SharedUtils.localeLanguageUsesSpaces( Locale.getDefault().getLanguage() ) ? " " : "";
            // Fractional values are kept, so 2.5 hours shows as 2.5 and 0.01 hours shows as 0.6 minutes.
            cancellationAdvisory = getResources().getString( R.string.booking_cancellation_advisory_can_cancel, NumberFormat.getNumberInstance( Locale.getDefault() ).format( cancellationNotice ) + spaceString + timeUnit );
        }

        mCancellationAdvisory.setText( cancellationAdvisory );
        mCancellationAdvisory.setVisibility( View.VISIBLE );
    }
}
