/*
 * Binds one rank_list_item row: a LinearLayout root that also serves as containerRank, holding an
 * icon, a name TextView and two RobotoTextViews for number and points. Callers either inflate a
 * row, with or without a parent, or bind a row view they already have, and get five references
 * back. bind checks the four child ids in order and stops at the first one that is absent.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoTextView;

public final class RankListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * containerRank is the root itself, not a child found by id; it and rootView are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout containerRank;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankName;

  @NonNull
  public final RobotoTextView rankNumber;

  @NonNull
  public final RobotoTextView rankPoints;

  private RankListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerRank,
      @NonNull ImageView rankIcon, @NonNull TextView rankName,
      @NonNull RobotoTextView rankNumber, @NonNull RobotoTextView rankPoints) {
    this.rootView = rootView;
    this.containerRank = containerRank;
    this.rankIcon = rankIcon;
    this.rankName = rankName;
    this.rankNumber = rankNumber;
    this.rankPoints = rankPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a parent supply layout params while bind still receives the
    // row root. attachToParent true then calls addView on that parent, which must not be null.
    View root = inflater.inflate(R.layout.rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    LinearLayout containerRank = (LinearLayout) rootView;

    // The root was cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException at once, ahead of any missing-id error.
    int id;
    missingId: {
      // Order decides the message: with rankName and rankPoints both missing, id still holds
      // rankName when the block is left.
      id = R.id.rankIcon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rankName;
      TextView rankName = ViewBindings.findChildViewById(rootView, id);
      if (rankName == null) {
        break missingId;
      }

      id = R.id.rankNumber;
      RobotoTextView rankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankNumber == null) {
        break missingId;
      }

      id = R.id.rankPoints;
      RobotoTextView rankPoints = ViewBindings.findChildViewById(rootView, id);
      if (rankPoints == null) {
        break missingId;
      }

      // Both casts apply to the same rootView object, so rootView and containerRank end up as the
      // same reference.
      return new RankListItemBinding((LinearLayout) rootView, containerRank, rankIcon, rankName,
          rankNumber, rankPoints);
    }
    // Gives the qualified name, e.g. "com.quavirel:id/rankPoints".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
