/*
 * Binds mLlPanel of HouseAddSuccessActivity to the ll_panel view found in source, which must
 * exist, and reset sets it back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class HouseAddSuccessActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.HouseAddSuccessActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source,R.id.ll_panel,"field \'mLlPanel\'");
        target.mLlPanel = (LinearLayout)view;
    }

    public static void reset(com.dalmevio.chow.ui.HouseAddSuccessActivity target) {
        target.mLlPanel = null;
    }
}
