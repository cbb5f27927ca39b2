/*
 * Binds the photo_viewer_layout_fragment layout, exposing a FrameLayout root, a RobotoButton and a
 * Volley NetworkImageView as final fields. inflate inflates the layout and hands its root to bind,
 * which requires both children and casts the root to FrameLayout.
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

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

public final class PhotoViewerLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RobotoButton btnShowStreetview;

  @NonNull
  public final NetworkImageView imgCurrent;

  /**
   * Private; only bind calls it, after both lookups have returned non-null views.
   */
  private PhotoViewerLayoutFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RobotoButton btnShowStreetview, @NonNull NetworkImageView imgCurrent) {
    this.rootView = rootView;
    this.btnShowStreetview = btnShowStreetview;
    this.imgCurrent = imgCurrent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new root, not parent, and bind needs that
    // root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.photo_viewer_layout_fragment, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerLayoutFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The button is checked before the image; if both are missing, the message names
      // btn_show_streetview.
      id = R.id.btn_show_streetview;
      RobotoButton btnShowStreetview = ViewBindings.findChildViewById(rootView, id);
      if (btnShowStreetview == null) {
        break missingId;
      }

      id = R.id.img_current;
      // The found view must really be a NetworkImageView; the generic lookup returns it already
      // typed for this assignment.
      NetworkImageView imgCurrent = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new PhotoViewerLayoutFragmentBinding((FrameLayout) rootView, btnShowStreetview,
          imgCurrent);
    }
    // Example: with the button present but img_current missing, id equals R.id.img_current and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
