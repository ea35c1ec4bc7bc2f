/*
 * Mutable holder of a share's title, content, image address and link, read through IShareInfo.
 */
package com.dalmevio.chow.ui.share;

import android.content.Context;

import com.dalmevio.chow.ui.share.inter.IShareInfo;

/**
 * 载体
 */
public class ShareInfo implements IShareInfo {
    //标题
    private String title;
    //内容
    private String content;
    //图片地址
    private String imgUrl;
    //分享的链接地址
    private String shareUrl;

    /**
     * The IShareInfo getters ignore their context and return the fields as set, which are null
     * until a setter runs.
     */
    @Override
    public String getShareTitle(Context context) {
        return title;
    }

    @Override
    public String getShareContent(Context context) {
        return content;
    }

    @Override
    public String getShareImgUrl(Context context) {
        return imgUrl;
    }

    @Override
    public String getShareUrl(Context context) {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * This overload without a context returns the same shareUrl field as getShareUrl(Context).
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String linkUrl) {
        this.shareUrl = linkUrl;
    }
}
