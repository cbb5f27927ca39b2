/*
 * Wraps one inflated profile_action_count_fragment_layout tree in an object that holds typed
 * references to its root LinearLayout and to fourteen child views: seven ImageViews and seven
 * TextViews. Either inflate overload creates the tree and hands its root to bind. Code that
 * already has an inflated tree calls bind directly. bind looks up every child by id in a fixed
 * order and calls the private constructor only when all fourteen are found. The binding keeps no
 * state beyond these final references, so it is built once and then only read.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class ProfileActionCountFragmentLayoutBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot, and it is typed LinearLayout because bind
   * casts the view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and is assigned once in the constructor. It refers to a view
   * found beneath rootView, so it belongs to the same tree as the root.
   */
  @NonNull
  public final ImageView imgAddphotoPoints;

  @NonNull
  public final ImageView imgAddspacePoints;

  @NonNull
  public final ImageView imgCheckinPoints;

  @NonNull
  public final ImageView imgCheckoutPoints;

  @NonNull
  public final ImageView imgDurationPoints;

  @NonNull
  public final ImageView imgReviewsPoints;

  @NonNull
  public final ImageView imgRtPoints;

  @NonNull
  public final TextView txtAddphotoPoints;

  @NonNull
  public final TextView txtAddspacePoints;

  @NonNull
  public final TextView txtCheckinPoints;

  @NonNull
  public final TextView txtCheckoutPoints;

  @NonNull
  public final TextView txtDurationPoints;

  @NonNull
  public final TextView txtReviewsPoints;

  @NonNull
  public final TextView txtRtPoints;

  private ProfileActionCountFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAddphotoPoints, @NonNull ImageView imgAddspacePoints,
      @NonNull ImageView imgCheckinPoints, @NonNull ImageView imgCheckoutPoints,
      @NonNull ImageView imgDurationPoints, @NonNull ImageView imgReviewsPoints,
      @NonNull ImageView imgRtPoints, @NonNull TextView txtAddphotoPoints,
      @NonNull TextView txtAddspacePoints, @NonNull TextView txtCheckinPoints,
      @NonNull TextView txtCheckoutPoints, @NonNull TextView txtDurationPoints,
      @NonNull TextView txtReviewsPoints, @NonNull TextView txtRtPoints) {
    this.rootView = rootView;
    this.imgAddphotoPoints = imgAddphotoPoints;
    this.imgAddspacePoints = imgAddspacePoints;
    this.imgCheckinPoints = imgCheckinPoints;
    this.imgCheckoutPoints = imgCheckoutPoints;
    this.imgDurationPoints = imgDurationPoints;
    this.imgReviewsPoints = imgReviewsPoints;
    this.imgRtPoints = imgRtPoints;
    this.txtAddphotoPoints = txtAddphotoPoints;
    this.txtAddspacePoints = txtAddspacePoints;
    this.txtCheckinPoints = txtCheckinPoints;
    this.txtCheckoutPoints = txtCheckoutPoints;
    this.txtDurationPoints = txtDurationPoints;
    this.txtReviewsPoints = txtReviewsPoints;
    this.txtRtPoints = txtRtPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so whatever the caller does with it
    // applies to the whole layout.
    return rootView;
  }

  @NonNull
  public static ProfileActionCountFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActionCountFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so a given parent only supplies layout params.
    // With true, inflate would return the parent instead of the layout root, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.profile_action_count_fragment_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because a null parent makes addView
    // throw NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActionCountFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order and the first missing one ends the search, so the error
      // names only that view. For example, with img_checkin_points and txt_rt_points both gone, id
      // still holds img_checkin_points when the block is left.
      id = R.id.img_addphoto_points;
      // findChildViewById returns null when no matching view is found. Its generic result is cast
      // to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      ImageView imgAddphotoPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgAddphotoPoints == null) {
        break missingId;
      }

      id = R.id.img_addspace_points;
      ImageView imgAddspacePoints = ViewBindings.findChildViewById(rootView, id);
      if (imgAddspacePoints == null) {
        break missingId;
      }

      id = R.id.img_checkin_points;
      ImageView imgCheckinPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckinPoints == null) {
        break missingId;
      }

      id = R.id.img_checkout_points;
      ImageView imgCheckoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckoutPoints == null) {
        break missingId;
      }

      id = R.id.img_duration_points;
      ImageView imgDurationPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgDurationPoints == null) {
        break missingId;
      }

      id = R.id.img_reviews_points;
      ImageView imgReviewsPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewsPoints == null) {
        break missingId;
      }

      id = R.id.img_rt_points;
      ImageView imgRtPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgRtPoints == null) {
        break missingId;
      }

      id = R.id.txt_addphoto_points;
      TextView txtAddphotoPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtAddphotoPoints == null) {
        break missingId;
      }

      id = R.id.txt_addspace_points;
      TextView txtAddspacePoints = ViewBindings.findChildViewById(rootView, id);
      if (txtAddspacePoints == null) {
        break missingId;
      }

      id = R.id.txt_checkin_points;
      TextView txtCheckinPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckinPoints == null) {
        break missingId;
      }

      id = R.id.txt_checkout_points;
      TextView txtCheckoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutPoints == null) {
        break missingId;
      }

      id = R.id.txt_duration_points;
      TextView txtDurationPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationPoints == null) {
        break missingId;
      }

      id = R.id.txt_reviews_points;
      TextView txtReviewsPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewsPoints == null) {
        break missingId;
      }

      id = R.id.txt_rt_points;
      TextView txtRtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtRtPoints == null) {
        break missingId;
      }

      // rootView is cast only here, after all fourteen lookups, so a missing child is reported
      // before a root that is not a LinearLayout would throw ClassCastException.
      return new ProfileActionCountFragmentLayoutBinding((LinearLayout) rootView, imgAddphotoPoints,
          imgAddspacePoints, imgCheckinPoints, imgCheckoutPoints, imgDurationPoints,
          imgReviewsPoints, imgRtPoints, txtAddphotoPoints, txtAddspacePoints, txtCheckinPoints,
          txtCheckoutPoints, txtDurationPoints, txtReviewsPoints, txtRtPoints);
    }
    // getResourceName yields the qualified form, e.g. "com.quavirel:id/txt_rt_points" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, not returned, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
