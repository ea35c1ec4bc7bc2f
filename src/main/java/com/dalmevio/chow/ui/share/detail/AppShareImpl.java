/*
 * Describes the app itself as share content, using string resources read from the Context passed
 * to each call. The valuation-price slot holds the app's share text and getUrl the app's share
 * link. getAutoValuationPrice returns null, the image URL and every house-detail field return an
 * empty string, and isAutoPrice is false.
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.inter.IShareDetail;

public class AppShareImpl implements IShareDetail {
    @Override
    public String getValuationPrice(Context context) {
        return context.getString(R.string.share_app_content);
    }

    /**
     * Unlike the detail fields below, which return an empty string, this one returns null.
     */
    @Override
    public String getAutoValuationPrice(Context context) {
        return null;
    }

    @Override
    public String getCommunityInfo(Context context) {
        return "";
    }

    @Override
    public String getBuildingInfo(Context context) {
        return "";
    }

    @Override
    public String getRomeInfo(Context context) {
        return "";

    }

    @Override
    public String getBuildingAreaInfo(Context context) {
        return "";
    }

    @Override
    public String getCarportCountInfo(Context context) {
        return "";
    }

    @Override
    public String getTowardsInfo(Context context) {
        return "";
    }

    @Override
    public String getDecorationInfo(Context context) {
        return "";
    }

    @Override
    public String getFiveYearsInfo(Context context) {
        return "";
    }

    @Override
    public String getUniqueHouseInfo(Context context) {
        return "";
    }

    @Override
    public String getUrl(Context context) {
        return context.getString(R.string.share_app_url);
    }

    @Override
    public String getImgUrl() {
        return "";
    }

    @Override
    public boolean isAutoPrice() {
        return false;
    }
}
