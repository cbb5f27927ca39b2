/*
 * Wraps the LinearLayout root of the spaces_list_overlay layout together with four children found
 * by id: a FrameLayout tile container, a top shadow view, a bottom shadow view and a price
 * indicator view. Both inflate overloads inflate the layout detached and pass it to bind. bind
 * resolves the children in a fixed order and throws at the first one that is absent.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class SpacesListOverlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout containerTile;

    @NonNull
    public final View overlayBottomShadow;

    @NonNull
    public final View overlayTopShadow;

    @NonNull
    public final View viewPriceindicator;

    private SpacesListOverlayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerTile,
                                     @NonNull View overlayBottomShadow, @NonNull View overlayTopShadow,
                                     @NonNull View viewPriceindicator) {
        this.rootView = rootView;
        this.containerTile = containerTile;
        this.overlayBottomShadow = overlayBottomShadow;
        this.overlayTopShadow = overlayTopShadow;
        this.viewPriceindicator = viewPriceindicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpacesListOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut uses no parent and no attaching, so the returned root has no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpacesListOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater is always given false, and the addView below does the attaching, so
        // attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.spaces_list_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpacesListOverlayBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The lookups run in the order container_tile, overlayBottomShadow, overlayTopShadow,
        // view_priceindicator, and a null from any of them leaves the block before the later ids
        // are looked up.
        missingId: {
            id = R.id.container_tile;
            FrameLayout containerTile = ViewBindings.findChildViewById(rootView, id);
            if (containerTile == null) {
                break missingId;
            }

            id = R.id.overlayBottomShadow;
            // Both shadows and the price indicator are typed as plain View, so a view of any type
            // carrying these ids satisfies the lookup.
            View overlayBottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (overlayBottomShadow == null) {
                break missingId;
            }

            id = R.id.overlayTopShadow;
            View overlayTopShadow = ViewBindings.findChildViewById(rootView, id);
            if (overlayTopShadow == null) {
                break missingId;
            }

            id = R.id.view_priceindicator;
            View viewPriceindicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPriceindicator == null) {
                break missingId;
            }

            // A layout root that is not a LinearLayout throws ClassCastException here.
            return new SpacesListOverlayBinding((LinearLayout) rootView, containerTile, overlayBottomShadow,
                    overlayTopShadow, viewPriceindicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
