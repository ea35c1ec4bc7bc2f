/*
 * Builds share text fragments and the share link for a house valuation. It combines the property
 * details in HouseEvaluateDetailR with a price object behind IDetailValuatePriceAutoEntity. The
 * price fragment comes straight from that object. Each detail fragment applies a localized format
 * string to one value and appends a Chinese comma, or is empty when the value is missing. Whether
 * the price object is a HouseEvaluateAuto decides both isAutoPrice and whether getUrl adds the
 * auto=1 query parameter.
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseEvaluateAuto;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.IDetailValuatePriceAutoEntity;

public class ValuationHouseShareImpl implements IShareDetail {
    private HouseEvaluateDetailR detail;
    private IDetailValuatePriceAutoEntity valuationEntity;
    private String voluationPriceShow;

    public ValuationHouseShareImpl(HouseEvaluateDetailR houseEvaluate,
                                   IDetailValuatePriceAutoEntity entity) {
        this.detail = houseEvaluate;
        this.valuationEntity = entity;
    }

    @Override
    public String getValuationPrice(Context context) {
        // The price text is produced entirely by the price object, so no empty check happens here.
        return valuationEntity.getSharePrice(context);
    }

    @Override
    public String getAutoValuationPrice(Context context) {
        return null;
    }

    @Override
    public String getCommunityInfo(Context context) {
        return IsNullOrEmpty.isEmpty(detail.getCommunity()) ? ""
                : String.format(
                context.getString(R.string.share_item_community),
                detail.getCommunity()).concat("，");
    }

    @Override
    public String getBuildingInfo(Context context) {
        return "";
    }

    @Override
    public String getRomeInfo(Context context) {
        // Room, hall and washroom counts are joined by FormatUtil; an empty result is dropped,
        // otherwise a comma is appended.
        return baseFormatInfo(FormatUtil.getRoomHallString(detail.getRoom_count(), detail.getHall_count(), detail.getWashroom_count()));

    }

    @Override
    public String getBuildingAreaInfo(Context context) {
        return isNullOrZero(detail.getBuilding_area()) ? ""
                : String.format(
                context.getString(R.string.share_item_building_area),
                detail.getBuilding_area()).concat("，");
    }

    @Override
    public String getCarportCountInfo(Context context) {
        // Uses the plain empty check rather than isNullOrZero, so a carport count of "0" is still
        // formatted.
        return IsNullOrEmpty.isEmpty(detail.getCarport_count()) ? ""
                : String.format(
                context.getString(R.string.share_item_carport_count),
                detail.getCarport_count()).concat("，");
    }

    @Override
    public String getTowardsInfo(Context context) {
        return isNullOrZero(detail.getTowards()) ? ""
                : String.format(context.getString(R.string.share_item_towards),
                detail.getTowards()).concat("，");
    }

    @Override
    public String getDecorationInfo(Context context) {
        return isNullOrZero(detail.getDecoration()) ? ""
                : String.format(
                context.getString(R.string.share_item_decoration),
                detail.getDecoration()).concat("，");
    }

    @Override
    public String getFiveYearsInfo(Context context) {
        // Only the exact string "1" adds the fixed five-year text; "0", any other value or null
        // give an empty string.
        return "1".equals(detail.getFive_years()) ? context.getString(R.string.share_item_five_years).concat("，") : "";
    }

    @Override
    public String getUniqueHouseInfo(Context context) {
        return "1".equals(detail.getUnique_house()) ? context.getString(R.string.share_item_unique_house).concat("，")
                : "";
    }

    @Override
    public String getUrl(Context context) {
        // With uid "12" and price id "34", an automatic price gives SHARE_VALUATION_HOUSE +
        // "12/34?auto=1", and any other price object gives the same link without the query.
        return valuationEntity instanceof HouseEvaluateAuto ? ShareManager.SHARE_VALUATION_HOUSE + detail.getUid() + "/" + valuationEntity.getId(context) + "?auto=1" : ShareManager.SHARE_VALUATION_HOUSE + detail.getUid() + "/" + valuationEntity.getId(context);
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public boolean isAutoPrice() {
        return valuationEntity instanceof HouseEvaluateAuto;
    }

    private boolean isNullOrZero(String element) {
        // Only exactly "0" counts as zero: "0.0" or " 0" is treated as a real value and formatted.
        return element == null || element.equals("") || element.equals("0");
    }

    private String baseFormatInfo(String info){
        return IsNullOrEmpty.isEmpty(info) ? "" : info.concat("，");
    }
}
