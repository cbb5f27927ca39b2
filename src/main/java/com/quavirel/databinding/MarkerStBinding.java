/*
 * Binds the marker_st layout and exposes the same five child ids as MarkerPvBinding through typed
 * final fields, with a RelativeLayout root. Either inflate method inflates marker_st and hands the
 * returned root to bind, or bind can be called directly on a root inflated elsewhere. bind checks
 * the children in a fixed order and stops at the first one missing, so a layout lacking several
 * reports only the earliest.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class MarkerStBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View availabilityBackground;

  @NonNull
  public final View availabilityForegound;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final TextView text1;

  @NonNull
  public final FrameLayout viewAvailability;

  /**
   * Private; the only caller is bind, after every child has been found.
   */
  private MarkerStBinding(@NonNull RelativeLayout rootView, @NonNull View availabilityBackground,
      @NonNull View availabilityForegound, @NonNull ImageView imgMarker, @NonNull TextView text1,
      @NonNull FrameLayout viewAvailability) {
    this.rootView = rootView;
    this.availabilityBackground = availabilityBackground;
    this.availabilityForegound = availabilityForegound;
    this.imgMarker = imgMarker;
    this.text1 = text1;
    this.viewAvailability = viewAvailability;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerStBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; because attach is false it returns the new
    // root, not parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.marker_st, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerStBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block lets each failed lookup jump past the return with id still set to the
    // failing id.
    missingId: {
      id = R.id.availability_background;
      View availabilityBackground = ViewBindings.findChildViewById(rootView, id);
      if (availabilityBackground == null) {
        break missingId;
      }

      id = R.id.availability_foregound;
      View availabilityForegound = ViewBindings.findChildViewById(rootView, id);
      if (availabilityForegound == null) {
        break missingId;
      }

      id = R.id.img_marker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.view_availability;
      FrameLayout viewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailability == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException even though
      // every child was found.
      return new MarkerStBinding((RelativeLayout) rootView, availabilityBackground,
          availabilityForegound, imgMarker, text1, viewAvailability);
    }
    // Example: if both text1 and view_availability are missing, text1 is checked first, so id is
    // R.id.text1 and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
