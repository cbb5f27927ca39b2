/*
 * Wraps a map view in a layout that lays a price key overlay over it. The key shows three price
 * bands and a duration. Each addView rebuilds the overlay, finds its views, wires the taps and
 * hides the key when the current results carry no price. Map-populated and duration-change events
 * refresh the band labels on the main looper and highlight the current price level, and detaching
 * unsubscribes both. Tapping a band toggles its selection, shown through alpha, and publishes the
 * chosen level or null. Touch dispatch times each press and tells an optional listener once the
 * touch ends.
 */
package com.quavirel.widgets;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavirel.DataModel;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.engine.datasets.CalculatedPrice;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.fragments.PriceDurationFragment;

import java.text.DecimalFormat;

public class MapWrapper extends RelativeLayout {

	/**
	 * Called after a touch on the wrapper ends, either at once or after a delay (see
	 * dispatchTouchEvent).
	 */
	public interface IAfterUserInteraction
	{
		public void onAfterUserInteraction();
	}
	
	/**
	 * In milliseconds. It is used both as the press-length threshold and as the delay for short
	 * presses.
	 */
	private static final int SCROLL_TIME = 500;
	
	private IAfterUserInteraction mAfterUserInteraction;
	
	/**
	 * System time in ms of the most recent ACTION_DOWN. It is compared on ACTION_UP.
	 */
	private long lastTouched = 0;
	private View mOverlayView;
	private View mPriceContainer;
	private RobotoTextView mTextHigh, mTextMid, mTextLow, mTextDuration;
	private View mContainerHigh, mContainerMid, mContainerLow, mContainerDuration;
	private IEventSubscriber<Void> mMapPopulatedSubscriber, mPriceDurationChangeSubscriber;
	
	public MapWrapper(Context context) {
		super(context);
		
		// Both subscribers run on the main looper because they change views. They are removed
		// while the wrapper is off the window, so a gone screen is not kept or updated.
		Events.MapPopulatedEvent.addOnLooper(mMapPopulatedSubscriber = new IEventSubscriber<Void>() {
			@Override
			public void onEventTriggered(Void eventData) {
				setPriceKeyLabels();
				Space.PriceLevel currentPriceLevel = ResultSet.getCurrentPriceLevel();
				// An unknown level leaves the band alphas as they are. Any known level other than
				// high or mid highlights the low band.
				if(currentPriceLevel != Space.PriceLevel.unknown)
				{
					if(currentPriceLevel == Space.PriceLevel.high)
					{
						setPriceFilterAlpha(mContainerHigh);
					}
					else if(currentPriceLevel == Space.PriceLevel.mid)
					{
						setPriceFilterAlpha(mContainerMid);
					}
					else
					{
						setPriceFilterAlpha(mContainerLow);
					}
				}
			}
		}, Looper.getMainLooper());
		
		Events.PriceDurationChangeEvent.addOnLooper(mPriceDurationChangeSubscriber = new IEventSubscriber<Void>() {
			@Override
			public void onEventTriggered(Void eventData)
			{
				setPriceKeyLabels();
			}
		}, Looper.getMainLooper());

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Events.MapPopulatedEvent.addOnLooper(mMapPopulatedSubscriber, Looper.getMainLooper());
		Events.PriceDurationChangeEvent.addOnLooper(mPriceDurationChangeSubscriber, Looper.getMainLooper());
	}

