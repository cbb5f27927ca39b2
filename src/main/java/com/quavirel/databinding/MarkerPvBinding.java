/*
 * Wraps an inflated marker_pv view tree and exposes its five required children as typed final
 * fields, so callers look each one up only once. An instance comes from either inflate method,
 * which inflates the layout and passes its root to bind, or from calling bind on a root that is
 * already inflated. bind finds each child by id and casts the root to RelativeLayout, so the
 * layout's root element must be that type.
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

public final class MarkerPvBinding implements ViewBinding {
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
   * Private, so every instance comes through bind, which has already checked each view for null.
   */
  private MarkerPvBinding(@NonNull RelativeLayout rootView, @NonNull View availabilityBackground,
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
  public static MarkerPvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerPvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but still return the inflated root itself, which is what bind needs; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.marker_pv, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id holding the id whose lookup returned null; the return is reached only when
    // all five lookups succeed.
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

      return new MarkerPvBinding((RelativeLayout) rootView, availabilityBackground,
          availabilityForegound, imgMarker, text1, viewAvailability);
    }
    // Example: if img_marker is absent but both availability views exist, id equals
    // R.id.img_marker here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
