/*
 * Represents one agent's manual valuation of a house: the agent, total and per-unit price,
 * expected days and a comment. It builds card and share strings for IDetailValuatePriceEntity from
 * app string resources. auto_price is filled by HouseEvaluateDetailR.setAutoPrice from the
 * automatic valuation. getSharePrice puts that automatic price before the manual price when it is
 * present.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.IDetailValuatePriceEntity;

import java.io.Serializable;

public class HouseEvaluateMan implements IDetailValuatePriceEntity, ParserEntity,Serializable {


    private String id;
    private String agent_id;
    private String price;
    private String unit_price;
    private String expect_days;
    private String content;
    private String update_time;
    private AgentBase agent;
    /**
     * Null until HouseEvaluateDetailR.setAutoPrice copies in the automatic valuation's price. The
     * value "-1" is treated as absent by getSharePrice.
     */
    private String auto_price;

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setExpect_days(String expect_days) {
        this.expect_days = expect_days;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAgent(AgentBase agent) {
        this.agent = agent;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public String getPrice() {
        return price;
    }

    public String getAuto_price() {
        return auto_price;
    }

    public void setAuto_price(String auto_price) {
        this.auto_price = auto_price;
    }

    public String getExpect_days() {
        return expect_days;
    }

    /**
     * A null comment is returned as "", so callers, including getContent(Context), always get a
     * non-null string.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public AgentBase getAgent() {
        return agent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId(Context context) {
        return id;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.card_title);
    }

    @Override
    public String getPrice(Context context) {
        // The card's per-unit line uses unit_price, while getSumPrice and getValuationPrice use
        // the total in price.
        return String.format(context.getString(R.string.card_price), FormatUtil.getThousandString(getUnit_price()));
    }

    @Override
    public String getSumPrice(Context context) {
        return String.format(context.getString(R.string.card_price_sum),
                FormatUtil.getThousandString(getPrice()));
    }

    /**
     * A null or empty update_time gives an empty string. A non-numeric update_time throws
     * NumberFormatException.
     */
    @Override
    public String getupdateTime(Context context) {
        String stUpdatetime = getUpdate_time();
        if (IsNullOrEmpty.isEmpty(stUpdatetime)) {
            return "";
        }
        // The parsed number is multiplied by 1000 before formatting, e.g. "1500000000" becomes
        // 1500000000000.
        long updatetime = Long.valueOf(stUpdatetime);
        return FormatUtil.convertLongToString(updatetime * 1000, "yyyy-MM-dd HH:mm");
    }

    @Override
    public String getBtnTitle(Context context) {
        // Uses card_btn_title, where the automatic valuation uses card_btn_title2.
        return context.getString(R.string.card_btn_title);
    }

    @Override
    public String getPreTime(Context context) {
        return String.format(context.getString(R.string.card_pretime), getExpect_days());
    }

    @Override
    public String getContent(Context context) {
        return getContent();
    }

    @Override
    public AgentBase getAgent(Context context) {
        return getAgent();
    }

    /**
     * There are two cases. When auto_price is non-empty and not "-1", the automatic-price text is
     * followed directly by the manual-price text, with no separator added here. Otherwise only the
     * manual-price text is returned. Example: auto_price "-1" or null gives only the manual part.
     */
    @Override
    public String getSharePrice(Context context) {
        String result = null;
        if (!IsNullOrEmpty.isEmpty(auto_price) && !auto_price.equals("-1")) {
            result = String.format(context.getString(R.string.share_item_price_auto),
                    FormatUtil.getThousandString(getAuto_price()))
                    + String.format(context.getString(R.string.share_item_price_man),
                    FormatUtil.getThousandString(getPrice()));
        } else {
            result = String.format(context.getString(R.string.share_item_price_man),
                    FormatUtil.getThousandString(getPrice()));
        }
        return result;
    }

    @Override
    public String getValuationPrice() {
        // Returns the raw price string without thousand separators; auto_price is never used here.
        return getPrice();
    }
}
