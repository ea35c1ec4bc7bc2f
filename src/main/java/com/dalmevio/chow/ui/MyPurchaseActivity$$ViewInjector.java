/*
 * Binds MyPurchaseActivity's five view fields to views found by id. inject looks each one up
 * through the ButterKnife finder, which fails on a missing id, and casts it to the field's widget
 * type. reset nulls the same fields. No click listeners are wired here.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MyPurchaseActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, com.dalmevio.chow.ui.MyPurchaseActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (android.widget.LinearLayout)view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.lv_mypurchase, "field 'lvMypurchase'");
    target.lvMypurchase = (android.widget.ListView)view;
  }

  /**
   * Drops the view references; inject must run again before they are used.
   */
  public static void reset(com.dalmevio.chow.ui.MyPurchaseActivity target)
  {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNodata = null;
    target.lvMypurchase = null;
  }
}
