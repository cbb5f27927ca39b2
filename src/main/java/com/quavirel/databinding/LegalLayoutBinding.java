/*
 * Binds the ten required Button children of the legal_layout layout, whose root is a ScrollView,
 * to public fields. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks the buttons up by id in declaration order, from admin to whatsnew, and builds the binding
 * only when all ten are present. The first absent id ends bind with a NullPointerException
 * carrying that id's resource name.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class LegalLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button admin;

  @NonNull
  public final Button onFacebook;

  @NonNull
  public final Button onTwitter;

  @NonNull
  public final Button openSourceAcks;

  @NonNull
  public final Button privacy;

  @NonNull
  public final Button rateApp;

  @NonNull
  public final Button sendFeedback;

  @NonNull
  public final Button shareApp;

  @NonNull
  public final Button terms;

  @NonNull
  public final Button whatsnew;

  /**
   * Private; bind is the only caller, and it passes each button in the same order as the fields.
   */
  private LegalLayoutBinding(@NonNull ScrollView rootView, @NonNull Button admin,
      @NonNull Button onFacebook, @NonNull Button onTwitter, @NonNull Button openSourceAcks,
      @NonNull Button privacy, @NonNull Button rateApp, @NonNull Button sendFeedback,
      @NonNull Button shareApp, @NonNull Button terms, @NonNull Button whatsnew) {
    this.rootView = rootView;
    this.admin = admin;
    this.onFacebook = onFacebook;
    this.onTwitter = onTwitter;
    this.openSourceAcks = openSourceAcks;
    this.privacy = privacy;
    this.rateApp = rateApp;
    this.sendFeedback = sendFeedback;
    this.shareApp = shareApp;
    this.terms = terms;
    this.whatsnew = whatsnew;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root, not parent, is what bind receives. attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.legal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is rewritten before each lookup, so at a break it names the button just missed. For
    // example, with both privacy and terms absent, the error reports privacy, since privacy is
    // checked fifth and terms ninth.
    missingId: {
      id = R.id.admin;
      // Each lookup is typed as Button, so a view of another class with this id raises
      // ClassCastException instead of reaching the null check.
      Button admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.onFacebook;
      Button onFacebook = ViewBindings.findChildViewById(rootView, id);
      if (onFacebook == null) {
        break missingId;
      }

      id = R.id.onTwitter;
      Button onTwitter = ViewBindings.findChildViewById(rootView, id);
      if (onTwitter == null) {
        break missingId;
      }

      id = R.id.openSourceAcks;
      Button openSourceAcks = ViewBindings.findChildViewById(rootView, id);
      if (openSourceAcks == null) {
        break missingId;
      }

      id = R.id.privacy;
      Button privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rateApp;
      Button rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      Button sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.shareApp;
      Button shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.terms;
      Button terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.whatsnew;
      Button whatsnew = ViewBindings.findChildViewById(rootView, id);
      if (whatsnew == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if the layout root is some other type.
      return new LegalLayoutBinding((ScrollView) rootView, admin, onFacebook, onTwitter,
          openSourceAcks, privacy, rateApp, sendFeedback, shareApp, terms, whatsnew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
