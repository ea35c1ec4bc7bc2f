/*
 * Stand-in for ShareSDK's OnekeyShare (the one-tap share panel), written from the app's callers.
 * No share platform is installed here: show opens no panel; it keeps what it was handed
 * (getLastShown) so that it can be seen, as if the user closed the panel at once.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {
    private static volatile HashMap<String, Object> lastShown;

    private final HashMap<String, Object> params = new HashMap<String, Object>();

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", Boolean.TRUE);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        lastShown = new HashMap<String, Object>(params);
    }

    /** What the last shown panel was handed, or null. */
    public static HashMap<String, Object> getLastShown() {
        return lastShown;
    }
}
