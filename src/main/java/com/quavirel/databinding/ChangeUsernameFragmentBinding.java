/*
 * Binds the change_username_fragment layout, exposing its LinearLayout root and its single edit
 * field once bind has found that field. The inflate overloads inflate the layout without attaching
 * it, optionally add it to the given parent, and then delegate to bind.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoEditTextView;

public final class ChangeUsernameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoEditTextView editUsername;

  private ChangeUsernameFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoEditTextView editUsername) {
    this.rootView = rootView;
    this.editUsername = editUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeUsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching; requesting
    // attachment with a null parent fails below with a NullPointerException.
    View root = inflater.inflate(R.layout.change_username_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeUsernameFragmentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_username;
      RobotoEditTextView editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ChangeUsernameFragmentBinding((LinearLayout) rootView, editUsername);
    }
    // Reached only when edit_username is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
