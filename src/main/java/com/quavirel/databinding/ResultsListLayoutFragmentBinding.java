/*
 * Binds results_list_layout_fragment: a list view and a no-results frame are required, while a
 * shadow view and an overlay frame are optional. bind checks only the two required lookups and
 * throws on the first miss. The optional lookups are left null when absent. The container field is
 * the root view itself, so container and getRoot return the same object.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class ResultsListLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  /**
   * Null when the inflated layout has no such view; callers must check it before use.
   */
  @Nullable
  public final View detailLeftShadow;

  @NonNull
  public final LinearLayout noResultsTextFrame;

  @Nullable
  public final FrameLayout overlayContainer;

  @NonNull
  public final ListView spacesListView;

  private ResultsListLayoutFragmentBinding(@NonNull View rootView, @NonNull View container,
      @Nullable View detailLeftShadow, @NonNull LinearLayout noResultsTextFrame,
      @Nullable FrameLayout overlayContainer, @NonNull ListView spacesListView) {
    this.rootView = rootView;
    this.container = container;
    this.detailLeftShadow = detailLeftShadow;
    this.noResultsTextFrame = noResultsTextFrame;
    this.overlayContainer = overlayContainer;
    this.spacesListView = spacesListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsListLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsListLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflating, and a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.results_list_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsListLayoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the container.
      View container = rootView;

      // Looked up without assigning id, so an absent shadow never triggers the exception and just
      // yields null.
      View detailLeftShadow = ViewBindings.findChildViewById(rootView, R.id.detailLeftShadow);

      // Only the required lookups set id, so a failure message can name only noResultsTextFrame or
      // spacesListView.
      id = R.id.noResultsTextFrame;
      LinearLayout noResultsTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTextFrame == null) {
        break missingId;
      }

      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, R.id.overlayContainer);

      id = R.id.spacesListView;
      ListView spacesListView = ViewBindings.findChildViewById(rootView, id);
      if (spacesListView == null) {
        break missingId;
      }

      // No cast is applied to the root, so any root type is accepted.
      return new ResultsListLayoutFragmentBinding(rootView, container, detailLeftShadow,
          noResultsTextFrame, overlayContainer, spacesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
