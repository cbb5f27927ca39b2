/*
 * Binds the bookings_dashboard_fragment layout, a LinearLayout root holding an empty-list label, a
 * progress indicator, a RecyclerView and an included global error block. bind resolves the
 * children by id in order. The error block's view is wrapped by IncludeGlobalErrorBinding.bind, so
 * this binding carries a nested one. Any missing id ends in a NullPointerException naming the
 * first one not found.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class BookingsDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under global_error_container; its own fields come from
   * IncludeGlobalErrorBinding.
   */
  @NonNull
  public final IncludeGlobalErrorBinding globalErrorContainer;

  @NonNull
  public final TextView labelNoBookings;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerBookings;

  private BookingsDashboardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeGlobalErrorBinding globalErrorContainer,
      @NonNull TextView labelNoBookings, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerBookings) {
    this.rootView = rootView;
    this.globalErrorContainer = globalErrorContainer;
    this.labelNoBookings = labelNoBookings;
    this.progressIndicator = progressIndicator;
    this.recyclerBookings = recyclerBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent, when given, only shapes the root's layout params until the
    // addView below.
    View root = inflater.inflate(R.layout.bookings_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsDashboardFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.global_error_container;
      View globalErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalErrorContainer == null) {
        break missingId;
      }
      // If the nested bind cannot find one of its own views it throws from there, so the error
      // then names an id inside the included block, not one from this list.
      IncludeGlobalErrorBinding binding_globalErrorContainer = IncludeGlobalErrorBinding.bind(globalErrorContainer);

      id = R.id.label_no_bookings;
      TextView labelNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (labelNoBookings == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_bookings;
      RecyclerView recyclerBookings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBookings == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a LinearLayout for the
      // cast.
      return new BookingsDashboardFragmentBinding((LinearLayout) rootView,
          binding_globalErrorContainer, labelNoBookings, progressIndicator, recyclerBookings);
    }
    // id holds the last value assigned before the break, so the message names the first lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
