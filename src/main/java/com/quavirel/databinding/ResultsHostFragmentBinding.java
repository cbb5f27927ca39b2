/*
 * Wraps the results_host_fragment layout, whose child views are all looked up without a check.
 * bind therefore never throws for a missing child: an absent view leaves its field null. The
 * containers for the list, map and details fragments, the drag handle and the two ViewPager2
 * instances may each be present or not. The root is stored twice, once as rootView and once as
 * resultsHost.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quavirel.R;

public final class ResultsHostFragmentBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root type and needs no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled from the platform ID android.R.id.content rather than an ID defined by the app.
   */
  @Nullable
  public final RelativeLayout content;

  @Nullable
  public final FrameLayout detailsViewFragmentContainer;

  @Nullable
  public final FrameLayout draghandle;

  @Nullable
  public final FrameLayout listViewFragmentContainer;

  @Nullable
  public final FrameLayout mapViewFragmentContainer;

  /**
   * The only non-null field besides the root, because bind passes the root view itself here.
   */
  @NonNull
  public final View resultsHost;

  @Nullable
  public final RelativeLayout selectedFull;

  /**
   * May be null when the inflated layout has no such view, so callers must check it before use.
   */
  @Nullable
  public final ViewPager2 selectedItemViewPager;

  @Nullable
  public final ViewPager2 viewPager;

  private ResultsHostFragmentBinding(@NonNull View rootView, @Nullable RelativeLayout content,
      @Nullable FrameLayout detailsViewFragmentContainer, @Nullable FrameLayout draghandle,
      @Nullable FrameLayout listViewFragmentContainer, @Nullable FrameLayout mapViewFragmentContainer,
      @NonNull View resultsHost, @Nullable RelativeLayout selectedFull,
      @Nullable ViewPager2 selectedItemViewPager, @Nullable ViewPager2 viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.detailsViewFragmentContainer = detailsViewFragmentContainer;
    this.draghandle = draghandle;
    this.listViewFragmentContainer = listViewFragmentContainer;
    this.mapViewFragmentContainer = mapViewFragmentContainer;
    this.resultsHost = resultsHost;
    this.selectedFull = selectedFull;
    this.selectedItemViewPager = selectedItemViewPager;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards; with attachToParent true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.results_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsHostFragmentBinding bind(@NonNull View rootView) {
    // All child views are optional in this layout, so none of them is required here.
    RelativeLayout content = ViewBindings.findChildViewById(rootView, android.R.id.content);

    // None of these results is checked, so a missing container simply becomes a null field.
    FrameLayout detailsViewFragmentContainer =
        ViewBindings.findChildViewById(rootView, R.id.detailsViewFragmentContainer);

    FrameLayout draghandle = ViewBindings.findChildViewById(rootView, R.id.draghandle);

    FrameLayout listViewFragmentContainer =
        ViewBindings.findChildViewById(rootView, R.id.listViewFragmentContainer);

    FrameLayout mapViewFragmentContainer =
        ViewBindings.findChildViewById(rootView, R.id.mapViewFragmentContainer);

    RelativeLayout selectedFull = ViewBindings.findChildViewById(rootView, R.id.selectedFull);

    ViewPager2 selectedItemViewPager =
        ViewBindings.findChildViewById(rootView, R.id.selectedItemViewPager);

    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);

    // rootView appears twice in the argument list: first as the root returned by getRoot, then as
    // resultsHost.
    return new ResultsHostFragmentBinding(rootView, content, detailsViewFragmentContainer,
        draghandle, listViewFragmentContainer, mapViewFragmentContainer, rootView, selectedFull,
        selectedItemViewPager, viewPager);
  }
}
