/*
 * Binds one favourites_listitem_layout tree whose FrameLayout root holds a LinearLayout, a Volley
 * NetworkImageView, an ImageView and two text views. inflate creates the tree, and bind resolves
 * the children and passes them to the private constructor. The root itself is exposed twice,
 * through getRoot and as layoutTileContainer. Any absent child stops binding with an exception.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class FavouritesListitemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnRemove;

  @NonNull
  public final NetworkImageView imgParking;

  @NonNull
  public final ImageView imgProgress;

  /**
   * bind assigns the root itself here instead of searching children, so this field and getRoot()
   * return one object.
   */
  @NonNull
  public final FrameLayout layoutTileContainer;

  @NonNull
  public final RobotoTextView txtCity;

  @NonNull
  public final RobotoTextView txtName;

  private FavouritesListitemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnRemove, @NonNull NetworkImageView imgParking,
      @NonNull ImageView imgProgress, @NonNull FrameLayout layoutTileContainer,
      @NonNull RobotoTextView txtCity, @NonNull RobotoTextView txtName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.imgParking = imgParking;
    this.imgProgress = imgProgress;
    this.layoutTileContainer = layoutTileContainer;
    this.txtCity = txtCity;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesListitemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesListitemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is left to addView, so the
    // inflated root, not the parent, is bound.
    View root = inflater.inflate(R.layout.favourites_listitem_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesListitemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.btn_remove;
      LinearLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.img_parking;
      NetworkImageView imgParking = ViewBindings.findChildViewById(rootView, id);
      if (imgParking == null) {
        break missingId;
      }

      id = R.id.img_progress;
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly, so a root that is not a
      // FrameLayout throws ClassCastException here, before txt_city and txt_name are searched.
      FrameLayout layoutTileContainer = (FrameLayout) rootView;

      // id still holds img_progress from before the cast; it is set again here so that a missing
      // txt_city is reported under its own ID.
      id = R.id.txt_city;
      RobotoTextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_name;
      RobotoTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new FavouritesListitemLayoutBinding((FrameLayout) rootView, btnRemove, imgParking,
          imgProgress, layoutTileContainer, txtCity, txtName);
    }
    // getResourceName yields package:id/entry, for example one ending id/txt_name when only the
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
