/*
 * Binds the search_incar layout. inflate builds the tree and passes its root to bind. bind finds
 * six child views by ID, reuses the root itself as rootLayout, and hands everything to the private
 * constructor. All fields are final and set once, so an instance always holds the views it was
 * built with.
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

public final class SearchIncarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inCarHelpBtn;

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
   * This is the same object as rootView. bind fills it by casting the root instead of looking up
   * an ID, so getRoot and rootLayout return the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private SearchIncarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout inCarHelpBtn,
      @NonNull LinearLayout inCarPreviousBtn, @NonNull LinearLayout inCarSearchBtn,
      @NonNull RobotoEditTextView inCarSearchEdit, @NonNull RelativeLayout inCarSearchHeader,
      @NonNull ImageView prevIcon, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.inCarHelpBtn = inCarHelpBtn;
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
  public static SearchIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. When
   * attachToParent is false, parent only supplies LayoutParams for the root.
   */
  @NonNull
  public static SearchIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root, which is what bind must receive.
    // Attaching to parent happens afterwards.
    View root = inflater.inflate(R.layout.search_incar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Otherwise the casts below throw ClassCastException, and only
   * after all six lookups have passed.
   */
  @NonNull
  public static SearchIncarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break out of this block leaves id set to the ID just tried, and the code after the block
    // reports that ID.
    missingId: {
      id = R.id.in_car_help_btn;
      LinearLayout inCarHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (inCarHelpBtn == null) {
        break missingId;
      }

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

      // No lookup is made here, so rootLayout can never be the view reported as missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new SearchIncarBinding((LinearLayout) rootView, inCarHelpBtn, inCarPreviousBtn,
          inCarSearchBtn, inCarSearchEdit, inCarSearchHeader, prevIcon, rootLayout);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
