/*
 * Wraps rating_layout: a RelativeLayout root with a LinearLayout action bar, a RobotoButton, an
 * ImageView and a FrameLayout header. The inflate overloads hand the new root to bind. bind
 * requires all four children by id and only then casts the root; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

public final class RatingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomActionBar;

  @NonNull
  public final RobotoButton btnOk;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed FrameLayout here; the assignment in bind throws ClassCastException if the view found
   * under this id is a different class.
   */
  @NonNull
  public final FrameLayout layoutHeader;

  private RatingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomActionBar, @NonNull RobotoButton btnOk,
      @NonNull ImageView imageView, @NonNull FrameLayout layoutHeader) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.btnOk = btnOk;
    this.imageView = imageView;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the root of rating_layout; the optional attach through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked in this order: if btn_ok and imageView are both missing, the exception names
      // btn_ok.
      id = R.id.bottomActionBar;
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RobotoButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // All four children must exist before the RelativeLayout cast runs, so missing views are
      // reported ahead of a wrong root type.
      return new RatingLayoutBinding((RelativeLayout) rootView, bottomActionBar, btnOk, imageView,
          layoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
