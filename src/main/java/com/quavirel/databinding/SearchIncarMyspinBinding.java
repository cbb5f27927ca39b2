/*
 * Binds the search_incar_myspin layout. inflate builds the tree and passes its root to bind. bind
 * finds five views by ID and reuses the root as rootLayout. Unlike the search_incar binding in
 * this package, there is no inCarHelpBtn, so that ID is neither looked up nor required here.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoEditTextView;

public final class SearchIncarMyspinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inCarPreviousBtn;

  @NonNull
  public final LinearLayout inCarSearchBtn;

  @NonNull
  public final RobotoEditTextView inCarSearchEdit;

  @NonNull
  public final RelativeLayout inCarSearchHeader;

  @NonNull
  public final ImageView prevIcon;

  /**
   * Same object as rootView, filled by a cast rather than a lookup, so it is present whenever the
   * cast succeeds.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private SearchIncarMyspinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inCarPreviousBtn, @NonNull LinearLayout inCarSearchBtn,
      @NonNull RobotoEditTextView inCarSearchEdit, @NonNull RelativeLayout inCarSearchHeader,
      @NonNull ImageView prevIcon, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.inCarPreviousBtn = inCarPreviousBtn;
    this.inCarSearchBtn = inCarSearchBtn;
    this.inCarSearchEdit = inCarSearchEdit;
    this.inCarSearchHeader = inCarSearchHeader;
    this.prevIcon = prevIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchIncarMyspinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static SearchIncarMyspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, which bind needs. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.search_incar_myspin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or a ClassCastException is thrown once all five lookups have
   * succeeded.
   */
  @NonNull
  public static SearchIncarMyspinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each break lands after this block with id still holding the ID that was not found. The first
    // absent view in field order is the one reported.
    missingId: {
      id = R.id.in_car_previous_btn;
      LinearLayout inCarPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (inCarPreviousBtn == null) {
        break missingId;
      }

      id = R.id.in_car_search_btn;
      LinearLayout inCarSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (inCarSearchBtn == null) {
        break missingId;
      }

      id = R.id.in_car_search_edit;
      RobotoEditTextView inCarSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (inCarSearchEdit == null) {
        break missingId;
      }

      id = R.id.in_car_search_header;
      RelativeLayout inCarSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (inCarSearchHeader == null) {
        break missingId;
      }

      id = R.id.prevIcon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      // No lookup is made here, so rootLayout is never reported as missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new SearchIncarMyspinBinding((LinearLayout) rootView, inCarPreviousBtn, inCarSearchBtn,
          inCarSearchEdit, inCarSearchHeader, prevIcon, rootLayout);
    }
    // Resolves the failed ID to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
