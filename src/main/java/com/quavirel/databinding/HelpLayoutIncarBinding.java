/*
 * Binds the views of the help_layout_incar layout to typed fields. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the missing id. The root and helpScroller are the same ScrollView, taken by casting the
 * root rather than by lookup.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class HelpLayoutIncarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as helpScroller.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout containerLogo;

  @NonNull
  public final Button helpEmail;

  @NonNull
  public final ScrollView helpScroller;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView logoMain;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private HelpLayoutIncarBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout containerLogo, @NonNull Button helpEmail,
      @NonNull ScrollView helpScroller, @NonNull TextView helpText, @NonNull ImageView imageView1,
      @NonNull ImageButton imgBack, @NonNull ImageView logoMain, @NonNull RelativeLayout titleBar,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.containerLogo = containerLogo;
    this.helpEmail = helpEmail;
    this.helpScroller = helpScroller;
    this.helpText = helpText;
    this.imageView1 = imageView1;
    this.imgBack = imgBack;
    this.logoMain = logoMain;
    this.titleBar = titleBar;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which is
    // what bind needs. parent, if given, still supplies the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.help_layout_incar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpLayoutIncarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id before the lookup, so a break leaves id on the view that was not
    // found. Checks run in field order: if helpEmail and version are both absent, the error names
    // helpEmail.
    missingId: {
      id = R.id.container_logo;
      LinearLayout containerLogo = ViewBindings.findChildViewById(rootView, id);
      if (containerLogo == null) {
        break missingId;
      }

      id = R.id.helpEmail;
      Button helpEmail = ViewBindings.findChildViewById(rootView, id);
      if (helpEmail == null) {
        break missingId;
      }

      // The root doubles as helpScroller, so this cast throws ClassCastException if the layout
      // root is not a ScrollView.
      ScrollView helpScroller = (ScrollView) rootView;

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.logoMain;
      ImageView logoMain = ViewBindings.findChildViewById(rootView, id);
      if (logoMain == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new HelpLayoutIncarBinding((ScrollView) rootView, containerLogo, helpEmail,
          helpScroller, helpText, imageView1, imgBack, logoMain, titleBar, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
