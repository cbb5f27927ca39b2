/*
 * Inflates or wraps the add_photo_fragment layout, whose RelativeLayout root holds a button, two
 * RobotoTextViews and an image view, and exposes them as final typed fields. bind is the single
 * place where views are found and checked; both inflate overloads delegate to it after inflating,
 * and it throws naming the first absent ID instead of returning a partly filled binding.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class AddPhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addPhotoButton;

  @NonNull
  public final RobotoTextView addPhotoMessage;

  @NonNull
  public final RobotoTextView addPhotoPoints;

  @NonNull
  public final ImageView imgIcon;

  private AddPhotoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addPhotoButton, @NonNull RobotoTextView addPhotoMessage,
      @NonNull RobotoTextView addPhotoPoints, @NonNull ImageView imgIcon) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.addPhotoMessage = addPhotoMessage;
    this.addPhotoPoints = addPhotoPoints;
    this.imgIcon = imgIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added by hand below so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.add_photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.addPhotoButton;
      // findChildViewById searches the views under the root, not the root itself, and returns null
      // when the root is not a ViewGroup, which would make this first lookup fail.
      ImageButton addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.addPhotoMessage;
      // The lookup result is cast to RobotoTextView on assignment, so a view with this ID of a
      // different class throws ClassCastException rather than taking the missing-ID path.
      RobotoTextView addPhotoMessage = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoMessage == null) {
        break missingId;
      }

      id = R.id.addPhotoPoints;
      RobotoTextView addPhotoPoints = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoPoints == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      return new AddPhotoFragmentBinding((RelativeLayout) rootView, addPhotoButton, addPhotoMessage,
          addPhotoPoints, imgIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
