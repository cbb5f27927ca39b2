/*
 * Gives a typed RelativeLayout handle on the splash_incar layout, which has no children with ids
 * to bind. The inflate overloads inflate it detached, add it to the parent only when asked, and
 * call bind. bind only rejects null and casts the root.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavirel.R;

public final class SplashIncarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private SplashIncarBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashIncarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashIncarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attaching happens through addView, so attachToParent true with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.splash_incar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashIncarBinding bind(@NonNull View rootView) {
        // This explicit check turns a null root into a NullPointerException naming the parameter,
        // because @NonNull is not checked at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a RelativeLayout for this cast to succeed.
        return new SplashIncarBinding((RelativeLayout) rootView);
    }
}
