/*
 * Wires the four view fields of the adapter's detail row holder to their views by id, and nulls
 * them again in reset. inject must run on an inflated row that contains all four ids, because each
 * lookup is required, and each cast fails if a view has a different class.
 */
package com.dalmevio.chow.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DemandHouseDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DemandHouseDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore'");
    target.tvLookMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_recycler_view, "field 'mItemRecyclerView'");
    target.mItemRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = (RelativeLayout) view;
  }

  /**
   * Clears every field set by inject so the holder no longer refers to the row's views.
   */
  public static void reset(DemandHouseDetailAdapter.ViewHolder target) {
    target.mTvTitle = null;
    target.tvLookMore = null;
    target.mItemRecyclerView = null;
    target.rl_title = null;
  }
}
