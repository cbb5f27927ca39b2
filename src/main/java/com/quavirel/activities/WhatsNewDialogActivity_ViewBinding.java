/*
 * Fills WhatsNewDialogActivity's view fields by ID and wires the dismiss button to returnToBooking
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. The one-argument
 * constructor searches from the window's decor view. The button is kept in btnDismissView so
 * unbind can detach its listener. unbind then nulls every field and throws IllegalStateException
 * if called again.
 */
package com.quavirel.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

public class WhatsNewDialogActivity_ViewBinding implements Unbinder {
  private WhatsNewDialogActivity target;

  private View btnDismissView;

  @UiThread
  public WhatsNewDialogActivity_ViewBinding(WhatsNewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhatsNewDialogActivity_ViewBinding(final WhatsNewDialogActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // findRequiredView fails when btn_dismiss is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'returnToBooking'");
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnToBooking();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsNewDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolbar = null;
    target.mProgressBar = null;

    // Detaching the listener drops the click callback's reference to the target.
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
