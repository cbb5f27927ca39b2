/*
 * Binds map_panel_layout: a RelativeLayout root with a FrameLayout named adwhirlLayout, a Google
 * Maps MapView and an ImageButton called reloadButton. inflate produces the tree and bind looks up
 * the three ids in order. The binding is built only when all three are present; otherwise bind
 * throws with the missing id's name.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.quavirel.R;

public final class MapPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adwhirlLayout;

  /**
   * The binding only holds this reference. The Maps SDK expects the host to forward lifecycle
   * calls such as onCreate and onResume to a MapView, and nothing here does that.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton reloadButton;

  private MapPanelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adwhirlLayout, @NonNull MapView mapView,
      @NonNull ImageButton reloadButton) {
    this.rootView = rootView;
    this.adwhirlLayout = adwhirlLayout;
    this.mapView = mapView;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root standalone for the cast in bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is adwhirl_layout, mapView, reloadButton; after a break, id names the first one
    // that is missing.
    missingId: {
      id = R.id.adwhirl_layout;
      FrameLayout adwhirlLayout = ViewBindings.findChildViewById(rootView, id);
      if (adwhirlLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      ImageButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException when rootView has another type.
      return new MapPanelLayoutBinding((RelativeLayout) rootView, adwhirlLayout, mapView,
          reloadButton);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
