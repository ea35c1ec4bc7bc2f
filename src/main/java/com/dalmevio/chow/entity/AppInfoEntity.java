package com.dalmevio.chow.entity;

import android.graphics.drawable.Drawable;

/**
 * An app market installed on the phone, offered by the "rate us" panel: its label and icon for the
 * grid, and its package, which the market intent is limited to.
 */
public class AppInfoEntity {
    private String appLabel;
    private Drawable appIcon;
    private String pkgName;

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
