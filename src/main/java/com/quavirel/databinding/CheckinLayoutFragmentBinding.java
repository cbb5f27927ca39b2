/*
 * Binds the checkin_layout_fragment layout, a FrameLayout root holding three LinearLayout sections
 * reached by their ids. The inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and pass it to bind. bind checks the three sections in turn and builds
 * the binding only when all are present. A missing section ends binding with a
 * NullPointerException naming its id instead of returning a partial object.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class CheckinLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All three section fields are non-null once construction succeeds, because bind returns only
   * after every lookup has passed its null check.
   */
  @NonNull
  public final LinearLayout checkinAddPhotoFragment;

  @NonNull
  public final LinearLayout checkinDurationFragment;

  @NonNull
  public final LinearLayout checkinRTObsFragment;

  private CheckinLayoutFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout checkinAddPhotoFragment,
      @NonNull LinearLayout checkinDurationFragment, @NonNull LinearLayout checkinRTObsFragment) {
    this.rootView = rootView;
    this.checkinAddPhotoFragment = checkinAddPhotoFragment;
    this.checkinDurationFragment = checkinDurationFragment;
    this.checkinRTObsFragment = checkinRTObsFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkin_layout_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the overload without a parent
      // passes false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinLayoutFragmentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkinAddPhotoFragment;
      LinearLayout checkinAddPhotoFragment = ViewBindings.findChildViewById(rootView, id);
      if (checkinAddPhotoFragment == null) {
        break missingId;
      }

      id = R.id.checkinDurationFragment;
      LinearLayout checkinDurationFragment = ViewBindings.findChildViewById(rootView, id);
      if (checkinDurationFragment == null) {
        break missingId;
      }

      id = R.id.checkinRTObsFragment;
      LinearLayout checkinRTObsFragment = ViewBindings.findChildViewById(rootView, id);
      if (checkinRTObsFragment == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three lookups
      // have already succeeded.
      return new CheckinLayoutFragmentBinding((FrameLayout) rootView, checkinAddPhotoFragment,
          checkinDurationFragment, checkinRTObsFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
