/*
 * Binds the results_layout_incar layout: a back button frame, a tab strip, a sort spinner and a
 * FragmentTabHost with its tab widget and content frame, with a RelativeLayout as the root. The
 * inflate overloads inflate the layout and hand it to bind. bind resolves seven required views in
 * a fixed order. It throws on the first one it cannot find, so no instance ever holds a null
 * field.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.MySpinner;
import com.quavirel.R;

public final class ResultsLayoutIncarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout inCarBackBtn;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MySpinner spinnerSortBy;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Stored with the tabs and tabcontent views; TabHost-based setup locates those children by the
   * platform IDs android.R.id.tabs and android.R.id.tabcontent.
   */
  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  /**
   * Called only by bind after all seven lookups have succeeded.
   */
  private ResultsLayoutIncarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout inCarBackBtn, @NonNull LinearLayout layoutTabs,
      @NonNull RelativeLayout rootLayout, @NonNull MySpinner spinnerSortBy,
      @NonNull FrameLayout tabcontent, @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.inCarBackBtn = inCarBackBtn;
    this.layoutTabs = layoutTabs;
    this.rootLayout = rootLayout;
    this.spinnerSortBy = spinnerSortBy;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added to parent only when asked, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.results_layout_incar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsLayoutIncarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it set to the failing view's ID; if
    // the spinner is missing, id is R.id.spinnerSortBy.
    missingId: {
      id = R.id.in_car_back_btn;
      FrameLayout inCarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (inCarBackBtn == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.spinnerSortBy;
      MySpinner spinnerSortBy = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSortBy == null) {
        break missingId;
      }

      // The last three lookups use platform IDs from android.R, not the app's R class, and the
      // error message still resolves them through getResourceName.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws a ClassCastException.
      return new ResultsLayoutIncarBinding((RelativeLayout) rootView, inCarBackBtn, layoutTabs,
          rootLayout, spinnerSortBy, tabcontent, tabhost, tabs);
    }
    // Builds the message from the resource name of the ID that was left in id when the block was
    // exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
