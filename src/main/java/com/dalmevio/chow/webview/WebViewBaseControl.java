/*
 * Callbacks for web view events: load errors, SSL errors, URL loading, page start and finish,
 * progress and title.
 */
package com.dalmevio.chow.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

interface WebViewBaseControl {
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * Unlike the platform WebViewClient method, this returns nothing, so it cannot report whether
     * the load was handled.
     */
    void shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onPageFinished(WebView view, String url);

}
