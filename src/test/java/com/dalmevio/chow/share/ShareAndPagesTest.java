/*
 * Checks features that reach outside the app. These include the share panel of a house detail and
 * the Weibo share path, and web pages including the calculator page. They also include the update
 * offer with its download service and installer intent, and the upload of recorded usage events.
 * Screens start from a bare activity made by from(). Work that finishes later is polled with short
 * settle calls, up to a fixed number of tries, until the store or the view shows the result.
 */
package com.dalmevio.chow.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.ActivitesDetailEntity;
import com.dalmevio.chow.im.db.EventEntity;
import com.dalmevio.chow.ui.UnLoginActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.detail.AdvertShareImpl;
import com.dalmevio.chow.update.MutilDownloader;
import com.dalmevio.chow.util.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Sharing a house from its detail, web pages, the update download and the usage log upload. */
public class ShareAndPagesTest extends AppTestBase {

    private static Activity from() {
        // This is a fresh, fully set-up activity for NavigateManager to start screens from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static GridView grid(View v) {
        // A depth-first search that returns the first GridView under the view, or null if there is
        // none.
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void sharePanelFromADetailHandsTheHouseOn() throws Exception {
        NavigateManager.gotoSecondHouseDetailActivity(from(), "9001", "sale");
        Activity detail = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        ScreenWalker.settle(1500);
        detail.findViewById(R.id.iv_share).performClick();
        ScreenWalker.settle(300);
        // The panel is looked for in the detail's own window, as the first grid found there.
        GridView panel = grid(detail.getWindow().getDecorView());
        assertNotNull(panel);
        // There are five share ways, and the clicks below use positions 0, 2 and 4.
        assertEquals(5, panel.getAdapter().getCount());

        // WeChat: the stand-in answers as a phone without it
        panel.performItemClick(null, 0, 0);
        ScreenWalker.settle(300);
        assertEquals(detail.getString(R.string.share_weixin_not_install), ShadowToast.getTextOfLatestToast());

        // QQ: the house's title and link reach the QQ stand-in
        panel.performItemClick(null, 2, 2);
        ScreenWalker.settle(300);
        // Tencent keeps the last share's bundle and target, so the title and link can be read
        // back.
        Bundle qq = Tencent.getLastShareParams();
        assertEquals("qq", Tencent.getLastShareTarget());
        assertEquals("望京花园 南向两居 满五唯一", qq.getString("title"));
        assertTrue(qq.getString("targetUrl"), qq.getString("targetUrl").endsWith("share/sale/9001"));

        // SMS: the platform's intent carries the link
        panel.performItemClick(null, 4, 4);
        ScreenWalker.settle(300);
        // The SMS intent is read straight from the detail's started activities.
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertNotNull(sms);
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("share/sale/9001"));
    }

    @Test
    public void webPageOpensItsUrl() throws Exception {
        String url = server.getBaseUrl() + "page/help";
        NavigateManager.gotoNewWebViewActivity(from(), "帮助", url);
        Activity page = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        WebView web = (WebView) page.findViewById(R.id.cal_webView);
        // The web view must load exactly the URL that was passed in.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        NavigateManager.goToAdvertDetail(from(), url + "?a=1");
        Activity advert = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        WebView web2 = (WebView) advert.findViewById(R.id.webView);
        // Only the prefix is compared for the advert page.
        assertTrue(shadowOf(web2).getLastLoadedUrl(), shadowOf(web2).getLastLoadedUrl().startsWith(url));
    }

