/*
 * Binds map_wrapper, whose content is added to a caller-supplied parent rather than returned as a
 * standalone root. Unlike the other bindings here, inflate requires a parent, attaches the
 * inflated views to it and then binds the parent itself, so getRoot returns that parent. bind
 * looks up twelve child ids in a fixed order and throws with the name of the first one missing.
 * The ids form high, low and mid sets of container, indicator and price-range text, plus a
 * duration container, a duration text and the RelativeLayout that holds them.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class MapWrapperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout containerDuration;

  @NonNull
  public final FrameLayout containerHigh;

  @NonNull
  public final FrameLayout containerLow;

  @NonNull
  public final FrameLayout containerMid;

  @NonNull
  public final View indicatorHigh;

  @NonNull
  public final View indicatorLow;

  @NonNull
  public final View indicatorMid;

  @NonNull
  public final RelativeLayout priceDurationContainer;

  @NonNull
  public final RobotoTextView txtDuration;

  @NonNull
  public final RobotoTextView txtPricerangeHigh;

  @NonNull
  public final RobotoTextView txtPricerangeLow;

  @NonNull
  public final RobotoTextView txtPricerangeMid;

  private MapWrapperBinding(@NonNull View rootView, @NonNull FrameLayout containerDuration,
      @NonNull FrameLayout containerHigh, @NonNull FrameLayout containerLow,
      @NonNull FrameLayout containerMid, @NonNull View indicatorHigh, @NonNull View indicatorLow,
      @NonNull View indicatorMid, @NonNull RelativeLayout priceDurationContainer,
      @NonNull RobotoTextView txtDuration, @NonNull RobotoTextView txtPricerangeHigh,
      @NonNull RobotoTextView txtPricerangeLow, @NonNull RobotoTextView txtPricerangeMid) {
    this.rootView = rootView;
    this.containerDuration = containerDuration;
    this.containerHigh = containerHigh;
    this.containerLow = containerLow;
    this.containerMid = containerMid;
    this.indicatorHigh = indicatorHigh;
    this.indicatorLow = indicatorLow;
    this.indicatorMid = indicatorMid;
    this.priceDurationContainer = priceDurationContainer;
    this.txtDuration = txtDuration;
    this.txtPricerangeHigh = txtPricerangeHigh;
    this.txtPricerangeLow = txtPricerangeLow;
    this.txtPricerangeMid = txtPricerangeMid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with the message parent before
    // the inflater ever sees a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so no addView follows as it does in
    // the other bindings, and the returned view is not kept.
    inflater.inflate(R.layout.map_wrapper, parent);
    // Binding the parent means the lookups search everything under it. If parent already holds a
    // view with one of these ids, that earlier child may be the one bound instead of the newly
    // inflated view.
    return bind(parent);
  }

  @NonNull
  public static MapWrapperBinding bind(@NonNull View rootView) {
    int id;
    // The twelve ids are checked from container_duration to txt_pricerange_mid. After a break, id
    // keeps the first one that is absent.
    missingId: {
      id = R.id.container_duration;
      FrameLayout containerDuration = ViewBindings.findChildViewById(rootView, id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.container_high;
      FrameLayout containerHigh = ViewBindings.findChildViewById(rootView, id);
      if (containerHigh == null) {
        break missingId;
      }

      id = R.id.container_low;
      FrameLayout containerLow = ViewBindings.findChildViewById(rootView, id);
      if (containerLow == null) {
        break missingId;
      }

      id = R.id.container_mid;
      FrameLayout containerMid = ViewBindings.findChildViewById(rootView, id);
      if (containerMid == null) {
        break missingId;
      }

      id = R.id.indicator_high;
      View indicatorHigh = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHigh == null) {
        break missingId;
      }

      id = R.id.indicator_low;
      View indicatorLow = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLow == null) {
        break missingId;
      }

      id = R.id.indicator_mid;
      View indicatorMid = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMid == null) {
        break missingId;
      }

      id = R.id.price_duration_container;
      RelativeLayout priceDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceDurationContainer == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      RobotoTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_pricerange_high;
      RobotoTextView txtPricerangeHigh = ViewBindings.findChildViewById(rootView, id);
      if (txtPricerangeHigh == null) {
        break missingId;
      }

      id = R.id.txt_pricerange_low;
      RobotoTextView txtPricerangeLow = ViewBindings.findChildViewById(rootView, id);
      if (txtPricerangeLow == null) {
        break missingId;
      }

      id = R.id.txt_pricerange_mid;
      RobotoTextView txtPricerangeMid = ViewBindings.findChildViewById(rootView, id);
      if (txtPricerangeMid == null) {
        break missingId;
      }

      // rootView passes through uncast, so bind accepts any view type as long as all twelve ids
      // are found beneath it.
      return new MapWrapperBinding(rootView, containerDuration, containerHigh, containerLow,
          containerMid, indicatorHigh, indicatorLow, indicatorMid, priceDurationContainer,
          txtDuration, txtPricerangeHigh, txtPricerangeLow, txtPricerangeMid);
    }
    // Resolves the failing id to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
