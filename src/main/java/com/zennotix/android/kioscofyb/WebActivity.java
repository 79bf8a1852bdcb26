/*
 * Shows one web address, passed in the starting intent, in a full-screen WebView with a close
 * button. onCreate sets up the WebView and a non-cancelable "Cargando" dialog and reads the
 * address. Each onResume attaches a progress listener and reloads the page until a load has
 * finished. onPause removes that listener, and onDestroy dismisses the dialog and destroys the
 * WebView.
 */
package com.zennotix.android.kioscofyb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends Activity implements View.OnClickListener {
    private ProgressDialog progressDialog;
    private WebView myWebView = null;
    private String strUrl = null;
    /**
     * Set true by the progress listener once a load passes 95 percent, and reset by loadWeb. While
     * it is true, onResume does not reload, so coming back to the screen keeps the page as it is.
     */
    private boolean mCompleted = false;

    @Override
    public void onDestroy() {
        // The dialog is dismissed and dropped before the activity is torn down, so no dialog
        // window outlives it.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (this.myWebView != null) {
            this.myWebView.destroy();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        findViewById(R.id.cerrar_web).setOnClickListener(this);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Cargando");
        this.progressDialog.setCancelable(false);
        this.myWebView = (WebView) findViewById(R.id.web_web);
        if (this.myWebView != null) {
            this.myWebView.getSettings().setJavaScriptEnabled(true);
            this.myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            this.myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Every load goes to the network.
            this.myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            this.myWebView.getSettings().setDomStorageEnabled(true);
            this.myWebView.getSettings().setLoadWithOverviewMode(true);
            this.myWebView.setWebViewClient(new WebViewClient());
            this.strUrl = getIntent().getExtras().getString("com.zennotix.android.kioscofyb.URL");
        }
    }

    public void loadWeb(String file) {
        String url = file;
        if (url != null && !url.isEmpty()) {
            // Turns the HTML-escaped "&amp;" in query strings into a plain "&". The same
            // replacement has already run in onResume, so applying it again does nothing.
            url = url.replace("&amp;", "&");
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
        }
        this.mCompleted = false;
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
        this.myWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cerrar_web:
                if (this.myWebView != null) {
                    // Stops the load and detaches the listener before finishing, so no further
                    // progress update can reach the dialog.
                    this.myWebView.stopLoading();
                    this.myWebView.setWebChromeClient(null);
                }
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPause() {
        if (this.myWebView != null) {
            // With no listener while paused, progress updates stop. onResume attaches a fresh
            // listener before it loads again.
            this.myWebView.setWebChromeClient(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // If the screen was paused mid-load, mCompleted is still false, so the page loads again
        // from the start.
        if (this.myWebView != null && this.strUrl != null && !this.mCompleted) {
            this.myWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // A progress of 96 or more dismisses the dialog, while 95 does not. Once the
                    // dialog is dismissed, isShowing is false, so later updates leave everything
                    // unchanged.
                    if (WebActivity.this.progressDialog != null && progress > 95 && WebActivity.this.progressDialog.isShowing()) {
                        WebActivity.this.mCompleted = true;
                        WebActivity.this.progressDialog.dismiss();
                    }
                }
            });
            loadWeb(this.strUrl.replace("&amp;", "&"));
        }
        super.onResume();
    }
}
