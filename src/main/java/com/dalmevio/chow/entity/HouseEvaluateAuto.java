/*
 * Represents the automatic valuation of a house. It supplies card and share strings for
 * IDetailValuatePriceAutoEntity, each built by filling an app string resource with a field value.
 * Prices pass through FormatUtil.getThousandString before formatting. HouseEvaluateDetailR holds
 * one of these as valuation_auto, and its setAutoPrice copies this price into every manual
 * valuation.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.IDetailValuatePriceAutoEntity;

import java.io.Serializable;

public class HouseEvaluateAuto implements IDetailValuatePriceAutoEntity,Serializable {


    private String id;
    private String valuation_house_id;
    private String expect_days;
    private String price;
    private String create_time;
    private String update_time;
    private String unit_price;


    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValuation_house_id() {
        return valuation_house_id;
    }

    public void setValuation_house_id(String valuation_house_id) {
        this.valuation_house_id = valuation_house_id;
    }

    public String getExpect_days() {
        return expect_days;
    }

    public void setExpect_days(String expect_days) {
        this.expect_days = expect_days;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }


    @Override
    public String getId(Context context) {
        return id;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.card_title_auto);
    }

    /**
     * The card's per-unit line uses unit_price, while getSumPrice and getSharePrice use the total
     * in price.
     */
    @Override
    public String getPrice(Context context) {
        return String.format(context.getString(R.string.card_price), FormatUtil.getThousandString(getUnit_price()));
    }

    @Override
    public String getSumPrice(Context context) {
        return String.format(context.getString(R.string.card_price_sum),
                FormatUtil.getThousandString(getPrice()));
    }

    /**
     * Returns null, not "", when update_time is null or empty; HouseEvaluateMan returns "" in the
     * same case. Otherwise the string is parsed as a long, so non-numeric text throws
     * NumberFormatException. The number is multiplied by 1000 before formatting as "yyyy-MM-dd
     * HH:mm", e.g. "1500000000" becomes 1500000000000.
     */
    @Override
    public String getupdateTime(Context context) {
        String stUpdatetime = getUpdate_time();
        String result = null;
        if (IsNullOrEmpty.isEmpty(update_time)) {
            result = null;
        } else {
            long updatetime = Long.valueOf(stUpdatetime);
            result = FormatUtil.convertLongToString(updatetime * 1000, "yyyy-MM-dd HH:mm");
        }
        return result;
    }

    @Override
    public String getBtnTitle(Context context) {
        // Uses card_btn_title2, where manual valuations use card_btn_title.
        return context.getString(R.string.card_btn_title2);
    }

    @Override
    public String getPreTime(Context context) {
        return String.format(context.getString(R.string.card_pretime), getExpect_days());
    }

    /**
     * Shows only this automatic price, using the resource variant without the extra flag text.
     */
    @Override
    public String getSharePrice(Context context) {
        return String.format(context.getString(R.string.share_item_price_auto_no_flag),
                FormatUtil.getThousandString(getPrice()));
    }

    /**
     * Returns the raw price string, not the thousand-separated form used in the display strings.
     */
    @Override
    public String getValuationPrice() {
        return getPrice();
    }
}
