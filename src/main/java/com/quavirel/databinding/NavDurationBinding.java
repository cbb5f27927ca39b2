/*
 * Binds the nav_duration layout, exposing a RelativeLayout root, two LinearLayout rows, a
 * RobotoTextView label and two Spinners as final fields. The inflate methods inflate the layout
 * and pass the root to bind; bind can also be given a root inflated elsewhere. bind looks up the
 * children in the order bottom row, top row, label, end spinner, start spinner, and the first one
 * missing ends the lookup with a NullPointerException naming it.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class NavDurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RobotoTextView lblDuration;

  @NonNull
  public final Spinner spinnerDurationEnd;

  @NonNull
  public final Spinner spinnerDurationStart;

  /**
   * Private so that instances come only from bind, with all five views non-null.
   */
  private NavDurationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull RobotoTextView lblDuration,
      @NonNull Spinner spinnerDurationEnd, @NonNull Spinner spinnerDurationStart) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.lblDuration = lblDuration;
    this.spinnerDurationEnd = spinnerDurationEnd;
    this.spinnerDurationStart = spinnerDurationStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the call returns the inflated root rather than parent, so bind gets
    // the layout root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.nav_duration, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDurationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out of this block skips the constructor and keeps in id the id of the lookup that
    // failed.
    missingId: {
      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      RobotoTextView lblDuration = ViewBindings.findChildViewById(rootView, id);
      if (lblDuration == null) {
        break missingId;
      }

      // The end spinner is checked before the start spinner; if both are absent, the message names
      // spinnerDurationEnd.
      id = R.id.spinnerDurationEnd;
      Spinner spinnerDurationEnd = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDurationEnd == null) {
        break missingId;
      }

      id = R.id.spinnerDurationStart;
      Spinner spinnerDurationStart = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDurationStart == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new NavDurationBinding((RelativeLayout) rootView, layoutBottom, layoutTop, lblDuration,
          spinnerDurationEnd, spinnerDurationStart);
    }
    // id here is always the last id assigned before the break, such as R.id.lblDuration when only
    // the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
