package com.dalmevio.chow.ui.share.inter;

import android.content.Context;

/**
 * 分享详情: the pieces of a house, valuation, advert or app share that each channel joins into its
 * own text (price, community, building, rooms, area, carport, orientation, decoration, the
 * five-years and only-house marks), plus the link and the image.
 */
public interface IShareDetail {
    String getValuationPrice(Context context);

    String getAutoValuationPrice(Context context);

    String getCommunityInfo(Context context);

    String getBuildingInfo(Context context);

    String getRomeInfo(Context context);

    String getBuildingAreaInfo(Context context);

    String getCarportCountInfo(Context context);

    String getTowardsInfo(Context context);

    String getDecorationInfo(Context context);

    String getFiveYearsInfo(Context context);

    String getUniqueHouseInfo(Context context);

    String getUrl(Context context);

    String getImgUrl();

    /** Whether the price is the automatic valuation rather than the owner's. */
    boolean isAutoPrice();
}
