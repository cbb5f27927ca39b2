/*
 * Looks up the three row views of a booking list item by id inside the given row view, stores them
 * on the holder, and clears them again on unbind. Construction must come first; unbind works once,
 * and a second call finds the target already null and throws.
 */
package com.quavirel.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavirel.R;

public class BookingDashboardArrayAdapter$ViewHolder_ViewBinding implements Unbinder
{
	private BookingDashboardArrayAdapter.ViewHolder target;

	public BookingDashboardArrayAdapter$ViewHolder_ViewBinding(BookingDashboardArrayAdapter
			                                                            .ViewHolder target, View source)
	{
		this.target = target;

		// Each lookup fails if the id is absent from the row, and the quoted field name goes into
		// that error.
		target.mLocationName = Utils.findRequiredViewAsType(source, R.id.label_location_name,
				"field 'mLocationName'", TextView.class);
		target.mArriveTime = Utils.findRequiredViewAsType(source, R.id.label_arrive_time,
				"field 'mArriveTime'", TextView.class);
		target.mCancelledTag = Utils.findRequiredView(source, R.id.cancelled_tag, "field " +
		                                                                          "'mCancelledTag'");
	}

	@Override
	public void unbind()
	{
		BookingDashboardArrayAdapter.ViewHolder target = this.target;

		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.mLocationName = null;
		target.mArriveTime = null;
		target.mCancelledTag = null;
	}
}
