/*
 * Creates a WeChat IWXAPI handle for the given activity when constructed and keeps it with the
 * activity; getKey returns the stored key field.
 */
package com.dalmevio.chow.module;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareManager {

    private IWXAPI mWeixinAPI;
    private Activity mContext;
    private String mKey;

    public String getKey() {
        return mKey;
    }

    private String mId;
    private String mType;
    private String mContent;

    public ShareManager(Activity context) {
        mContext = context;
        mWeixinAPI = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");

    }

}
