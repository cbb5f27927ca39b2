/*
 * Binds the spinner_item_layout layout, whose root is a single RobotoTextView with no children to
 * look up. Each inflate overload inflates the layout detached, adds it to the parent only when
 * asked, and calls bind. bind only checks for null and casts, so the binding carries nothing but
 * the typed root.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class SpinnerItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RobotoTextView rootView;

    private SpinnerItemLayoutBinding(@NonNull RobotoTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RobotoTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so bind receives the
        // RobotoTextView itself.
        View root = inflater.inflate(R.layout.spinner_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerItemLayoutBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so this check makes a null root fail
        // with a NullPointerException that names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a RobotoTextView, or this cast throws ClassCastException.
        return new SpinnerItemLayoutBinding((RobotoTextView) rootView);
    }
}
