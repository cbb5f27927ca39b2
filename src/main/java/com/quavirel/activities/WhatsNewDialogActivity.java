/*
 * Sets the layout before ButterKnife binds the toolbar, WebView and progress bar, then makes the
 * toolbar the action bar and starts loading a page from the app's assets. A WebChromeClient hides
 * the progress bar once loading reaches 100.
 */
package com.quavirel.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.R;

/**
 * Shows the bundled what's-new page; the dismiss button closes it.
 */
public class WhatsNewDialogActivity extends BaseMaterialActivity {
    private static final String WHATS_NEW_URL = "file:///android_asset/whatsnew.html";

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsnew_layout);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. The bar stays visible until the page reports a full
                // load and is not shown again afterwards.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(WHATS_NEW_URL);
    }

    @OnClick(R.id.btn_dismiss)
    void returnToBooking() {
        finish();
    }
}
