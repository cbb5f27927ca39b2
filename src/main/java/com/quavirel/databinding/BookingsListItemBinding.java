/*
 * Gives a list row typed access to the three views of the bookings_list_item layout: a
 * cancelled-tag FrameLayout and two TextViews for arrival time and location name. bind finds each
 * by id and throws a NullPointerException naming the first missing one. Otherwise it builds the
 * binding around the LinearLayout root.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class BookingsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancelledTag;

  @NonNull
  public final TextView labelArriveTime;

  @NonNull
  public final TextView labelLocationName;

  private BookingsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cancelledTag, @NonNull TextView labelArriveTime,
      @NonNull TextView labelLocationName) {
    this.rootView = rootView;
    this.cancelledTag = cancelledTag;
    this.labelArriveTime = labelArriveTime;
    this.labelLocationName = labelLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent while keeping attachToParent false gives the row the parent's layout params
    // without adding it to that parent.
    View root = inflater.inflate(R.layout.bookings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run cancelled_tag, then label_arrive_time, then label_location_name, and the first
    // null stops the search.
    missingId: {
      id = R.id.cancelled_tag;
      FrameLayout cancelledTag = ViewBindings.findChildViewById(rootView, id);
      if (cancelledTag == null) {
        break missingId;
      }

      id = R.id.label_arrive_time;
      TextView labelArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (labelArriveTime == null) {
        break missingId;
      }

      id = R.id.label_location_name;
      TextView labelLocationName = ViewBindings.findChildViewById(rootView, id);
      if (labelLocationName == null) {
        break missingId;
      }

      // All three views are non-null here, and the root cast needs a LinearLayout.
      return new BookingsListItemBinding((LinearLayout) rootView, cancelledTag, labelArriveTime,
          labelLocationName);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
