/*
 * Binds DetailCheckRecordView's two text fields to views found by id in a source and routes clicks
 * on the check-detail view to the target's onClick; reset clears both fields so the target stops
 * holding those views.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailCheckRecordView$$ViewInjector {
  /**
   * target is final so the anonymous click listener can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final DetailCheckRecordView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail' and method 'onClick'");
    target.tvCheckDetail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer'");
    target.tvCustomer = (TextView) view;
  }

  public static void reset(DetailCheckRecordView target) {
    target.tvCheckDetail = null;
    target.tvCustomer = null;
  }
}
