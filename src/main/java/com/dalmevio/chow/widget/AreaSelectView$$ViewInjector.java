/*
 * Binds the close icon, two-level list, loading image, loading overlay and container of
 * AreaSelectView's layout to its fields, and wires the close icon to onClickClose. reset nulls the
 * same five fields.
 */
package com.dalmevio.chow.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class AreaSelectView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AreaSelectView target, Object source) {
    View view;
    // A click on the close icon goes to onClickClose, which only runs the slide-out animation.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickClose'");
    target.mIvClose = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickClose();
        }
      });
    // The cast requires the layout to use TwoLevelLinear for this id.
    view = finder.findRequiredView(source, R.id.lv_two_level_list, "field 'mLvTwoLevelList'");
    target.mLvTwoLevelList = (TwoLevelLinear) view;
    view = finder.findRequiredView(source, R.id.loading_img, "field 'mLoadingImg'");
    target.mLoadingImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_rl, "field 'mLoadingRl'");
    target.mLoadingRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = (LinearLayout) view;
  }

  /**
   * Clears each field that inject set, so the target must not use these views afterwards.
   */
  public static void reset(AreaSelectView target) {
    target.mIvClose = null;
    target.mLvTwoLevelList = null;
    target.mLoadingImg = null;
    target.mLoadingRl = null;
    target.mLlContainer = null;
  }
}
