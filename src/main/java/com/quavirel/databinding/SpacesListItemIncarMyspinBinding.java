/*
 * Binds the spaces_list_item_incar_myspin layout: three text columns and an icon view, each with
 * its own id, under a RelativeLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind, which can also be called on a root inflated elsewhere. bind finds each view by id
 * in the order col1, col2, col3, spaceIcon. It returns a binding only when all four exist, and
 * otherwise throws with the name of the first missing one.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class SpacesListItemIncarMyspinBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoTextView col1;

  @NonNull
  public final RobotoTextView col2;

  @NonNull
  public final RobotoTextView col3;

  @NonNull
  public final ImageView spaceIcon;

  /**
   * Only bind constructs instances, so every field is a view that was actually found under the
   * root.
   */
  private SpacesListItemIncarMyspinBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoTextView col1, @NonNull RobotoTextView col2, @NonNull RobotoTextView col3,
      @NonNull ImageView spaceIcon) {
    this.rootView = rootView;
    this.col1 = col1;
    this.col2 = col2;
    this.col3 = col3;
    this.spaceIcon = spaceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacesListItemIncarMyspinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacesListItemIncarMyspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than parent. Attaching
    // happens on the next lines, and then parent must not be null.
    View root = inflater.inflate(R.layout.spaces_list_item_incar_myspin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacesListItemIncarMyspinBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the throw below can report which lookup broke out.
    int id;
    missingId: {
      id = R.id.col1;
      // Returns null when no descendant of rootView carries this id. The root's own id is not
      // checked.
      RobotoTextView col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col2;
      RobotoTextView col2 = ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.col3;
      RobotoTextView col3 = ViewBindings.findChildViewById(rootView, id);
      if (col3 == null) {
        break missingId;
      }

      id = R.id.spaceIcon;
      ImageView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      // The cast holds only if the layout's top view is a RelativeLayout. Otherwise
      // ClassCastException is thrown here.
      return new SpacesListItemIncarMyspinBinding((RelativeLayout) rootView, col1, col2, col3,
          spaceIcon);
    }
    // Example: if spaceIcon alone is missing, the first three lookups pass, id is left at
    // R.id.spaceIcon, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
