/*
 * Wraps rt_premium_prompt_layout, whose entire content is a single Button, which serves as both
 * the root and the button field.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavirel.R;

public final class RtPremiumPromptLayoutBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  private RtPremiumPromptLayoutBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static RtPremiumPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtPremiumPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.rt_premium_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtPremiumPromptLayoutBinding bind(@NonNull View rootView) {
    // Fails early with an exception naming the parameter when the view passed in is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a Button; any other view type throws a ClassCastException here.
    Button button = (Button) rootView;

    return new RtPremiumPromptLayoutBinding((Button) rootView, button);
  }
}
