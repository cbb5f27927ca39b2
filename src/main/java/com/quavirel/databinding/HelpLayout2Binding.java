/*
 * Binds the help_layout2 layout. Four views are required (the email button, the scroller, the help
 * text and the version text). Three are optional (the back button, a second scroller and a header
 * layout). Both inflate overloads create the tree and pass it to bind, which throws for a missing
 * required view but stores null for a missing optional one. Callers must null-check the optional
 * fields before use.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

/**
 * The fields mirror whatever bind found, so the Nullable ones may be null on one tree and set on
 * another.
 */
public final class HelpLayout2Binding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root type without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the bound tree has no btnBack view.
   */
  @Nullable
  public final ImageButton btnBack;

  @NonNull
  public final Button helpEmail;

  @NonNull
  public final ScrollView helpScroller;

  /**
   * Null when the bound tree has no helpScrollerRight view. Code touching it must check first.
   */
  @Nullable
  public final ScrollView helpScrollerRight;

  @NonNull
  public final RobotoTextView helpText;

  /**
   * Looked up as R.id.layout_header. Null when the tree has no such view.
   */
  @Nullable
  public final LinearLayout layoutHeader;

  @NonNull
  public final RobotoTextView versionNumber;

  private HelpLayout2Binding(@NonNull View rootView, @Nullable ImageButton btnBack,
      @NonNull Button helpEmail, @NonNull ScrollView helpScroller,
      @Nullable ScrollView helpScrollerRight, @NonNull RobotoTextView helpText,
      @Nullable LinearLayout layoutHeader, @NonNull RobotoTextView versionNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.helpEmail = helpEmail;
    this.helpScroller = helpScroller;
    this.helpScrollerRight = helpScrollerRight;
    this.helpText = helpText;
    this.layoutHeader = layoutHeader;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls addView on parent, so it needs a non-null parent. The tree is
   * inflated unattached, so root is the layout's own top view.
   */
  @NonNull
  public static HelpLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpLayout2Binding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing;
    // btnBack, helpScrollerRight and layoutHeader are optional.
    int id;
    missingId: {
      // Optional lookups never assign id and never break, so a missing optional view cannot affect
      // which name the exception reports.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, R.id.btnBack);

      // Required lookups set id first. If helpEmail is absent, the message names R.id.helpEmail.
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

      // A null result is kept as is and passed to the constructor for the Nullable field.
      ScrollView helpScrollerRight = ViewBindings.findChildViewById(rootView,
          R.id.helpScrollerRight);

      id = R.id.helpText;
      RobotoTextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, R.id.layout_header);

      id = R.id.versionNumber;
      RobotoTextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // rootView is passed without a cast, matching the View-typed field.
      return new HelpLayout2Binding(rootView, btnBack, helpEmail, helpScroller, helpScrollerRight,
          helpText, layoutHeader, versionNumber);
    }
    // Only required views reach this point, since only their checks break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
