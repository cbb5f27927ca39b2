/*
 * Binds the detail_summary layout, whose root FrameLayout is also the summary container and holds
 * one required child view. bind takes the root as the container without a lookup. It then searches
 * only for price_indicator2 and, if that view is absent, fails with its resource name.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class DetailSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because the layout's root is the container itself.
   */
  @NonNull
  public final FrameLayout detailSummaryContainer;

  @NonNull
  public final View priceIndicator2;

  private DetailSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailSummaryContainer, @NonNull View priceIndicator2) {
    this.rootView = rootView;
    this.detailSummaryContainer = detailSummaryContainer;
    this.priceIndicator2 = priceIndicator2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. The view is added by hand when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout detailSummaryContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.price_indicator2;
      View priceIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (priceIndicator2 == null) {
        break missingId;
      }

      // rootView was already cast at the start of bind, so a root that is not a FrameLayout fails
      // with ClassCastException before the lookup.
      return new DetailSummaryBinding((FrameLayout) rootView, detailSummaryContainer,
          priceIndicator2);
    }
    // Reached only through the break, where id holds R.id.price_indicator2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
