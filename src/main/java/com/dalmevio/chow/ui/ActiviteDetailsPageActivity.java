/*
 * Shows a web page from the intent's "url" extra in a CustomWebView, with a progress bar, a
 * failure panel that retries, and a share menu item. One WebViewControl is handed to both the
 * chrome client and the view client, so page events from either reach its overrides here. Those
 * overrides update the UI and keep shareUrl and shareTitle in step with the current page. The
 * share sheet, copy and open-in-browser actions all read those two fields. Back key and the home
 * button step back through web history before closing the screen.
 */
package com.dalmevio.chow.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActivitesDetailEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.listener.ShareItemClickListener;
import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.detail.AdvertShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;
import com.dalmevio.chow.util.NetWorkUtil;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.views.AdvertOperationView;
import com.dalmevio.chow.webview.CustomWebChromeClient;
import com.dalmevio.chow.webview.CustomWebView;
import com.dalmevio.chow.webview.CustomWebViewClient;
import com.dalmevio.chow.webview.WebViewControl;

import java.util.List;

/**
 * @desc:房地产活动列表详情
 */
public class ActiviteDetailsPageActivity extends BaseActivity<SingleControl> implements
        DownloadListener {
    @InjectView(R.id.progressbar)
    ProgressBar mProgressbar;
    @InjectView(R.id.rl_loading_fail)
    RelativeLayout mRlLoadingFail;
    @InjectView(R.id.webView)
    CustomWebView mWebView;
    /**
     * Starts as the "url" extra and is replaced at each page start, except when the fixed activity
     * URL loads.
     */
    private String shareUrl;
    private String shareTitle;
    /**
     * The share menu item, set in onCreateOptionsMenu; page callbacks null-check it because
     * loading can begin before the menu exists.
     */
    private MenuItem item;
    private CustomWebChromeClient customWebChromeClient;
    private CustomWebViewClient customWebViewClient;
    private ActivitesDetailEntity entity;
    private ShareAdapter mShareAdapter;
    private BottomGirdActionView bottomGirdActionView;
    private AdvertOperationView advertOperationView;
    private NetWorkUtil netWorkUtil;

    // 网页加载回调：加载的是指定活动链接时隐藏分享按钮，否则显示。
    private WebViewControl webViewControl = new WebViewControl(this) {
        //网页加载进度回调
        @Override
        public void onProgressChanged(WebView view, final int progress) {
            super.onProgressChanged(view, progress);
            // The progress value is captured as final so the Runnable can set it on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressbar.setProgress(progress); //设置滚动条的进度
                }
            });
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressbar.setVisibility(View.VISIBLE);//设置滚动条为可见
                    mProgressbar.setProgress(0);  //设置滚动条的进度值
                    //如果加载链接是该活动链接，则不显示分享按钮
                    if (url.equals("http://activity.example/index/activityForCustomer")) {
                        if (null != item) {
                            item.setVisible(false);
                        }
                    } else {
                        // Skipped for the fixed URL, so sharing from there would still use the
                        // previously recorded page.
                        shareUrl = url; //记录当前链接用于分享
                        if (null != item) {
                            item.setVisible(true);
                        }
                    }

                }
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressbar.setVisibility(View.GONE); //隐藏控件滚动条
                }
            });
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On a load error the web view and progress bar are hidden and the failure
                    // panel shown; tapping it runs onFailingRefresh.
                    mWebView.setVisibility(View.GONE);
                    mProgressbar.setVisibility(View.GONE);
                    mRlLoadingFail.setVisibility(View.VISIBLE);
                    if (null != item) {
                        item.setVisible(false);
                    }
                }
            });
        }

        @Override
        public void shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is kept for sharing and also shown in the action bar.
            shareTitle = title;
            getSupportActionBar().setTitle(shareTitle);
        }
    };


    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL instead of being
        // saved by the web view.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, "");
        setContentView(R.layout.activity_activites_list_page_detail);
        ButterKnife.inject(this);
        // Runs after injection because it configures and loads mWebView.
        initData();
    }
    /**
     * 重新加载页面
     */
    @OnClick(R.id.rl_loading_fail)
    public void onFailingRefresh() {
        // If the network is up, the failure panel gives way to the web view and the current page
        // reloads; otherwise a toast explains the failure.
        netWorkUtil = new NetWorkUtil(this);
        //判断网络是否可用
        if (netWorkUtil.isNetConnected()) {
            mRlLoadingFail.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.reload();
        } else {
            TipTool.onCreateToastDialog(this, getString(R.string.activites_list_page_detail_network_fail_tips));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activites_page_detail, menu);
        // Keeps the first item of the inflated menu so page callbacks can show or hide it later.
        item = menu.getItem(0); //设置获取选项里的资源目录里面的menu里的第一个条目
        //如果加载链接是该活动链接，则不显示分享按钮
        if (shareUrl.equals("http://activity.example/index/activityForCustomer")) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and home count as handled and return true; other ids return the superclass's
        // result.
        boolean isDeal = true;
        switch (item.getItemId()) {
            case R.id.menu_acitivites_page_share:
                shareActivitesInfoAction();
                break;
            case android.R.id.home:
                webViewGoBack();
                break;
            default:
                isDeal = super.onOptionsItemSelected(item);
                break;
        }
        return isDeal;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDeal = false;
        // Back goes through webViewGoBack; the method then returns false for it, and for other
        // keys returns the superclass's result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewGoBack();
        } else {
            isDeal = super.onKeyDown(keyCode, event);
        }
        return isDeal;
    }

    /**
     * 网页可后退则后退，否则关闭页面
     */
    private void webViewGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void initData() {
        shareUrl = getIntent().getStringExtra("url");

        // Both clients wrap the same webViewControl, so chrome events (progress, title) and client
        // events (start, finish, error) reach one set of overrides.
        customWebChromeClient = new CustomWebChromeClient(webViewControl);
        customWebViewClient = new CustomWebViewClient(webViewControl);
        mWebView.setWebChromeClient(customWebChromeClient);
        mWebView.setWebViewClient(customWebViewClient);
        // Registers this activity so onDownloadStart receives download links from the page.
        mWebView.setDownloadListener(this);
        mWebView.loadUrl(shareUrl);

        // Prepares the bottom sheet once here; shareActivitesInfoAction only fills and shows it.
        initShare();
    }

    /**
     * 初始化分享页面
     */
    private void initShare() {
        //浏览器操作：刷新、复制网址、在浏览器中打开
        advertOperationView = new AdvertOperationView(this, new AdvertOperationView.OnClickBrowserListener() {
            @Override
            public void onClickBrowserAction(View view) {
                // Each browser action hides the bottom sheet after it runs; ids other than these
                // three do nothing.
                switch (view.getId()) {
                    case R.id.btn_refresh:
                        webViewRefresh();
                        hideBottomView();
                        break;
                    case R.id.btn_copy:
                        webViewCopy();
                        hideBottomView();
                        break;
                    case R.id.btn_trurn_on:
                        webViewTurnOn();
                        hideBottomView();
                        break;
                }
            }
        });
        // The sheet is built with the browser-operation view as its default content and attached
        // once.
        bottomGirdActionView = new BottomGirdActionView(this, false, getString(R.string.share), true, advertOperationView.getDefaultView());
        bottomGirdActionView.attachView();
    }

    /**
     * 隐藏底部分享弹窗
     */
    private void hideBottomView() {
        if (null != bottomGirdActionView) {
            bottomGirdActionView.hide();
        }
    }

    /**
     * 当点击分享的时候进行new对象
     */
    private void shareActivitesInfoAction() {
        // The sheet is created in initShare during onCreate, so this guard only skips sharing if
        // that didn't happen.
        if (null != bottomGirdActionView) {
            ShareManager shareManager = new ShareManager(this);
            List<ShareControlEntity> fillData = shareManager.fillData();
            // A new entity is made on each tap, so the share carries the URL and title current at
            // that moment.
            entity = new ActivitesDetailEntity();
            entity.setUrl(shareUrl); //当前链接
            entity.setTitle(shareTitle); //标题
            AdvertShareImpl shareImpl = new AdvertShareImpl(entity, this);
            mShareAdapter = new ShareAdapter<>(this, fillData, shareImpl);
            bottomGirdActionView.show(mShareAdapter, new ShareItemClickListener());
        }
    }

    /**
     * 刷新做网络监听
     */
    public void webViewRefresh() {
        // Same network check and reload as onFailingRefresh, triggered from the sheet's refresh
        // button.
        netWorkUtil = new NetWorkUtil(this);
        //判断网络是否可用
        if (netWorkUtil.isNetConnected()) {
            mRlLoadingFail.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.reload();
        } else {
            TipTool.onCreateToastDialog(this, getString(R.string.activites_list_page_detail_network_fail_tips));
        }
    }

    /**
     * 对url地址进行复制
     */

    public void webViewCopy() {
        // API 11 added android.content.ClipboardManager and ClipData, so newer devices get a URI
        // clip labelled "URL" while older ones get plain text.
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            Uri parse = Uri.parse(shareUrl);
            ClipData url = ClipData.newUri(this.getContentResolver(), "URL", parse);
            c.setPrimaryClip(url);
        } else {
            android.text.ClipboardManager c = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            c.setText(shareUrl);
        }
        TipTool.onCreateToastDialog(this, getString(R.string.activites_list_page_detail_copy_success));
    }

    /**
     * 在系统浏览器中打开
     */
    public void webViewTurnOn() {
        // Opens the last recorded page URL, not necessarily the initial extra.
        NavigateManager.gotoSystemBrowserActivity(this, shareUrl);
    }
}
