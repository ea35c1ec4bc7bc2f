package com.dalmevio.chow.ui.share.inter;

import android.content.Intent;

import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;

/**
 * 分享方式: one share channel (WeChat, Moments, QQ, Qzone, Weibo, SMS). It takes what to share, in
 * either form, and gets the result of any screen it opened.
 */
public interface IShareAction {
    void onShare(IShareDetail info);

    void onNewShare(SecondRentShareImpl detail);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
