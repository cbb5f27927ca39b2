/*
 * Holds typed references to the views of the detail_full layout so callers can reach them without
 * repeated id lookups. Both inflate overloads inflate that layout and pass its root to bind. bind
 * searches the root's subtree for each id. It requires most of the views and accepts five as
 * possibly absent: bookapark, btnBookapark, dividerFull, imgLargeError and imgLargeProgress. The
 * binding is built only when every required view is found; otherwise bind throws an exception
 * naming the first missing id in lookup order. Every field is final, so an instance is a fixed
 * snapshot of one inflated view tree.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoTextView;
import com.quavirel.widgets.ScrollViewExt;

/**
 * Instances come only from bind, because the constructor is private. getRoot returns the layout's
 * outer LinearLayout, which is also exposed as detailFullContainer.
 */
public final class DetailFullBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to LinearLayout, so binding a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up without a presence check, so this is null when the bound tree has no view with this
   * id, and callers must test it before use. The same holds for btnBookapark, dividerFull,
   * imgLargeError and imgLargeProgress.
   */
  @Nullable
  public final FrameLayout bookapark;

  @NonNull
  public final Button btnAddphoto;

  @NonNull
  public final RobotoButton btnBook;

  @Nullable
  public final Button btnBookapark;

  @NonNull
  public final ImageButton btnPhone;

  @NonNull
  public final Button btnRtobs;

  @NonNull
  public final FrameLayout btnRtobsContainer;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final FrameLayout containerPhoto;

  /**
   * The same object as rootView, not a child: bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout detailFullContainer;

  @NonNull
  public final ScrollViewExt detailScroller;

  @Nullable
  public final View dividerFull;

  @NonNull
  public final NetworkImageView imgLarge;

  @NonNull
  public final LinearLayout imgLargeContainer;

  @Nullable
  public final ImageView imgLargeError;

  @Nullable
  public final ImageView imgLargeProgress;

  @NonNull
  public final ImageView imgScrollShadow;

  @NonNull
  public final LinearLayout layoutDetailInner;

  @NonNull
  public final RelativeLayout layoutPhone;

  @NonNull
  public final RobotoTextView txtAddress;

  @NonNull
  public final RobotoTextView txtInfo;

  @NonNull
  public final TextView txtInfoTitle;

  @NonNull
  public final RobotoTextView txtPhone;

  @NonNull
  public final TextView txtPhoneTitle;

  /**
   * Stores the views that bind has already resolved and does no lookups or checks of its own.
   * Whether each argument can be null depends entirely on what bind guarantees.
   */
  private DetailFullBinding(@NonNull LinearLayout rootView, @Nullable FrameLayout bookapark,
      @NonNull Button btnAddphoto, @NonNull RobotoButton btnBook, @Nullable Button btnBookapark,
      @NonNull ImageButton btnPhone, @NonNull Button btnRtobs,
      @NonNull FrameLayout btnRtobsContainer, @NonNull LinearLayout containerInfo,
      @NonNull FrameLayout containerPhoto, @NonNull LinearLayout detailFullContainer,
      @NonNull ScrollViewExt detailScroller, @Nullable View dividerFull,
      @NonNull NetworkImageView imgLarge, @NonNull LinearLayout imgLargeContainer,
      @Nullable ImageView imgLargeError, @Nullable ImageView imgLargeProgress,
      @NonNull ImageView imgScrollShadow, @NonNull LinearLayout layoutDetailInner,
      @NonNull RelativeLayout layoutPhone, @NonNull RobotoTextView txtAddress,
      @NonNull RobotoTextView txtInfo, @NonNull TextView txtInfoTitle,
      @NonNull RobotoTextView txtPhone, @NonNull TextView txtPhoneTitle) {
    this.rootView = rootView;
    this.bookapark = bookapark;
    this.btnAddphoto = btnAddphoto;
    this.btnBook = btnBook;
    this.btnBookapark = btnBookapark;
    this.btnPhone = btnPhone;
    this.btnRtobs = btnRtobs;
    this.btnRtobsContainer = btnRtobsContainer;
    this.containerInfo = containerInfo;
    this.containerPhoto = containerPhoto;
    this.detailFullContainer = detailFullContainer;
    this.detailScroller = detailScroller;
    this.dividerFull = dividerFull;
    this.imgLarge = imgLarge;
    this.imgLargeContainer = imgLargeContainer;
    this.imgLargeError = imgLargeError;
    this.imgLargeProgress = imgLargeProgress;
    this.imgScrollShadow = imgScrollShadow;
    this.layoutDetailInner = layoutDetailInner;
    this.layoutPhone = layoutPhone;
    this.txtAddress = txtAddress;
    this.txtInfo = txtInfo;
    this.txtInfoTitle = txtInfoTitle;
    this.txtPhone = txtPhone;
    this.txtPhoneTitle = txtPhoneTitle;
  }

  /**
   * Returns the same root view that bind received, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DetailFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build layout params that suit
    // that parent. Because attachToRoot is false, the call returns the layout's own root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.detail_full, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each view by id within rootView's subtree in a fixed order and checks each required
   * view as it goes. The first failure abandons all remaining lookups.
   */
  @NonNull
  public static DetailFullBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Optional view: it is fetched without setting id and without a null check, so a missing one
      // yields null instead of an exception.
      FrameLayout bookapark = ViewBindings.findChildViewById(rootView, R.id.bookapark);

      // id is set before each required lookup so that, after a break, it still names the missing
      // view. For example, if btn_book is absent, id equals R.id.btn_book when control reaches the
      // throw.
      id = R.id.btn_addphoto;
      Button btnAddphoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddphoto == null) {
        break missingId;
      }

      id = R.id.btn_book;
      RobotoButton btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      Button btnBookapark = ViewBindings.findChildViewById(rootView, R.id.btn_bookapark);

      id = R.id.btn_phone;
      ImageButton btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_rtobs;
      Button btnRtobs = ViewBindings.findChildViewById(rootView, id);
      if (btnRtobs == null) {
        break missingId;
      }

      id = R.id.btn_rtobs_container;
      FrameLayout btnRtobsContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnRtobsContainer == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_photo;
      FrameLayout containerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoto == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup and it can never be missing; the
      // cast fails if the root is not a LinearLayout.
      LinearLayout detailFullContainer = (LinearLayout) rootView;

      id = R.id.detailScroller;
      ScrollViewExt detailScroller = ViewBindings.findChildViewById(rootView, id);
      if (detailScroller == null) {
        break missingId;
      }

      View dividerFull = ViewBindings.findChildViewById(rootView, R.id.divider_full);

      id = R.id.img_large;
      NetworkImageView imgLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgLarge == null) {
        break missingId;
      }

      id = R.id.img_large_container;
      LinearLayout imgLargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgLargeContainer == null) {
        break missingId;
      }

      ImageView imgLargeError = ViewBindings.findChildViewById(rootView, R.id.img_large_error);

      ImageView imgLargeProgress = ViewBindings.findChildViewById(rootView, R.id.img_large_progress);

      id = R.id.img_scroll_shadow;
      ImageView imgScrollShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgScrollShadow == null) {
        break missingId;
      }

      id = R.id.layout_detail_inner;
      LinearLayout layoutDetailInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailInner == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      RelativeLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      RobotoTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_info;
      RobotoTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_info_title;
      TextView txtInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoTitle == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      RobotoTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_phone_title;
      TextView txtPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneTitle == null) {
        break missingId;
      }

      // Reached only when every required lookup above returned non-null.
      return new DetailFullBinding((LinearLayout) rootView, bookapark, btnAddphoto, btnBook,
          btnBookapark, btnPhone, btnRtobs, btnRtobsContainer, containerInfo, containerPhoto,
          detailFullContainer, detailScroller, dividerFull, imgLarge, imgLargeContainer,
          imgLargeError, imgLargeProgress, imgScrollShadow, layoutDetailInner, layoutPhone,
          txtAddress, txtInfo, txtInfoTitle, txtPhone, txtPhoneTitle);
    }
    // Resources.getResourceName returns the full package:type/entry name, so the message
    // identifies the exact id. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A tree that lacks a required view therefore never produces a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
