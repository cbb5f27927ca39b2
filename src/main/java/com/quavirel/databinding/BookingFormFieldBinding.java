/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so that parent,
 * not a new view, becomes the binding's root. inflate adds the views to the parent and then binds
 * against it; bind looks up the show-password check box beneath the given view.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class BookingFormFieldBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final CheckBox checkShowPassword;

    private BookingFormFieldBinding(
            @NonNull View rootView,
            @NonNull CheckBox checkShowPassword
    ) {
        this.rootView = rootView;
        this.checkShowPassword = checkShowPassword;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingFormFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the views to a non-null parent and returns parent,
        // which is why bind receives parent rather than a fresh view.
        inflater.inflate(R.layout.booking_form_field, parent);
        return bind(parent);
    }

    @NonNull
    public static BookingFormFieldBinding bind(@NonNull View rootView) {
        CheckBox checkBoxBox = ViewBindings.findChildViewById(rootView, R.id.check_show_password);

        // An absent check box fails here, with the id's full resource name in the message.
        if (checkBoxBox == null) {
            String missingId = rootView.getResources()
                    .getResourceName(R.id.check_show_password);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new BookingFormFieldBinding(rootView, checkBoxBox);
    }
}
