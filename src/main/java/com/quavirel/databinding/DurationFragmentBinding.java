/*
 * Wraps an inflated duration_fragment view tree. inflate builds the tree from the layout resource,
 * bind finds fourteen child views by ID, and the private constructor stores them with the
 * RelativeLayout root in final fields. Both inflate overloads end in bind, and only bind calls the
 * constructor, so every instance comes from a tree in which all required views were found. A
 * missing view, or a root that is not a RelativeLayout, ends binding with an exception instead of
 * producing a binding with null fields.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class DurationFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerReminder;

  @NonNull
  public final RobotoTextView durationMessage;

  @NonNull
  public final RobotoTextView durationPoints;

  @NonNull
  public final SeekBar durationSeekBar;

  @NonNull
  public final FrameLayout durationSeekBarContainer;

  @NonNull
  public final RobotoTextView durationSeekBarMessage;

  @NonNull
  public final LinearLayout durationStatusContainer;

  @NonNull
  public final RobotoTextView durationStatusText;

  @NonNull
  public final RadioButton fifteenMinRemind;

  @NonNull
  public final RadioButton fiveMinRemind;

  @NonNull
  public final ImageView imgDuration;

  @NonNull
  public final RadioButton oneHrRemind;

  /**
   * The radio group and each RadioButton field are looked up by their own ID, so a button is
   * reachable directly rather than through the group's children.
   */
  @NonNull
  public final RadioGroup reminderOptions;

  @NonNull
  public final RadioButton thirtyMinRemind;

  private DurationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerReminder, @NonNull RobotoTextView durationMessage,
      @NonNull RobotoTextView durationPoints, @NonNull SeekBar durationSeekBar,
      @NonNull FrameLayout durationSeekBarContainer, @NonNull RobotoTextView durationSeekBarMessage,
      @NonNull LinearLayout durationStatusContainer, @NonNull RobotoTextView durationStatusText,
      @NonNull RadioButton fifteenMinRemind, @NonNull RadioButton fiveMinRemind,
      @NonNull ImageView imgDuration, @NonNull RadioButton oneHrRemind,
      @NonNull RadioGroup reminderOptions, @NonNull RadioButton thirtyMinRemind) {
    this.rootView = rootView;
    this.containerReminder = containerReminder;
    this.durationMessage = durationMessage;
    this.durationPoints = durationPoints;
    this.durationSeekBar = durationSeekBar;
    this.durationSeekBarContainer = durationSeekBarContainer;
    this.durationSeekBarMessage = durationSeekBarMessage;
    this.durationStatusContainer = durationStatusContainer;
    this.durationStatusText = durationStatusText;
    this.fifteenMinRemind = fifteenMinRemind;
    this.fiveMinRemind = fiveMinRemind;
    this.imgDuration = imgDuration;
    this.oneHrRemind = oneHrRemind;
    this.reminderOptions = reminderOptions;
    this.thirtyMinRemind = thirtyMinRemind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that bind received; add it to a hierarchy to show the bound
    // views.
    return rootView;
  }

  @NonNull
  public static DurationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes yield fitting layout params, but keeps
    // attachToRoot false so inflate returns the inflated root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.duration_fragment, parent, false);
    if (attachToParent) {
      // addView is called on parent, so attachToParent true needs a non-null parent; it runs
      // before bind, so the view is already attached if a lookup then fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with every ID below among its descendants;
   * ViewBindings.findChildViewById searches the root's children, not the root itself.
   */
  @NonNull
  public static DurationFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // id is set before each lookup, so after a break it names the view that was absent. Lookups
    // run in alphabetical field order: if durationMessage and imgDuration are both absent, only
    // durationMessage is reported.
    missingId: {
      id = R.id.container_reminder;
      LinearLayout containerReminder = ViewBindings.findChildViewById(rootView, id);
      if (containerReminder == null) {
        break missingId;
      }

      id = R.id.durationMessage;
      RobotoTextView durationMessage = ViewBindings.findChildViewById(rootView, id);
      if (durationMessage == null) {
        break missingId;
      }

      id = R.id.durationPoints;
      RobotoTextView durationPoints = ViewBindings.findChildViewById(rootView, id);
      if (durationPoints == null) {
        break missingId;
      }

      id = R.id.durationSeekBar;
      SeekBar durationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekBar == null) {
        break missingId;
      }

      id = R.id.durationSeekBarContainer;
      FrameLayout durationSeekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekBarContainer == null) {
        break missingId;
      }

      id = R.id.durationSeekBarMessage;
      RobotoTextView durationSeekBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekBarMessage == null) {
        break missingId;
      }

      id = R.id.durationStatusContainer;
      LinearLayout durationStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationStatusContainer == null) {
        break missingId;
      }

      id = R.id.durationStatusText;
      RobotoTextView durationStatusText = ViewBindings.findChildViewById(rootView, id);
      if (durationStatusText == null) {
        break missingId;
      }

      id = R.id.fifteenMinRemind;
      RadioButton fifteenMinRemind = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMinRemind == null) {
        break missingId;
      }

      id = R.id.fiveMinRemind;
      RadioButton fiveMinRemind = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinRemind == null) {
        break missingId;
      }

      id = R.id.imgDuration;
      ImageView imgDuration = ViewBindings.findChildViewById(rootView, id);
      if (imgDuration == null) {
        break missingId;
      }

      id = R.id.oneHrRemind;
      RadioButton oneHrRemind = ViewBindings.findChildViewById(rootView, id);
      if (oneHrRemind == null) {
        break missingId;
      }

      id = R.id.reminderOptions;
      RadioGroup reminderOptions = ViewBindings.findChildViewById(rootView, id);
      if (reminderOptions == null) {
        break missingId;
      }

      id = R.id.thirtyMinRemind;
      RadioButton thirtyMinRemind = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinRemind == null) {
        break missingId;
      }

      // The root is only cast here, so a root of another type passes all fourteen lookups and then
      // throws ClassCastException.
      return new DurationFragmentBinding((RelativeLayout) rootView, containerReminder,
          durationMessage, durationPoints, durationSeekBar, durationSeekBarContainer,
          durationSeekBarMessage, durationStatusContainer, durationStatusText, fifteenMinRemind,
          fiveMinRemind, imgDuration, oneHrRemind, reminderOptions, thirtyMinRemind);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, for example one
    // ending id/durationPoints when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
