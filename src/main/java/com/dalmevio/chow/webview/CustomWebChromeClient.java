/*
 * Forwards load progress and page title from the web view to the control, after the default
 * handling.
 */
package com.dalmevio.chow.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the load progress and the page title of a CustomWebView to a WebViewAbstractControl.
 */
public class CustomWebChromeClient extends WebChromeClient {
    private WebViewAbstractControl mControl;

    public CustomWebChromeClient(WebViewAbstractControl control) {
        mControl = control;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // mControl is used without a null check, so the control given to the constructor must not
        // be null.
        mControl.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mControl.onReceivedTitle(view, title);
    }
}
