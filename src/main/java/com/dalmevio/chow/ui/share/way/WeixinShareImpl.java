/*
 * Shares a web page link to WeChat, either to a chat or to Moments, depending on the way value
 * given at construction. adapterShareInfo and newadapterShareInfo turn a share detail into a
 * title, content, image URL and page URL. share and newshare check that WeChat is installed and
 * supports the API, then call shareToWeixin with the prepared fields. shareToWeixin builds the
 * message on the UI thread and loads a thumbnail on a background thread through getBitmapThumb.
 * Once the thumbnail is ready, it sends the request. The description is trimmed by limitString,
 * and each request gets a time-based transaction id.
 */
package com.dalmevio.chow.ui.share.way;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.utils.KFPictureUtil;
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
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.InputStream;
import java.net.URL;

public class WeixinShareImpl extends BaseShare {

    /**
     * Created with the app id; used both for the install and support checks and for sending.
     */
    private IWXAPI mWeixinAPI;
    /**
     * Downloaded images are scaled to this width and height in pixels, whatever their original
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Any value other than 2 sends to a chat.
     */
    private int mWay;//分享到朋友圈还是微信好友 2 是朋友圈

    public WeixinShareImpl(Activity context, int way) {
        super(context);
        mWeixinAPI = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");

        mWay = way;
    }

    /**
     * Unlike the Weibo version, content here never includes the link. shareToWeixin sends the URL
     * separately as the web page object's address.
     */
    @Override
    public IShareInfo adapterShareInfo(IShareDetail detail) {
        ShareInfo shareInfo = new ShareInfo();
        if (detail instanceof AppShareImpl) {
            shareInfo.setTitle(mContext.getString(R.string.app_name));
            shareInfo.setContent(detail.getValuationPrice(mContext));
        } else if (detail instanceof ValuationHouseShareImpl) {
            shareInfo.setTitle(mContext.getString(R.string.share_app_title) + "-估价-" +
                    detail.getCommunityInfo(mContext).replace("，", ""));

            String small_title;
            // Avoids a stray dash when community info is empty: "X" yields "-X", while empty
            // yields "".
            if (!IsNullOrEmpty.isEmpty(detail.getCommunityInfo(mContext))) {
                small_title = "-".concat(detail.getCommunityInfo(mContext));
            } else {
                small_title = "";
            }
            shareInfo.setContent(
                    mContext.getString(R.string.share_app_title)
                            + "-"
                            + detail.getValuationPrice(mContext)
                            + small_title
                            + detail.getBuildingInfo(mContext)
                            + detail.getRomeInfo(mContext)
                            + detail.getBuildingAreaInfo(mContext)
                            + detail.getCarportCountInfo(mContext)
                            + detail.getTowardsInfo(mContext)
                            + detail.getDecorationInfo(mContext)
                            + detail.getFiveYearsInfo(mContext)
                            + detail.getUniqueHouseInfo(mContext)
                            + mContext.getString(R.string.share_item_ellipsis));
            // The assembled content is passed through baseFormatContent before it is stored.
            shareInfo.setContent(baseFormatContent(shareInfo.getContent()));
        } else if (detail instanceof ErpHouseDetailShareImpl) {
            // replaceAll treats its argument as a regex, but the full-width comma has no special
            // meaning there, so it is removed literally.
            shareInfo.setTitle(("示例地产-" + detail.getCommunityInfo(mContext) + "-" + detail.getValuationPrice(mContext)).replaceAll("，", ""));
            shareInfo.setContent(detail.getCommunityInfo(mContext)
                    + detail.getRomeInfo(mContext)
                    + detail.getBuildingAreaInfo(mContext)
                    + detail.getValuationPrice(mContext)
                    + detail.getTowardsInfo(mContext)
                    + detail.getDecorationInfo(mContext));
        } else if (detail instanceof AdvertShareImpl) {
            shareInfo.setTitle(((AdvertShareImpl) detail).getTitle());
            shareInfo.setContent("[" + ((AdvertShareImpl) detail).getTitle() + "]"
                    + ((AdvertShareImpl) detail).getBrowserUrl());

        }

        // Set for every detail type, including one that matched no branch.
        shareInfo.setImgUrl(detail.getImgUrl());
        shareInfo.setShareUrl(detail.getUrl(mContext));

        return shareInfo;
    }

