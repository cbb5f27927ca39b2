/*
 * Gives typed access to the six child views of the checkin_layout layout under its RelativeLayout
 * root. Both inflate overloads end in bind, which resolves the views in field order, from
 * btn_cancel through progressBar, and throws as soon as one is missing; the private constructor
 * then stores them in final fields. Callers therefore get either a binding whose every view is
 * non-null or an exception naming the first id that failed.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

public final class CheckinLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A view of another class under this id makes the assignment in bind throw ClassCastException,
   * not the missing-view exception, so the layout must declare it as a RobotoButton or a subclass.
   */
  @NonNull
  public final RobotoButton btnCancel;

  @NonNull
  public final LinearLayout checkInButtons;

  @NonNull
  public final ScrollView checkInContainer;

  @NonNull
  public final RobotoButton checkinBtnCheckIn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  private CheckinLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RobotoButton btnCancel,
      @NonNull LinearLayout checkInButtons, @NonNull ScrollView checkInContainer,
      @NonNull RobotoButton checkinBtnCheckIn, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.checkInButtons = checkInButtons;
    this.checkInContainer = checkInContainer;
    this.checkinBtnCheckIn = checkinBtnCheckIn;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so the parent only shapes layout
    // parameters and is not yet the view's parent.
    View root = inflater.inflate(R.layout.checkin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so when several views are missing the exception names only the
    // earliest, e.g. btn_cancel before progressBar.
    missingId: {
      id = R.id.btn_cancel;
      RobotoButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.checkInButtons;
      LinearLayout checkInButtons = ViewBindings.findChildViewById(rootView, id);
      if (checkInButtons == null) {
        break missingId;
      }

      id = R.id.checkInContainer;
      ScrollView checkInContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkInContainer == null) {
        break missingId;
      }

      id = R.id.checkinBtnCheckIn;
      RobotoButton checkinBtnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (checkinBtnCheckIn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only the RelativeLayout cast is still unchecked here; every child reference passed in is
      // already known to be non-null.
      return new CheckinLayoutBinding((RelativeLayout) rootView, btnCancel, checkInButtons,
          checkInContainer, checkinBtnCheckIn, imageView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
