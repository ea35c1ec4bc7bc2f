package com.dalmevio.chow.agentside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.activity.DeskTopActivity;
import com.dalmevio.chow.activity.ReportActivity;
import com.dalmevio.chow.api.UrlManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The agent desktop's search opening the house list, and a report posted and kept. */
public class WaspScreensTest extends AppTestBase {

    /**
     * Signs the seeded agent in through the wasp protocol (image code, SMS code, login) and keeps
     * the issued token the way the login screen does: the "token" preferences.
     */
    private void signIn() throws Exception {
        String tel = "13800000019";
        get("wasp/image_verify");
        String image = server.getStore().object("wasp_image_code").getString("code");
        get("wasp/verify_code?tel=" + tel + "&code=" + image);
        JSONObject login = get("wasp/login?tel=" + tel + "&code=" + image + "&sms=" + server.getStore().verifyCodeFor(tel));
        String token = login.getJSONObject("data").getJSONObject("loginAction").getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("baseuri", UrlManager.HOST).commit();
    }

    private static JSONObject get(String path) throws Exception {
        java.io.InputStream in = new java.net.URL(UrlManager.HOST + path).openStream();
        try {
            JSONObject answer = JSON.parseObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
            assertEquals(0, answer.getIntValue("code"));
            return answer;
        } finally {
            in.close();
        }
    }

    @Test
    public void desktopSearchOpensTheListOfMatchingHouses() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        Activity desk = ScreenWalker.start(new Intent(app, DeskTopActivity.class));
        ScreenWalker.settle(1500);
        desk.findViewById(R.id.rl_search).performClick();
        Activity search = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        EditText keyword = first(search.getWindow().getDecorView(), EditText.class);
        keyword.setText("滨江");
        first(search.getWindow().getDecorView(), Button.class).performClick();
        Intent next = ScreenWalker.waitForNext(2000);
        assertNotNull(next);
        Activity list = ScreenWalker.start(next);
        ListView rows = (ListView) list.findViewById(R.id.listView);
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getAdapter().getCount() == 0); i++) {
            ScreenWalker.settle(200);
        }
        assertNotNull(rows.getAdapter());
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

        // the row opens the house's detail, titled with the stored house's title
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        row.findViewById(R.id.mainContent).performClick();
        Intent detailIntent = ScreenWalker.waitForNext(2000);
        assertNotNull(detailIntent);
        Activity detail = ScreenWalker.start(detailIntent);
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        for (int i = 0; i < 50 && !"滨江一号 2室1厅".equals(title.getText().toString()); i++) {
            ScreenWalker.settle(200);
        }
        assertEquals("滨江一号 2室1厅", title.getText().toString());
    }

    @Test
    public void reportIsPostedAndKept() throws Exception {
        signIn();
        HashMap<String, String> mapPost = new HashMap<String, String>();
        mapPost.put("id", "w2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("uri", "wasp/report");
        intent.putExtra("mappost", mapPost);
        Activity report = ScreenWalker.start(intent);
        View root = report.getWindow().getDecorView();
        first(root, Button.class).performClick();
        ScreenWalker.settle(500);
        assertTrue(server.getStore().list("wasp_reports").isEmpty());
        first(root, EditText.class).setText("虚假房源");
        first(root, Button.class).performClick();
        for (int i = 0; i < 50 && !report.isFinishing(); i++) {
            ScreenWalker.settle(200);
        }
        assertTrue(report.isFinishing());
        assertEquals(1, server.getStore().list("wasp_reports").size());
        JSONObject kept = server.getStore().list("wasp_reports").getJSONObject(0);
        assertEquals("w2", kept.getString("id"));
        assertEquals("虚假房源", kept.getString("content"));
        assertEquals("13800000019", kept.getString("account"));
    }

    /** The first view of exactly this class (a RadioButton is no Button here). */
    private static <T extends View> T first(View v, Class<T> type) {
        if (v.getClass() == type) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
