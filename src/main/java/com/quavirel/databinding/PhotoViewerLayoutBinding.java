/*
 * Binds the photo_viewer_layout layout, exposing a FrameLayout root and one required FrameLayout
 * child, photoViewerContainer. inflate passes the inflated root to bind, which throws a
 * NullPointerException naming the child if it is absent.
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

import com.quavirel.R;

public final class PhotoViewerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout photoViewerContainer;

  private PhotoViewerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout photoViewerContainer) {
    this.rootView = rootView;
    this.photoViewerContainer = photoViewerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_viewer_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerLayoutBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing it is reported below.
    int id;
    missingId: {
      // The lookup searches the root's children and their descendants, not the root itself, so a
      // root carrying this id does not satisfy it.
      id = R.id.photoViewerContainer;
      FrameLayout photoViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerContainer == null) {
        break missingId;
      }

      // Both views are FrameLayouts, but they are distinct objects: the root and the container
      // found beneath it.
      return new PhotoViewerLayoutBinding((FrameLayout) rootView, photoViewerContainer);
    }
    // Runs only after the single lookup broke out, so id is always R.id.photoViewerContainer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
