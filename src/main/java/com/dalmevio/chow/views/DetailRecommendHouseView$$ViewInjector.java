/*
 * Binds the recommendation ListView in a DetailRecommendHouseView by id on inject, and sets it
 * back to null on reset.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailRecommendHouseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailRecommendHouseView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_recommend_house, "field 'lvRecommendHouse'");
    target.lvRecommendHouse = (ListView) view;
  }

  public static void reset(com.dalmevio.chow.views.DetailRecommendHouseView target) {
    target.lvRecommendHouse = null;
  }
}
