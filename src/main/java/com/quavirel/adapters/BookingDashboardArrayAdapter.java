/*
 * Shows bookings in a RecyclerView, one row each, with the location title and city, the local
 * start date and time, and a tag for cancelled bookings. Each row holder sends its clicks back to
 * this adapter through ItemClickListener, and the adapter then opens the detail screen with the
 * booking's id. Location data comes from the shared DataModel result set, so a row shows blank
 * text until that set holds the booking's space.
 */
package com.quavirel.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavirel.DataModel;
import com.quavirel.R;
import com.quavirel.StringUtils;
import com.quavirel.activities.BookingDashboardDetailActivity;
import com.quavirel.engine.datasets.Space;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BookingDashboardArrayAdapter
		extends RecyclerView.Adapter<BookingDashboardArrayAdapter.ViewHolder>
		implements ItemClickListener
{
	private List<BookingResponse> mBookings;
	private Context mContext;

	public BookingDashboardArrayAdapter(Context context, List<BookingResponse> bookings)
	{
		mBookings = bookings;
		mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.bookings_list_item, parent, false);

		return new ViewHolder(itemView, this);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		BookingResponse resp = mBookings.get(position);

		if (resp != null)
		{
			if (DataModel.getResultSet() != null)
			{
				Space s = DataModel.getResultSet().getSpace(resp.locationId);

				if (s != null)
				{
					holder.mLocationName.setText(s.getTitle() + ", " + s.getCity());

					// The start instant is stored in UTC and is shown in the space's own time
					// zone, so the time reads as local time at that location.
					DateTime startTime = new DateTime(resp.startTimeUtc, DateTimeZone.forID(s.getTimezoneid()));
					holder.mArriveTime.setText(StringUtils.getDateStringFromDateTime(startTime) + " " +
											   StringUtils.getTimeStringFromDateTime(startTime));
				}
				else
				{
					// Both texts are cleared because holders are reused, and otherwise the
					// previous booking's text would stay in the row.
					holder.mLocationName.setText("");
					holder.mArriveTime.setText("");
				}
			}
			else
			{
				holder.mLocationName.setText("");
				holder.mArriveTime.setText("");
			}

			// The status is compared as an exact string, so any value other than "CANCELLED" hides
			// the tag.
			if (resp.status.equals("CANCELLED"))
			{
				holder.mCancelledTag.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.mCancelledTag.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount()
	{
		return mBookings.size();
	}

	@Override
	public void onItemClicked(int position)
	{
		BookingResponse b = mBookings.get(position);

		if (b != null)
		{
			Intent intent = new Intent(mContext, BookingDashboardDetailActivity.class);
			intent.putExtra("bookingId", b.id);

			mContext.startActivity(intent);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		@BindView(R.id.label_location_name) TextView mLocationName;
		@BindView(R.id.label_arrive_time) TextView mArriveTime;
		@BindView(R.id.cancelled_tag) View mCancelledTag;

		ItemClickListener mItemClickListener;

		public ViewHolder(View itemView, ItemClickListener listener)
		{
			super(itemView);
			// Binding fills the three view fields, so it has to run before onBindViewHolder uses
			// them.
			ButterKnife.bind(this, itemView);
			mItemClickListener = listener;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			// getAdapterPosition gives NO_POSITION while the row is being removed or the data is
			// changing, so a click then is ignored rather than indexing the list with -1.
			int position = getAdapterPosition();
			if (position != RecyclerView.NO_POSITION)
			{
				mItemClickListener.onItemClicked(position);
			}
		}
	}
}
