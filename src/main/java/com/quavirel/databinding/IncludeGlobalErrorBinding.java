/*
 * Binds the include_global_error layout, a LinearLayout root with one required TextView, so
 * callers get that text view as globalErrorText. inflate inflates the layout detached and passes
 * its root to bind. bind throws a NullPointerException naming global_error_text if that child is
 * absent.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class IncludeGlobalErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView globalErrorText;

  private IncludeGlobalErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView globalErrorText) {
    this.rootView = rootView;
    this.globalErrorText = globalErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGlobalErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGlobalErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.include_global_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGlobalErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single required view, this id is the only one a failure can report.
      id = R.id.global_error_text;
      TextView globalErrorText = ViewBindings.findChildViewById(rootView, id);
      if (globalErrorText == null) {
        break missingId;
      }

      // Reached only when the text view was found; the root cast assumes a LinearLayout root.
      return new IncludeGlobalErrorBinding((LinearLayout) rootView, globalErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
