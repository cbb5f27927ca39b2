/*
 * Fills a list row for each game event with its points, action name and timestamp text. The three
 * text views are kept in a holder stored as the row's tag, so recycled rows skip the id lookups.
 */
package com.quavirel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quavirel.R;
import com.quavirel.network.api.game.responses.Event;
import com.quavirel.widgets.RobotoTextView;

public class GameActivityArrayAdapter extends ArrayAdapter<Event>
{
	private static class ViewHolder
	{
		RobotoTextView points;
		RobotoTextView description;
		RobotoTextView timestamp;
	}

	public GameActivityArrayAdapter(Context context, Event[] messages)
	{
		super(context, R.layout.game_activity_list_item, messages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Event item = getItem(position);

		ViewHolder rowHolder;

		// A null convertView means no row is offered for reuse. A reused row already carries its
		// holder in its tag, which is set below.
		if (convertView == null)
		{
			rowHolder = new ViewHolder();

			convertView = LayoutInflater.from(getContext()).inflate(R.layout.game_activity_list_item, null);

			rowHolder.points = (RobotoTextView) convertView.findViewById(R.id.gameActivityPoints);
			rowHolder.description = (RobotoTextView) convertView.findViewById(R.id.gameActivityAction);
			rowHolder.timestamp = (RobotoTextView) convertView.findViewById(R.id.gameActivityDateTime);

			convertView.setTag(rowHolder);
		}
		else
		{
			rowHolder = (ViewHolder)convertView.getTag();
		}

		// Points is an int and is turned into text, so 25 becomes "25".
		rowHolder.points.setText(Integer.toString(item.Points));
		rowHolder.description.setText(item.ActionId.getName());
		rowHolder.timestamp.setText(item.Timestamp);

		return convertView;
	}
}
