/*
 * Binds the drawer_side_layout resource, a LinearLayout with six required children: a bookings row
 * with its icon, a profile text view, two FrameLayout containers, and an ImageView. inflate loads
 * the layout and finishes through bind, which looks up the children by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The drawerView field is the
 * root itself rather than a looked-up child, so it equals what getRoot returns.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class DrawerSideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout, so the layout must declare btn_my_bookings as that type or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnMyBookings;

  /**
   * Held as a RobotoTextView, so bind needs the view with the btn_profile id to be of that class.
   */
  @NonNull
  public final RobotoTextView btnProfile;

  @NonNull
  public final FrameLayout containerFilter;

  @NonNull
  public final FrameLayout containerPriceDuration;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout drawerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBookingsIcon;

  private DrawerSideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnMyBookings, @NonNull RobotoTextView btnProfile,
      @NonNull FrameLayout containerFilter, @NonNull FrameLayout containerPriceDuration,
      @NonNull LinearLayout drawerView, @NonNull ImageView imageView,
      @NonNull ImageView imgBookingsIcon) {
    this.rootView = rootView;
    this.btnMyBookings = btnMyBookings;
    this.btnProfile = btnProfile;
    this.containerFilter = containerFilter;
    this.containerPriceDuration = containerPriceDuration;
    this.drawerView = drawerView;
    this.imageView = imageView;
    this.imgBookingsIcon = imgBookingsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the side layout root, not parent, is returned; parent
    // only sets layout params.
    View root = inflater.inflate(R.layout.drawer_side_layout, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any failed lookup breaks to the throw after this block, leaving id set to the resource that
    // was missing.
    missingId: {
      // Order of checks is btn_my_bookings, btn_profile, containerFilter, containerPriceDuration,
      // imageView, img_bookings_icon; with both btn_profile and imageView missing, the error names
      // btn_profile.
      id = R.id.btn_my_bookings;
      // findChildViewById searches below the root and returns null when no view has this id.
      RelativeLayout btnMyBookings = ViewBindings.findChildViewById(rootView, id);
      if (btnMyBookings == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      RobotoTextView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.containerFilter;
      FrameLayout containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.containerPriceDuration;
      FrameLayout containerPriceDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerPriceDuration == null) {
        break missingId;
      }

      // Takes the root itself without a lookup, so drawerView can never be missing; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout drawerView = (LinearLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_bookings_icon;
      ImageView imgBookingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBookingsIcon == null) {
        break missingId;
      }

      // Reached only when all six looked-up children were found, so every field is non-null.
      return new DrawerSideLayoutBinding((LinearLayout) rootView, btnMyBookings, btnProfile,
          containerFilter, containerPriceDuration, drawerView, imageView, imgBookingsIcon);
    }
    // getResourceName turns the missing numeric id into its full name for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
