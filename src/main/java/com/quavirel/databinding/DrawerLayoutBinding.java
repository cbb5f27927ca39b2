/*
 * Binds the drawer_layout resource, whose root is a DrawerLayout holding a required content
 * FrameLayout and a help ImageView that may be absent. inflate loads the layout and passes the
 * root to bind, which requires only content_frame; missing it gives a NullPointerException naming
 * that id. The drawerLayout field is the root itself, so it and getRoot refer to the same object.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * May be null, because bind stores whatever the lookup returns without checking; callers must
   * test it before use.
   */
  @Nullable
  public final ImageView imgHelp;

  private DrawerLayoutBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @Nullable ImageView imgHelp) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.imgHelp = imgHelp;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the drawer root is returned; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the content_frame lookup can break out of this block, so the throw below can only
    // report content_frame.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // No lookup is done for the drawer: the root is cast directly, so drawerLayout and rootView
      // are the same object, and a different root type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The help icon is optional and may be absent from the layout.
      id = R.id.img_help;
      // id is reassigned here but nothing breaks on a null result, so a missing help icon yields a
      // binding with imgHelp set to null.
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);

      return new DrawerLayoutBinding((DrawerLayout) rootView, contentFrame, drawerLayout, imgHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
