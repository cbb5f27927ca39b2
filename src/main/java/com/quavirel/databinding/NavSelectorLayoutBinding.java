/*
 * Binds the nav_selector_layout layout, exposing a LinearLayout root and five required children:
 * an OK RobotoButton, a selection container LinearLayout, a ListView, a RelativeLayout for the
 * no-apps state and a RobotoTextView. inflate inflates the layout and hands the root to bind; bind
 * can also be called on a root inflated elsewhere. Both the list views and the no-apps views must
 * exist in the layout, because bind requires every id whether or not the view is later shown.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoTextView;

public final class NavSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoButton btnOkNoNav;

  @NonNull
  public final LinearLayout navAppSelectionContainer;

  @NonNull
  public final ListView navAppsList;

  @NonNull
  public final RelativeLayout noNavApps;

  @NonNull
  public final RobotoTextView textView;

  /**
   * Private; each field is filled once by bind after its lookup returned non-null.
   */
  private NavSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoButton btnOkNoNav, @NonNull LinearLayout navAppSelectionContainer,
      @NonNull ListView navAppsList, @NonNull RelativeLayout noNavApps,
      @NonNull RobotoTextView textView) {
    this.rootView = rootView;
    this.btnOkNoNav = btnOkNoNav;
    this.navAppSelectionContainer = navAppSelectionContainer;
    this.navAppsList = navAppsList;
    this.noNavApps = noNavApps;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root, not parent; parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.nav_selector_layout, parent, false);
    // A null parent is allowed only when attachToParent is false, since addView is called on
    // parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSelectorLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out with id naming that view, skipping the constructor call.
    missingId: {
      id = R.id.btnOkNoNav;
      RobotoButton btnOkNoNav = ViewBindings.findChildViewById(rootView, id);
      if (btnOkNoNav == null) {
        break missingId;
      }

      id = R.id.navAppSelectionContainer;
      LinearLayout navAppSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (navAppSelectionContainer == null) {
        break missingId;
      }

      // If navAppsList and noNavApps are both missing, this earlier check fails first, so the
      // message names navAppsList.
      id = R.id.navAppsList;
      ListView navAppsList = ViewBindings.findChildViewById(rootView, id);
      if (navAppsList == null) {
        break missingId;
      }

      id = R.id.noNavApps;
      RelativeLayout noNavApps = ViewBindings.findChildViewById(rootView, id);
      if (noNavApps == null) {
        break missingId;
      }

      id = R.id.textView;
      RobotoTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be one; otherwise
      // ClassCastException is thrown.
      return new NavSelectorLayoutBinding((LinearLayout) rootView, btnOkNoNav,
          navAppSelectionContainer, navAppsList, noNavApps, textView);
    }
    // Example: with only textView missing, the four earlier lookups succeed and id is
    // R.id.textView when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
