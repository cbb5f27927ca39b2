/*
 * Binds marker_bookable: a RelativeLayout root with an ImageView, a TextView text1, a FrameLayout
 * viewAvailability and two plain views, availability_background and availability_foregound. Both
 * inflate overloads defer to bind. bind checks the five ids in order and creates the binding only
 * if all are found; otherwise it throws with the missing id's name. The fields and lookup order
 * match MarkerCpBinding, and only the inflated layout resource differs.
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

public final class MarkerBookableBinding implements ViewBinding {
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

  private MarkerBookableBinding(@NonNull RelativeLayout rootView,
      @NonNull View availabilityBackground, @NonNull View availabilityForegound,
      @NonNull ImageView imgMarker, @NonNull TextView text1,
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
  public static MarkerBookableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBookableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only layout params. Attaching is done by hand below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.marker_bookable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBookableBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is availability_background, availability_foregound, img_marker, text1,
    // view_availability. The first null ends the block with id set to that view's id.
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
      // The generic lookup checks the type only at assignment, so an img_marker that is not an
      // ImageView throws ClassCastException here instead of the missing-id exception.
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

      // The RelativeLayout cast fails with ClassCastException if rootView is a different view
      // type.
      return new MarkerBookableBinding((RelativeLayout) rootView, availabilityBackground,
          availabilityForegound, imgMarker, text1, viewAvailability);
    }
    // The resource name, not the integer id, goes into the message, so the log shows which marker
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
