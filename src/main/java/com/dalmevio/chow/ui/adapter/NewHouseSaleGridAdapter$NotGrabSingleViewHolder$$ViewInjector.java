/*
 * Binds the four view fields of NotGrabSingleViewHolder, used for rows with status
 * NOT_GRAB_A_SINGLE, to widgets in the row view; reset nulls them. ButterKnife.inject in the
 * holder's constructor finds this class by name.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseSaleGridAdapter$NotGrabSingleViewHolder$$ViewInjector {
  /**
   * Every id is required: a missing one makes findRequiredView throw, naming the field given as
   * the third argument.
   */
  public static void inject(ButterKnife.Finder finder, NewHouseSaleGridAdapter.NotGrabSingleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_not_grab_house_title, "field 'tvNotGrabHouseTitle'");
    target.tvNotGrabHouseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_grab_house_price, "field 'tvNotGrabHousePrice'");
    target.tvNotGrabHousePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not_grab_house_deal_status, "field 'tvNotGrabHouseDealStatus'");
    target.tvNotGrabHouseDealStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_not_grab_hosue_content, "field 'llNotGrabHosueContent'");
    target.llNotGrabHosueContent = (LinearLayout) view;
  }

  public static void reset(NewHouseSaleGridAdapter.NotGrabSingleViewHolder target) {
    target.tvNotGrabHouseTitle = null;
    target.tvNotGrabHousePrice = null;
    target.tvNotGrabHouseDealStatus = null;
    target.llNotGrabHosueContent = null;
  }
}
