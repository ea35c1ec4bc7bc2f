/*
 * Visibility rule that reports a view as shown only when the count fixed at construction is
 * positive.
 */
package com.dalmevio.chow.ui.callback;

import com.dalmevio.chow.util.ViewVisibilityTool;

public class OnViewIsShowRuleOne implements ViewVisibilityTool.OnViewIsShow {
    private int mCount;

    public OnViewIsShowRuleOne(int count) {
        mCount = count;
    }

    @Override
    public boolean isShow() {
        return mCount > 0;
    }
}
