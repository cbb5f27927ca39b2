/*
 * Binds the filters_layout_incar_myspin tree with the same ten child IDs, field types and lookup
 * order as FiltersLayoutIncarBinding; only the inflated layout resource differs. inflate builds
 * the tree, bind resolves each child and casts the root to RelativeLayout, and the private
 * constructor stores the results. The root is reachable both through getRoot and as
 * filtersListFrame. A missing child throws an exception instead of leaving a null field.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class FiltersLayoutIncarMyspinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adwhirlLayout;

  @NonNull
  public final CheckBox chkHeight;

  @NonNull
  public final RobotoTextView chkHeightLabel;

  @NonNull
  public final RobotoTextView filterDescriptionAnd;

  @NonNull
  public final RobotoTextView filterDescriptionOr;

  /**
   * Same object as getRoot(); bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout filtersListFrame;

  @NonNull
  public final LinearLayout highFiltersListView;

  @NonNull
  public final LinearLayout lowFiltersListView;

  @NonNull
  public final SeekBar sliderHeight;

  @NonNull
  public final RobotoTextView textView3;

  @NonNull
  public final RobotoTextView txtHeight;

  /**
   * Called only from bind, once all ten lookups have returned non-null views and the root has been
   * cast.
   */
  private FiltersLayoutIncarMyspinBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adwhirlLayout, @NonNull CheckBox chkHeight,
      @NonNull RobotoTextView chkHeightLabel, @NonNull RobotoTextView filterDescriptionAnd,
      @NonNull RobotoTextView filterDescriptionOr, @NonNull RelativeLayout filtersListFrame,
      @NonNull LinearLayout highFiltersListView, @NonNull LinearLayout lowFiltersListView,
      @NonNull SeekBar sliderHeight, @NonNull RobotoTextView textView3,
      @NonNull RobotoTextView txtHeight) {
    this.rootView = rootView;
    this.adwhirlLayout = adwhirlLayout;
    this.chkHeight = chkHeight;
    this.chkHeightLabel = chkHeightLabel;
    this.filterDescriptionAnd = filterDescriptionAnd;
    this.filterDescriptionOr = filterDescriptionOr;
    this.filtersListFrame = filtersListFrame;
    this.highFiltersListView = highFiltersListView;
    this.lowFiltersListView = lowFiltersListView;
    this.sliderHeight = sliderHeight;
    this.textView3 = textView3;
    this.txtHeight = txtHeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersLayoutIncarMyspinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersLayoutIncarMyspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and attaching is deferred to addView, so the inflated root is
    // what gets bound.
    View root = inflater.inflate(R.layout.filters_layout_incar_myspin, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersLayoutIncarMyspinBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed; if
    // adwhirl_layout is missing, no further IDs are checked.
    missingId: {
      id = R.id.adwhirl_layout;
      FrameLayout adwhirlLayout = ViewBindings.findChildViewById(rootView, id);
      if (adwhirlLayout == null) {
        break missingId;
      }

      id = R.id.chkHeight;
      CheckBox chkHeight = ViewBindings.findChildViewById(rootView, id);
      if (chkHeight == null) {
        break missingId;
      }

      id = R.id.chkHeightLabel;
      RobotoTextView chkHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (chkHeightLabel == null) {
        break missingId;
      }

      id = R.id.filterDescriptionAnd;
      RobotoTextView filterDescriptionAnd = ViewBindings.findChildViewById(rootView, id);
      if (filterDescriptionAnd == null) {
        break missingId;
      }

      id = R.id.filterDescriptionOr;
      RobotoTextView filterDescriptionOr = ViewBindings.findChildViewById(rootView, id);
      if (filterDescriptionOr == null) {
        break missingId;
      }

      // No lookup: the root serves as filtersListFrame, and a root that is not a RelativeLayout
      // throws ClassCastException here, before highFiltersListView is searched.
      RelativeLayout filtersListFrame = (RelativeLayout) rootView;

      id = R.id.highFiltersListView;
      LinearLayout highFiltersListView = ViewBindings.findChildViewById(rootView, id);
      if (highFiltersListView == null) {
        break missingId;
      }

      id = R.id.lowFiltersListView;
      LinearLayout lowFiltersListView = ViewBindings.findChildViewById(rootView, id);
      if (lowFiltersListView == null) {
        break missingId;
      }

      id = R.id.sliderHeight;
      SeekBar sliderHeight = ViewBindings.findChildViewById(rootView, id);
      if (sliderHeight == null) {
        break missingId;
      }

      id = R.id.textView3;
      RobotoTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txtHeight;
      RobotoTextView txtHeight = ViewBindings.findChildViewById(rootView, id);
      if (txtHeight == null) {
        break missingId;
      }

      // The same cast root is passed for both rootView and filtersListFrame.
      return new FiltersLayoutIncarMyspinBinding((RelativeLayout) rootView, adwhirlLayout, chkHeight,
          chkHeightLabel, filterDescriptionAnd, filterDescriptionOr, filtersListFrame,
          highFiltersListView, lowFiltersListView, sliderHeight, textView3, txtHeight);
    }
    // Resolves the int ID to package:id/entry, for example one ending id/textView3 when that
    // lookup was the one to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate overloads, before any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
