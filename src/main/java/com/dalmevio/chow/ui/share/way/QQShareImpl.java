/*
 * Shares to QQ or Qzone through the Tencent SDK, chosen by the way value given to the constructor.
 * The adapter methods turn a share detail into a ShareInfo with title, summary, image URL and
 * target URL. share and newshare read those four values from mInfo and pass them to shareToQQ for
 * way 4 or to shareToQzeon for way 5, and any other way value makes both send methods do nothing.
 * onActivityResult passes results on to the Tencent instance.
 */
package com.dalmevio.chow.ui.share.way;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.BaseShare;
import com.dalmevio.chow.ui.share.ShareInfo;
import com.dalmevio.chow.ui.share.detail.AdvertShareImpl;
import com.dalmevio.chow.ui.share.detail.AppShareImpl;
import com.dalmevio.chow.ui.share.detail.ErpHouseDetailShareImpl;
import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;
import com.dalmevio.chow.ui.share.detail.ValuationHouseShareImpl;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TipTool;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareImpl extends BaseShare {
    private Tencent mTencent;

    /**
     * Read by share, newshare and the advert branch of adapterShareInfo.
     */
    private int mWay;

    /**
     * @param context
     * @param way 4 分享到QQ, 5 分享到QQ空间
     */
    public QQShareImpl(Activity context, int way) {
        super(context);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        mWay = way;
    }

    @Override
    public IShareInfo adapterShareInfo(IShareDetail shareDetail) {
        ShareInfo info = new ShareInfo();
        if (shareDetail instanceof AppShareImpl) {
            info.setTitle(mContext.getString(R.string.share_app_title));
            // For the app share the summary is just the price text, unlike the SMS body, which
            // appends the URL.
            info.setContent(shareDetail.getValuationPrice(mContext));

        } else if (shareDetail instanceof ValuationHouseShareImpl) {
            info.setTitle(mContext.getString(R.string.share_app_title) +"-估价-"+ shareDetail.getCommunityInfo(mContext).replace("，",""));
            // Empty when the community text is empty, otherwise that text prefixed with a dash;
            // for example, community X gives -X, so the summary begins with app title, dash,
            // price, -X.
            String offen =
                IsNullOrEmpty.isEmpty(shareDetail.getCommunityInfo(mContext)) ? "" : "-".concat(shareDetail.getCommunityInfo(mContext));
            info.setContent(
                mContext.getString(R.string.share_app_title) +
                        "-" +
                        shareDetail.getValuationPrice(mContext) +
                        offen +
                        shareDetail.getBuildingInfo(mContext) +
                        shareDetail.getRomeInfo(mContext) +
                        shareDetail.getBuildingAreaInfo(mContext) +
                        shareDetail.getCarportCountInfo(mContext) +
                        shareDetail.getTowardsInfo(mContext) +
                        shareDetail.getDecorationInfo(mContext) +
                        shareDetail.getFiveYearsInfo(mContext) +
                        shareDetail.getUniqueHouseInfo(mContext) +
                        mContext.getString(R.string.share_item_ellipsis)

            );
            // Only the valuation summary passes through baseFormatContent.
            info.setContent(baseFormatContent(info.getContent()));

        } else if (shareDetail instanceof ErpHouseDetailShareImpl) {
            // Full-width commas are removed from the whole joined title of app title, community
            // and price.
            info.setTitle((
                mContext.getString(R.string.share_app_title) +
                    "-" +
                    shareDetail.getCommunityInfo(mContext) +
                    "-" +
                    shareDetail.getValuationPrice(mContext)
            ).replaceAll("，",""));
            info.setContent(shareDetail.getCommunityInfo(mContext)

                    + shareDetail.getRomeInfo(mContext)
                    + shareDetail.getBuildingAreaInfo(mContext)
                    + shareDetail.getValuationPrice(mContext)
                    + shareDetail.getTowardsInfo(mContext)
                    + shareDetail.getDecorationInfo(mContext));
        } else if (shareDetail instanceof AdvertShareImpl) {
            info.setTitle(((AdvertShareImpl) shareDetail).getTitle());
            // Way 4 wraps the advert title in square brackets before the URL; any other way joins
            // them with a comma.
            if (mWay == 4) {
                info.setContent("["+((AdvertShareImpl) shareDetail).getTitle()+"]"+((AdvertShareImpl) shareDetail).getBrowserUrl());
            }else {
                info.setContent(
                    ((AdvertShareImpl) shareDetail).getTitle() + "," + ((AdvertShareImpl) shareDetail).getBrowserUrl());
            }
        }

        // Image and target URL are set after the branches for every detail, so an unmatched type
        // still gets them but has no title or summary.
        info.setImgUrl(shareDetail.getImgUrl());
        info.setShareUrl(shareDetail.getUrl(mContext));
        return info;
    }

    @Override
    public IShareInfo newadapterShareInfo(SecondRentShareImpl shareDetail) {
        ShareInfo info = new ShareInfo();
        info.setTitle(shareDetail.getShareTitle(mContext));
        // The summary is the detail's share content alone, with no start text or URL appended.
        info.setContent(shareDetail.getShareContent(mContext));
        info.setImgUrl(shareDetail.getShareImgUrl(mContext));
        info.setShareUrl(shareDetail.getShareUrl(mContext));
        return info;
    }


    @Override
    public void share() {
        switch (mWay) {
            case 4:
                shareToQQ(
                    mInfo.getShareTitle(mContext),
                    mInfo.getShareContent(mContext),
                    mInfo.getShareUrl(mContext),
                    mInfo.getShareImgUrl(mContext)
                );
                break;
            case 5:
                shareToQzeon(
                    mInfo.getShareTitle(mContext),
                    mInfo.getShareContent(mContext),
                    mInfo.getShareUrl(mContext),
                    mInfo.getShareImgUrl(mContext)
                );
                break;

        }
    }

    @Override
    public void newshare() {
        switch (mWay) {
            case 4:
                shareToQQ(
                        mInfo.getShareTitle(mContext),
                        mInfo.getShareContent(mContext),
                        mInfo.getShareUrl(mContext),
                        mInfo.getShareImgUrl(mContext)
                );
                break;
            case 5:
                shareToQzeon(
                        mInfo.getShareTitle(mContext),
                        mInfo.getShareContent(mContext),
                        mInfo.getShareUrl(mContext),
                        mInfo.getShareImgUrl(mContext)
                );
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach mTencent only through this method, and only when it is non-null.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void shareToQQ(String shareTitle, String shareContent, String shareUrl, String shareImgUrl) {
        final Bundle params = new Bundle();
        // The req_type and appName values are the same for both QQ and Qzone requests.
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("targetUrl", shareUrl);
        params.putString("summary", shareContent);
        params.putString("appName", "shareapp");
        // When IsNullOrEmpty reports the image URL empty, a fixed default icon URL is sent
        // instead, so the imageUrl key is always present.
        if (!IsNullOrEmpty.isEmpty(shareImgUrl)) {
            params.putString("imageUrl", shareImgUrl);
        } else {
            params.putString("imageUrl",
                "http://img.example/share/default_icon.png@36w");
        }

        // Cancel and completion are ignored; only an error is reported, through
        // TipTool.onCreateToastDialog, with the share-failed text followed by the SDK's error
        // message.
        mTencent.shareToQQ(mContext, params, new IUiListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError e) {
                TipTool.onCreateToastDialog(mContext, mContext.getString(R.string.share_fail) + " " + e.errorMessage);
            }

            @Override
            public void onComplete(Object response) {
            }
        });
    }

    /**
     * Builds the same keys as shareToQQ, except that imageUrl goes in as a one-element string list
     * with the same default icon fallback, and the request goes to shareToQzone.
     */
    public void shareToQzeon(String shareTitle, String shareContent, String shareUrl, String shareImgUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);//标题
        params.putString("targetUrl", shareUrl);
        params.putString("summary", shareContent);
        params.putString("appName", "shareapp");
        ArrayList<String> list = new ArrayList<String>();
        if (!IsNullOrEmpty.isEmpty(shareImgUrl)) {
            list.add(shareImgUrl);
        } else {
            list.add("http://img.example/share/default_icon.png@36w");
        }
        params.putStringArrayList("imageUrl", list);
        mTencent.shareToQzone(mContext, params, new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError e) {
                TipTool.onCreateToastDialog(mContext, mContext.getString(R.string.share_fail) + " " + e.errorMessage);
            }

            @Override
            public void onComplete(Object response) {
            }
        });
    }
}
