/*
 * Binds detail_fragment, whose RelativeLayout root serves as detailContainer and may contain an
 * optional FrameLayout with id detailsContainer. bind makes no required-view checks, so it cannot
 * fail on a missing view; only the root cast can fail.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class DetailFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout detailContainer;

  /**
   * Null whenever the inflated layout has no detailsContainer child, so callers must check it
   * before use.
   */
  @Nullable
  public final FrameLayout detailsContainer;

  private DetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailContainer, @Nullable FrameLayout detailsContainer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.detailsContainer = detailsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailFragmentBinding bind(@NonNull View rootView) {
    // The root view is itself the detail container; the details container may be absent.
    RelativeLayout detailContainer = (RelativeLayout) rootView;

    FrameLayout detailsContainer = ViewBindings.findChildViewById(rootView, R.id.detailsContainer);

    // detailContainer and rootView are the same object, so getRoot and the detailContainer field
    // both return that one RelativeLayout.
    return new DetailFragmentBinding((RelativeLayout) rootView, detailContainer, detailsContainer
    );
  }
}
