/*
 * Turns the inflated search_main_fragment layout into one object whose typed public fields point
 * at its views, so callers do not have to look them up by id. Both inflate overloads end in bind,
 * and bind can also be called directly on a root that is already inflated. bind looks up eleven
 * child views by id in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws an exception naming the first id it could not find. All fields are final and
 * set once, so a binding stays tied to the view tree it was built from.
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
import com.quavirel.widgets.RobotoTextView;

public final class SearchMainFragmentLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. It is private and reached only through getRoot, which returns
   * it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBookings;

  @NonNull
  public final LinearLayout btnCheckout;

  @NonNull
  public final FrameLayout btnFavourites;

  @NonNull
  public final FrameLayout btnPrevious;

  @NonNull
  public final LinearLayout btnProfile;

  @NonNull
  public final FrameLayout btnSearch;

  @NonNull
  public final RobotoTextView txtFavouriteSubtitle;

  @NonNull
  public final RobotoTextView txtFavouriteTitle;

  @NonNull
  public final RobotoTextView txtPreviousTitle;

  @NonNull
  public final RobotoTextView txtSearchSubtitle;

  @NonNull
  public final RobotoTextView txtUsername;

  /**
   * Private and called only from bind, after all eleven lookups have returned non-null views, so
   * no field of a constructed binding is null.
   */
  private SearchMainFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBookings, @NonNull LinearLayout btnCheckout,
      @NonNull FrameLayout btnFavourites, @NonNull FrameLayout btnPrevious,
      @NonNull LinearLayout btnProfile, @NonNull FrameLayout btnSearch,
      @NonNull RobotoTextView txtFavouriteSubtitle, @NonNull RobotoTextView txtFavouriteTitle,
      @NonNull RobotoTextView txtPreviousTitle, @NonNull RobotoTextView txtSearchSubtitle,
      @NonNull RobotoTextView txtUsername) {
    this.rootView = rootView;
    this.btnBookings = btnBookings;
    this.btnCheckout = btnCheckout;
    this.btnFavourites = btnFavourites;
    this.btnPrevious = btnPrevious;
    this.btnProfile = btnProfile;
    this.btnSearch = btnSearch;
    this.txtFavouriteSubtitle = txtFavouriteSubtitle;
    this.txtFavouriteTitle = txtFavouriteTitle;
    this.txtPreviousTitle = txtPreviousTitle;
    this.txtSearchSubtitle = txtSearchSubtitle;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller is
    // responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. If it were
    // true, inflate would return the parent instead of the layout's own top view, and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.search_main_fragment_layout, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMainFragmentLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.btn_bookings;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when no view carries the id.
      LinearLayout btnBookings = ViewBindings.findChildViewById(rootView, id);
      if (btnBookings == null) {
        break missingId;
      }

      id = R.id.btn_checkout;
      LinearLayout btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btn_favourites;
      FrameLayout btnFavourites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourites == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      FrameLayout btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      LinearLayout btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btn_search;
      FrameLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.txt_favourite_subtitle;
      RobotoTextView txtFavouriteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFavouriteSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_favourite_title;
      RobotoTextView txtFavouriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFavouriteTitle == null) {
        break missingId;
      }

      id = R.id.txt_previous_title;
      RobotoTextView txtPreviousTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPreviousTitle == null) {
        break missingId;
      }

      id = R.id.txt_search_subtitle;
      RobotoTextView txtSearchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_username;
      RobotoTextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. A root of another type fails
      // here with ClassCastException.
      return new SearchMainFragmentLayoutBinding((LinearLayout) rootView, btnBookings, btnCheckout,
          btnFavourites, btnPrevious, btnProfile, btnSearch, txtFavouriteSubtitle,
          txtFavouriteTitle, txtPreviousTitle, txtSearchSubtitle, txtUsername);
    }
    // Reached only through a break. For example, if btn_checkout is absent, id still equals
    // R.id.btn_checkout, and getResourceName turns it into a name of the form
    // package:id/btn_checkout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
