/*
 * Collects typed references to fourteen views of profile_layout_fragment under a RelativeLayout
 * root; several of them use the app's RobotoTextView and RobotoButton widget classes. Both inflate
 * overloads produce the tree and delegate to bind. bind resolves each id in a fixed sequence and
 * builds the binding only when every view exists. Otherwise it throws with the resource name of
 * the first missing id. Nothing is computed or cached beyond these final references.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoTextView;

public final class ProfileLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpgradeToPremium;

  /**
   * Held as a plain FrameLayout; this binding only finds it and puts nothing inside it.
   */
  @NonNull
  public final FrameLayout containerProfileGameActivityFragment;

  /**
   * Typed RelativeLayout here, while RatingLayoutBinding binds the same layout_header id as a
   * FrameLayout, so the declared type comes from each layout, not from the id.
   */
  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RobotoTextView profile30DaysPoints;

  @NonNull
  public final RobotoTextView profile7DaysPoints;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout profilePointsContainer;

  @NonNull
  public final RobotoTextView profilePremiumStatus;

  /**
   * profileRank and profileSignOutButton must be RobotoButton or a subclass of it, since a plain
   * Button under those ids fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RobotoButton profileRank;

  @NonNull
  public final RobotoButton profileSignOutButton;

  @NonNull
  public final RobotoTextView profileTotalPoints;

  @NonNull
  public final RobotoTextView profileUsername;

  @NonNull
  public final LinearLayout rankContainer;

  @NonNull
  public final TextView txtPremiumPrompt;

  /**
   * Only bind calls this constructor. The arguments must match the fields one to one, and because
   * many of them share a type, two swapped RobotoTextView arguments would still compile.
   */
  private ProfileLayoutFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpgradeToPremium,
      @NonNull FrameLayout containerProfileGameActivityFragment,
      @NonNull RelativeLayout layoutHeader, @NonNull RobotoTextView profile30DaysPoints,
      @NonNull RobotoTextView profile7DaysPoints, @NonNull ImageView profileImage,
      @NonNull LinearLayout profilePointsContainer, @NonNull RobotoTextView profilePremiumStatus,
      @NonNull RobotoButton profileRank, @NonNull RobotoButton profileSignOutButton,
      @NonNull RobotoTextView profileTotalPoints, @NonNull RobotoTextView profileUsername,
      @NonNull LinearLayout rankContainer, @NonNull TextView txtPremiumPrompt) {
    this.rootView = rootView;
    this.btnUpgradeToPremium = btnUpgradeToPremium;
    this.containerProfileGameActivityFragment = containerProfileGameActivityFragment;
    this.layoutHeader = layoutHeader;
    this.profile30DaysPoints = profile30DaysPoints;
    this.profile7DaysPoints = profile7DaysPoints;
    this.profileImage = profileImage;
    this.profilePointsContainer = profilePointsContainer;
    this.profilePremiumStatus = profilePremiumStatus;
    this.profileRank = profileRank;
    this.profileSignOutButton = profileSignOutButton;
    this.profileTotalPoints = profileTotalPoints;
    this.profileUsername = profileUsername;
    this.rankContainer = rankContainer;
    this.txtPremiumPrompt = txtPremiumPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the layout root. An attach the caller asks for
    // then goes through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.profile_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLayoutFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order. If both profileImage and rankContainer are absent, the block is
      // left at profileImage and only that name reaches the exception.
      id = R.id.btn_upgrade_to_premium;
      Button btnUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.containerProfileGameActivityFragment;
      // Each result is cast to the variable's type on assignment, so a view of the wrong class
      // throws ClassCastException here rather than being treated as missing.
      FrameLayout containerProfileGameActivityFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileGameActivityFragment == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.profile30DaysPoints;
      RobotoTextView profile30DaysPoints = ViewBindings.findChildViewById(rootView, id);
      if (profile30DaysPoints == null) {
        break missingId;
      }

      id = R.id.profile7DaysPoints;
      RobotoTextView profile7DaysPoints = ViewBindings.findChildViewById(rootView, id);
      if (profile7DaysPoints == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profilePointsContainer;
      LinearLayout profilePointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsContainer == null) {
        break missingId;
      }

      id = R.id.profilePremiumStatus;
      RobotoTextView profilePremiumStatus = ViewBindings.findChildViewById(rootView, id);
      if (profilePremiumStatus == null) {
        break missingId;
      }

      id = R.id.profileRank;
      RobotoButton profileRank = ViewBindings.findChildViewById(rootView, id);
      if (profileRank == null) {
        break missingId;
      }

      id = R.id.profileSignOutButton;
      RobotoButton profileSignOutButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSignOutButton == null) {
        break missingId;
      }

      id = R.id.profileTotalPoints;
      RobotoTextView profileTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (profileTotalPoints == null) {
        break missingId;
      }

      id = R.id.profileUsername;
      RobotoTextView profileUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileUsername == null) {
        break missingId;
      }

      id = R.id.rankContainer;
      LinearLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.txt_premium_prompt;
      TextView txtPremiumPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumPrompt == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all fourteen lookups succeed, so a missing
      // child is reported before a root of another type would fail the cast.
      return new ProfileLayoutFragmentBinding((RelativeLayout) rootView, btnUpgradeToPremium,
          containerProfileGameActivityFragment, layoutHeader, profile30DaysPoints,
          profile7DaysPoints, profileImage, profilePointsContainer, profilePremiumStatus,
          profileRank, profileSignOutButton, profileTotalPoints, profileUsername, rankContainer,
          txtPremiumPrompt);
    }
    // The message carries the qualified name, e.g. "com.quavirel:id/profileRank" if that button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
