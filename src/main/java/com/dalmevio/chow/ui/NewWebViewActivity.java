/*
 * Shows a page in an embedded WebView, taking its title and URL from the intent extras "title" and
 * "url". onCreate binds the views, sets the title bar and loads the URL with JavaScript, file
 * access and zoom enabled. Every link the page follows is loaded in the same WebView.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.APPConfigEntity;
import com.dalmevio.chow.ui.control.SingleControl;

public class NewWebViewActivity extends BaseActivity<SingleControl> {

    private String title;
    private String url;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.cal_webView)
    WebView calWebView;
    APPConfigEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set; setting it
        // after setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);

        // A missing extra yields null here, and that null is passed on to initTitleBar and loadUrl
        // unchanged.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initTitleBar(title);
        loadView(url);
    }

    private void loadView(String url) {
        WebSettings webSettings = calWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持JScript
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);// 设置支持缩放
        //请求页面
        calWebView.loadUrl(url);
        //重写代理
        calWebView.setWebViewClient(new webViewClient());
    }

    /**
     * Returning true after calling view.loadUrl keeps each followed link inside this WebView
     * instead of handing it to another app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
