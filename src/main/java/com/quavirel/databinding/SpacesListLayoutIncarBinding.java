/*
 * Binds the spaces_list_layout_incar layout, which holds a ListView, a no-results frame, and a
 * scroll container with up and down button frames, all under a RelativeLayout root. Both inflate
 * overloads inflate the layout and hand the root to bind, which callers can also use on an
 * existing root. bind looks up all five views by id in order, and the first one not found ends the
 * search with a NullPointerException naming its id. The fields are final and only the private
 * constructor sets them, so a binding is complete or is not created.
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

public final class SpacesListLayoutIncarBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it as a RelativeLayout, while the five public fields are
   * views below it.
   */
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

  /**
   * Invoked only from bind once all five lookups have produced non-null views.
   */
  private SpacesListLayoutIncarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout inCarScrldwnBtn, @NonNull FrameLayout inCarScrlupBtn,
      @NonNull LinearLayout inCarScrollContainer, @NonNull FrameLayout noResultsTextFrame,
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
  public static SpacesListLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacesListLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root, which bind requires. The optional
    // attach is done separately and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.spaces_list_layout_incar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacesListLayoutIncarBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup returned null, which the throw uses.
    int id;
    missingId: {
      id = R.id.in_car_scrldwn_btn;
      // findChildViewById searches only beneath rootView and returns null if the id is absent.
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

      // The list is looked up last, so it is reported only when all four earlier views exist.
      id = R.id.spacesListView;
      ListView spacesListView = ViewBindings.findChildViewById(rootView, id);
      if (spacesListView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout top view. A different root type throws
      // ClassCastException here instead of the missing-view exception.
      return new SpacesListLayoutIncarBinding((RelativeLayout) rootView, inCarScrldwnBtn,
          inCarScrlupBtn, inCarScrollContainer, noResultsTextFrame, spacesListView);
    }
    // Example: a layout without noResultsTextFrame passes the first three lookups, breaks with id
    // set to R.id.noResultsTextFrame, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
