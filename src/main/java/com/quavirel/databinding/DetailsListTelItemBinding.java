/*
 * Gives typed access to a list row whose LinearLayout root holds body and title RobotoTextView
 * views plus a RobotoButton. It follows the same inflate-then-bind path as DetailsListItemBinding
 * and differs only in the extra required button.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoTextView;

public final class DetailsListTelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView body;

  /**
   * A third required child: a layout lacking the button id makes bind fail even when body and
   * title are present.
   */
  @NonNull
  public final RobotoButton button;

  @NonNull
  public final RobotoTextView title;

  private DetailsListTelItemBinding(@NonNull LinearLayout rootView, @NonNull RobotoTextView body,
      @NonNull RobotoButton button, @NonNull RobotoTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.button = button;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches.
   */
  @NonNull
  public static DetailsListTelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsListTelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, when attachToParent is true, added to parent before
    // binding.
    View root = inflater.inflate(R.layout.details_list_tel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks body, button, title in that order, so with button and title both absent the error names
   * button. Succeeds only with a LinearLayout root.
   */
  @NonNull
  public static DetailsListTelItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.body;
      RobotoTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button;
      RobotoButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DetailsListTelItemBinding((LinearLayout) rootView, body, button, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
