/*
 * Shows a web page whose address and toolbar title come from the intent extras "url" and "title".
 * Addresses containing "quavirel" or "localhost" are first fetched through the app's page request
 * client and rendered from the returned HTML, falling back to a direct load on error. Other
 * addresses are loaded directly. setupWebView runs just before whichever load happens, and the
 * progress bar hides once loading reaches 100 percent.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.network.api.Response;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseMaterialActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    private WebChromeClient webChromeClient;
    private String mTitle;
    Map<String, String> headers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        ButterKnife.bind(this);

        final Intent intent = getIntent();

        headers = new HashMap<>(7);

        // Created before any load, because setupWebView attaches this client to the WebView.
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is only hidden, never shown again, so later navigations show no
                // progress.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        };

        final String finalUrl = intent.getStringExtra("url");

        if (finalUrl.contains("quavirel") || finalUrl.contains("localhost")) {
            ParkingApplication.getInstance().getPageRequestClient().loadPage(
                    (Response.Listener<String>) response -> {
                        setupWebView();
                        // Using finalUrl as the base lets relative links and resources in the
                        // fetched HTML resolve against the original address.
                        mWebView.loadDataWithBaseURL(finalUrl, response, "text/html; utf-8", "utf-8", null);
                    },
                    (Response.ErrorListener) (error, data) -> loadUrl(finalUrl),
                    finalUrl);
        } else {
            // Pages not matched above skip the request client and load straight into the WebView.
            loadUrl(finalUrl);
        }

        setupToolbar(getIntent().getStringExtra("title"));
    }

    private void loadUrl(String finalUrl) {
        setupWebView();
        mWebView.loadUrl(finalUrl);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // back button
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupToolbar(String title) {
        mTitle = title;
        setSupportActionBar(mToolbar);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_navigation_back_light);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(mTitle);
        }
    }

    private void setupWebView() {
        String customUserAgent = mWebView.getSettings().getUserAgentString();
        // Appends "; android_pp2" to the WebView's default user agent. It is called once for
        // whichever load path runs.
        mWebView.getSettings().setUserAgentString(customUserAgent + "; android_pp2");

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps navigated links inside this WebView instead of handing
                // them to another app.
                return false;
            }
        });
    }
}
