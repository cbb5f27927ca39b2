/*
 * Gives typed references to the fourteen child views of the detail_header layout and to its
 * LinearLayout root. Either inflate overload inflates the layout without letting the inflater
 * attach it, optionally adds the root to a parent, and passes the root to bind. Unlike the full
 * detail binding, every field here is required. bind throws a NullPointerException naming the
 * first id, in lookup order, that the tree lacks, so a built instance never holds a null view.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoTextView;

public final class DetailHeaderBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoButton btnNoImageAddPhoto;

  @NonNull
  public final RobotoTextView col1;

  @NonNull
  public final RobotoTextView col2;

  @NonNull
  public final RobotoTextView col3;

  @NonNull
  public final LinearLayout containerFooter;

  @NonNull
  public final LinearLayout containerPrice;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies the lookup; the same
   * goes for footerItemDivider.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final View footerItemDivider;

  @NonNull
  public final NetworkImageView imgSummary;

  @NonNull
  public final FrameLayout imgSummaryContainer;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RobotoTextView txtAvail;

  @NonNull
  public final TextView txtCapacity;

  @NonNull
  public final RobotoTextView txtNumreviews;

  /**
   * Private, so bind is the only way to build an instance and its checks always run first.
   */
  private DetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoButton btnNoImageAddPhoto, @NonNull RobotoTextView col1,
      @NonNull RobotoTextView col2, @NonNull RobotoTextView col3,
      @NonNull LinearLayout containerFooter, @NonNull LinearLayout containerPrice,
      @NonNull View footerDivider, @NonNull View footerItemDivider,
      @NonNull NetworkImageView imgSummary, @NonNull FrameLayout imgSummaryContainer,
      @NonNull RatingBar ratingBar, @NonNull RobotoTextView txtAvail, @NonNull TextView txtCapacity,
      @NonNull RobotoTextView txtNumreviews) {
    this.rootView = rootView;
    this.btnNoImageAddPhoto = btnNoImageAddPhoto;
    this.col1 = col1;
    this.col2 = col2;
    this.col3 = col3;
    this.containerFooter = containerFooter;
    this.containerPrice = containerPrice;
    this.footerDivider = footerDivider;
    this.footerItemDivider = footerItemDivider;
    this.imgSummary = imgSummary;
    this.imgSummaryContainer = imgSummaryContainer;
    this.ratingBar = ratingBar;
    this.txtAvail = txtAvail;
    this.txtCapacity = txtCapacity;
    this.txtNumreviews = txtNumreviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflater returns the layout root rather than parent,
    // while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.detail_header, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's descendants by id and is followed at once by a null check.
   * Once one view is missing, no later views are looked up.
   */
  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Writing id before every lookup keeps it equal to the id being tested, which is the id that
      // the code after the block reports.
      id = R.id.btnNoImageAddPhoto;
      RobotoButton btnNoImageAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnNoImageAddPhoto == null) {
        break missingId;
      }

      id = R.id.col1;
      RobotoTextView col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col2;
      RobotoTextView col2 = ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.col3;
      RobotoTextView col3 = ViewBindings.findChildViewById(rootView, id);
      if (col3 == null) {
        break missingId;
      }

      id = R.id.container_footer;
      LinearLayout containerFooter = ViewBindings.findChildViewById(rootView, id);
      if (containerFooter == null) {
        break missingId;
      }

      id = R.id.container_price;
      LinearLayout containerPrice = ViewBindings.findChildViewById(rootView, id);
      if (containerPrice == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.footer_item_divider;
      View footerItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerItemDivider == null) {
        break missingId;
      }

      id = R.id.img_summary;
      NetworkImageView imgSummary = ViewBindings.findChildViewById(rootView, id);
      if (imgSummary == null) {
        break missingId;
      }

      id = R.id.img_summary_container;
      FrameLayout imgSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgSummaryContainer == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txt_avail;
      RobotoTextView txtAvail = ViewBindings.findChildViewById(rootView, id);
      if (txtAvail == null) {
        break missingId;
      }

      id = R.id.txt_capacity;
      TextView txtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacity == null) {
        break missingId;
      }

      id = R.id.txt_numreviews;
      RobotoTextView txtNumreviews = ViewBindings.findChildViewById(rootView, id);
      if (txtNumreviews == null) {
        break missingId;
      }

      // Reached only when all fourteen views are non-null; the cast assumes the root is a
      // LinearLayout.
      return new DetailHeaderBinding((LinearLayout) rootView, btnNoImageAddPhoto, col1, col2, col3,
          containerFooter, containerPrice, footerDivider, footerItemDivider, imgSummary,
          imgSummaryContainer, ratingBar, txtAvail, txtCapacity, txtNumreviews);
    }
    // Converts the numeric id into its resource name, for example the entry for R.id.ratingBar, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