    /**
     * SecondRent details already supply all four fields, so no per-type text is built.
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

    /**
     * Checks run in order: not installed shows one message, installed but unsupported shows
     * another, and only otherwise is the share sent; way 2 selects Moments.
     */
    @Override
    public void share() {
        if (!mWeixinAPI.isWXAppInstalled()) {
            TipTool.onCreateToastDialog(mContext, mContext.getString(R.string.share_weixin_not_install));
        } else if (!mWeixinAPI.isWXAppSupportAPI()) {
            TipTool.onCreateToastDialog(mContext, mContext.getString(R.string.share_weixin_not_support));
        } else {
            shareToWeixin(mInfo.getShareTitle(mContext),
                    mInfo.getShareContent(mContext),
                    mInfo.getShareImgUrl(mContext),
                    mWay == 2,
                    mInfo.getShareUrl(mContext));
        }
    }

    /**
     * Identical to share.
     */
    @Override
    public void newshare() {
        if (!mWeixinAPI.isWXAppInstalled()) {
            TipTool.onCreateToastDialog(mContext, mContext.getString(R.string.share_weixin_not_install));
        } else if (!mWeixinAPI.isWXAppSupportAPI()) {
            TipTool.onCreateToastDialog(mContext, mContext.getString(R.string.share_weixin_not_support));
        } else {
            shareToWeixin(mInfo.getShareTitle(mContext),
                    mInfo.getShareContent(mContext),
                    mInfo.getShareImgUrl(mContext),
                    mWay == 2,
                    mInfo.getShareUrl(mContext));
        }
    }

    /**
     * The thumbnail download runs on a background thread. The message is built and sent on the UI
     * thread around it, so callers return before anything is sent.
     */
    public void shareToWeixin(final String title, final String content, final String imgUrl, final boolean friend, final String shareUrl) {

        new AsyncTask<String, Void, Bitmap>() {

            // Created in onPreExecute and completed in onPostExecute; both run on the UI thread,
            // so no locking is needed.
            WXMediaMessage msg;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                WXWebpageObject webPage = new WXWebpageObject();
                msg = new WXMediaMessage(webPage);
                msg.mediaObject = webPage;
                webPage.webpageUrl = shareUrl;
                msg.title = title;
                msg.description = limitString(content, 1024);//描述限制在 1024 个字节以内
            }

            @Override
            protected Bitmap doInBackground(String... strings) {
                // strings[0] is the imgUrl passed to execute below.
                return getBitmapThumb(strings[0]);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // bitmap is never null here, because getBitmapThumb falls back to a bundled image.
                msg.thumbData = Util.bmpToByteArray(bitmap, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Produces an id such as "webpage" followed by the current millisecond count, so
                // successive requests get distinct ids.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // friend is true only for way 2, which selects the timeline; otherwise the message
                // goes to a chat session.
                req.scene = friend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                mWeixinAPI.sendReq(req);

            }
        }.execute(imgUrl);


    }

    /**
     * Runs on the background thread because it may open a network stream. An empty URL uses the
     * app's share icon. A download or decode failure falls back to default_img, so the result is
     * non-null whenever the bundled resources decode.
     */
    private Bitmap getBitmapThumb(final String url) {

        Bitmap thumb = null;
        if (IsNullOrEmpty.isEmpty(url)) {
            Bitmap tempBitmap = BitmapFactory.decodeResource(mContext.getResources(), R
                    .drawable.ic_luncher_chow_share);
            thumb = KFPictureUtil.compressImage(tempBitmap, 32);
        } else {
            InputStream in = null;
            try {
                URL pictureUrl = new URL(url);
                in = pictureUrl.openStream();
                Bitmap bmp = BitmapFactory.decodeStream(in);
                // If decodeStream returns null for unreadable data, createScaledBitmap throws, and
                // the catch below turns that into the default image.
                thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            } catch (Exception e) {
                thumb = null;
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Covers both a failed download and a failed icon decode.
        if (null == thumb) {
            thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_img);
        }

        return thumb;
    }

    /**
     * Trims two characters per pass until the default-charset encoding is strictly below the
     * limit. For example, 1030 bytes of ASCII becomes 1028, 1026, 1024 (still not below) and then
     * 1022, which is returned.
     */
    private String limitString(String oldString, int byteLimit) {

        byte[] oldBytes = oldString.getBytes();

        while (oldBytes.length >= byteLimit) {
            oldString = oldString.substring(0, oldString.length() - 2);
            oldBytes = oldString.getBytes();
        }
        // Decodes the trimmed bytes back with the same default charset.
        return new String(oldBytes);
    }

    /**
     * A null type yields the bare timestamp; otherwise the type is prefixed to it.
     */
    private String buildTransaction(final String type) {

        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
