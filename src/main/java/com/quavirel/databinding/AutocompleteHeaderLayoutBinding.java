/*
 * Inflates or wraps autocomplete_header_layout and exposes its LinearLayout root and a single
 * RobotoTextView as final fields. bind makes one lookup and either builds the instance or throws
 * naming the missing ID; the inflate overloads inflate and then defer to bind.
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

public final class AutocompleteHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView txtHeader;

  private AutocompleteHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView txtHeader) {
    this.rootView = rootView;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autocomplete_header_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, any failure names txt_header, for example "Missing required view with
    // ID: com.quavirel:id/txt_header".
    missingId: {
      id = R.id.txt_header;
      RobotoTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though txt_header
      // was found.
      return new AutocompleteHeaderLayoutBinding((LinearLayout) rootView, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
