/*
 * Binds the results_layout_incar_myspin layout and has the same seven fields as
 * ResultsLayoutIncarBinding: back button frame, tab strip, root-level layout, sort spinner, and a
 * FragmentTabHost with its tabs and content frame. Only the layout resource that is inflated
 * differs. bind looks up each required view in turn and throws, naming the first absent ID, so
 * every public field is non-null once constructed.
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

public final class ResultsLayoutIncarMyspinBinding implements ViewBinding {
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
   * Kept with the tabs and tabcontent fields, which are found by platform IDs that TabHost-based
   * setup relies on for its widget and content area.
   */
  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private ResultsLayoutIncarMyspinBinding(@NonNull RelativeLayout rootView,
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
  public static ResultsLayoutIncarMyspinBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached from any parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsLayoutIncarMyspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.results_layout_incar_myspin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsLayoutIncarMyspinBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming the view that failed, and nothing after that point
    // runs; for example, a missing tabhost leaves id at android.R.id.tabhost.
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

      // These three IDs come from the platform's android.R rather than from the app's resources.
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

      // The cast requires the layout root to be a RelativeLayout and throws a ClassCastException
      // otherwise.
      return new ResultsLayoutIncarMyspinBinding((RelativeLayout) rootView, inCarBackBtn,
          layoutTabs, rootLayout, spinnerSortBy, tabcontent, tabhost, tabs);
    }
    // The failing ID is resolved to its resource name so that the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
