package com.dalmevio.chow.update;

import android.app.Activity;

/**
 * Downloads a new version of the app (apkUrl) when the user agreed to update; force marks an
 * update the user may not skip. The download runs in MutilDownloader, as the app's Updater does it.
 */
public class UpdateManager {
    private final Activity activity;
    private final boolean force;
    private final String apkUrl;

    public UpdateManager(Activity activity, boolean force, String apkUrl) {
        this.activity = activity;
        this.force = force;
        this.apkUrl = apkUrl;
    }

    public boolean isForce() {
        return force;
    }

    /** Starts the download and shows its progress. */
    public void showDownloadDialog() {
        String version = apkUrl == null ? "" : String.valueOf(Math.abs(apkUrl.hashCode()));
        new Updater(activity).getUpdaterPopup(apkUrl, version).run();
    }
}
