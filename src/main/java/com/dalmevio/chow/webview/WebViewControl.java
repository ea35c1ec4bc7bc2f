/*
 * Concrete WebViewAbstractControl that only stores the Context passed to its constructor.
 */
package com.dalmevio.chow.webview;

import android.content.Context;

public class WebViewControl extends WebViewAbstractControl {
    private Context context;

    public WebViewControl(Context context) {
        this.context = context;
    }
}
