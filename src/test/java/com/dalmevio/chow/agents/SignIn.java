/*
 * Signs a test in the way the login screen does: it asks the server for a verify code, reads that
 * code from the server's store instead of an SMS, logs in with it and keeps the token through
 * UrlManager so later app requests carry it.
 */
package com.dalmevio.chow.agents;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.api.UrlManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import server.StubServer;

/** Signs a test in through the server's own verify-code login, as the app's login screen does. */
public class SignIn {
    /**
     * The token is taken from data.token in the login answer; a missing data object fails with a
     * NullPointerException rather than an assertion.
     */
    public static String as(StubServer server, String account) throws Exception {
        get(server, "api/new_send_verify_code?account=" + account);
        String code = server.getStore().verifyCodeFor(account);
        String answer = get(server, "api/new_login?account=" + account + "&code=" + code);
        String token = JSON.parseObject(answer).getJSONObject("data").getString("token");
        UrlManager.saveToken(token);
        return token;
    }

    /**
     * Reads the whole response body and decodes it as UTF-8; a non-success status makes
     * getInputStream throw, which fails the calling test.
     */
    public static String get(StubServer server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
