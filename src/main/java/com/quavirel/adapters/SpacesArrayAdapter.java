/*
 * Feeds parking spaces from a result set's filtered array into a ListView, optionally with one
 * app-review prompt row among them. The constructor fixes the number of view types once: two when
 * the review singleton wants a prompt and the reviewType experiment is set to something other than
 * baseline, otherwise one. setupListEntries then reserves a list slot for the prompt, and
 * getCount, getItemViewType and getView all depend on that slot's position and the enlarged count.
 * Space rows are recycled through a ViewHolder, while the review row is inflated anew each time
 * and tagged so it is never reused as a space row.
 */
package com.quavirel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.ABUtils;
import com.quavirel.AppReview;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.analytics.Analytics;
import com.quavirel.engine.datasets.CalculatedPrice;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;
import com.quavirel.fragments.PriceDurationFragment;
import com.quavirel.widgets.RobotoTextView;

public class SpacesArrayAdapter extends ArrayAdapter<MapSpace> {

	/**
	 * Refers to the result set's own array; only the first mNumFilteredSpaces entries are used.
	 */
	private MapSpace[] mSpaces;
	/**
	 * Number of list rows, which is the filtered space count plus one when a review row is
	 * reserved.
	 */
	private int mNumSpaces;
	private Context mContext;

	/**
	 * Either 1 or 2, where 2 means one list slot is held for the review prompt.
	 */
	private int mViewTypeCount = 1;
	/**
	 * Zero-based list position of the review row, set only when mViewTypeCount is 2.
	 */
	private int mAppReviewPromptPosition;
	private LayoutInflater mInflater;

	public SpacesArrayAdapter(Context ctx, ResultSet rs) {
		super(ctx, 0, rs.mFilteredSpaces);
		
		mContext = ctx;
		mInflater = LayoutInflater.from(mContext);

		// Decided once here, but getItemViewType and getView check promptToReview again, so the
		// slot falls back to a space row if that later returns false.
		if (AppReview.getInstance().promptToReview()) {
			if(!(ABUtils.getABExperiment("reviewType") == null || ABUtils.getABExperiment("reviewType").equals(
					ABUtils.ReviewPromptExperiment.BASELINE))){
				//Increase the size of the list
				mViewTypeCount = 2;
			}
		}
		else{
			mViewTypeCount = 1;
		}

		setupListEntries(rs);
	}
	

	private void setupListEntries(ResultSet rs) {
		
		//In the case of a Space List or Expanded List, set up results as before
		if (rs != null) {
			mSpaces = rs.mFilteredSpaces;
			mNumSpaces = rs.mNumFilteredSpaces;

			//If review is required, place it at the fifth entry or at the end of shorter lists.
			if(mViewTypeCount == 2){
				// Example: with 10 spaces the prompt sits at index 4 and the count becomes 11, and
				// with 3 spaces it sits at index 3 and the count becomes 4.
				mAppReviewPromptPosition = Math.min(mNumSpaces, 4);
				//Increment the number of spaces by one so that the listview adjusts in size accordingly
				mNumSpaces++;
			}
		} else {
			mSpaces = null;
			mNumSpaces = 0;
		}
	}

	@Override
	public int getCount() {
		if (mSpaces != null)
			return mNumSpaces;
		else
			return 0;
	}

	@Override
	public MapSpace getItem(int position) {
		if (mSpaces != null && position >= 0 && position < mNumSpaces) {
			return mSpaces[position];
		} else {
			return null;
		}
	}

	/**
	 * Scans rows in order comparing ids, and returns the first position whose item has the same id
	 * as space, or -1 when none matches; space must not be null.
	 */
	public int getIndexForSpace(MapSpace space) {
		for (int i = 0; i < getCount(); i++) {
			if (getItem(i) != null && getItem(i).getId() == space.getId()
					&& getItem(i).getId() == space.getId())
				return i;
		}
		return -1;
	}
	
