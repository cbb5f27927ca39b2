/*
 * Gives typed access to the spinner_incar_layout layout: a LinearLayout root and the
 * RobotoTextView child text1. The inflate overloads build the view tree detached, optionally add
 * it to the parent, and then call bind. bind fails with a NullPointerException naming the resource
 * if text1 cannot be found.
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

public final class SpinnerIncarLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RobotoTextView text1;

    private SpinnerIncarLayoutBinding(@NonNull LinearLayout rootView, @NonNull RobotoTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerIncarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerIncarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attaching is left to the addView below; a true attachToParent with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.spinner_incar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerIncarLayoutBinding bind(@NonNull View rootView) {
        // findChildViewById returns null rather than throwing when nothing has the id, which is
        // why the result is checked here.
        RobotoTextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
        if (text1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text1)));
        }
        // A root of any type other than LinearLayout throws ClassCastException in this cast.
        return new SpinnerIncarLayoutBinding((LinearLayout) rootView, text1);
    }
}
