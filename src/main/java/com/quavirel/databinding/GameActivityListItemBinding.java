/*
 * Binds the game_activity_list_item layout, three RobotoTextView children for the action, the
 * date-time and the points under a LinearLayout root. inflate produces the tree and delegates to
 * bind, which can also wrap a recycled row view. The views are found once and kept in final
 * fields.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

/**
 * Holding resolved views lets a caller fill a row without repeated id searches. The private
 * constructor limits creation to bind.
 */
public final class GameActivityListItemBinding implements ViewBinding {
  /**
   * The same object bind receives, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView gameActivityAction;

  @NonNull
  public final RobotoTextView gameActivityDateTime;

  @NonNull
  public final RobotoTextView gameActivityPoints;

  private GameActivityListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView gameActivityAction, @NonNull RobotoTextView gameActivityDateTime,
      @NonNull RobotoTextView gameActivityPoints) {
    this.rootView = rootView;
    this.gameActivityAction = gameActivityAction;
    this.gameActivityDateTime = gameActivityDateTime;
    this.gameActivityPoints = gameActivityPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while leaving attachToParent false lets the inflater build layout params from
   * the root's attributes without attaching it. Passing true with a null parent fails on addView.
   */
  @NonNull
  public static GameActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_activity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActivityListItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The three lookups run in the order action, date-time, points, and each one overwrites id
      // first, so a missing view is reported by its own id.
      id = R.id.gameActivityAction;
      RobotoTextView gameActivityAction = ViewBindings.findChildViewById(rootView, id);
      if (gameActivityAction == null) {
        break missingId;
      }

      id = R.id.gameActivityDateTime;
      RobotoTextView gameActivityDateTime = ViewBindings.findChildViewById(rootView, id);
      if (gameActivityDateTime == null) {
        break missingId;
      }

      id = R.id.gameActivityPoints;
      RobotoTextView gameActivityPoints = ViewBindings.findChildViewById(rootView, id);
      if (gameActivityPoints == null) {
        break missingId;
      }

      // Reached only if none of the three lookups returned null.
      return new GameActivityListItemBinding((LinearLayout) rootView, gameActivityAction,
          gameActivityDateTime, gameActivityPoints);
    }
    // Reached only through a break. Throwing here means a layout lacking any of the three text
    // views is rejected at bind time instead of failing later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
