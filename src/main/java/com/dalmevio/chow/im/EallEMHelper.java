package com.dalmevio.chow.im;

/**
 * The agent screens' name for the chat helper: the one instance is the app's
 * com.dalmevio.chow.easeim.EallEMHelper.
 */
public class EallEMHelper {
    private EallEMHelper() {
    }

    public static com.dalmevio.chow.easeim.EallEMHelper getInstance() {
        return com.dalmevio.chow.easeim.EallEMHelper.getInstance();
    }
}
