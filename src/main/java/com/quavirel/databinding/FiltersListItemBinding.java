/*
 * Gives typed access to the checkbox, title text and icon views of the filters_list_item layout.
 * Both inflate overloads build the view tree and hand its root to bind, which resolves each child
 * by id and freezes the results in final fields. bind can also wrap a view tree that was inflated
 * elsewhere.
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
 * Instances come only from inflate or bind, since the constructor is private, so every field is
 * resolved and fixed before callers see it.
 */
public final class FiltersListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox filterCheckBox;

  @NonNull
  public final RobotoTextView filterCheckBoxTitle;

  @NonNull
  public final ImageView filterIcon;

  private FiltersListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox filterCheckBox, @NonNull RobotoTextView filterCheckBoxTitle,
      @NonNull ImageView filterIcon) {
    this.rootView = rootView;
    this.filterCheckBox = filterCheckBox;
    this.filterCheckBoxTitle = filterCheckBoxTitle;
    this.filterIcon = filterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FiltersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. The inflater
   * is called with attachToRoot false so that it returns the layout's own root rather than the
   * parent, which lets bind cast it. When a parent is given, the inflater can still build layout
   * params from the root's layout attributes.
   */
  @NonNull
  public static FiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filters_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersListItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.filterCheckBox;
      CheckBox filterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckBox == null) {
        break missingId;
      }

      id = R.id.filterCheckBoxTitle;
      RobotoTextView filterCheckBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckBoxTitle == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so no field of the new binding is null.
      return new FiltersListItemBinding((LinearLayout) rootView, filterCheckBox,
          filterCheckBoxTitle, filterIcon);
    }
    // Reached only by a break, with id naming the missing view. getResourceName turns the numeric
    // id into a full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
