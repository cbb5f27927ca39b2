/*
 * Binds the filters_layout_incar tree. inflate creates it from the layout resource, bind resolves
 * ten child views by ID and casts the root, and the private constructor stores them in final
 * fields. The root RelativeLayout is returned by getRoot and is also exposed as filtersListFrame.
 * Binding either sets every field or throws, so callers need no null checks on the fields.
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

public final class FiltersLayoutIncarBinding implements ViewBinding {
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
   * Refers to the root view itself rather than a child; bind assigns it from the cast root.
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

  private FiltersLayoutIncarBinding(@NonNull RelativeLayout rootView,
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
  public static FiltersLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params; callers that will
    // attach the view later should use the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params while attachToRoot stays false, so inflate returns the
    // inflated root; with true it would return parent, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.filters_layout_incar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersLayoutIncarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // The ten lookups run in alphabetical field order. If both chkHeight and txtHeight are
    // missing, the break after the chkHeight lookup leaves id at R.id.chkHeight, and only that
    // view is named.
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

      // The root is cast directly, with no lookup and no change to id; a root of another type
      // throws ClassCastException here, after the first five lookups have succeeded.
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

      // The cast root is passed twice, as rootView and as filtersListFrame, so both refer to one
      // object.
      return new FiltersLayoutIncarBinding((RelativeLayout) rootView, adwhirlLayout, chkHeight,
          chkHeightLabel, filterDescriptionAnd, filterDescriptionOr, filtersListFrame,
          highFiltersListView, lowFiltersListView, sliderHeight, textView3, txtHeight);
    }
    // id is the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resolved name, for example one ending id/sliderHeight when the
    // slider is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
