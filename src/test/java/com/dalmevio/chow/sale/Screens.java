package com.dalmevio.chow.sale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.Community;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import server.StubServer;

/**
 * Small helpers for the selling, demand and visit tests: sign in through the server's login and
 * find the edit fields of a screen.
 */
public class Screens {

    public static final String ACCOUNT = "13800000000";

    /** Signs the seeded user in through the server's login and keeps the token in the app. */
    public static void signIn(StubServer server) throws Exception {
        JSONObject answer = get(server, "login?account=" + ACCOUNT + "&password=123456");
        UrlManager.saveToken(answer.getJSONObject("data").getString("token"));
    }

    /** The house added last to the store (the seed user's own house comes first). */
    public static JSONObject lastHouse(StubServer server) {
        return server.getStore().list("my_houses").getJSONObject(server.getStore().list("my_houses").size() - 1);
    }

    /** One request to the server's API as the signed-in app would send it. */
    public static JSONObject get(StubServer server, String pathAndQuery) throws Exception {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        InputStream in = new URL(server.getBaseUrl() + "api/" + pathAndQuery + sep + "token="
                + UrlManager.getToken()).openStream();
        try {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } finally {
            in.close();
        }
    }

    /** A plain activity to start screens from, as NavigateManager needs one. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Picks 望京花园 on an open sell form through its community search and fills 3室1厅1卫 and the price. */
    public static void fillSaleForm(Activity form, String price) {
        form.findViewById(R.id.tv_community_name).performClick();
        Intent search = ScreenWalker.waitForNext(2000);
        Community community = new Community();
        community.setCommunity_id("5001");
        community.setCommunity("望京花园");
        shadowOf(form).receiveResult(search, 101, new Intent().putExtra("community", community));
        List<EditText> edits = edits(form.findViewById(android.R.id.content));
        String[] values = {"3", "1", "1", price};
        for (int i = 0; i < values.length; i++) {
            edits.get(i).setText(values[i]);
        }
    }

    /** The shown edit fields under a view, in layout order. */
    public static List<EditText> edits(View view) {
        List<EditText> found = new ArrayList<EditText>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<EditText> found) {
        if (view instanceof EditText && view.isShown()) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
