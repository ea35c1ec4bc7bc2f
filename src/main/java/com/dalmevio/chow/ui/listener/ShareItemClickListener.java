/*
 * Click handler that treats the tapped grid item as a share target and runs it with the given
 * share info.
 */
package com.dalmevio.chow.ui.listener;

import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;

public class ShareItemClickListener implements BottomGirdActionView.OnClickBottomActionViewItem {
    @Override
    public void onClickItem(Object entity, SecondRentShareImpl mShareInfo) {
        ShareControlEntity mShareControlEntity = (ShareControlEntity) entity;
        // Because mShareInfo is typed as SecondRentShareImpl, the matching execute overload runs
        // and calls the action's onNewShare.
        mShareControlEntity.execute(mShareInfo);
    }
}
