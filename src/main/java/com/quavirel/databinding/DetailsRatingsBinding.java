/*
 * Gives typed access to a ratings section whose LinearLayout root holds four RatingBar views, an
 * add-review Button, a reviews container, a ProgressBar and a title TextView. Instances are made
 * only by bind, either directly or after inflate has inflated the details_ratings layout and
 * optionally attached it to a parent. All of its child views are plain framework widget types.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class DetailsRatingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddReview;

  @NonNull
  public final LinearLayout containerReviews;

  /**
   * The four RatingBar fields are distinct required views. bind looks them up in the order
   * convenience, cost, overall, security.
   */
  @NonNull
  public final RatingBar ratingConvenience;

  @NonNull
  public final RatingBar ratingCost;

  @NonNull
  public final RatingBar ratingOverall;

  @NonNull
  public final RatingBar ratingSecurity;

  /**
   * A ProgressBar that bind requires like every other child. Nothing in this class changes its
   * visibility or progress.
   */
  @NonNull
  public final ProgressBar reviewProgress;

  @NonNull
  public final TextView txtRatingsTitle;

  /**
   * Private, so only bind builds an instance, and only after every argument has been found. The
   * fields are then fixed for the binding's life.
   */
  private DetailsRatingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddReview,
      @NonNull LinearLayout containerReviews, @NonNull RatingBar ratingConvenience,
      @NonNull RatingBar ratingCost, @NonNull RatingBar ratingOverall,
      @NonNull RatingBar ratingSecurity, @NonNull ProgressBar reviewProgress,
      @NonNull TextView txtRatingsTitle) {
    this.rootView = rootView;
    this.btnAddReview = btnAddReview;
    this.containerReviews = containerReviews;
    this.ratingConvenience = ratingConvenience;
    this.ratingCost = ratingCost;
    this.ratingOverall = ratingOverall;
    this.ratingSecurity = ratingSecurity;
    this.reviewProgress = reviewProgress;
    this.txtRatingsTitle = txtRatingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive LayoutParams for parent without
    // adding the view. Attaching is done next, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.details_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the eight required ids in the order below and returns a binding only if all are present.
   * The first absent one is named in the thrown NullPointerException: for example, review_progress
   * when it and txt_ratings_title are both missing.
   */
  @NonNull
  public static DetailsRatingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.btn_add_review;
      Button btnAddReview = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReview == null) {
        break missingId;
      }

      id = R.id.container_reviews;
      LinearLayout containerReviews = ViewBindings.findChildViewById(rootView, id);
      if (containerReviews == null) {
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

      id = R.id.review_progress;
      ProgressBar reviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgress == null) {
        break missingId;
      }

      id = R.id.txt_ratings_title;
      TextView txtRatingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingsTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even after all children were found.
      return new DetailsRatingsBinding((LinearLayout) rootView, btnAddReview, containerReviews,
          ratingConvenience, ratingCost, ratingOverall, ratingSecurity, reviewProgress,
          txtRatingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
