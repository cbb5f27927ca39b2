/*
 * Attaches the advisory label of a cancellation advisory fragment to a view hierarchy and detaches
 * it again. The lookup is optional, so the field is null when the layout has no such id.
 */
package com.quavirel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavirel.R;

public class CancellationAdvisoryFragment_ViewBinding implements Unbinder
{
    private CancellationAdvisoryFragment target;

    public CancellationAdvisoryFragment_ViewBinding( CancellationAdvisoryFragment target, View source )
    {
        this.target = target;

        target.mCancellationAdvisory = Utils.findOptionalViewAsType( source, R.id.cancellation_advisory, "field 'mCancellationAdvisory'", TextView.class );
    }

    @Override
    public void unbind()
    {
        CancellationAdvisoryFragment target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.mCancellationAdvisory = null;
    }
}
