/*
 * Binds the filters_list_item_incar layout, a checkbox, an icon and a text view under a
 * LinearLayout root, into final fields. inflate builds the tree and delegates to bind, which can
 * also be used on its own for an already inflated root.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

/**
 * The constructor is private, so bind is the only place a binding is built, and only after every
 * required view is found.
 */
public final class FiltersListItemIncarBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox filterCheckBox;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RobotoTextView filterText;

  private FiltersListItemIncarBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox filterCheckBox, @NonNull ImageView filterIcon,
      @NonNull RobotoTextView filterText) {
    this.rootView = rootView;
    this.filterCheckBox = filterCheckBox;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersListItemIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, since it is dereferenced for
   * addView. Inflating with attachToRoot false and adding manually keeps root as the layout's own
   * top view.
   */
  @NonNull
  public static FiltersListItemIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filters_list_item_incar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersListItemIncarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run checkbox, icon, text, and id is updated before each one, so the first failure
      // decides which name the exception reports.
      id = R.id.filterCheckBox;
      CheckBox filterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckBox == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterText;
      RobotoTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      return new FiltersListItemIncarBinding((LinearLayout) rootView, filterCheckBox, filterIcon,
          filterText);
    }
    // For example, if the icon is absent the break leaves id as R.id.filterIcon, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
