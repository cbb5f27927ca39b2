/*
 * Binds the help_layout_incar2_myspin layout under a RelativeLayout root and exposes eight
 * required views: email button, scroller, help text, back button frame, logo, root layout, title
 * bar and version text. Either inflate overload inflates that layout and hands the root to bind.
 * bind casts the root, finds each child in turn and throws naming the first one absent. rootLayout
 * is the root itself rather than a found child.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

/**
 * Built only through the private constructor from bind, after every lookup succeeds, so no field
 * is null.
 */
public final class HelpLayoutIncar2MyspinBinding implements ViewBinding {
  /**
   * Shared with rootLayout. Both hold the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button helpEmail;

  @NonNull
  public final ScrollView helpScroller;

  @NonNull
  public final RobotoTextView helpText;

  /**
   * Taken from the child with id R.id.in_car_back_btn, a FrameLayout.
   */
  @NonNull
  public final FrameLayout inCarBackBtn;

  @NonNull
  public final ImageView logoMain;

  /**
   * Assigned from the root cast, so changes to it affect what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RobotoTextView version;

  private HelpLayoutIncar2MyspinBinding(@NonNull RelativeLayout rootView,
      @NonNull Button helpEmail, @NonNull ScrollView helpScroller,
      @NonNull RobotoTextView helpText, @NonNull FrameLayout inCarBackBtn,
      @NonNull ImageView logoMain, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout titleBar, @NonNull RobotoTextView version) {
    this.rootView = rootView;
    this.helpEmail = helpEmail;
    this.helpScroller = helpScroller;
    this.helpText = helpText;
    this.inCarBackBtn = inCarBackBtn;
    this.logoMain = logoMain;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpLayoutIncar2MyspinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView. The inflater never attaches
   * the tree itself, so root is the layout's top view.
   */
  @NonNull
  public static HelpLayoutIncar2MyspinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_layout_incar2_myspin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpLayoutIncar2MyspinBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup. For example, if logoMain is absent, the break leaves id
      // as R.id.logoMain, and the exception names that view.
      id = R.id.helpEmail;
      Button helpEmail = ViewBindings.findChildViewById(rootView, id);
      if (helpEmail == null) {
        break missingId;
      }

      id = R.id.helpScroller;
      ScrollView helpScroller = ViewBindings.findChildViewById(rootView, id);
      if (helpScroller == null) {
        break missingId;
      }

      id = R.id.helpText;
      RobotoTextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.in_car_back_btn;
      FrameLayout inCarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (inCarBackBtn == null) {
        break missingId;
      }

      id = R.id.logoMain;
      ImageView logoMain = ViewBindings.findChildViewById(rootView, id);
      if (logoMain == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only below it, so it is cast
      // directly. A non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.version;
      RobotoTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The second cast targets the same object as rootLayout, so both constructor arguments are
      // one view.
      return new HelpLayoutIncar2MyspinBinding((RelativeLayout) rootView, helpEmail, helpScroller,
          helpText, inCarBackBtn, logoMain, rootLayout, titleBar, version);
    }
    // Only required child lookups reach this point. getResourceName builds the readable id name
    // used in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
