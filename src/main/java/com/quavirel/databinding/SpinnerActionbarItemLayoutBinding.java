/*
 * Binds the spinner_actionbar_item_layout layout, which has a LinearLayout root holding one
 * RobotoTextView with the id text1. The inflate overloads inflate the layout without attaching it,
 * add it to the parent only when asked, and then hand it to bind. bind can also be used on its own
 * for a view that is already inflated.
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

public final class SpinnerActionbarItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RobotoTextView text1;

    private SpinnerActionbarItemLayoutBinding(@NonNull LinearLayout rootView,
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
    public static SpinnerActionbarItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerActionbarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; because attaching goes through addView,
        // bind always receives the layout root and never the parent.
        View root = inflater.inflate(R.layout.spinner_actionbar_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerActionbarItemLayoutBinding bind(@NonNull View rootView) {
        // With only one child to find, the missing id is named straight from R.id.text1, so no id
        // variable is carried between lookups.
        RobotoTextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
        if (text1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text1)));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new SpinnerActionbarItemLayoutBinding((LinearLayout) rootView, text1);
    }
}
