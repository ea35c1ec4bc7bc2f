/*
 * Binds views from the inflated area multi-select layout to the fields of AreaMultiSelectView and
 * hooks the submit text to onClickSubmit, while reset clears the same fields. inject has to run
 * before the target touches any of these fields, and AreaMultiSelectView does this through
 * ButterKnife.inject right after inflating its layout.
 */
package com.dalmevio.chow.widget;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class AreaMultiSelectView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AreaMultiSelectView target, Object source) {
    View view;
    // Each lookup fails through ButterKnife when the id is absent, and the quoted text names the
    // field in that error. Each cast throws if the layout uses another view type.
    view = finder.findRequiredView(source, R.id.gird_view, "field 'mGirdView'");
    target.mGirdView = (GridView) view;
    view = finder.findRequiredView(source, R.id.hsv_layout, "field 'mHsvLayout'");
    target.mHsvLayout = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.lv_two_level_list, "field 'mLvTwoLevelList'");
    target.mLvTwoLevelList = (TwoListViewLinearView) view;
    view = finder.findRequiredView(source, R.id.loading_img, "field 'mLoadingImg'");
    target.mLoadingImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_rl, "field 'mLoadingRl'");
    target.mLoadingRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
    target.mRlContent = (RelativeLayout) view;
    // The anonymous listener captures target, which is why the parameter is final. The clicked
    // view itself is ignored.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClickSubmit'");
    target.mTvSubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickSubmit();
        }
      });
  }

  /**
   * Nulls every field that inject set, so the target must not use these views afterwards.
   */
  public static void reset(AreaMultiSelectView target) {
    target.mGirdView = null;
    target.mHsvLayout = null;
    target.mLvTwoLevelList = null;
    target.mLoadingImg = null;
    target.mLoadingRl = null;
    target.mRlContent = null;
    target.mTvSubmit = null;
  }
}
