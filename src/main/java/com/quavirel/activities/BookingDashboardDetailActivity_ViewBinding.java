/*
 * Puts the view with id R.id.toolbar into BookingDashboardDetailActivity's mToolbar field, and
 * unbind() later clears both that field and this binding's own link to the activity.
 */
package com.quavirel.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavirel.R;

public class BookingDashboardDetailActivity_ViewBinding implements Unbinder {
  private BookingDashboardDetailActivity target;

  @UiThread
  public BookingDashboardDetailActivity_ViewBinding(BookingDashboardDetailActivity target) {
    // With no source view given, lookup starts at the window's decor view. findRequiredViewAsType
    // throws if the id is absent, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingDashboardDetailActivity_ViewBinding(BookingDashboardDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingDashboardDetailActivity target = this.target;
    // A second unbind() fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
