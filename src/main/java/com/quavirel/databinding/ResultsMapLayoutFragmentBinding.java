/*
 * Binds results_map_layout_fragment, whose FrameLayout root serves as both the root and
 * mapContainer. The MapView child is optional, so bind never throws for a missing child and leaves
 * mapView null when it is absent.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.quavirel.R;

public final class ResultsMapLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Null when the layout lacks a MapView with this ID, so callers must check it.
   */
  @Nullable
  public final MapView mapView;

  private ResultsMapLayoutFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mapContainer, @Nullable MapView mapView) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsMapLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsMapLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent only on request; true with a null parent throws.
    View root = inflater.inflate(R.layout.results_map_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsMapLayoutFragmentBinding bind(@NonNull View rootView) {
    // Throws a ClassCastException if the root is not a FrameLayout.
    FrameLayout mapContainer = (FrameLayout) rootView;

    MapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);

    // The same FrameLayout is passed for both the root and mapContainer.
    return new ResultsMapLayoutFragmentBinding(mapContainer, mapContainer, mapView);
  }
}
