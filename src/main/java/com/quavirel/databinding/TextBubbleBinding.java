/*
 * Binds the text_bubble layout: a LinearLayout root holding a plain TextView with the id text1.
 * The inflate overloads inflate the layout detached, attach it only on request, and call bind.
 * bind returns a binding only when text1 is found under the root and the root is a LinearLayout.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class TextBubbleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text1;

    private TextBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut inflates with no parent, so the result is detached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only provides layout params, and attaching is left to addView so that bind
        // gets the LinearLayout root rather than the parent.
        View root = inflater.inflate(R.layout.text_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextBubbleBinding bind(@NonNull View rootView) {
        // The child is typed as a plain TextView, so any TextView subclass with this id satisfies
        // the lookup.
        TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
        if (text1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text1)));
        }
        // A root that is not a LinearLayout throws ClassCastException in this cast.
        return new TextBubbleBinding((LinearLayout) rootView, text1);
    }
}
