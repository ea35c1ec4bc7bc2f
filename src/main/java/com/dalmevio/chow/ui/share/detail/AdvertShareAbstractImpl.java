/*
 * Supplies an IShareDetail in which every text getter returns null and isAutoPrice returns false,
 * so no share field carries content until a subclass overrides it. AdvertShareImpl extends it and
 * replaces only getUrl and getImgUrl, inheriting null for every price and house-detail field.
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.ui.share.inter.IShareDetail;

public class AdvertShareAbstractImpl implements IShareDetail {
    @Override
    public String getValuationPrice(Context context) {
        return null;
    }

    @Override
    public String getAutoValuationPrice(Context context) {
        return null;
    }

    @Override
    public String getCommunityInfo(Context context) {
        return null;
    }

    @Override
    public String getBuildingInfo(Context context) {
        return null;
    }

    @Override
    public String getRomeInfo(Context context) {
        return null;

    }

    @Override
    public String getBuildingAreaInfo(Context context) {
        return null;
    }

    @Override
    public String getCarportCountInfo(Context context) {
        return null;
    }

    @Override
    public String getTowardsInfo(Context context) {
        return null;
    }

    @Override
    public String getDecorationInfo(Context context) {
        return null;
    }

    @Override
    public String getFiveYearsInfo(Context context) {
        return null;
    }

    @Override
    public String getUniqueHouseInfo(Context context) {
        return null;
    }

    /**
     * Null here rather than an empty string, so a subclass that does not override this method
     * reports no share link.
     */
    @Override
    public String getUrl(Context context) {
        return null;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public boolean isAutoPrice() {
        return false;
    }
}
