/*
 * Wraps the filters_list_item_incar_myspin layout in a binding that exposes its checkbox, icon and
 * text view as final fields. The inflate overloads create the views from that layout and pass the
 * root to bind. bind locates each view below the root and rejects the tree if any one is missing.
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
 * Built only through the private constructor called from bind, so callers never see a partly
 * filled binding.
 */
public final class FiltersListItemIncarMyspinBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout before constructing, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox filterCheckBox;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RobotoTextView filterText;

  private FiltersListItemIncarMyspinBinding(@NonNull LinearLayout rootView,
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
  public static FiltersListItemIncarMyspinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and that case needs a non-null parent. The
   * inflater itself never attaches the tree, so the view it returns is the layout root that bind
   * expects.
   */
  @NonNull
  public static FiltersListItemIncarMyspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filters_list_item_incar_myspin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersListItemIncarMyspinBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches below the root, and a null result breaks out of the labeled
      // block with id still set to the view being sought.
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

      // All three views are non-null here, which matches the NonNull contract on the public
      // fields.
      return new FiltersListItemIncarMyspinBinding((LinearLayout) rootView, filterCheckBox,
          filterIcon, filterText);
    }
    // Converts the numeric id left by the break into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