    @Test
    public void offeredUpdateDownloadsWhole() throws Exception {
        // the package the server ships beside its seed
        byte[] apk = Files.readAllBytes(new File("stubs/server/files/chow-1.1.apk").toPath());

        // the stored latest version, 1.1, is newer than the app's 1.0
        Activity about = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), UnLoginActivity.class));
        ScreenWalker.settle(1500);
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_update).getVisibility());
        assertEquals("发现新版本：1.1", ((TextView) about.findViewById(R.id.tv_version_number)).getText().toString());
        about.findViewById(R.id.tv_update_btn).performClick();
        // Pressing update starts MutilDownloader as a service.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(download);
        assertEquals(MutilDownloader.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built and given a start
        // command by hand.
        Robolectric.buildService(MutilDownloader.class, download).create().startCommand(0, 1);
        File out = new File(download.getStringExtra("outpath"));
        // This polls up to 50 times at 200 ms, about 10 s, until the file at outpath is as long as
        // the package.
        for (int i = 0; i < 50 && out.length() < apk.length; i++) {
            ScreenWalker.settle(200);
        }
        // The whole download must match the package byte for byte.
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(out.toPath())));

        // no update is offered when the latest version is the app's own
        server.getStore().object("upgrade").put("new_version", "1.0");
        Activity again = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), UnLoginActivity.class));
        ScreenWalker.settle(1500);
        // With the latest version equal to the app's own, the update row is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.ll_update).getVisibility());
    }

    @Test
    public void downloadedUpdateGoesToTheInstallerAsAReadableContentUri() throws Exception {
        byte[] apk = Files.readAllBytes(new File("stubs/server/files/chow-1.1.apk").toPath());
        Activity about = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), UnLoginActivity.class));
        ScreenWalker.settle(1500);
        about.findViewById(R.id.tv_update_btn).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Clearing what was started so far keeps an earlier start from being taken for the
        // installer.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildService(MutilDownloader.class, download).create().startCommand(0, 1);

        // the finished download opens the installer, which reads the whole package through its URI
        Intent install = ScreenWalker.waitForNext(10000);
        assertNotNull(install);
        // The installer gets the package MIME type, a content URI and the read grant.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData());
        // Reading through the app's content resolver must return the whole package.
        assertTrue(java.util.Arrays.equals(apk, in.readAllBytes()));
        in.close();
    }

    @Test
    public void recordedEventsAreUploadedThenCleared() throws Exception {
        // Clearing stored events first leaves only the event recorded here, so exactly one log is
        // expected.
        EventEntity.deleteAll(EventEntity.class);
        EallApplication.getInstance().getMobclickAgent().onEvent(from(), "click_test_event");
        ScreenWalker.settle(500);
        // init sends the stored events, and the loop below then polls up to 25 times at 200 ms.
        EallApplication.getInstance().getMobclickAgent().init();
        for (int i = 0; i < 25 && server.getStore().list("event_logs").isEmpty(); i++) {
            ScreenWalker.settle(200);
        }
        assertEquals(1, server.getStore().list("event_logs").size());
        JSONArray events = ((JSONObject) server.getStore().list("event_logs").get(0)).getJSONArray("event");
        assertTrue(events.toJSONString(), events.toJSONString().contains("click_test_event"));
        ScreenWalker.settle(300);
        // After the upload, the local event table is empty.
        assertTrue(EventEntity.listAll(EventEntity.class).isEmpty());
    }

    @Test
    public void weiboSignInCancelledSendsNothingAndTheEditorPosts() throws Exception {
        Activity host = from();
        ActivitesDetailEntity ad = new ActivitesDetailEntity();
        ad.setTitle("春季看房团");
        ad.setUrl(server.getBaseUrl() + "page/spring");
        AccessTokenKeeper.clear(host);
        new ShareManager(host).getShareAction(ShareManager.WAY_SINA, host).onShare(new AdvertShareImpl(ad, host));
        // With no kept token, sharing opens no screen within 300 ms.
        assertNull(ScreenWalker.waitForNext(300));

        // with a kept Weibo token the way opens the editor, which posts through the server
        AccessTokenKeeper.keepAccessToken(host, new Oauth2AccessToken("wb-token", "3600"));
        new ShareManager(host).getShareAction(ShareManager.WAY_SINA, host).onShare(new AdvertShareImpl(ad, host));
        Activity editor = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        EditText text = (EditText) editor.findViewById(R.id.et_content);
        // The editor is prefilled with the title, a comma and the page URL.
        assertEquals("春季看房团," + ad.getUrl(), text.getText().toString());
        // The send menu item posts through the server, which stores the token and the text.
        shadowOf(editor).clickMenuItem(R.id.action_send);
        for (int i = 0; i < 25 && server.getStore().list("weibo_posts").isEmpty(); i++) {
            ScreenWalker.settle(200);
        }
        JSONObject post = (JSONObject) server.getStore().list("weibo_posts").get(0);
        // The kept token travels with the post.
        assertEquals("wb-token", post.getString("weibo_token"));
        assertEquals(text.getText().toString(), post.getString("content"));
        ScreenWalker.settle(300);
        // The editor closes once the post is through.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void calculatorPageLoadsTheConfiguredUrl() throws Exception {
        String url = server.getBaseUrl() + "page/calculator";
        // The calculator URL comes from the app config in the store, not from the intent.
        server.getStore().object("app_config").put("cal_url", url);
        NavigateManager.gotoWebViewActivity(from());
        Activity page = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        WebView web = (WebView) page.findViewById(R.id.cal_webView);
        // The view is polled, up to 25 times at 200 ms, until it has loaded a URL.
        for (int i = 0; i < 25 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            ScreenWalker.settle(200);
        }
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void updateDownloadIsNamedAfterTheApp() throws Exception {
        Activity about = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), UnLoginActivity.class));
        ScreenWalker.settle(1500);
        about.findViewById(R.id.tv_update_btn).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The download title is the app name with the new version, and the toast starts with the
        // same text.
        assertEquals("示例房屋 v1.1", download.getStringExtra("title"));
        assertEquals("示例房屋 v1.1,正在下载...", ShadowToast.getTextOfLatestToast());
    }
}
