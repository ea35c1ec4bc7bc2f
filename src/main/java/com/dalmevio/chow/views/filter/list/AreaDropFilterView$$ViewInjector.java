/*
 * Binds the two-level list, the loading image and the loading container of an AreaDropFilterView
 * by id, and reset sets all three fields to null. Each lookup is required, so the layout must
 * contain all three ids.
 */
package com.dalmevio.chow.views.filter.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.TwoLevelLinear;

public class AreaDropFilterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AreaDropFilterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_two_level_list, "field 'mLvTwoLevelList'");
    target.mLvTwoLevelList = (TwoLevelLinear) view;
    view = finder.findRequiredView(source, R.id.loading_img, "field 'mLoadingImg'");
    target.mLoadingImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_rl, "field 'mLoadingRl'");
    target.mLoadingRl = (RelativeLayout) view;
  }
  public static void reset(AreaDropFilterView target) {
    target.mLvTwoLevelList = null;
    target.mLoadingImg = null;
    target.mLoadingRl = null;
  }
}
