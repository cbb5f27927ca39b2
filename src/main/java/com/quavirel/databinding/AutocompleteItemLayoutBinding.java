/*
 * Wraps autocomplete_item_layout and exposes its LinearLayout root and two RobotoTextViews as
 * final fields. bind looks up textview1 then textview2 and throws naming the first one missing, so
 * a returned binding holds both; the inflate overloads build the tree and then call bind.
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

public final class AutocompleteItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView textview1;

  @NonNull
  public final RobotoTextView textview2;

  private AutocompleteItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView textview1, @NonNull RobotoTextView textview2) {
    this.rootView = rootView;
    this.textview1 = textview1;
    this.textview2 = textview2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied as layout params and
    // no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autocomplete_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If the root is not a ViewGroup, findChildViewById finds nothing and this first lookup
      // reports textview1 as missing.
      id = R.id.textview1;
      RobotoTextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      // Reached only after textview1 is found; if textview2 alone is absent, the message names
      // textview2.
      RobotoTextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      return new AutocompleteItemLayoutBinding((LinearLayout) rootView, textview1, textview2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
