/*
 * ButterKnife binding for PurchaseDemandPlotView. inject finds the delete icon and the area text
 * by id in source, casts them into the target's fields and fails if either is absent. reset sets
 * both fields back to null.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class PurchaseDemandPlotView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.PurchaseDemandPlotView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'");
    target.mIvDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_area_value, "field 'mTvAreaValue'");
    target.mTvAreaValue = (TextView) view;
  }
  public static void reset(com.dalmevio.chow.views.PurchaseDemandPlotView target) {
    target.mIvDelete = null;
    target.mTvAreaValue = null;
  }
}
