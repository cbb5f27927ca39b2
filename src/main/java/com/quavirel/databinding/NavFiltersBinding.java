/*
 * Binds the nav_filters layout, whose root is a ScrollView, and exposes ten required children as
 * final fields: a reset Button, a height CheckBox and SeekBar, three RobotoTextViews and four
 * LinearLayout containers. Instances come from inflate, which inflates the layout and passes its
 * root to bind, or from bind on a root inflated elsewhere. bind checks the ten ids one after
 * another and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first id that was not found. getRoot returns the ScrollView type
 * itself, so callers need no cast to reach it.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class NavFiltersBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnResetfilters;

  @NonNull
  public final CheckBox chkHeight;

  @NonNull
  public final LinearLayout containerHeight;

  @NonNull
  public final LinearLayout filterFeaturesContainer;

  @NonNull
  public final LinearLayout filterTypesContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SeekBar sliderHeight;

  @NonNull
  public final RobotoTextView textView;

  @NonNull
  public final RobotoTextView textView1;

  @NonNull
  public final RobotoTextView txtHeight;

  /**
   * Private; bind is the only caller, so each field is set once to a view it has already checked.
   */
  private NavFiltersBinding(@NonNull ScrollView rootView, @NonNull Button btnResetfilters,
      @NonNull CheckBox chkHeight, @NonNull LinearLayout containerHeight,
      @NonNull LinearLayout filterFeaturesContainer, @NonNull LinearLayout filterTypesContainer,
      @NonNull LinearLayout linearLayout, @NonNull SeekBar sliderHeight,
      @NonNull RobotoTextView textView, @NonNull RobotoTextView textView1,
      @NonNull RobotoTextView txtHeight) {
    this.rootView = rootView;
    this.btnResetfilters = btnResetfilters;
    this.chkHeight = chkHeight;
    this.containerHeight = containerHeight;
    this.filterFeaturesContainer = filterFeaturesContainer;
    this.filterTypesContainer = filterTypesContainer;
    this.linearLayout = linearLayout;
    this.sliderHeight = sliderHeight;
    this.textView = textView;
    this.textView1 = textView1;
    this.txtHeight = txtHeight;
  }

  /**
   * The return type narrows View to ScrollView, which is allowed because Java permits covariant
   * return types on overrides.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to make layout params and, with attach set to false, returns
    // the new ScrollView root for bind.
    View root = inflater.inflate(R.layout.nav_filters, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFiltersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is reassigned before each lookup, so when a break occurs it holds exactly the id that was
    // not found.
    missingId: {
      id = R.id.btn_resetfilters;
      Button btnResetfilters = ViewBindings.findChildViewById(rootView, id);
      if (btnResetfilters == null) {
        break missingId;
      }

      // The height controls are checked in the order chkHeight, container_height, then
      // sliderHeight further down; if all three are missing, only chkHeight is reported.
      id = R.id.chkHeight;
      CheckBox chkHeight = ViewBindings.findChildViewById(rootView, id);
      if (chkHeight == null) {
        break missingId;
      }

      id = R.id.container_height;
      LinearLayout containerHeight = ViewBindings.findChildViewById(rootView, id);
      if (containerHeight == null) {
        break missingId;
      }

      id = R.id.filterFeaturesContainer;
      LinearLayout filterFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.filterTypesContainer;
      LinearLayout filterTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterTypesContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.sliderHeight;
      SeekBar sliderHeight = ViewBindings.findChildViewById(rootView, id);
      if (sliderHeight == null) {
        break missingId;
      }

      // textView and textView1 are separate ids; finding one says nothing about the other, and
      // each must be present.
      id = R.id.textView;
      RobotoTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      RobotoTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtHeight;
      RobotoTextView txtHeight = ViewBindings.findChildViewById(rootView, id);
      if (txtHeight == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's root element is another
      // type, even after all ten children are found.
      return new NavFiltersBinding((ScrollView) rootView, btnResetfilters, chkHeight,
          containerHeight, filterFeaturesContainer, filterTypesContainer, linearLayout,
          sliderHeight, textView, textView1, txtHeight);
    }
    // Example: with every child present except txtHeight, the nine earlier lookups pass, id is
    // R.id.txtHeight, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
