package com.dalmevio.chow.views;

import android.content.Context;

/**
 * A valuation card as DetailValuatePriceView shows it: title, unit and total price, update time,
 * expected selling time and button text. Getters that take a Context return display text built
 * from string resources. The automatic valuation implements only this; a valuation made by an
 * agent adds the content and the agent (IDetailValuatePriceEntity).
 */
public interface IDetailValuatePriceAutoEntity {

    String getId(Context context);

    String getTitle(Context context);

    String getPrice(Context context);

    String getSumPrice(Context context);

    String getupdateTime(Context context);

    String getBtnTitle(Context context);

    String getPreTime(Context context);

    /**
     * The price line(s) a share of this valuation sends.
     */
    String getSharePrice(Context context);

    /**
     * The valued price as a plain number string.
     */
    String getValuationPrice();
}
