/*
 * Gives typed, non-null references to the views of the details_layout_incar layout, so callers
 * need no findViewById calls or casts of their own. Control flows one way: either inflate overload
 * inflates the layout and hands its root to bind, bind looks up every required child by id, and
 * only when all are found does it call the private constructor, which stores each reference in a
 * final field. A missing child stops binding with a NullPointerException that names the first id
 * not found, so no partly filled binding is ever returned. The root view is stored twice, as
 * rootView for getRoot and as rootLayout.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.TabButton;
import com.quavirel.widgets.RobotoTextView;

/**
 * Immutable holder: every field is final and assigned once in the constructor, so a binding keeps
 * pointing at the same view tree for its whole life even if views are later removed from that
 * tree.
 */
public final class DetailsLayoutIncarBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as rootLayout, because bind passes the one cast root view
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnDestination;

  @NonNull
  public final TabButton btnDetails;

  @NonNull
  public final TabButton btnHours;

  /**
   * Filled from R.id.container_hours; the snake_case id becomes this camelCase field name, so
   * renaming the id in the layout means renaming the lookup in bind as well.
   */
  @NonNull
  public final LinearLayout containerHours;

  @NonNull
  public final ImageView detailsIcon;

  @NonNull
  public final ImageView imgPaymentCoins;

  @NonNull
  public final ImageView imgPaymentCreditCard;

  @NonNull
  public final ImageView imgPaymentNotes;

  @NonNull
  public final ImageView imgPaymentsMobile;

  /**
   * Filled from R.id.in_car_back_btn, like containerHours a snake_case id mapped to a camelCase
   * field.
   */
  @NonNull
  public final FrameLayout inCarBackBtn;

  @NonNull
  public final LinearLayout inCarDetailsTabs;

  @NonNull
  public final RelativeLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutHeight;

  @NonNull
  public final RelativeLayout layoutHours;

  @NonNull
  public final LinearLayout layoutPayments;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutSpaces;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTopRow;

  /**
   * Not looked up by id: bind sets it by casting the root view itself, so it can never be missing,
   * and it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollHours;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RobotoTextView textView;

  @NonNull
  public final RobotoTextView textView1;

  @NonNull
  public final RobotoTextView textView2;

  @NonNull
  public final RobotoTextView textView3;

  @NonNull
  public final RobotoTextView textView4;

  @NonNull
  public final RobotoTextView textView6;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RobotoTextView txtAddress;

  @NonNull
  public final RobotoTextView txtAvailability;

  @NonNull
  public final RobotoTextView txtDistance;

  @NonNull
  public final RobotoTextView txtHeight;

  @NonNull
  public final RobotoTextView txtPhone;

  @NonNull
  public final RobotoTextView txtSpaces;

  @NonNull
  public final RobotoTextView txtTitle;

  private DetailsLayoutIncarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnDestination, @NonNull TabButton btnDetails,
      @NonNull TabButton btnHours, @NonNull LinearLayout containerHours,
      @NonNull ImageView detailsIcon, @NonNull ImageView imgPaymentCoins,
      @NonNull ImageView imgPaymentCreditCard, @NonNull ImageView imgPaymentNotes,
      @NonNull ImageView imgPaymentsMobile, @NonNull FrameLayout inCarBackBtn,
      @NonNull LinearLayout inCarDetailsTabs, @NonNull RelativeLayout layoutAddress,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutDetails,
      @NonNull LinearLayout layoutHeight, @NonNull RelativeLayout layoutHours,
      @NonNull LinearLayout layoutPayments, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout layoutSpaces, @NonNull LinearLayout layoutTitle,
      @NonNull RelativeLayout layoutTopRow, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollHours, @NonNull ScrollView scrollView,
      @NonNull RobotoTextView textView, @NonNull RobotoTextView textView1,
      @NonNull RobotoTextView textView2, @NonNull RobotoTextView textView3,
      @NonNull RobotoTextView textView4, @NonNull RobotoTextView textView6,
      @NonNull LinearLayout topLayout, @NonNull RobotoTextView txtAddress,
      @NonNull RobotoTextView txtAvailability, @NonNull RobotoTextView txtDistance,
      @NonNull RobotoTextView txtHeight, @NonNull RobotoTextView txtPhone,
      @NonNull RobotoTextView txtSpaces, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnDestination = btnDestination;
    this.btnDetails = btnDetails;
    this.btnHours = btnHours;
    this.containerHours = containerHours;
    this.detailsIcon = detailsIcon;
    this.imgPaymentCoins = imgPaymentCoins;
    this.imgPaymentCreditCard = imgPaymentCreditCard;
    this.imgPaymentNotes = imgPaymentNotes;
    this.imgPaymentsMobile = imgPaymentsMobile;
    this.inCarBackBtn = inCarBackBtn;
    this.inCarDetailsTabs = inCarDetailsTabs;
    this.layoutAddress = layoutAddress;
    this.layoutContent = layoutContent;
    this.layoutDetails = layoutDetails;
    this.layoutHeight = layoutHeight;
    this.layoutHours = layoutHours;
    this.layoutPayments = layoutPayments;
    this.layoutPhone = layoutPhone;
    this.layoutSpaces = layoutSpaces;
    this.layoutTitle = layoutTitle;
    this.layoutTopRow = layoutTopRow;
    this.rootLayout = rootLayout;
    this.scrollHours = scrollHours;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.topLayout = topLayout;
    this.txtAddress = txtAddress;
    this.txtAvailability = txtAvailability;
    this.txtDistance = txtDistance;
    this.txtHeight = txtHeight;
    this.txtPhone = txtPhone;
    this.txtSpaces = txtSpaces;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root of the inflated or bound tree; this is the view to pass to setContentView or
   * to add to a parent when the binding was made without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static DetailsLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; the parent, when given, is still passed so the root's layout parameters can be
    // built for that parent.
    View root = inflater.inflate(R.layout.details_layout_incar, parent, false);
    // Attaching is done here by hand instead. If attachToParent is true while parent is null,
    // parent.addView throws a NullPointerException, so a parent is required whenever attaching is
    // asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required child is missing the root has already been
    // added to the parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate. The view must be a
   * RelativeLayout that contains every required id beneath it; otherwise this throws a
   * NullPointerException for a missing id, or a ClassCastException when the root is not a
   * RelativeLayout, which is only reached if every lookup before rootLayout succeeded.
   */
  @NonNull
  public static DetailsLayoutIncarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Labeled block used as a single exit for all failures: each step stores its id in id before
    // the lookup, so when a step breaks out, id still holds the one that failed. For example, if
    // layoutPhone is absent, every lookup through layoutPayments succeeds, id is set to
    // R.id.layoutPhone, the null check breaks, and the error message names that id.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so a layout missing several ids
      // reports only the earliest one in this sequence; the order affects nothing else.
      id = R.id.btnDestination;
      // ViewBindings.findChildViewById searches beneath rootView, and the result is assigned to
      // the declared view type without a runtime check, so an id that belongs to a view of another
      // class fails only when the field is later used as this type.
      FrameLayout btnDestination = ViewBindings.findChildViewById(rootView, id);
      if (btnDestination == null) {
        break missingId;
      }

      id = R.id.btnDetails;
      TabButton btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnHours;
      TabButton btnHours = ViewBindings.findChildViewById(rootView, id);
      if (btnHours == null) {
        break missingId;
      }

      id = R.id.container_hours;
      LinearLayout containerHours = ViewBindings.findChildViewById(rootView, id);
      if (containerHours == null) {
        break missingId;
      }

      id = R.id.detailsIcon;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      id = R.id.imgPaymentCoins;
      ImageView imgPaymentCoins = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentCoins == null) {
        break missingId;
      }

      id = R.id.imgPaymentCreditCard;
      ImageView imgPaymentCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentCreditCard == null) {
        break missingId;
      }

      id = R.id.imgPaymentNotes;
      ImageView imgPaymentNotes = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentNotes == null) {
        break missingId;
      }

      id = R.id.imgPaymentsMobile;
      ImageView imgPaymentsMobile = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentsMobile == null) {
        break missingId;
      }

      id = R.id.in_car_back_btn;
      FrameLayout inCarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (inCarBackBtn == null) {
        break missingId;
      }

      id = R.id.in_car_details_tabs;
      LinearLayout inCarDetailsTabs = ViewBindings.findChildViewById(rootView, id);
      if (inCarDetailsTabs == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      RelativeLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutHeight;
      LinearLayout layoutHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeight == null) {
        break missingId;
      }

      id = R.id.layoutHours;
      RelativeLayout layoutHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutHours == null) {
        break missingId;
      }

      id = R.id.layoutPayments;
      LinearLayout layoutPayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayments == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutSpaces;
      LinearLayout layoutSpaces = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpaces == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTopRow;
      RelativeLayout layoutTopRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopRow == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills rootLayout, and this cast is where a
      // root of the wrong class throws.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scrollHours;
      ScrollView scrollHours = ViewBindings.findChildViewById(rootView, id);
      if (scrollHours == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      RobotoTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      RobotoTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      RobotoTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      RobotoTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      RobotoTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      RobotoTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      RobotoTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtAvailability;
      RobotoTextView txtAvailability = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailability == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      RobotoTextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtHeight;
      RobotoTextView txtHeight = ViewBindings.findChildViewById(rootView, id);
      if (txtHeight == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      RobotoTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtSpaces;
      RobotoTextView txtSpaces = ViewBindings.findChildViewById(rootView, id);
      if (txtSpaces == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // first argument, so the rootView and rootLayout fields hold the same object.
      return new DetailsLayoutIncarBinding((RelativeLayout) rootView, btnDestination, btnDetails,
          btnHours, containerHours, detailsIcon, imgPaymentCoins, imgPaymentCreditCard,
          imgPaymentNotes, imgPaymentsMobile, inCarBackBtn, inCarDetailsTabs, layoutAddress,
          layoutContent, layoutDetails, layoutHeight, layoutHours, layoutPayments, layoutPhone,
          layoutSpaces, layoutTitle, layoutTopRow, rootLayout, scrollHours, scrollView, textView,
          textView1, textView2, textView3, textView4, textView6, topLayout, txtAddress,
          txtAvailability, txtDistance, txtHeight, txtPhone, txtSpaces, txtTitle);
    }
    // Reached only through a break, with id set to the failing lookup; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never need a null check on the result; it fails
    // as soon as the layout and this class disagree about a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
