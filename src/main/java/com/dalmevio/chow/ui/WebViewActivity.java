/*
 * Shows a page whose address comes from the app config. onCreate sets up the untitled window,
 * layout, views and title, then asks the control for the config. getAPPConfigCallBack passes the
 * config's cal_url to loadView, which configures the WebView, loads the page and installs a client
 * that keeps link navigation inside the view.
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

public class WebViewActivity extends BaseActivity<SingleControl> {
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		ButterKnife.inject(this);
		initTitleBar(getResources().getString(R.string.calculator_title));
		mControl.getAPPConfig();
	}

	public void getAPPConfigCallBack() {
		// Model key "app_config" holds the config. Its cal_url is passed to loadUrl unchanged.
		entity = (APPConfigEntity) mModel.get("app_config");
		loadView(entity.getCal_url());
	}

	/**
	 * The settings are applied before loadUrl, so the first page already loads with JavaScript,
	 * file access and built-in zoom enabled.
	 */
	private void loadView(String url) {

		WebSettings webSettings = calWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		// 加载需要显示的网页
		calWebView.loadUrl(url);
		// 设置Web视图
		calWebView.setWebViewClient(new webViewClient());

	}

	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the host has handled the URL, so followed links
			// load in this view instead of going to another app.
			view.loadUrl(url);
			return true;
		}
	}
}
