/*
 * Wraps the spinner_layout layout, whose root view is a RobotoTextView with no children to bind.
 * The inflate overloads create that view detached, optionally add it to the parent, and pass it to
 * bind. bind rejects a null root and casts it to the typed root.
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

public final class SpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final RobotoTextView rootView;

    private SpinnerLayoutBinding(@NonNull RobotoTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RobotoTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent shortcut returns a root with no container layout params and no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the text view itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerLayoutBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null at runtime, so the null is caught here with a
        // message naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a RobotoTextView throws ClassCastException here.
        return new SpinnerLayoutBinding((RobotoTextView) rootView);
    }
}
