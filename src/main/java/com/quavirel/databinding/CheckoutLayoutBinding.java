/*
 * Binds the checkout_layout layout, exposing its done button and progress indicator under a
 * RelativeLayout root. Both inflate overloads funnel into bind, which looks up btn_checkout_done
 * and then checkoutProgressIndicator and throws on the first one missing, so a constructed binding
 * never holds a null view.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class CheckoutLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckoutDone;

  @NonNull
  public final ProgressBar checkoutProgressIndicator;

  /**
   * Reachable only from bind, after both lookups have returned non-null views.
   */
  private CheckoutLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCheckoutDone,
      @NonNull ProgressBar checkoutProgressIndicator) {
    this.rootView = rootView;
    this.btnCheckoutDone = btnCheckoutDone;
    this.checkoutProgressIndicator = checkoutProgressIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_layout, parent, false);
    // The parent is used only here and for layout parameters; with attachToParent true and a null
    // parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_checkout_done;
      Button btnCheckoutDone = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutDone == null) {
        break missingId;
      }

      id = R.id.checkoutProgressIndicator;
      ProgressBar checkoutProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProgressIndicator == null) {
        break missingId;
      }

      return new CheckoutLayoutBinding((RelativeLayout) rootView, btnCheckoutDone,
          checkoutProgressIndicator);
    }
    // If only the progress indicator is missing, id holds R.id.checkoutProgressIndicator at this
    // point, and that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
