/*
 * Binds the statusview_layout_incar layout: a FrameLayout root and the RobotoTextView child
 * statusText. Both inflate overloads end in bind, which requires statusText to exist and then
 * stores the root under two fields. Because rootView and statusTextFrame refer to the same
 * FrameLayout, changing one through either reference affects the same view.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class StatusviewLayoutIncarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RobotoTextView statusText;

    @NonNull
    public final FrameLayout statusTextFrame;

    private StatusviewLayoutIncarBinding(@NonNull FrameLayout rootView,
                                         @NonNull RobotoTextView statusText,
                                         @NonNull FrameLayout statusTextFrame) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.statusTextFrame = statusTextFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusviewLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusviewLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and the addView below attaches the root
        // when attachToParent is true; a null parent in that case throws.
        View root = inflater.inflate(R.layout.statusview_layout_incar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusviewLayoutIncarBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below the root, so statusText must be a descendant; the
        // root frame itself is never matched by this lookup.
        RobotoTextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
        if (statusText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.statusText)));
        }
        // The root view itself is the status text frame.
        FrameLayout statusTextFrame = (FrameLayout) rootView;

        // The same cast is applied twice, so a root that is not a FrameLayout throws
        // ClassCastException before the constructor runs.
        return new StatusviewLayoutIncarBinding((FrameLayout) rootView, statusText, statusTextFrame);
    }
}
