/*
 * Fills and clears the single container LinearLayout of MainRecyclerAdapter.ViewPagerViewHolder.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$ViewPagerViewHolder$$ViewInjector {
  /**
   * viewpager_container receives the adapter's shared pager view each time this row is bound, so
   * it must be a LinearLayout.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.ViewPagerViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_container, "field 'mViewPagerContainer'");
    target.mViewPagerContainer = (LinearLayout) view;
  }

  public static void reset(MainRecyclerAdapter.ViewPagerViewHolder target) {
    target.mViewPagerContainer = null;
  }
}
