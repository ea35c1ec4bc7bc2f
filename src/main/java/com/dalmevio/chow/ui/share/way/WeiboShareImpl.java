/*
 * Shares text to Sina Weibo: it turns a share detail into a ShareInfo, then opens WeiboActivity
 * with the text, URL and a stored token. share and newshare both pass the prepared content to
 * shareToSinaWeibo. That method sends at once if the cached OAuth token is valid; otherwise it
 * authorizes first. Authorization tries single sign-on and falls back to the web dialog. The
 * hosting activity must forward onActivityResult so the SSO result reaches AuthDialogListener,
 * which stores the new token and then sends. mContent carries the text across that asynchronous
 * authorization.
 */
package com.dalmevio.chow.ui.share.way;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.WeiboActivity;
import com.dalmevio.chow.ui.share.BaseShare;
import com.dalmevio.chow.ui.share.ShareInfo;
import com.dalmevio.chow.ui.share.detail.AdvertShareImpl;
import com.dalmevio.chow.ui.share.detail.AppShareImpl;
import com.dalmevio.chow.ui.share.detail.ErpHouseDetailShareImpl;
import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;
import com.dalmevio.chow.ui.share.detail.ValuationHouseShareImpl;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;
import com.dalmevio.chow.util.AccessTokenKeeper;
import com.dalmevio.chow.util.TipTool;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboShareImpl extends BaseShare {

    /**
     * Holds the app key, redirect URL and permission scope; SSO and the web-dialog fallback both
     * use it.
     */
    private WeiboAuth mWeiboAuth;

    /**
     * Loaded from AccessTokenKeeper at construction and replaced after each successful
     * authorization; shareToSinaWeibo checks it to decide whether authorization is needed.
     */
    private Oauth2AccessToken mAccessToken;

    /**
     * Stays null until authorization first starts; kept so onActivityResult can pass the SSO
     * result back to it.
     */
    private SsoHandler mSsoHandler;
    /**
     * Saved before authorization starts so the listener can still send the same text once the
     * token arrives.
     */
    private String mContent;

    public WeiboShareImpl(Activity context) {
        super(context);

        // 创建授权认证信息
        mWeiboAuth = new WeiboAuth(context, "YOUR_WEIBO_APP_KEY", "http://www.share-app.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // A previously saved token lets later shares skip authorization while it is still valid.
        mAccessToken = AccessTokenKeeper.readAccessToken(context);

    }

    /**
     * For app and house details the link goes into the content text itself and is also stored as
     * the share URL that sendWeiBoMessage passes on. A detail of any other type only gets the URL
     * and image set.
     */
    @Override
    public IShareInfo adapterShareInfo(IShareDetail detail) {

        ShareInfo shareInfo = new ShareInfo();

        if (detail instanceof AppShareImpl) {

            shareInfo.setTitle(mContext.getString(R.string.share_app_title));
            shareInfo.setContent(
                    detail.getValuationPrice(mContext).
                            concat(detail.getUrl(mContext)));

        } else if (detail instanceof ValuationHouseShareImpl) {

            // Full-width commas are dropped from the community text in the title only; the content
            // below keeps them.
            shareInfo.setTitle(mContext.getString(R.string.share_app_title) + "-估价-" +
                    detail.getCommunityInfo(mContext).replace("，", ""));
            shareInfo.setContent(
                    mContext.getString(R.string.share_item_weibo_start).concat(" ") +
                            detail.getValuationPrice(mContext).concat("...") +
                            detail.getCommunityInfo(mContext) +
                            detail.getRomeInfo(mContext) +
                            detail.getBuildingAreaInfo(mContext) +
                            detail.getCarportCountInfo(mContext) +
                            detail.getTowardsInfo(mContext) +
                            detail.getDecorationInfo(mContext) +
                            detail.getFiveYearsInfo(mContext) +
                            detail.getUniqueHouseInfo(mContext) +
                            mContext.getString(R.string.share_item_share_url_empty) +
                            detail.getUrl(mContext));
            // The joined text is run through baseFormatContent before it is stored.
            shareInfo.setContent(baseFormatContent(shareInfo.getContent()));

        } else if (detail instanceof ErpHouseDetailShareImpl) {
            // This branch sets content only, with no title.
            shareInfo.setContent(
                    mContext.getString(R.string.share_item_weibo_start).concat(" ") +
                            detail.getCommunityInfo(mContext) +
                            detail.getRomeInfo(mContext) +
                            detail.getBuildingAreaInfo(mContext) +
                            detail.getValuationPrice(mContext) +
                            detail.getTowardsInfo(mContext) +
                            detail.getDecorationInfo(mContext) +
                            mContext.getString(R.string.share_item_share_url_empty) +
                            detail.getUrl(mContext));

        } else if (detail instanceof AdvertShareImpl) {
            shareInfo.setTitle(((AdvertShareImpl) detail).getTitle());
            // Content is the advert title and its browser URL joined by a comma; the getUrl value
            // set below is stored separately.
            shareInfo.setContent(((AdvertShareImpl) detail).getTitle() + "," + ((AdvertShareImpl) detail).getBrowserUrl());
        }

        // Runs for every detail, including one that matched no branch above.
        shareInfo.setShareUrl(detail.getUrl(mContext));
        shareInfo.setImgUrl(detail.getImgUrl());

        return shareInfo;
    }

    /**
     * SecondRent details supply a ready-made title, content, image and URL, so nothing is
     * assembled here.
     */
    @Override
    public IShareInfo newadapterShareInfo(SecondRentShareImpl detail) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(detail.getShareTitle(mContext));
        shareInfo.setContent(detail.getShareContent(mContext));
        shareInfo.setImgUrl(detail.getShareImgUrl(mContext));
        shareInfo.setShareUrl(detail.getShareUrl(mContext));
        return shareInfo;
    }

    @Override
    public void share() {
        shareToSinaWeibo(mInfo.getShareContent(mContext));
    }

    /**
     * Behaves the same as share.
     */
    @Override
    public void newshare() {
        shareToSinaWeibo(mInfo.getShareContent(mContext));
    }

    /**
     * Saves the text first. If the token is not valid, sending happens later from
     * AuthDialogListener.onComplete, and only if authorization succeeds.
     */
    public void shareToSinaWeibo(String content) {
        mContent = content;
        if (mAccessToken.isSessionValid()) {
            sendWeiBoMessage();
        } else {
            authorizeSinaWeibo(new AuthDialogListener());
        }
    }

    private void sendWeiBoMessage() {
        Intent intent = new Intent(mContext, WeiboActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("share_from", "sina");
        bundle.putString("open_id", "");
        // The token is read back from AccessTokenKeeper rather than from mAccessToken, so it must
        // already be stored before this runs.
        bundle.putString("token", AccessTokenKeeper.readAccessToken(mContext).getToken());
        bundle.putString("content", mContent);
        bundle.putString("url", mInfo.getShareUrl(mContext));
        intent.putExtra("weibo_data", bundle);
        mContext.startActivity(intent);
    }

    private void authorizeSinaWeibo(WeiboAuthListener listener) {
        try {
            mSsoHandler = new SsoHandler(mContext, mWeiboAuth);
            mSsoHandler.authorize(listener);
        } catch (Exception e) {
            // If creating or starting SSO throws, the web authorization dialog is used with the
            // same listener.
            mWeiboAuth.anthorize(listener);
        }

    }

    /**
     * Receives the result of either authorization path.
     */
    private class AuthDialogListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            mAccessToken = new Oauth2AccessToken(token, expires_in);
            // If the returned token is not valid, nothing is stored or sent and no message is
            // shown.
            if (mAccessToken.isSessionValid()) {
                // Must come before sendWeiBoMessage, which reads the token from AccessTokenKeeper.
                AccessTokenKeeper.keepAccessToken(mContext, mAccessToken);
                sendWeiBoMessage();
                TipTool.onCreateToastDialog(mContext, "授权成功");
            }

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWeiboException(WeiboException e) {
            TipTool.onCreateToastDialog(mContext, "授权失败");
        }

    }

    /**
     * The host activity must call this. Without it, the SSO result never reaches the listener. It
     * does nothing while no SSO handler exists, for example when the cached token was already
     * valid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void updateTokenView(boolean hasExisted) {
    }
}
