/*
 * Pairs a title and icon resource id with a share action, so a grid cell can show the target and
 * run it.
 */
package com.dalmevio.chow.ui.share;

import android.content.Intent;

import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;
import com.dalmevio.chow.ui.share.inter.IShareAction;
import com.dalmevio.chow.ui.share.inter.IShareDetail;

/**
 * 分享载体
 */
public class ShareControlEntity {
    private int resTitle;
    private int resIcon;
    private IShareAction action;

    public ShareControlEntity(int resTitle, int resIcon, IShareAction action) {
        this.resTitle = resTitle;
        this.resIcon = resIcon;
        this.action = action;
    }

    public int getResTitle() {
        return resTitle;
    }

    public void setResTitle(int resTitle) {
        this.resTitle = resTitle;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public IShareAction getAction() {
        return action;
    }

    public void setAction(IShareAction action) {
        this.action = action;
    }

    /**
     * Both execute overloads do nothing when the action or the detail is null; Java picks the
     * overload by the argument's static type, so a SecondRentShareImpl goes to onNewShare.
     */
    public void execute(IShareDetail info) {
        if (action != null && info != null)
            action.onShare(info);
    }

    public void execute(SecondRentShareImpl info) {
        if (action != null && info != null)
            action.onNewShare(info);
    }

    /**
     * Forwards an activity result to the action only when one is set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (action != null) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }
}
