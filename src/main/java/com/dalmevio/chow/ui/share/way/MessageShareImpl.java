/*
 * Shares by SMS: adapterShareInfo and newadapterShareInfo turn a share detail into a ShareInfo
 * holding the text to send, and share or newshare open the messaging app with mInfo's share
 * content as the message body. The two send methods build the same intent and start it under
 * request code 1.
 */
package com.dalmevio.chow.ui.share.way;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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

public class MessageShareImpl extends BaseShare {
    public MessageShareImpl(Activity context) {
        super(context);
    }

    /**
     * 根据Item的来源来适配数据源
     *
     * @param shareDetail
     *
     * @return
     */
    @Override
    public IShareInfo adapterShareInfo(IShareDetail shareDetail) {
        // A detail matching none of the four types below yields an empty ShareInfo, and this SMS
        // path never sets an image or share URL here.
        ShareInfo info = new ShareInfo();
        if (shareDetail instanceof AppShareImpl) {
            info.setTitle(mContext.getString(R.string.share_app_title));
            // For the app share the body is the detail's price text followed directly by its URL,
            // with no separator.
            info.setContent(shareDetail.getValuationPrice(mContext).concat(shareDetail.getUrl(mContext)));
        } else if (shareDetail instanceof ValuationHouseShareImpl) {
            String fanshixong = mContext.getString(R.string.share_app_title);
            String tframe = shareDetail.getValuationPrice(mContext);
            // When the price text starts with the fixed prefix checked here, the app-title piece
            // is dropped from the body, so the price text follows the house details directly.
            if (tframe.startsWith("经纪人估价")) {
                fanshixong = "";
            }
            // The title strips full-width commas from the community text, while the body keeps
            // them.
            info.setTitle(mContext.getString(R.string.share_app_title)
                    + "-估价-"
                    + shareDetail.getCommunityInfo(mContext).replace("，", ""));
            info.setContent(
                mContext.getString(R.string.share_item_message_start_valuation)
                        + shareDetail.getCommunityInfo(mContext)
                        + shareDetail.getBuildingInfo(mContext)
                        + shareDetail.getRomeInfo(mContext)
                        + shareDetail.getBuildingAreaInfo(mContext)
                        + shareDetail.getCarportCountInfo(mContext)
                        + shareDetail.getTowardsInfo(mContext)
                        + shareDetail.getDecorationInfo(mContext)
                        + shareDetail.getFiveYearsInfo(mContext)
                        + shareDetail.getUniqueHouseInfo(mContext)
                        + fanshixong
                        + tframe
                        + mContext.getString(R.string.share_item_share_url_empty)
                        + shareDetail.getUrl(mContext)

                        );
            // Only the valuation body passes through baseFormatContent.
            info.setContent(baseFormatContent(info.getContent()));
        } else if (shareDetail instanceof ErpHouseDetailShareImpl) {
            // The house-detail branch sets a body but no title.
            info.setContent(
                mContext.getString(R.string.share_item_message_start)
                        + shareDetail.getCommunityInfo(mContext)
                        + shareDetail.getRomeInfo(mContext)
                        + shareDetail.getBuildingAreaInfo(mContext)
                        + shareDetail.getValuationPrice(mContext)
                        + shareDetail.getTowardsInfo(mContext)
                        + shareDetail.getDecorationInfo(mContext)
                        + mContext.getString(R.string.share_item_share_url_empty)
                        + shareDetail.getUrl(mContext));

        } else if (shareDetail instanceof AdvertShareImpl) {
            info.setTitle(((AdvertShareImpl) shareDetail).getTitle());
            info.setContent(
                ((AdvertShareImpl) shareDetail).getTitle() + "," + ((AdvertShareImpl) shareDetail).getBrowserUrl());
        }
        return info;
    }


    @Override
    public IShareInfo newadapterShareInfo(SecondRentShareImpl shareDetail) {
        ShareInfo info = new ShareInfo();
        // Unlike adapterShareInfo, this sets all four fields, and the share URL appears both at
        // the end of the body and as the share URL.
        info.setTitle(shareDetail.getShareTitle(mContext));
        info.setContent(
                mContext.getString(R.string.share_item_message_start)
                        + shareDetail.getShareContent(mContext)
                        + shareDetail.getShareUrl(mContext));
        info.setImgUrl(shareDetail.getShareImgUrl(mContext));
        info.setShareUrl(shareDetail.getShareUrl(mContext));
        return info;
    }

    @Override
    public void share() {
        try {
            // An ACTION_VIEW intent typed as SMS with an empty address opens a compose screen; if
            // no activity handles it, startActivityForResult throws ActivityNotFoundException, and
            // the catch retries with an smsto: ACTION_SENDTO intent carrying the same body.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("address", "");
            intent.putExtra("sms_body", mInfo.getShareContent(mContext));
            intent.setType("vnd.android-dir/mms-sms");
            mContext.startActivityForResult(intent,1);
        } catch (Exception e) {
            Uri uri = Uri.parse("smsto:");
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", mInfo.getShareContent(mContext));
            mContext.startActivityForResult(it,1);
        }
    }

    @Override
    public void newshare() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("address", "");
            // Same body and fallback as share(); the text comes from mInfo whichever adapter
            // method produced it.
            intent.putExtra("sms_body", mInfo.getShareContent(mContext));
            intent.setType("vnd.android-dir/mms-sms");
            mContext.startActivityForResult(intent,1);
        } catch (Exception e) {
            Uri uri = Uri.parse("smsto:");
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", mInfo.getShareContent(mContext));
            mContext.startActivityForResult(it,1);
        }
    }
}
