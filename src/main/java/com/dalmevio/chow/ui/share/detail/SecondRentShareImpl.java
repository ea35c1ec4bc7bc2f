/*
 * Exposes, through IShareInfo, the share title, content, image and link that a
 * SaleHouseDetailEntity already carries in its house's share object. Each getter walks
 * entity.getHouse().getShare() on every call, so the house and its share object must be non-null.
 * Any value that IsNullOrEmpty.isEmpty flags becomes an empty string.
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.entity.SaleHouseDetailEntity;
import com.dalmevio.chow.ui.share.inter.IShareInfo;
import com.dalmevio.chow.util.IsNullOrEmpty;

public class SecondRentShareImpl implements IShareInfo{
    private Context mContext;
    private SaleHouseDetailEntity entity;

    public SecondRentShareImpl(SaleHouseDetailEntity entity,Context context) {
        this.entity=entity;
        this.mContext=context;
    }

    @Override
    public String getShareTitle(Context context) {
        return IsNullOrEmpty.isEmpty(entity.getHouse().getShare().getTitle())?"":entity.getHouse().getShare().getTitle();
    }

    @Override
    public String getShareContent(Context context) {
        return IsNullOrEmpty.isEmpty(entity.getHouse().getShare().getContent())?"":entity.getHouse().getShare().getContent();
    }

    @Override
    public String getShareImgUrl(Context context) {
        return IsNullOrEmpty.isEmpty(entity.getHouse().getShare().getImage())?"":entity.getHouse().getShare().getImage();
    }

    @Override
    public String getShareUrl(Context context) {
        return IsNullOrEmpty.isEmpty(entity.getHouse().getShare().getUrl())?"":entity.getHouse().getShare().getUrl();
    }
}
