/*
 * Gives typed access to the bookings_dashboard_activity layout: a LinearLayout root with a
 * toolbar, a TabLayout and a ViewPager. bind finds the three children by id in that order and
 * either constructs the binding or throws a NullPointerException naming the first absent id. Both
 * inflate overloads end in bind.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quavirel.R;

public final class BookingsDashboardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tabs and pager are only held side by side here; linking them, for example through
   * TabLayout.setupWithViewPager, is left to the caller.
   */
  @NonNull
  public final TabLayout fixedTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private BookingsDashboardActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout fixedTabs, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fixedTabs = fixedTabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsDashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsDashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when asked, with parent supplying layout
    // params either way.
    View root = inflater.inflate(R.layout.bookings_dashboard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsDashboardActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With three lookups, at most one id is ever reported: if fixed_tabs is missing, toolbar and
    // view_pager are not checked at all.
    missingId: {
      id = R.id.fixed_tabs;
      TabLayout fixedTabs = ViewBindings.findChildViewById(rootView, id);
      if (fixedTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new BookingsDashboardActivityBinding((LinearLayout) rootView, fixedTabs, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
