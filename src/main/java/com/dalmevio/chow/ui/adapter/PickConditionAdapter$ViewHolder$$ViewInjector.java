/*
 * Binds the four views of PickConditionAdapter.ViewHolder by id from source through ButterKnife's
 * Finder, and reset sets them back to null. findRequiredView throws if a view with that id is
 * absent, so the item layout must contain all four.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class PickConditionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PickConditionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_up, "field 'mIvUp'");
    target.mIvUp = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_down, "field 'mTvDown'");
    target.mTvDown = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_condition_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.normal_condition_container, "field 'mLlConditionContainer'");
    target.mLlConditionContainer = (LinearLayout) view;
  }

  /**
   * Drops the view references so the holder no longer points into the old view tree.
   */
  public static void reset(PickConditionAdapter.ViewHolder target) {
    target.mIvUp = null;
    target.mTvDown = null;
    target.mTvTitle = null;
    target.mLlConditionContainer = null;
  }
}
