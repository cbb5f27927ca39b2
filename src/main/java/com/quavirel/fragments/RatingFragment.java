/*
 * Shows a review form with four rating bars and a free-text box, and exposes their current values
 * to the host, such as the review dialog that reads them when OK is pressed. The views are looked
 * up in onCreateView, so the getters and setRating only work once the view exists.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.quavirel.R;
import com.quavirel.widgets.RobotoEditTextView;

public class RatingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view   = inflater.inflate(R.layout.rating_layout_fragment, container, false);


        rating_overall      = (RatingBar)view.findViewById(R.id.rating_overall);
        rating_cost         = (RatingBar)view.findViewById(R.id.rating_cost);
        rating_convenience  = (RatingBar)view.findViewById(R.id.rating_convenience);
        rating_security     = (RatingBar)view.findViewById(R.id.rating_security);
        edit_review         = (RobotoEditTextView)view.findViewById(R.id.edit_review);

        return view;
    }

    private RatingBar   rating_overall;
    private RatingBar   rating_cost;
    private RatingBar   rating_convenience;
    private RatingBar   rating_security;

    private RobotoEditTextView edit_review;

    /**
     * Each rating is truncated to a whole number, so 3.5 stars reads as 3 and anything below 1
     * reads as 0.
     */
    public int getOverallRating()       { return (int)rating_overall.getRating(); }
    public int getCostRating()          { return (int)rating_cost.getRating(); }
    public int getConvenienceRating()   { return (int)rating_convenience.getRating(); }
    public int getSecurityRating()      { return (int)rating_security.getRating(); }

    public String getReviewText()       { return edit_review.getText().toString(); }

    /**
     * Only the overall bar is preset; the cost, convenience and security bars keep their layout
     * values.
     */
    public void setRating(float initialRating) {
        rating_overall.setRating(initialRating);
    }
}
