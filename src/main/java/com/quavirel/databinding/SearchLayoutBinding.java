/*
 * Binds the search_layout layout. inflate builds the tree from that layout and passes the root to
 * bind. bind finds five child views by ID and passes them, with the root cast to LinearLayout, to
 * the private constructor. The public final fields then give direct access to those views for the
 * life of the instance.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

public final class SearchLayoutBinding implements ViewBinding {
  /**
   * The view bind was given. getRoot returns this same object each time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoButton btnSearch;

  @NonNull
  public final LinearLayout containerSearchFragment;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final ImageView idBook;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Only bind calls this, passing views already found non-null.
   */
  private SearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull RobotoButton btnSearch,
      @NonNull LinearLayout containerSearchFragment, @NonNull ImageButton help,
      @NonNull ImageView idBook, @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.containerSearchFragment = containerSearchFragment;
    this.help = help;
    this.idBook = idBook;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required when attachToParent is true. Otherwise it only supplies LayoutParams for
   * the root.
   */
  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the new root instead of parent. Any attaching is done separately below, before
    // bind runs.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the constructor call throws ClassCastException
   * after all five lookups succeed.
   */
  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break jumps past the constructor call to the error path, with id holding the ID that
    // failed.
    missingId: {
      id = R.id.btnSearch;
      RobotoButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container_search_fragment;
      LinearLayout containerSearchFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchFragment == null) {
        break missingId;
      }

      id = R.id.help;
      ImageButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.id_book;
      ImageView idBook = ViewBindings.findChildViewById(rootView, id);
      if (idBook == null) {
        break missingId;
      }

      // searchLayout is a RelativeLayout while the root is a LinearLayout, so it is a separate
      // view found below the root, not the root itself.
      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      return new SearchLayoutBinding((LinearLayout) rootView, btnSearch, containerSearchFragment,
          help, idBook, searchLayout);
    }
    // Converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
