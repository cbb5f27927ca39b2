/*
 * Binds the views of a single list row: a LinearLayout root holding a chevron image and four text
 * labels for start time, end time, location name and address. inflate creates the row from its
 * layout resource, optionally adds it to a parent, and always finishes in bind, which can also be
 * called directly on an already inflated row view. bind fails with a NullPointerException naming
 * the first id it cannot find.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class BookingListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView chevronRight;

    @NonNull
    public final TextView labelBookingEndTime;

    @NonNull
    public final TextView labelBookingStartTime;

    @NonNull
    public final TextView labelLocationAddress;

    @NonNull
    public final TextView labelLocationName;

    private BookingListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView chevronRight,
            @NonNull TextView labelBookingEndTime,
            @NonNull TextView labelBookingStartTime,
            @NonNull TextView labelLocationAddress,
            @NonNull TextView labelLocationName
    ) {
        this.rootView = rootView;
        this.chevronRight = chevronRight;
        this.labelBookingEndTime = labelBookingEndTime;
        this.labelBookingStartTime = labelBookingStartTime;
        this.labelLocationAddress = labelLocationAddress;
        this.labelLocationName = labelLocationName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false gives a detached row without layout parameters from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false so the inflater returns the row itself rather than parent,
        // while a non-null parent still supplies the row's layout parameters.
        final View root = inflater.inflate(R.layout.booking_list_item, parent, false);

        // attachToParent may be true only with a non-null parent; the add happens after inflation
        // so the row keeps the parameters generated above.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static BookingListItemBinding bind(@NonNull View rootView) {
        // The shared id variable means each exception message names the id searched just before
        // the failure, e.g. a row lacking the chevron reports the full resource name of
        // R.id.chevron_right.
        int id;

        // 1) chevronRight
        id = R.id.chevron_right;
        // findChildViewById returns null for an absent id, and its generic result is cast to the
        // declared type on assignment, so a matching id on the wrong widget class throws
        // ClassCastException instead.
        ImageView chevronRightImageView = ViewBindings.findChildViewById(rootView, id);

        if (chevronRightImageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 2) labelBookingEndTime
        id = R.id.label_booking_end_time;
        TextView labelBookingEndTimeTextView = ViewBindings.findChildViewById(rootView, id);

        if (labelBookingEndTimeTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 3) labelBookingStartTime
        id = R.id.label_booking_start_time;
        TextView labelBookingStartTimeTextView = ViewBindings.findChildViewById(rootView, id);

        if (labelBookingStartTimeTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 4) labelLocationAddress
        id = R.id.label_location_address;
        TextView labelLocationAddressTextView = ViewBindings.findChildViewById(rootView, id);

        if (labelLocationAddressTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 5) labelLocationName
        id = R.id.label_location_name;
        TextView labelLocationNameTextView = ViewBindings.findChildViewById(rootView, id);

        if (labelLocationNameTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must itself be a LinearLayout; any other type throws ClassCastException here,
        // after all five lookups succeeded.
        return new BookingListItemBinding(
                (LinearLayout) rootView,
                chevronRightImageView,
                labelBookingEndTimeTextView,
                labelBookingStartTimeTextView,
                labelLocationAddressTextView,
                labelLocationNameTextView
        );
    }
}
