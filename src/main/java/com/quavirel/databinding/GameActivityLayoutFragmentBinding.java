/*
 * Binds the game_activity_layout_fragment layout, whose only required child is a ListView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, and bind fails fast if the
 * list is absent.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class GameActivityLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding resolves. bind throws rather than leaving it null.
   */
  @NonNull
  public final ListView gameActivityList;

  private GameActivityLayoutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView gameActivityList) {
    this.rootView = rootView;
    this.gameActivityList = gameActivityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameActivityLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is needed only when attachToParent is true. Inflating with attachToRoot false keeps
   * root as the LinearLayout that bind casts.
   */
  @NonNull
  public static GameActivityLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_activity_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActivityLayoutFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup so that, on a null result, the code after the block can name
      // R.id.gameActivityList in its error.
      id = R.id.gameActivityList;
      ListView gameActivityList = ViewBindings.findChildViewById(rootView, id);
      if (gameActivityList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Otherwise
      // ClassCastException is thrown here instead of the missing-view error.
      return new GameActivityLayoutFragmentBinding((LinearLayout) rootView, gameActivityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
