/*
 * Binds one nav_selector_list_item row, exposing its LinearLayout root, an ImageView icon and a
 * RobotoTextView name. Either inflate method inflates the row and passes its root to bind, which
 * requires both children and throws a NullPointerException naming the first one missing.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class NavSelectorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navAppIcon;

  @NonNull
  public final RobotoTextView navAppName;

  private NavSelectorListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navAppIcon, @NonNull RobotoTextView navAppName) {
    this.rootView = rootView;
    this.navAppIcon = navAppIcon;
    this.navAppName = navAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSelectorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params for the root
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSelectorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the row root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.nav_selector_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSelectorListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.navAppIcon;
      ImageView navAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (navAppIcon == null) {
        break missingId;
      }

      // Reached only after navAppIcon was found; if both children are missing, the message names
      // navAppIcon.
      id = R.id.navAppName;
      RobotoTextView navAppName = ViewBindings.findChildViewById(rootView, id);
      if (navAppName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new NavSelectorListItemBinding((LinearLayout) rootView, navAppIcon, navAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
