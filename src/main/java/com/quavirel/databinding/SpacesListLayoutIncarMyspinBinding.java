/*
 * Holds typed references to the RelativeLayout root of the spaces_list_layout_incar_myspin layout
 * and five of its children: two FrameLayouts for the scroll buttons, a LinearLayout scroll
 * container, a FrameLayout for the no-results text and a ListView. Both inflate overloads end in
 * bind, and bind can also be called directly on a tree that is already inflated. bind builds an
 * instance only when all five children are found, so every public field is non-null on any
 * instance that exists.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class SpacesListLayoutIncarMyspinBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout inCarScrldwnBtn;

    @NonNull
    public final FrameLayout inCarScrlupBtn;

    @NonNull
    public final LinearLayout inCarScrollContainer;

    @NonNull
    public final FrameLayout noResultsTextFrame;

    @NonNull
    public final ListView spacesListView;

    private SpacesListLayoutIncarMyspinBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout inCarScrldwnBtn,
                                               @NonNull FrameLayout inCarScrlupBtn,
                                               @NonNull LinearLayout inCarScrollContainer,
                                               @NonNull FrameLayout noResultsTextFrame,
                                               @NonNull ListView spacesListView) {
        this.rootView = rootView;
        this.inCarScrldwnBtn = inCarScrldwnBtn;
        this.inCarScrlupBtn = inCarScrlupBtn;
        this.inCarScrollContainer = inCarScrollContainer;
        this.noResultsTextFrame = noResultsTextFrame;
        this.spacesListView = spacesListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpacesListLayoutIncarMyspinBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root gets no layout params from a container
        // and stays detached until the caller adds getRoot() to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpacesListLayoutIncarMyspinBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done by the addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.spaces_list_layout_incar_myspin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpacesListLayoutIncarMyspinBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A null from any lookup breaks out of this block, skipping the constructor and falling
        // through to the throw with id still naming the missing view; for example, if
        // spacesListView is absent, the first four lookups succeed, id ends as
        // R.id.spacesListView, and the exception names that resource.
        missingId: {
            id = R.id.in_car_scrldwn_btn;
            FrameLayout inCarScrldwnBtn = ViewBindings.findChildViewById(rootView, id);
            if (inCarScrldwnBtn == null) {
                break missingId;
            }

            id = R.id.in_car_scrlup_btn;
            FrameLayout inCarScrlupBtn = ViewBindings.findChildViewById(rootView, id);
            if (inCarScrlupBtn == null) {
                break missingId;
            }

            id = R.id.in_car_scroll_container;
            LinearLayout inCarScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (inCarScrollContainer == null) {
                break missingId;
            }

            id = R.id.noResultsTextFrame;
            FrameLayout noResultsTextFrame = ViewBindings.findChildViewById(rootView, id);
            if (noResultsTextFrame == null) {
                break missingId;
            }

            id = R.id.spacesListView;
            ListView spacesListView = ViewBindings.findChildViewById(rootView, id);
            if (spacesListView == null) {
                break missingId;
            }

            // The cast needs the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException even when all five children were found.
            return new SpacesListLayoutIncarMyspinBinding((RelativeLayout) rootView, inCarScrldwnBtn,
                    inCarScrlupBtn, inCarScrollContainer, noResultsTextFrame, spacesListView);
        }
        // This line is reached only through a break, so id always names the view whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
