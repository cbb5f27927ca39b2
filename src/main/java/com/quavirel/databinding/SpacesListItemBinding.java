/*
 * Wraps the spaces_list_item layout, whose root frame doubles as the tile container and holds one
 * required child view. bind, reached from either inflate overload or called directly, finds that
 * child by id and throws if it is absent.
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

public final class SpacesListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView. bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout containerTile;

  @NonNull
  public final View viewPriceindicator;

  private SpacesListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerTile, @NonNull View viewPriceindicator) {
    this.rootView = rootView;
    this.containerTile = containerTile;
    this.viewPriceindicator = viewPriceindicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacesListItemBinding bind(@NonNull View rootView) {
    // containerTile is the root itself, not a searched child. findChildViewById only looks below
    // the root, so it could not find the root's own id.
    FrameLayout containerTile = (FrameLayout) rootView;

    int id = R.id.view_priceindicator;
    // The only lookup in this class. A null result means the layout has no view with this id below
    // the root.
    View viewPriceindicator = ViewBindings.findChildViewById(rootView, id);
    if (viewPriceindicator == null) {
      // getResourceName converts the numeric id into its full resource name, so the message
      // identifies the missing view by name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SpacesListItemBinding((FrameLayout) rootView, containerTile,
        viewPriceindicator);
  }
}
