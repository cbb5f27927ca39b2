/*
 * Binds the favourites_layout tree. inflate creates it, and bind finds the header LinearLayout,
 * the ListView and the subtitle text view under the FrameLayout root and passes them to the
 * private constructor. Any absent view stops binding with an exception, so a returned instance has
 * all three fields set.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class FavouritesLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ListView listFavourites;

  @NonNull
  public final RobotoTextView txtFavouriteSubtitle;

  private FavouritesLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutHeader, @NonNull ListView listFavourites,
      @NonNull RobotoTextView txtFavouriteSubtitle) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.listFavourites = listFavourites;
    this.txtFavouriteSubtitle = txtFavouriteSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView below, so the returned
    // root stays the inflated view.
    View root = inflater.inflate(R.layout.favourites_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // Checks run in the order layout_header, listFavourites, txtFavouriteSubtitle. With only the
    // list missing, id holds R.id.listFavourites when the block breaks.
    missingId: {
      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listFavourites;
      ListView listFavourites = ViewBindings.findChildViewById(rootView, id);
      if (listFavourites == null) {
        break missingId;
      }

      id = R.id.txtFavouriteSubtitle;
      RobotoTextView txtFavouriteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFavouriteSubtitle == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the root has another type.
      return new FavouritesLayoutBinding((FrameLayout) rootView, layoutHeader, listFavourites,
          txtFavouriteSubtitle);
    }
    // Resolves the failing int ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
