/*
 * Binds the hot-search list and the result tip of SearchInputActivity to its fields, and reset
 * nulls both. Each view is required, so a layout lacking either id fails injection.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class SearchInputActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.SearchInputActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_search_hot, "field 'mLvSearchHot'");
    target.mLvSearchHot = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = (TextView) view;
  }

  public static void reset(com.dalmevio.chow.ui.SearchInputActivity target) {
    target.mLvSearchHot = null;
    target.mTvResult = null;
  }
}
