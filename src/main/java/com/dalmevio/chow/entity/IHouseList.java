package com.dalmevio.chow.entity;

import android.content.Context;

/**
 * A house as one row of a recommended or matched house list: its id and the texts the row shows.
 */
public interface IHouseList {

    String getId();

    String getCover_image_url();

    String getCommunity();

    String getCity_name();

    String getDistrictName();

    String getDirection();

    String getDecoration();

    /**
     * Price with its unit, ready to show.
     */
    String getPrice(Context mContext);

    /**
     * Rooms, area and such in one line.
     */
    String getHouseInfo();

    /**
     * District and business area in one line.
     */
    String getPlaceInfo();

    /**
     * 1 when the user keeps it as a favourite.
     */
    int isFavorite();
}
