/*
 * Binds marker_cp, whose views and field names mirror MarkerBookableBinding: a RelativeLayout root
 * with two plain availability views, an ImageView, a TextView text1 and a FrameLayout
 * viewAvailability. The two classes are separate types, so one cannot stand in for the other even
 * though their fields match. inflate builds the tree from marker_cp and passes the root to bind,
 * which requires all five ids and throws with the name of the first one missing.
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

public final class MarkerCpBinding implements ViewBinding {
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

  private MarkerCpBinding(@NonNull RelativeLayout rootView,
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
  public static MarkerCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent. Attaching happens by hand, and attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.marker_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCpBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the same order as MarkerBookableBinding, from availability_background
    // to view_availability. After a break, id holds the first one absent.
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
      // A view found under img_marker that is not an ImageView fails on assignment with
      // ClassCastException, not with the missing-id message.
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

      // The cast throws ClassCastException unless rootView is a RelativeLayout.
      return new MarkerCpBinding((RelativeLayout) rootView, availabilityBackground,
          availabilityForegound, imgMarker, text1, viewAvailability);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