	@Override
	protected void onDetachedFromWindow() {
		Events.MapPopulatedEvent.remove(mMapPopulatedSubscriber);
		Events.PriceDurationChangeEvent.remove(mPriceDurationChangeSubscriber);
		super.onDetachedFromWindow();
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Whatever the action, the event still reaches the superclass, so the map underneath keeps
		// getting every touch.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				lastTouched = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				// With no listener set, the release passes straight through.
				if(mAfterUserInteraction == null)
					return super.dispatchTouchEvent(event);
				
				// Example: a press held for 700 ms notifies at once. A 200 ms tap notifies 500 ms
				// after release.
				if (System.currentTimeMillis() - lastTouched > SCROLL_TIME)
					mAfterUserInteraction.onAfterUserInteraction();
				else
					SharedUtils.RunAfter(SCROLL_TIME, 
						new Runnable()
						{
							@Override
							public void run()
							{
								mAfterUserInteraction.onAfterUserInteraction();
							}
						}
					);
				
				break;
		}
		return super.dispatchTouchEvent(event);
	}
	
	public void setOnAfterUserInterection(IAfterUserInteraction afterUserInteraction)
	{
		mAfterUserInteraction = afterUserInteraction;
	}
	
	@Override
	public void addView(View child)
	{
		// Any earlier overlay is removed first. That way a single overlay exists, and it sits
		// above the newly added child.
		super.addView(child);
		
		if(mOverlayView != null)
			removeView(mOverlayView);
		
		// inflate with a root attaches the merged layout to this wrapper after the child, and
		// returns the wrapper. Its single root, the last child, is the overlay that the lookups
		// below search.
		LayoutInflater.from(this.getContext()).inflate(R.layout.map_wrapper, this);
		// The overlay is the last child. Every later lookup searches only inside it.
		mOverlayView = getChildAt(getChildCount() - 1);
		mPriceContainer = mOverlayView.findViewById(R.id.price_duration_container);
		mTextLow = (RobotoTextView) mOverlayView.findViewById(R.id.txt_pricerange_low);
		mTextMid = (RobotoTextView) mOverlayView.findViewById(R.id.txt_pricerange_mid);
		mTextHigh = (RobotoTextView) mOverlayView.findViewById(R.id.txt_pricerange_high);
		mTextDuration = (RobotoTextView) mOverlayView.findViewById(R.id.txt_duration);
		mContainerDuration = mOverlayView.findViewById(R.id.container_duration);
		mContainerDuration.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Events.ShowDurationEndTimeEvent.publish(null);
			}
		});
		mContainerLow = mOverlayView.findViewById(R.id.container_low);
		mContainerLow.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Alpha 1.0 marks the selected band, as set by setPriceFilterAlpha. Tapping the
				// selected band clears the filter and publishes null. Tapping any other band
				// selects it and publishes its level.
				if(mContainerLow.getAlpha() == 1.0f)
				{
					setPriceFilterAlpha(null);
					Events.PriceFilterSelectedEvent.publish(null);
				}
				else
				{
					setPriceFilterAlpha(mContainerLow);
					Events.PriceFilterSelectedEvent.publish(Space.PriceLevel.low);
				}
			}
		});
		mContainerMid = mOverlayView.findViewById(R.id.container_mid);
		mContainerMid.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(mContainerMid.getAlpha() == 1.0f)
				{
					setPriceFilterAlpha(null);
					Events.PriceFilterSelectedEvent.publish(null);
				}
				else
				{
					setPriceFilterAlpha(mContainerMid);
					Events.PriceFilterSelectedEvent.publish(Space.PriceLevel.mid);
				}
			}
		});
		mContainerHigh = mOverlayView.findViewById(R.id.container_high);
		mContainerHigh.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(mContainerHigh.getAlpha() == 1.0f)
				{
					setPriceFilterAlpha(null);
					Events.PriceFilterSelectedEvent.publish(null);
				}
				else
				{
					setPriceFilterAlpha(mContainerHigh);
					Events.PriceFilterSelectedEvent.publish(Space.PriceLevel.high);
				}
			}
		});
		
		
		//Hide price duration container if no price/duration exists
		ResultSet resultSet = DataModel.getResultSet();
		// The check looks at the first filtered space only, under the current duration key. If it
		// has no price, the whole key is hidden.
		if(resultSet == null 
				|| resultSet.mFilteredSpaces == null
				|| resultSet.mFilteredSpaces.length == 0
				|| !resultSet.mFilteredSpaces[0].hasPrice(PriceDurationFragment.getPriceDurationKey())
		)
			mPriceContainer.setVisibility(View.GONE);

	}
	
	/**
	 * Splits the current duration's [low, high] price span into three equal bands and writes their
	 * labels. It hides the key when there is no result set, no price for the key, or no high
	 * price.
	 */
	private void setPriceKeyLabels()
	{
		ResultSet resultSet = DataModel.getResultSet();
		// A null mFilteredSpaces throws inside this check and lands in the catch. The catch hides
		// the key the same way.
		try{
			if(resultSet == null 
					|| resultSet.mFilteredSpaces.length == 0
					|| !resultSet.mFilteredSpaces[0].hasPrice(PriceDurationFragment.getPriceDurationKey())
			)
			{
				mPriceContainer.setVisibility(View.GONE);
				return;
			}
		}
		catch(Exception ex)
		{
			mPriceContainer.setVisibility(View.GONE);
			return;
		}
		String durationKey = PriceDurationFragment.getPriceDurationKey();
		Double priceHigh = Space.sPriceHigh.get(durationKey),
			priceLow = Space.sPriceLow.get(durationKey);
		if(priceHigh == null)
		{
			mPriceContainer.setVisibility(View.GONE);
			return;
		}
		
		// Example: low 2 and high 8 give a range of 2, so the bands are 2–4, 4–6 and 6–8.
		double range = (priceHigh - priceLow) / 3;
		String symbol = CalculatedPrice.getCurrency();
		// "@#" keeps one or two significant digits, so 4.666 prints as "4.7" and 123 prints as
		// "120".
		DecimalFormat f = new DecimalFormat("@#");
		mTextDuration.setText(PriceDurationFragment.getPriceDurationString());
		// The low band's start is the Double's own string, for example "2.0", not passed through
		// f.
		mTextLow.setText(symbol + "" + priceLow 
				+ " - " + symbol + f.format(priceLow + range));
		mTextMid.setText(symbol + f.format(priceLow + range) 
				+ " - " + symbol + f.format(priceLow + 2 * range));
		mTextHigh.setText(symbol + f.format(priceLow + 2 * range) 
				+ " - " + symbol + f.format(priceLow + 3 * range));
		
		mPriceContainer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * A null selectedView sets all three bands to 0.9, meaning no selection. Otherwise the other
	 * bands go to 0.5 and the chosen one to 1.0, which is the value the tap handlers test.
	 */
	private void setPriceFilterAlpha(View selectedView)
	{
		float selectedAlpha = 1.0f,
			unSelectedAlpha = selectedView==null ? 0.9f : 0.5f;
			
		mContainerLow.setAlpha(unSelectedAlpha);
		mContainerMid.setAlpha(unSelectedAlpha);
		mContainerHigh.setAlpha(unSelectedAlpha);
		
		if(selectedView != null)
			selectedView.setAlpha(selectedAlpha);
	}
	
}
