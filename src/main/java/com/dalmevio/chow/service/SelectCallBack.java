package com.dalmevio.chow.service;

/**
 * Told when a search-bar widget's value changed, so the screen reloads its list.
 */
public interface SelectCallBack {
    void onSelectedRefresh();
}
