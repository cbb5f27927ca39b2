/*
 * Builds a typed handle on the actionbar_selected layout, exposing its root LinearLayout and four
 * ImageButtons as final fields. The root also fills actionRightLayout, so only four IDs need
 * checking. inflate always goes through bind, and bind returns an instance only when every button
 * is found; otherwise it throws naming the first missing ID.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class ActionbarSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout actionRightLayout;

  @NonNull
  public final ImageButton btnAddFavourite;

  @NonNull
  public final ImageButton btnCheckin;

  @NonNull
  public final ImageButton btnDirections;

  @NonNull
  public final ImageButton btnRemoveFavourite;

  private ActionbarSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionRightLayout, @NonNull ImageButton btnAddFavourite,
      @NonNull ImageButton btnCheckin, @NonNull ImageButton btnDirections,
      @NonNull ImageButton btnRemoveFavourite) {
    this.rootView = rootView;
    this.actionRightLayout = actionRightLayout;
    this.btnAddFavourite = btnAddFavourite;
    this.btnCheckin = btnCheckin;
    this.btnDirections = btnDirections;
    this.btnRemoveFavourite = btnRemoveFavourite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so a
    // container that later adds the view gives it default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarSelectedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root itself is taken as actionRightLayout without a lookup, so this view can never
      // send control to the missing-ID path; a root that is not a LinearLayout throws
      // ClassCastException here, before any button is searched.
      LinearLayout actionRightLayout = (LinearLayout) rootView;

      id = R.id.btn_add_favourite;
      ImageButton btnAddFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFavourite == null) {
        break missingId;
      }

      id = R.id.btn_checkin;
      ImageButton btnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckin == null) {
        break missingId;
      }

      id = R.id.btn_directions;
      ImageButton btnDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnDirections == null) {
        break missingId;
      }

      id = R.id.btn_remove_favourite;
      ImageButton btnRemoveFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFavourite == null) {
        break missingId;
      }

      return new ActionbarSelectedBinding((LinearLayout) rootView, actionRightLayout,
          btnAddFavourite, btnCheckin, btnDirections, btnRemoveFavourite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing btn_checkin the text would be "Missing required view with ID:
    // com.quavirel:id/btn_checkin", since getResourceName returns the package, type and entry
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
