/*
 * Holds the LinearLayout root of the spinner_incar_layout_myspin layout and its RobotoTextView
 * child text1. Calls flow from either inflate overload into bind, which looks up text1 under the
 * root and returns a binding only when it is present. bind may also be called on a root that was
 * inflated elsewhere, as long as the root is a LinearLayout.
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

public final class SpinnerIncarLayoutMyspinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RobotoTextView text1;

    private SpinnerIncarLayoutMyspinBinding(@NonNull LinearLayout rootView,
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
    public static SpinnerIncarLayoutMyspinBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so the caller places
        // getRoot() into a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerIncarLayoutMyspinBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is used only for layout params; if attachToParent is true, parent must not be
        // null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.spinner_incar_layout_myspin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerIncarLayoutMyspinBinding bind(@NonNull View rootView) {
        // The lookup searches the root's descendants for the id text1; a null result means the
        // layout lacks the view, and the resource name goes into the exception message.
        RobotoTextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
        if (text1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text1)));
        }
        // This cast throws ClassCastException when the root is not a LinearLayout.
        return new SpinnerIncarLayoutMyspinBinding((LinearLayout) rootView, text1);
    }
}
