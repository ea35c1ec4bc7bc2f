package com.dalmevio.chow.ui.share.inter;

import android.content.Context;

/**
 * 分享内容: what a channel finally sends — title, text, image address and link.
 */
public interface IShareInfo {
    String getShareTitle(Context context);

    String getShareContent(Context context);

    String getShareImgUrl(Context context);

    String getShareUrl(Context context);
}
