/*
 * Binds the search_layout_incar layout. inflate builds the tree from that layout and passes its
 * root to bind. bind looks up seventeen views by ID and casts the root to RelativeLayout for both
 * rootView and rootLayout. It then passes all eighteen views to the private constructor. Fields
 * are final and public, so callers read them directly and an instance keeps the views it was built
 * with. bind also works on a tree inflated elsewhere, as long as the root is a RelativeLayout and
 * every listed ID exists below it.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class SearchLayoutIncarBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout footerBar;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgBook;

  @NonNull
  public final ImageView imgDivider;

  @NonNull
  public final ImageView imgText;

  @NonNull
  public final LinearLayout layoutLocationButton;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Button recentButton;

  /**
   * Same object as rootView. bind takes it from a cast of the root, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Button voiceButton;

  /**
   * Private, so instances come only from bind. Arguments are stored in the order bind passes them,
   * and rootLayout sits between recentButton and searchButton.
   */
  private SearchLayoutIncarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerBar, @NonNull Button helpButton,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imgBook, @NonNull ImageView imgDivider, @NonNull ImageView imgText,
      @NonNull LinearLayout layoutLocationButton, @NonNull LinearLayout main,
      @NonNull Button recentButton, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout searchButton, @NonNull EditText searchQuery,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull LinearLayout topLayout,
      @NonNull Button voiceButton) {
    this.rootView = rootView;
    this.footerBar = footerBar;
    this.helpButton = helpButton;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imgBook = imgBook;
    this.imgDivider = imgDivider;
    this.imgText = imgText;
    this.layoutLocationButton = layoutLocationButton;
    this.main = main;
    this.recentButton = recentButton;
    this.rootLayout = rootLayout;
    this.searchButton = searchButton;
    this.searchQuery = searchQuery;
    this.textView = textView;
    this.textView1 = textView1;
    this.topLayout = topLayout;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the layout attributes on the root
   * element are not applied until the view is added to a container.
   */
  @NonNull
  public static SearchLayoutIncarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static SearchLayoutIncarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root that bind expects. Otherwise the
    // inflater would return parent.
    View root = inflater.inflate(R.layout.search_layout_incar, parent, false);
    // Attaching happens before bind. If a required view is missing, the exception leaves the root
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout. Otherwise the cast taken for rootLayout
   * throws ClassCastException after the first eleven lookups, and the remaining lookups never run.
   */
  @NonNull
  public static SearchLayoutIncarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block. Any break skips the constructor and jumps to the error path, where id still
    // holds the ID just tried.
    missingId: {
      // Lookups follow field order, so only the first absent view is reported. For example, if
      // both imageView2 and voiceButton are missing, the message names imageView2.
      id = R.id.footerBar;
      RelativeLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgBook;
      ImageView imgBook = ViewBindings.findChildViewById(rootView, id);
      if (imgBook == null) {
        break missingId;
      }

      id = R.id.imgDivider;
      ImageView imgDivider = ViewBindings.findChildViewById(rootView, id);
      if (imgDivider == null) {
        break missingId;
      }

      id = R.id.imgText;
      ImageView imgText = ViewBindings.findChildViewById(rootView, id);
      if (imgText == null) {
        break missingId;
      }

      id = R.id.layoutLocationButton;
      LinearLayout layoutLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationButton == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.recentButton;
      Button recentButton = ViewBindings.findChildViewById(rootView, id);
      if (recentButton == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so rootLayout is never reported
      // missing. This cast is also where a non-RelativeLayout root fails.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.searchButton;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchQuery;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Last of the seventeen lookups. Passing this check means every required view was found.
      id = R.id.voiceButton;
      Button voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, so rootView and rootLayout hold the same
      // object.
      return new SearchLayoutIncarBinding((RelativeLayout) rootView, footerBar, helpButton,
          imageView, imageView2, imageView3, imgBook, imgDivider, imgText, layoutLocationButton,
          main, recentButton, rootLayout, searchButton, searchQuery, textView, textView1, topLayout,
          voiceButton);
    }
    // Turns the numeric ID that failed into its resource name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view surfaces here as a NullPointerException. Nothing in this
    // class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
