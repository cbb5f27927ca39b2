/*
 * Exposes the spinner_actionbar_layout layout as a LinearLayout root plus the RobotoTextView child
 * text1. Either inflate overload creates the root detached and passes it to bind, which looks up
 * text1 and refuses to build a binding without it. As a result, text1 is always set on any
 * returned instance.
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

public final class SpinnerActionbarLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RobotoTextView text1;

    private SpinnerActionbarLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull RobotoTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut inflates without a parent, so the caller must attach getRoot() and accepts
        // the default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes the inflater return the layout root rather than the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.spinner_actionbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerActionbarLayoutBinding bind(@NonNull View rootView) {
        // The search runs through the root's descendants, so text1 must sit below the root in the
        // layout.
        RobotoTextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
        if (text1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text1)));
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new SpinnerActionbarLayoutBinding((LinearLayout) rootView, text1);
    }
}
