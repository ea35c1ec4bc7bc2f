/*
 * Binds and unbinds the three views of an AreaMultiGirdAdapter row holder. inject looks up each
 * view by id in the source and casts it into the matching holder field. reset sets the same three
 * fields back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class AreaMultiGirdAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row layout without one of these ids stops binding with an error
   * that names the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final AreaMultiGirdAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvCommunityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_community, "field 'mRlCommunity'");
    target.mRlCommunity = (LinearLayout) view;
  }

  public static void reset(AreaMultiGirdAdapter.ViewHolder target) {
    target.mTvCommunityName = null;
    target.mIvClose = null;
    target.mRlCommunity = null;
  }
}
