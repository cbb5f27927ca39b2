/*
 * Binds the three required children of the incarconnected_layout layout to typed fields and keeps
 * the layout's FrameLayout root for getRoot. inflate inflates the layout and hands the root to
 * bind. bind looks up container_upgrade, imageView and textView in that order and throws a
 * NullPointerException naming the first one not found.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class IncarconnectedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerUpgrade;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private IncarconnectedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerUpgrade, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerUpgrade = containerUpgrade;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncarconnectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncarconnectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, not parent. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.incarconnected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncarconnectedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_upgrade;
      FrameLayout containerUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (containerUpgrade == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a FrameLayout fails with
      // ClassCastException even when all three children exist.
      return new IncarconnectedLayoutBinding((FrameLayout) rootView, containerUpgrade, imageView,
          textView);
    }
    // id still holds the value whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
