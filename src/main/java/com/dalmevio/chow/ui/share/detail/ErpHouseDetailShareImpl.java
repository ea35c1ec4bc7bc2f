/*
 * Turns a house listing held in a HouseBuyDetailEntity into share text fragments, a link and an
 * image. Each filled fragment applies a localized format string to one entity value and ends with
 * a Chinese comma, while a missing or non-positive value yields an empty string. The type given at
 * construction picks the ShareManager prefix that getUrl puts before the listing id. Building,
 * carport, five-year and unique-house fragments are always empty.
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.PhotoEntity;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;

public class ErpHouseDetailShareImpl implements IShareDetail {
    /**
     * Values for mType; each selects the ShareManager prefix of the same name in getUrl.
     */
    public static final int CHOW_SHAR_ERP_SECOND_HOUSE = 0;
    public static final int CHOW_SHAR_SALE_NEW_HOUSE = 1;
    public static final int CHOW_SHAR_SALE_RENT_HOUSE = 2;
    private HouseBuyDetailEntity mEntity;
    private Context mContext;
    private int mType;

    /**
     * Leaves mType at 0, so getUrl uses the CHOW_SHAR_ERP_SECOND_HOUSE prefix.
     */
    public ErpHouseDetailShareImpl(HouseBuyDetailEntity entity, Context context) {
        this.mEntity = entity;
        this.mContext = context;
    }

    public ErpHouseDetailShareImpl(HouseBuyDetailEntity entity, Context context, int type) {
        this.mEntity = entity;
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public String getValuationPrice(Context context) {
        // An empty, zero or negative sale price gives an empty string: "0" parses to 0.0 and is
        // dropped, while "120" is formatted with share_item_erp_price and gets a trailing comma.
        // Formatting reads the string from mContext, not from the context argument.
        return IsNullOrEmpty.isEmpty(mEntity.getSale_price()) || Double.parseDouble(mEntity.getSale_price())<=0 ? ""
                : String.format(mContext.getString(R.string.share_item_erp_price), mEntity.getSale_price()).concat("，");
    }

    @Override
    public String getAutoValuationPrice(Context context) {
        return "";
    }

    @Override
    public String getCommunityInfo(Context context) {
        return IsNullOrEmpty.isEmpty(mEntity.getCommunity()) ? ""
                : String.format(context.getString(R.string.share_item_community), mEntity.getCommunity()).concat("，");
    }

    @Override
    public String getBuildingInfo(Context context) {
        return "";
    }

    @Override
    public String getRomeInfo(Context context) {
        // Room, living-room and washroom counts are combined by FormatUtil; an empty result is
        // dropped, otherwise a comma is appended.
        return baseFormatInfo(FormatUtil.getRoomHallString(mEntity.getRoom(), mEntity.getLiving_room(), mEntity
                .getWashroom()));

    }
    private String baseFormatInfo(String info){
        return IsNullOrEmpty.isEmpty(info) ? "" : info.concat("，");
    }
    @Override
    public String getBuildingAreaInfo(Context context) {
        // Formats the unit price with share_item_sale_price_unit, dropping it when empty or not
        // above zero, as with the sale price.
        return IsNullOrEmpty.isEmpty(mEntity.getUnit_price()) || Double.parseDouble(mEntity.getUnit_price())<=0 ? ""
                : String.format(context.getString(R.string.share_item_sale_price_unit), mEntity.getUnit_price()).concat
                ("，");
    }

    @Override
    public String getCarportCountInfo(Context context) {
        return "";
    }

    @Override
    public String getTowardsInfo(Context context) {
        return IsNullOrEmpty.isEmpty(mEntity.getDirection()) ? ""
                : String.format(context.getString(R.string.share_item_towards), mEntity.getDirection()).concat("，");
    }

    @Override
    public String getDecorationInfo(Context context) {
        // Ends with a full stop instead of the comma the other fragments use.
        return IsNullOrEmpty.isEmpty(mEntity.getDecoration()) ? ""
                : String.format(context.getString(R.string.share_item_decoration), mEntity.getDecoration()).concat("。");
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

        AccountSharePreference preferences = Esperandro.getPreferences(AccountSharePreference.class, context);
        String share_url = "";
        // A type other than the three constants leaves share_url empty, so only the id is
        // returned.
        switch (mType) {
            case CHOW_SHAR_ERP_SECOND_HOUSE:
                share_url = ShareManager.CHOW_SHAR_ERP_SECOND_HOUSE;
                break;
            case CHOW_SHAR_SALE_NEW_HOUSE:
                share_url = ShareManager.CHOW_SHAR_SALE_NEW_HOUSE;
                break;
            case CHOW_SHAR_SALE_RENT_HOUSE:
                share_url = ShareManager.CHOW_SHAR_SALE_RENT_HOUSE;
                break;
        }
        return share_url + mEntity.getId();

    }

    @Override
    public String getImgUrl() {
        ArrayList<PhotoEntity> listPhoto = mEntity.getPhotos();
        // Empty string for a null or empty photo list or a null first photo; otherwise the first
        // photo's thumbnail.
        return listPhoto == null || listPhoto.size() == 0 ? "" : listPhoto.get(0)==null?"":listPhoto.get(0).getThumb();
    }

    @Override
    public boolean isAutoPrice() {
        return false;
    }
}
