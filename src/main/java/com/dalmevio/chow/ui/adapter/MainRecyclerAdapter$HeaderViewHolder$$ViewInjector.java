/*
 * Binds the header row's eight views (city selector, two grids, calculator entry, city strip) to
 * MainRecyclerAdapter.HeaderViewHolder and releases them in reset. The adapter relies on these
 * fields to toggle the city strip and the calculator grid.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$HeaderViewHolder$$ViewInjector {
  /**
   * Lookups run in field order, and each throws with the quoted field name if its id is missing.
   * The casts fix the widget kinds: city_gridview and calculate_gridview must be GridViews and
   * city_wrap a HorizontalScrollView, as the adapter sets adapters and visibility on them.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_layout, "field 'mCurrentLayout'");
    target.mCurrentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.choose_city, "field 'mChooseCity'");
    target.mChooseCity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.current_city, "field 'mCurrentCityView'");
    target.mCurrentCityView = (TextView) view;
    view = finder.findRequiredView(source, R.id.city_gridview, "field 'mCityGridView'");
    target.mCityGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.calculate_gridview, "field 'mCalculateGridView'");
    target.mCalculateGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.main_calculate, "field 'mCalculate'");
    target.mCalculate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.calculate_layout, "field 'mCalculateLayout'");
    target.mCalculateLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.city_wrap, "field 'mWrapCity'");
    target.mWrapCity = (HorizontalScrollView) view;
  }

  /**
   * Sets all eight header references back to null. The views stay in their hierarchy.
   */
  public static void reset(MainRecyclerAdapter.HeaderViewHolder target) {
    target.mCurrentLayout = null;
    target.mChooseCity = null;
    target.mCurrentCityView = null;
    target.mCityGridView = null;
    target.mCalculateGridView = null;
    target.mCalculate = null;
    target.mCalculateLayout = null;
    target.mWrapCity = null;
  }
}
