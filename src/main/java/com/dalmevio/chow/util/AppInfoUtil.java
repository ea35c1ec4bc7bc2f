/*
 * Asks the package manager which installed activities can view this app's market page. Each
 * distinct handling package becomes an AppInfoEntity with its name, label and icon.
 * getCurrentPackageName supplies the id that goes into the market URI.
 */
package com.dalmevio.chow.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalmevio.chow.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the app markets that can open this app's market page.
 */
public class AppInfoUtil {

    private AppInfoUtil() {
    }

    /**
     * Every installed activity that handles "market://details?id=" + this package, one entry per
     * package; empty when no market is installed.
     */
    public static List<AppInfoEntity> queryAppInfo(Context context) {
        List<AppInfoEntity> list = new ArrayList<AppInfoEntity>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The id is whatever context.getPackageName() reports at run time.
        intent.setData(Uri.parse("market://details?id=" + getCurrentPackageName(context)));
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        if (infos == null) {
            return list;
        }
        List<String> packages = new ArrayList<String>();
        for (ResolveInfo info : infos) {
            String pkgName = info.activityInfo.packageName;
            // One market can register several activities for this URI. This check keeps the first
            // match and skips the rest, so the list follows the resolver's order.
            if (packages.contains(pkgName)) {
                continue;
            }
            packages.add(pkgName);
            AppInfoEntity entity = new AppInfoEntity();
            entity.setPkgName(pkgName);
            CharSequence label = info.loadLabel(pm);
            // Falls back to the package name when no label loads.
            entity.setAppLabel(label == null ? pkgName : label.toString());
            entity.setAppIcon(info.loadIcon(pm));
            list.add(entity);
        }
        return list;
    }

    public static String getCurrentPackageName(Context context) {
        return context.getPackageName();
    }
}
