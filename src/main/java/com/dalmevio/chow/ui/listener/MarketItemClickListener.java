/*
 * Opens the app store details page for this app, and sends that view intent only to the package of
 * the tapped app entry.
 */
package com.dalmevio.chow.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalmevio.chow.entity.AppInfoEntity;
import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.util.AppInfoUtil;

public class MarketItemClickListener implements BottomGirdActionView.OnClickBottomActionViewItem {
    private Context mContext;

    public MarketItemClickListener(Context context) {
        mContext = context;
    }

    @Override
    public void onClickItem(Object entity, SecondRentShareImpl mShareInfo) {
        AppInfoEntity mEntity = (AppInfoEntity) entity;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id="
                + AppInfoUtil.getCurrentPackageName(mContext));
        intent.setData(uri);
        // The entity must be an AppInfoEntity, or the cast above throws ClassCastException; if no
        // app with that package can handle the intent, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(mEntity.getPkgName());
        mContext.startActivity(intent);
    }
}
