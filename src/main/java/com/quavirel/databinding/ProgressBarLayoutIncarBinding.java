/*
 * Has the same shape as ProgressBarLayoutBinding but is built from progress_bar_layout_incar: the
 * root FrameLayout plus a ProgressBar and a RobotoTextView found under the progressBar and
 * progressText ids. Inflation, lookup and failure reporting follow the common path, and
 * progressFrame is the root under a second name.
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

public final class ProgressBarLayoutIncarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Aliases rootView, so a change made through progressFrame, such as its visibility, applies to
   * the same view that getRoot returns.
   */
  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final RobotoTextView progressText;

  private ProgressBarLayoutIncarBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressFrame,
      @NonNull RobotoTextView progressText) {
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
  public static ProgressBarLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to addView so that the inflated root, not the parent, reaches bind; a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.progress_bar_layout_incar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarLayoutIncarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast after progressBar is found and before progressText is checked. With a root of the
      // wrong type and no progressText, the caller sees ClassCastException, not the missing-id
      // message.
      FrameLayout progressFrame = (FrameLayout) rootView;

      id = R.id.progressText;
      RobotoTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // rootView is passed both as the root and, cast once more, as progressFrame, so the two
      // fields hold one reference.
      return new ProgressBarLayoutIncarBinding((FrameLayout) rootView, progressBar, progressFrame,
          progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
