/*
 * Adapts an ActivitesDetailEntity for sharing: title and link are read from the entity on each
 * call, and getUrl ignores its Context argument and returns the same value as getBrowserUrl.
 */
package com.dalmevio.chow.ui.share.detail;

import android.content.Context;

import com.dalmevio.chow.entity.ActivitesDetailEntity;

public class AdvertShareImpl extends AdvertShareAbstractImpl {
    private ActivitesDetailEntity entity;
    private Context context;

    public AdvertShareImpl(ActivitesDetailEntity entity, Context context) {
        this.entity = entity;
        this.context = context;
    }

    public String getTitle() {
        return entity.getTitle();
    }

    public String getBrowserUrl() {
        return entity.getUrl();
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public String getUrl(Context context) {
        return entity.getUrl();
    }
}
