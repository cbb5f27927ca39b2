/*
 * Gives typed access to appreview_layout, exposing two action buttons and two TextViews under a
 * LinearLayout root as final fields. The inflate overloads only build the view tree and hand it to
 * bind, which finds each view by ID in declaration order and throws naming the first ID it cannot
 * find, so no field is ever null.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;

public final class AppreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction1;

  @NonNull
  public final RobotoButton btnAction2;

  @NonNull
  public final TextView txtReviewPrompt;

  @NonNull
  public final TextView txtReviewTitle;

  private AppreviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction1,
      @NonNull RobotoButton btnAction2, @NonNull TextView txtReviewPrompt,
      @NonNull TextView txtReviewTitle) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.txtReviewPrompt = txtReviewPrompt;
    this.txtReviewTitle = txtReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; addView below attaches the root so the
    // view passed to bind is the layout root.
    View root = inflater.inflate(R.layout.appreview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppreviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_action1;
      Button btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_action2;
      // The result is assigned as a RobotoButton, so if btn_action2 resolves to another Button
      // class the assignment throws ClassCastException instead of reporting a missing ID.
      RobotoButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.txt_review_prompt;
      // If both buttons exist but txt_review_prompt does not, the exception names
      // txt_review_prompt and txt_review_title is never searched.
      TextView txtReviewPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewPrompt == null) {
        break missingId;
      }

      id = R.id.txt_review_title;
      TextView txtReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewTitle == null) {
        break missingId;
      }

      return new AppreviewLayoutBinding((LinearLayout) rootView, btnAction1, btnAction2,
          txtReviewPrompt, txtReviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives package, type and entry, for example
    // "com.quavirel:id/txt_review_title", which concat appends to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
