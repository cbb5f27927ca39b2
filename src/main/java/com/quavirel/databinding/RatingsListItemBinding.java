/*
 * Holds the views of one ratings_list_item row: a rating bar, date, no-rating, review and user
 * text views, with a LinearLayout as the root. The inflate overloads inflate the layout and pass
 * it to bind. bind checks all five children in order and throws on the first one that is absent.
 * Because of that check, each public field is non-null whenever an instance exists.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class RatingsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RobotoTextView txtDate;

  @NonNull
  public final RobotoTextView txtNorating;

  @NonNull
  public final RobotoTextView txtReview;

  @NonNull
  public final TextView txtUser;

  private RatingsListItemBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
      @NonNull RobotoTextView txtDate, @NonNull RobotoTextView txtNorating,
      @NonNull RobotoTextView txtReview, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.txtDate = txtDate;
    this.txtNorating = txtNorating;
    this.txtReview = txtReview;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached with no parent, so no layout params are applied; list adapters
    // that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done manually after inflating; passing true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.ratings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out on a null leaves id
    // pointing at the missing view; if txt_review is absent, the message names txt_review.
    missingId: {
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txt_date;
      RobotoTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_norating;
      RobotoTextView txtNorating = ViewBindings.findChildViewById(rootView, id);
      if (txtNorating == null) {
        break missingId;
      }

      id = R.id.txt_review;
      RobotoTextView txtReview = ViewBindings.findChildViewById(rootView, id);
      if (txtReview == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws a
      // ClassCastException here.
      return new RatingsListItemBinding((LinearLayout) rootView, ratingBar, txtDate, txtNorating,
          txtReview, txtUser);
    }
    // The ID is resolved to its resource name for the message, and the method ends by throwing
    // NullPointerException instead of returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
