/*
 * Binds progress_bar_layout, whose FrameLayout root holds a ProgressBar and a RobotoTextView. bind
 * looks up the two children by id. It exposes the root twice, as the private rootView behind
 * getRoot and as the public progressFrame, so both names refer to one object.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class ProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressFrame is not looked up by id; it is the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final RobotoTextView progressText;

  private ProgressBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressFrame, @NonNull RobotoTextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressFrame = progressFrame;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root; attaching afterwards through
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A missing progressBar is therefore reported
      // before a wrong root type, but a wrong root type throws ClassCastException before
      // progressText is checked.
      FrameLayout progressFrame = (FrameLayout) rootView;

      id = R.id.progressText;
      RobotoTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new ProgressBarLayoutBinding((FrameLayout) rootView, progressBar, progressFrame,
          progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
