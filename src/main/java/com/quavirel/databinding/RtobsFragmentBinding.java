/*
 * Binds the rtobs_fragment layout to typed view references. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up fourteen child views by ID, casts the root to
 * RelativeLayout and passes all of them to the private constructor. Callers then reach the views
 * through the public final fields and the root through getRoot. None of these change after
 * construction. bind can also be called on a tree inflated elsewhere, provided its root is a
 * RelativeLayout and every listed ID is present below it.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class RtobsFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns this same object on every call, and it is the very
   * view that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRtobsExact;

  @NonNull
  public final Button btnRtobsPercent;

  @NonNull
  public final RelativeLayout containerRtobsMessage;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout order;

  @NonNull
  public final LinearLayout rtobsAdmin;

  @NonNull
  public final EditText rtobsExact;

  @NonNull
  public final RobotoTextView rtobsMessage;

  @NonNull
  public final RobotoTextView rtobsPoints;

  @NonNull
  public final SeekBar rtobsSeekBar;

  @NonNull
  public final RobotoTextView rtobsSeekBarMessage;

  @NonNull
  public final LinearLayout submissionType;

  @NonNull
  public final RobotoTextView txtMax;

  @NonNull
  public final RobotoTextView txtMin;

  /**
   * Private, so bind is the only way to get an instance. It stores views that bind has already
   * found and checked, and does no lookups of its own.
   */
  private RtobsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRtobsExact,
      @NonNull Button btnRtobsPercent, @NonNull RelativeLayout containerRtobsMessage,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout order,
      @NonNull LinearLayout rtobsAdmin, @NonNull EditText rtobsExact,
      @NonNull RobotoTextView rtobsMessage, @NonNull RobotoTextView rtobsPoints,
      @NonNull SeekBar rtobsSeekBar, @NonNull RobotoTextView rtobsSeekBarMessage,
      @NonNull LinearLayout submissionType, @NonNull RobotoTextView txtMax,
      @NonNull RobotoTextView txtMin) {
    this.rootView = rootView;
    this.btnRtobsExact = btnRtobsExact;
    this.btnRtobsPercent = btnRtobsPercent;
    this.containerRtobsMessage = containerRtobsMessage;
    this.imgIcon = imgIcon;
    this.order = order;
    this.rtobsAdmin = rtobsAdmin;
    this.rtobsExact = rtobsExact;
    this.rtobsMessage = rtobsMessage;
    this.rtobsPoints = rtobsPoints;
    this.rtobsSeekBar = rtobsSeekBar;
    this.rtobsSeekBarMessage = rtobsSeekBarMessage;
    this.submissionType = submissionType;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflater has nothing to build
   * LayoutParams from, so layout attributes on the root element take effect only once the view is
   * added to a parent.
   */
  @NonNull
  public static RtobsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When attachToParent is false, parent only supplies the root's LayoutParams.
   */
  @NonNull
  public static RtobsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the new root rather than the parent. Attaching
    // is then done separately by the addView call below.
    View root = inflater.inflate(R.layout.rtobs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown while
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout. Otherwise the cast in the constructor call
   * throws ClassCastException, and it does so only after all fourteen lookups have succeeded.
   */
  @NonNull
  public static RtobsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block. Each break skips the constructor call and jumps to the error path after the
    // block. id is declared outside the block, so it still holds the ID whose lookup failed.
    missingId: {
      // Lookups run in field order, so only the first absent view is reported. If both txt_max and
      // txt_min are missing, the message names txt_max alone.
      id = R.id.btn_rtobs_exact;
      Button btnRtobsExact = ViewBindings.findChildViewById(rootView, id);
      if (btnRtobsExact == null) {
        break missingId;
      }

      id = R.id.btn_rtobs_percent;
      Button btnRtobsPercent = ViewBindings.findChildViewById(rootView, id);
      if (btnRtobsPercent == null) {
        break missingId;
      }

      id = R.id.container_rtobs_message;
      RelativeLayout containerRtobsMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerRtobsMessage == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.order;
      RelativeLayout order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.rtobs_admin;
      LinearLayout rtobsAdmin = ViewBindings.findChildViewById(rootView, id);
      if (rtobsAdmin == null) {
        break missingId;
      }

      id = R.id.rtobs_exact;
      EditText rtobsExact = ViewBindings.findChildViewById(rootView, id);
      if (rtobsExact == null) {
        break missingId;
      }

      id = R.id.rtobsMessage;
      RobotoTextView rtobsMessage = ViewBindings.findChildViewById(rootView, id);
      if (rtobsMessage == null) {
        break missingId;
      }

      id = R.id.rtobsPoints;
      RobotoTextView rtobsPoints = ViewBindings.findChildViewById(rootView, id);
      if (rtobsPoints == null) {
        break missingId;
      }

      id = R.id.rtobsSeekBar;
      SeekBar rtobsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rtobsSeekBar == null) {
        break missingId;
      }

      id = R.id.rtobsSeekBarMessage;
      RobotoTextView rtobsSeekBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (rtobsSeekBarMessage == null) {
        break missingId;
      }

      id = R.id.submission_type;
      LinearLayout submissionType = ViewBindings.findChildViewById(rootView, id);
      if (submissionType == null) {
        break missingId;
      }

      id = R.id.txt_max;
      RobotoTextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txt_min;
      RobotoTextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null
      // as its annotation requires.
      return new RtobsFragmentBinding((RelativeLayout) rootView, btnRtobsExact, btnRtobsPercent,
          containerRtobsMessage, imgIcon, order, rtobsAdmin, rtobsExact, rtobsMessage, rtobsPoints,
          rtobsSeekBar, rtobsSeekBarMessage, submissionType, txtMax, txtMin);
    }
    // Turns the numeric ID into its resource name, so the message identifies the absent view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a checked exception, for a layout that lacks a
    // required view. Nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
