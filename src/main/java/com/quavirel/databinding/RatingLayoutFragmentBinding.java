/*
 * Gives typed access to the views of the rating_layout_fragment layout: a review text field and
 * four rating bars, with a LinearLayout as the root. Both inflate overloads end in bind, which
 * looks up each child by ID in a fixed order. It either builds the holder or throws, naming the
 * first ID it could not find. Only bind calls the constructor, so every public field is non-null
 * on any instance.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoEditTextView;

public final class RatingLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoEditTextView editReview;

  @NonNull
  public final RatingBar ratingConvenience;

  @NonNull
  public final RatingBar ratingCost;

  @NonNull
  public final RatingBar ratingOverall;

  @NonNull
  public final RatingBar ratingSecurity;

  /**
   * Private, so the only way in is bind, and bind calls this only after all five lookups have
   * succeeded.
   */
  private RatingLayoutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoEditTextView editReview, @NonNull RatingBar ratingConvenience,
      @NonNull RatingBar ratingCost, @NonNull RatingBar ratingOverall,
      @NonNull RatingBar ratingSecurity) {
    this.rootView = rootView;
    this.editReview = editReview;
    this.ratingConvenience = ratingConvenience;
    this.ratingCost = ratingCost;
    this.ratingOverall = ratingOverall;
    this.ratingSecurity = ratingSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and only added by hand afterwards; if
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rating_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingLayoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID it failed on;
    // for example, if rating_cost is absent, id is R.id.rating_cost when control reaches the error
    // message.
    missingId: {
      id = R.id.edit_review;
      RobotoEditTextView editReview = ViewBindings.findChildViewById(rootView, id);
      if (editReview == null) {
        break missingId;
      }

      id = R.id.rating_convenience;
      RatingBar ratingConvenience = ViewBindings.findChildViewById(rootView, id);
      if (ratingConvenience == null) {
        break missingId;
      }

      id = R.id.rating_cost;
      RatingBar ratingCost = ViewBindings.findChildViewById(rootView, id);
      if (ratingCost == null) {
        break missingId;
      }

      id = R.id.rating_overall;
      RatingBar ratingOverall = ViewBindings.findChildViewById(rootView, id);
      if (ratingOverall == null) {
        break missingId;
      }

      id = R.id.rating_security;
      RatingBar ratingSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ratingSecurity == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new RatingLayoutFragmentBinding((LinearLayout) rootView, editReview,
          ratingConvenience, ratingCost, ratingOverall, ratingSecurity);
    }
    // Turns the numeric ID into its full resource name, so the exception names the view that is
    // missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
