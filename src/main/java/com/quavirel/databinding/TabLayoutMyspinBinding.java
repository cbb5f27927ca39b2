/*
 * Wraps the tab_layout_myspin layout: a LinearLayout root that is also exposed as tabsLayout, plus
 * the ImageView child tabImage. Each inflate overload inflates the tree detached, optionally adds
 * it to the parent, and passes it to bind. bind throws a NullPointerException naming the resource
 * when tabImage is absent; otherwise it returns a binding whose two LinearLayout fields share one
 * instance.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class TabLayoutMyspinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tabImage;

    @NonNull
    public final LinearLayout tabsLayout;

    private TabLayoutMyspinBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabImage,
                                   @NonNull LinearLayout tabsLayout) {
        this.rootView = rootView;
        this.tabImage = tabImage;
        this.tabsLayout = tabsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabLayoutMyspinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() and apply any layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLayoutMyspinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching goes through addView, so a true attachToParent needs a non-null parent or
        // addView throws.
        View root = inflater.inflate(R.layout.tab_layout_myspin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLayoutMyspinBinding bind(@NonNull View rootView) {
        // tabImage is searched for under the root, not on the root itself, and the missing-view
        // message uses its resource name.
        ImageView tabImage = ViewBindings.findChildViewById(rootView, R.id.tabImage);
        if (tabImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tabImage)));
        }
        // The root view itself is the tabs layout.
        LinearLayout tabsLayout = (LinearLayout) rootView;

        // Both the root and tabsLayout come from the same cast view, so the root must be a
        // LinearLayout or ClassCastException is thrown.
        return new TabLayoutMyspinBinding((LinearLayout) rootView, tabImage, tabsLayout);
    }
}
