package com.dalmevio.chow.api.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.api.UrlManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * HttpApi for the signed-in session: every request carries the sign-in token (when there is one)
 * and the client fields b_v (version), b_p (platform), udid and b_w (screen width); a token that an
 * answer hands out (sign-in, registration) is kept for later requests.
 */
public class HttpApiWithSession extends AbstractHttpApi {
    private final String mClientVersion;
    private final UrlManager mUrlManager;

    public HttpApiWithSession(DefaultHttpClient httpClient, String clientVersion, Context context) {
        super(httpClient, context);
        mClientVersion = clientVersion;
        mUrlManager = new UrlManager(context);
    }

    @Override
    protected List<NameValuePair> getCommonParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String token = UrlManager.getToken();
        if (token != null && token.length() > 0) {
            params.add(new BasicNameValuePair("token", token));
        }
        params.add(new BasicNameValuePair("b_v", mClientVersion == null ? mUrlManager.getVersion() : mClientVersion));
        params.add(new BasicNameValuePair("b_p", "android"));
        params.add(new BasicNameValuePair("udid", mUrlManager.getUdId()));
        if (mContext != null) {
            params.add(new BasicNameValuePair("b_w", "" + UrlManager.getScreenWidth(mContext)));
        }
        return params;
    }

    @Override
    protected void onAnswer(Object data) {
        if (data instanceof JSONObject) {
            String token = ((JSONObject) data).getString("token");
            if (token != null && token.length() > 0) {
                UrlManager.saveToken(token);
            }
        }
    }
}
