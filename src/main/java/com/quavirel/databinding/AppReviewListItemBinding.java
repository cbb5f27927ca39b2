/*
 * Wraps app_review_list_item and exposes its FrameLayout root, two buttons and a RobotoTextView as
 * final typed fields. The root is stored twice, as rootView and as containerTile, so only three
 * IDs are looked up in bind; any missing one stops the lookups and is reported by name in a
 * NullPointerException.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class AppReviewListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the one getRoot returns.
   */
  @NonNull
  public final FrameLayout containerTile;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final RobotoTextView promptText;

  @NonNull
  public final Button rightBtn;

  private AppReviewListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerTile, @NonNull Button leftBtn,
      @NonNull RobotoTextView promptText, @NonNull Button rightBtn) {
    this.rootView = rootView;
    this.containerTile = containerTile;
    this.leftBtn = leftBtn;
    this.promptText = promptText;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppReviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.app_review_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppReviewListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Taking the root as containerTile needs no lookup, so this view never reaches the
      // missing-ID path, but a root that is not a FrameLayout throws ClassCastException on this
      // cast.
      FrameLayout containerTile = (FrameLayout) rootView;

      id = R.id.leftBtn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      // Reached only if leftBtn was found; with leftBtn and promptText both absent, only leftBtn
      // is named.
      id = R.id.promptText;
      RobotoTextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      return new AppReviewListItemBinding((FrameLayout) rootView, containerTile, leftBtn, promptText,
          rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
