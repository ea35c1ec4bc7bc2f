package com.dalmevio.chow.im.utils;

import android.content.Context;

/**
 * Looks up the app's resources by name, for frames and images that are chosen at run time.
 */
public class KFResUtil {

    private final Context mContext;

    private KFResUtil(Context context) {
        mContext = context;
    }

    public static KFResUtil getResofR(Context context) {
        return new KFResUtil(context);
    }

    /**
     * The id of the drawable called name, or 0 when there is none.
     */
    public int getDrawable(String name) {
        return getId(name, "drawable");
    }

    private int getId(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }
}
