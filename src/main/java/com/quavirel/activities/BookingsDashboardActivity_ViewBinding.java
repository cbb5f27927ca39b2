/*
 * Finds the toolbar, tab layout and view pager of a BookingsDashboardActivity in a source view and
 * assigns them to its fields. The source is the window decor view when none is given. All three
 * lookups are required, so a missing id or a wrong view type makes the constructor throw. unbind
 * nulls the fields and may run only once, because the target is cleared before the fields are.
 */
package com.quavirel.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quavirel.R;

public class BookingsDashboardActivity_ViewBinding implements Unbinder {
  private BookingsDashboardActivity target;

  public BookingsDashboardActivity_ViewBinding(BookingsDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingsDashboardActivity_ViewBinding(BookingsDashboardActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.fixed_tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BookingsDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabs = null;
    target.mViewPager = null;
  }
}
