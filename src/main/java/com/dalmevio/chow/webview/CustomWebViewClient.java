/*
 * Forwards navigation, page start and finish, errors and certificate errors from the web view to
 * the control, keeping every link inside this view.
 */
package com.dalmevio.chow.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the page events of a CustomWebView to a WebViewAbstractControl. Links open in the same
 * web view.
 */
public class CustomWebViewClient extends WebViewClient {
    private WebViewAbstractControl mControl;

    public CustomWebViewClient(WebViewAbstractControl control) {
        mControl = control;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The control is told of the link but cannot stop it, since its method returns nothing.
        mControl.shouldOverrideUrlLoading(view, url);
        // false: the web view loads the link itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Default handling runs first, then the control hears of the event.
        super.onPageStarted(view, url, favicon);
        mControl.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mControl.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mControl.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // No default handling: the control alone must answer the handler with proceed or cancel;
        // WebViewAbstractControl cancels.
        mControl.onReceivedSslError(view, handler, error);
    }
}
