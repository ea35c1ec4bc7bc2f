/*
 * Connects the ads row's three views to the fields of MainRecyclerAdapter.AdsViewHolder and clears
 * those fields again in reset.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$AdsViewHolder$$ViewInjector {
  /**
   * Each id is looked up under source through ButterKnife's Finder. findRequiredView throws if the
   * id is absent, and the quoted field name goes into that error, so the inflated layout must hold
   * all three ids.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.AdsViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_ad_search, "field 'layout_adsearch'");
    target.layout_adsearch = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'll_home_search'");
    target.ll_home_search = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_homecity, "field 'tvCity'");
    target.tvCity = (TextView) view;
  }

  /**
   * Reverses inject by dropping the holder's view references. The views themselves are not
   * touched.
   */
  public static void reset(MainRecyclerAdapter.AdsViewHolder target) {
    target.layout_adsearch = null;
    target.ll_home_search = null;
    target.tvCity = null;
  }
}
