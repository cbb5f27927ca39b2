/*
 * Holds the tab_layout layout as a LinearLayout root, the ImageView child tabImage, and
 * tabsLayout, which is the root itself under a second name. The inflate overloads inflate
 * detached, attach only on request, and call bind. bind requires tabImage and builds the binding
 * with the root passed both as rootView and as tabsLayout.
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

public final class TabLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tabImage;

    @NonNull
    public final LinearLayout tabsLayout;

    private TabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabImage,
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
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent shortcut leaves the returned root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the layout root, which bind casts
        // below.
        View root = inflater.inflate(R.layout.tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLayoutBinding bind(@NonNull View rootView) {
        // The lookup covers only the root's descendants, so tabImage must be nested under the
        // root; a null here means the layout lacks it.
        ImageView tabImage = ViewBindings.findChildViewById(rootView, R.id.tabImage);
        if (tabImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tabImage)));
        }
        // The root view itself is the tabs layout.
        LinearLayout tabsLayout = (LinearLayout) rootView;

        // rootView and tabsLayout end up as the same LinearLayout, so a root of another type
        // throws ClassCastException.
        return new TabLayoutBinding((LinearLayout) rootView, tabImage, tabsLayout);
    }
}