	/**
	 * Returns null when the reviewType experiment is missing or baseline, so getView falls back to
	 * a space row. The prompt text's tag holds the dialogue step read by both click handlers: init
	 * for the first question, then Positive or Negative. The right button moves init to Negative,
	 * and from either later step it records no and ends the prompt. The left button moves init to
	 * Positive; from Positive it records yes, and from Negative it records no and opens feedback
	 * from the current activity.
	 */
	private View setupReviewItem(final AppReview appReview, ViewGroup parent){
		if(ABUtils.getABExperiment("reviewType") == null || ABUtils.getABExperiment("reviewType").equals(
				ABUtils.ReviewPromptExperiment.BASELINE)){
			return null;
		}


		View reviewView = mInflater.inflate(R.layout.app_review_list_item, parent, false);

		final RobotoTextView promptText = (RobotoTextView) reviewView
				.findViewById(R.id.promptText);
		final Button leftBtn = (Button) reviewView.findViewById(R.id.leftBtn);
		final Button rightBtn = (Button) reviewView.findViewById(R.id.rightBtn);

		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (promptText.getTag().equals("init")) {
					promptText.setText(R.string.dislikedApp);
					promptText.setTag("Negative");
					rightBtn.setText(R.string.no);
					leftBtn.setText(R.string.yes);
				} else if (promptText.getTag().equals("Negative")) {
					promptText.setText(R.string.reviewComplete);
					rightBtn.setVisibility(View.GONE);
					leftBtn.setVisibility(View.GONE);
					appReview.no();
					
					Analytics.logAppRatingDislikeNoFeedback();
				} else if (promptText.getTag().equals("Positive")) {
					promptText.setText(R.string.reviewComplete);
					rightBtn.setVisibility(View.GONE);
					leftBtn.setVisibility(View.GONE);
					appReview.no();
					
					Analytics.logAppRatingLikeNoFeedback();
				}
			}
		});

		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (promptText.getTag().equals("init")) {
					promptText.setText(R.string.likedApp);
					promptText.setTag("Positive");
					leftBtn.setText(R.string.yes);
					rightBtn.setText(R.string.user_wont_rate);
				} else if (promptText.getTag().equals("Positive")) {
					Analytics.logAppRatingLikedWithFeedback();
					appReview.yes();
					rightBtn.setVisibility(View.GONE);
					leftBtn.setVisibility(View.GONE);
					promptText.setText(R.string.reviewComplete);
				} else if (promptText.getTag().equals("Negative")) {
					Analytics.logAppRatingDislikeWithFeedback();
					appReview.no();
					rightBtn.setVisibility(View.GONE);
					leftBtn.setVisibility(View.GONE);
					SharedUtils.sendFeedback(ParkingApplication.getInstance().getCurrentActivity(), null);
					promptText.setText(R.string.reviewComplete);
				}
			}
		});
		// Lets getView recognise this row when the ListView hands it back for reuse.
		reviewView.setTag("review");
		
		return reviewView;
	}

	/**
	 * Returns the review row at the prompt position while a prompt is still wanted, ignoring the
	 * recycled view, and otherwise binds a space row.
	 */
	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		//If the view is supposed to be a review, but the user does not want to review the app, just display the space
		if(getItemViewType(position)==ViewType.review.getValue()){
			AppReview appReview = AppReview.getInstance();
			if(appReview.promptToReview()) {
				Analytics.logAppRatingShown();
				
				View reviewView = setupReviewItem(appReview, parent);
				if(reviewView!=null){
					return reviewView;
				}
			}
		}
		
		//Clear the view in the event it is a review view, as we do not want to 
		//use the review view as a holder for space list items
		if(v != null && v.getTag().equals("review")){
			v = null;
		}
		
		final ViewHolder holder;
		// reuse views
		if (v == null) {
			
			v = mInflater.inflate(R.layout.spaces_list_item, parent, false);
			holder = new ViewHolder();
			holder.mPriceContainer = v.findViewById(R.id.container_price);
			holder.mFooterDivider = v.findViewById(R.id.footer_divider);
			holder.mFooterItemDivider = v.findViewById(R.id.footer_item_divider);
			holder.mCol1 = (TextView) v.findViewById(R.id.col1);
			holder.mCol2 = (TextView) v.findViewById(R.id.col2);
			holder.mCol3 = (TextView) v.findViewById(R.id.col3);
			holder.mTxtCapacity = (TextView)v.findViewById(R.id.txt_capacity);
			holder.mNumReviews = (TextView) v.findViewById(R.id.txt_numreviews);
			holder.mImageContainer = v.findViewById(R.id.img_summary_container);
			holder.mImage = (NetworkImageView) v.findViewById(R.id.img_summary);
			holder.mRatingBar = (RatingBar) v.findViewById(R.id.ratingBar);
			holder.mAvailability = v.findViewById(R.id.view_availability);
			holder.mAvailabilityForegound = v.findViewById(R.id.availability_foregound);
			holder.mPriceIndicator = v.findViewById(R.id.view_priceindicator);
			holder.mTxtAvail = (TextView) v.findViewById(R.id.txt_avail);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// grab the data
		int index = (mViewTypeCount == 2 && position > mAppReviewPromptPosition) ? position - 1 : position;
		// Positions after the prompt shift back by one to reach the array, so with the prompt at
		// 4, position 6 reads index 5. The bound equals the original space count, so with 3 spaces
		// and the prompt at 3, a prompt slot drawn as a space gets index 3 and the row is returned
		// unfilled.
		if(mSpaces != null && index < mNumSpaces - (mViewTypeCount - 1)){
			Space space = (Space) mSpaces[index];
			
			String strName = space.getTitle();
			holder.mCol1.setText(strName);
	
			String dist = String.valueOf(space.getDistance());
			holder.mCol2.setText(dist);
			
			String strDuration = PriceDurationFragment.getPriceDurationKey();
			// The price is set only when a duration is selected and prices exist. Otherwise, or
			// when the selected duration has no label, "--.--" is shown.
			if (space.getCalculatedPrices().size() > 0 && strDuration != null) {			
				CalculatedPrice price = space.getCalculatedPrice(strDuration);
				if(price != null && price.getLabel() != null && price.getLabel().length() > 0)
					holder.mCol3.setText(price.getLabel());
				else
					holder.mCol3.setText("--.--");
			} else {
				holder.mCol3.setText("--.--");
			}
	
			// Without a rating the stars are hidden and the count text shows the no-reviews string
			// instead.
			if (space.getRating() != null) {
				holder.mRatingBar.setVisibility(View.VISIBLE);
				holder.mRatingBar.setRating((float) space.getRating().getScore());
				holder.mNumReviews.setVisibility(View.VISIBLE);
				holder.mNumReviews.setText("(" + space.getRating().getNumberOfVotes() + ")");
			} else {
				holder.mRatingBar.setVisibility(View.GONE);
				holder.mNumReviews.setText(R.string.noreviews);
			}
			
			// Unknown availability shows capacity, meaning the space's number, or --- when it is
			// -1; any other level shows availability text in its own colour.
			if(space.getAvailabilityLevel() == Space.AvailLevel.unknown){
				holder.mTxtCapacity.setText(mContext.getString(R.string.Capacity));
				holder.mTxtAvail.setTextColor(mContext.getResources().getColor(R.color.detail_textcolor));
				if(space.getNum() == -1){
					holder.mTxtAvail.setText("---");
				}else{
					holder.mTxtAvail.setText(String.valueOf(space.getNum()));
				}
			}else{
				holder.mTxtAvail.setTextColor(mContext.getResources().getColor(space.getAvailabilityColorResourceId()));				
				holder.mTxtCapacity.setText(mContext.getString(R.string.Availability));			
				holder.mTxtAvail.setText(space.getAvailabilityText(getContext()));
			}
			
			//Update the indicator view with the appropriate background
			int priceColorId = space.getPriceColorResourceId();
			// The same price colour resource tints the indicator, the price container and both
			// footer dividers.
			holder.mPriceIndicator.setBackgroundResource(priceColorId);
			
			holder.mPriceContainer.setBackgroundResource(priceColorId);
			holder.mFooterDivider.setBackgroundResource(priceColorId);
			holder.mFooterItemDivider.setBackgroundResource(priceColorId);

			setupImage(holder, space);
		}

		return v;
	}

	/**
	 * Hides the image container first, so a recycled row never keeps the previous space's picture.
	 * The container is shown again only when the space has a thumbnail URL and the network is
	 * reachable, and loading goes through the application's shared Volley ImageLoader.
	 */
	private void setupImage(ViewHolder holder, Space space) {
		holder.mImageContainer.setVisibility(View.GONE);

		// Default/error image responses are optional
		holder.mImage.setDefaultImageResId(R.drawable.ic_download);
		holder.mImage.setErrorImageResId(R.drawable.ic_action_error);

		// Extract URL from model
		String strImageUrl = space.getDefaultImageThumbnailUrl();
		// Check actual network availability before loading the image
		if (strImageUrl != null && SharedUtils.isInternetAvailable(getContext())) {
			holder.mImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.mImage.setImageUrl(strImageUrl, ParkingApplication.getInstance().getImageLoader()); // Cached
																			// download
			holder.mImageContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the review type only at the prompt position, and only while two types exist and a
	 * prompt is still wanted; review is 1, which stays below getViewTypeCount as ListView
	 * requires.
	 */
	@Override
	public int getItemViewType(int id) {
		if(mViewTypeCount == 2 && AppReview.getInstance().promptToReview()){
			int type = (id == mAppReviewPromptPosition) ? ViewType.review.getValue() : ViewType.space.getValue();
			return type;
		}
		else{
			return ViewType.space.getValue();
		}
	}

	@Override
	public int getViewTypeCount() {
		return mViewTypeCount;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are list positions, so an id does not follow a space when the content changes.
		return position;
	}
	
	/**
	 * The values are the view type numbers given to the ListView and must run from 0 to
	 * getViewTypeCount minus one.
	 */
	public enum ViewType{
		space(0),
		review(1);
		
		private final int id;
		ViewType (int id){
			this.id = id;
		}
		public int getValue(){
			return id;
		}
	}

	/**
	 * Keeps a space row's child views as the row's tag, so rebinding a recycled row skips
	 * findViewById.
	 */
	static class ViewHolder {
		public View mImageContainer;
		public View mPriceContainer;
		public View mFooterDivider;
		public View mFooterItemDivider;

		TextView mCol1;
		TextView mCol2;
		TextView mCol3;
		
		public TextView mNumReviews;
		RatingBar mRatingBar;
		public TextView mTxtCapacity;
		public TextView mTxtAvail;
		NetworkImageView mImage;
		public View mAvailability;
		public View mAvailabilityForegound;
		public View mPriceIndicator;
	}
}
