/*
 * Binds the booking_date_time_fragment layout, a ScrollView root, to its two required TextViews.
 * The inflate overloads create the tree and call bind. bind finds cancellation_advisory and then
 * view_cancellation_policy by ID, and returns a binding only when both exist; otherwise it throws
 * a NullPointerException naming the missing ID.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class BookingDateTimeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancellationAdvisory;

  @NonNull
  public final TextView viewCancellationPolicy;

  private BookingDateTimeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView cancellationAdvisory, @NonNull TextView viewCancellationPolicy) {
    this.rootView = rootView;
    this.cancellationAdvisory = cancellationAdvisory;
    this.viewCancellationPolicy = viewCancellationPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDateTimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDateTimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the ScrollView; attachment, if
    // requested, is done by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.booking_date_time_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDateTimeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancellation_advisory;
      TextView cancellationAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (cancellationAdvisory == null) {
        break missingId;
      }

      id = R.id.view_cancellation_policy;
      TextView viewCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewCancellationPolicy == null) {
        break missingId;
      }

      return new BookingDateTimeFragmentBinding((ScrollView) rootView, cancellationAdvisory,
          viewCancellationPolicy);
    }
    // If only view_cancellation_policy is missing, id holds R.id.view_cancellation_policy here,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
