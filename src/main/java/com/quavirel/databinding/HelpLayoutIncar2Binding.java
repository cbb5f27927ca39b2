/*
 * Binds the help_layout_incar2 layout, whose root is a RelativeLayout, and requires all eight
 * named views: email button, scroller, help text, back button frame, logo, root layout, title bar
 * and version text. inflate creates the tree and delegates to bind, which resolves the children in
 * order and throws on the first one missing. Unlike the children, rootLayout is not searched for;
 * it is the root itself.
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
 * Every field is NonNull, so a successfully built binding holds no null views.
 */
public final class HelpLayoutIncar2Binding implements ViewBinding {
  /**
   * The same RelativeLayout object as rootLayout, so getRoot and rootLayout refer to one view.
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
   * Resolved from R.id.in_car_back_btn.
   */
  @NonNull
  public final FrameLayout inCarBackBtn;

  @NonNull
  public final ImageView logoMain;

  /**
   * Set from the root passed to bind, not found by a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RobotoTextView version;

  private HelpLayoutIncar2Binding(@NonNull RelativeLayout rootView, @NonNull Button helpEmail,
      @NonNull ScrollView helpScroller, @NonNull RobotoTextView helpText,
      @NonNull FrameLayout inCarBackBtn, @NonNull ImageView logoMain,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout titleBar,
      @NonNull RobotoTextView version) {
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
  public static HelpLayoutIncar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is fine only when attachToParent is false, since addView is called on it
   * otherwise. Inflating with attachToRoot false returns the layout root that bind casts to
   * RelativeLayout.
   */
  @NonNull
  public static HelpLayoutIncar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_layout_incar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpLayoutIncar2Binding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in the order email, scroller, text, back button, logo, title bar,
      // version. Each check assigns id first, so a missing view is reported by its own id.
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

      // findChildViewById searches below the root, so the root's own id is not looked up. The cast
      // here means a root that is not a RelativeLayout throws ClassCastException before the later
      // lookups run.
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

      // Casting again here is just for the constructor's parameter type. It names the same object
      // as rootLayout.
      return new HelpLayoutIncar2Binding((RelativeLayout) rootView, helpEmail, helpScroller,
          helpText, inCarBackBtn, logoMain, rootLayout, titleBar, version);
    }
    // Reached only through a break from a required child lookup. The resource name of id goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
