package com.dalmevio.chow.entity;

import android.content.Context;

/**
 * A house as one row of the house lists (ErpHouseListAdapter): texts ready to show and its flags.
 */
public interface IErpHouse {
    String getId();

    String getTitle();

    String getPhotoUrl();

    /**
     * Rooms, area and such in one line.
     */
    String getHouseInfo();

    /**
     * District and community in one line.
     */
    String getPlaceInfo();

    String getPrice(Context mContext);

    /**
     * The price change, or unit price, shown beside the price.
     */
    String getDiff(Context mContext);

    /**
     * 1 when the house is new.
     */
    int isNew();

    /**
     * 1 when the user keeps it as a favourite.
     */
    int isFavorite();

    /**
     * 1 when it is on sale.
     */
    int isSale();

    /**
     * 1 when the listing is still valid.
     */
    int isValid();
}
