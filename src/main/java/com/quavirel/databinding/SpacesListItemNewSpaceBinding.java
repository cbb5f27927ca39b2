/*
 * Binds the spaces_list_item_new_space layout, whose single bound view is the root frame itself.
 * inflate and bind follow the usual path, but bind needs no child lookups, so its only failure
 * cases are a null root or a root that is not a FrameLayout.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavirel.R;

public final class SpacesListItemNewSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind uses the root for both fields.
   */
  @NonNull
  public final FrameLayout containerTile;

  private SpacesListItemNewSpaceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerTile) {
    this.rootView = rootView;
    this.containerTile = containerTile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacesListItemNewSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacesListItemNewSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. When attachToParent is
    // true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.spaces_list_item_new_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacesListItemNewSpaceBinding bind(@NonNull View rootView) {
    // Needed because casting null to FrameLayout succeeds in Java. Without this check, a null root
    // would produce a binding whose NonNull fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the tile container, so no findChildViewById lookup happens in this class.
    FrameLayout containerTile = (FrameLayout) rootView;

    return new SpacesListItemNewSpaceBinding((FrameLayout) rootView, containerTile);
  }
}
