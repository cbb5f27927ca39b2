/*
 * Inflates or wraps the actionbar_bottom layout and exposes its root FrameLayout and four views
 * under it as final typed fields. Both inflate overloads finish in bind, which looks each view up
 * by ID and either builds the instance through the private constructor or throws naming the first
 * ID it could not find, so a binding that is returned never holds a null view.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class ActionbarBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionRightLayoutDefault;

  @NonNull
  public final ImageButton btnAddspace;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final Spinner spinnerSortBy;

  private ActionbarBottomBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionRightLayoutDefault, @NonNull ImageButton btnAddspace,
      @NonNull ImageButton btnRefresh, @NonNull Spinner spinnerSortBy) {
    this.rootView = rootView;
    this.actionRightLayoutDefault = actionRightLayoutDefault;
    this.btnAddspace = btnAddspace;
    this.btnRefresh = btnRefresh;
    this.spinnerSortBy = spinnerSortBy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, since inflating with true would return the
    // parent rather than this layout's root, while passing parent still lets the root get matching
    // layout params. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.actionbar_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null, so if btn_addspace and btn_refresh were both absent the
    // message would name only btn_addspace.
    missingId: {
      id = R.id.action_right_layout_default;
      LinearLayout actionRightLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (actionRightLayoutDefault == null) {
        break missingId;
      }

      id = R.id.btn_addspace;
      ImageButton btnAddspace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddspace == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.spinnerSortBy;
      Spinner spinnerSortBy = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSortBy == null) {
        break missingId;
      }

      // This cast assumes the layout root is a FrameLayout; a view of another type throws
      // ClassCastException, and only after all four lookups have succeeded.
      return new ActionbarBottomBinding((FrameLayout) rootView, actionRightLayoutDefault,
          btnAddspace, btnRefresh, spinnerSortBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
