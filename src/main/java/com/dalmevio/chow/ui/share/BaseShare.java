/*
 * Base for share targets: onShare and onNewShare reject a null detail with a no-content toast.
 * Otherwise they let the subclass turn the detail into an IShareInfo kept in mInfo, and they call
 * share or newshare only when that result is non-null. Subclasses therefore read mInfo inside
 * share and newshare. The class also offers a success tip and helpers that tidy the punctuation
 * around an ellipsis in share text.
 */
package com.dalmevio.chow.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.dalmevio.chow.R;
import com.dalmevio.chow.shareprefrence.ShareThirdSharePreference;
import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;
import com.dalmevio.chow.ui.share.inter.IShareAction;
import com.dalmevio.chow.ui.share.inter.IShareDetail;
import com.dalmevio.chow.ui.share.inter.IShareInfo;
import com.dalmevio.chow.util.TipTool;

import de.devland.esperandro.Esperandro;

/**
 * 分享抽象类
 */
public abstract class BaseShare implements IShareAction {
    public Activity mContext;
    public IShareInfo mInfo;
    public ShareThirdSharePreference mSharePrefrence;

    public BaseShare(Activity context) {
        mContext = context;
        // Esperandro supplies an implementation of the ShareThirdSharePreference interface, bound
        // to this context.
        mSharePrefrence = Esperandro.getPreferences(ShareThirdSharePreference.class, mContext);
    }

    /**
     * 分享
     *
     * @param info
     */
    @Override
    public void onShare(IShareDetail info) {
        if (checkShareInfo(info)) {
            this.mInfo = adapterShareInfo(info);
            if (mInfo != null)
                share();
        }
    }

    @Override
    public void onNewShare(SecondRentShareImpl detail) {
        if (checkShareInfo(detail)) {
            this.mInfo = newadapterShareInfo(detail);
            if (mInfo != null)
                newshare();
        }
    }

    /**
     * 设置shareinfo
     *
     * @param info
     * @return
     */
    public abstract IShareInfo adapterShareInfo(IShareDetail info);

    public abstract IShareInfo newadapterShareInfo(SecondRentShareImpl info);

    /**
     * 分享
     */
    public abstract void share();

    public abstract void newshare();

    /**
     * 分享结束回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public boolean checkShareInfo(IShareDetail info) {
        if (info == null) {
            TipTool.onCreateToastDialog(mContext, mContext.getString(R.string.no_content));
            return false;
        } else {
            return true;
        }
    }

    public boolean checkShareInfo(SecondRentShareImpl info) {
        if (info == null) {
            TipTool.onCreateToastDialog(mContext, mContext.getString(R.string.no_content));
            return false;
        } else {
            return true;
        }
    }

    public void shareFinish() {
        TipTool.onCreateTip(mContext, mContext.getString(R.string.msg_suc_share), TipTool.Status.RIGHT);
    }

    /**
     * First drops a full-width comma or period before the last ellipsis. Then it finds the last
     * occurrence of the detail string: when at least three characters precede it and they differ
     * from the ellipsis string, the one character just before it is replaced by the ellipsis.
     * Content without the detail string, or with fewer than three characters before it, is
     * returned with only the first step applied.
     */
    public String baseFormatContent(String mShareContent) {
        String ellipsis = mContext.getString(R.string.share_item_ellipsis);
        String detailString = mContext.getString(R.string.share_item_share_url_empty);
        mShareContent = baseFormatContentByEllipsis(mShareContent);
        int destIndex = mShareContent.lastIndexOf(detailString);
        if (destIndex >= 3) {
            String beforeDeatil = mShareContent.substring(destIndex - 3, destIndex);
            if (!ellipsis.equals(beforeDeatil)) {
                mShareContent = mShareContent.substring(0, destIndex - 1).concat(ellipsis) + mShareContent.substring(destIndex);
            }
        }
        return mShareContent;
    }

    /**
     * Only the last ellipsis is checked; for text "ab，" followed by the ellipsis, the comma is
     * removed and the rest is kept.
     */
    private String baseFormatContentByEllipsis(String mShareContent) {
        String ellipsis = mContext.getString(R.string.share_item_ellipsis);
        int destIndex = mShareContent.lastIndexOf(ellipsis);
        if (destIndex >= 0) {
            // a character must precede the ellipsis
            if (destIndex > 0) {
                char temp = mShareContent.charAt(destIndex - 1);
                if ('，' == temp || '。' == temp) {
                    mShareContent = mShareContent.substring(0, destIndex - 1) + mShareContent.substring(destIndex);
                }
            }
        }
        return mShareContent;
    }
}
