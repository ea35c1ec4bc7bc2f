/*
 * Binds fifteen view fields of DetailMidView to views in a source by id, wires three of them to
 * the target's click methods, and clears the fields again on reset. Each view is found through
 * findRequiredView, cast to the field's declared type and assigned; for tv_visit_time,
 * ll_appointment_count and ll_visit_count an OnClickListener is attached that forwards the clicked
 * view to onVisitTime, onAppointmentClick or onVisitCountClick.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.DashedLine;
import com.dalmevio.chow.widget.FocusInfoTextView;

public class DetailMidView$$ViewInjector {
  /**
   * target is final so the anonymous listeners can call back into it; all lookups are required, so
   * a source missing any id cannot be bound.
   */
  public static void inject(ButterKnife.Finder finder, final DetailMidView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_expect_price, "field 'mTvExpectPrice'");
    target.mTvExpectPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'mTvUnitPrice'");
    target.mTvUnitPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hight_low, "field 'mTvHightLow'");
    target.mTvHightLow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_avg_diff, "field 'mTvAvgDiff'");
    target.mTvAvgDiff = (TextView) view;
    view = finder.findRequiredView(source, R.id.tpf_send_count, "field 'mTvSendCount'");
    target.mTvSendCount = (FocusInfoTextView) view;
    // The description names both the field and its handler; the handler receives the clicked view
    // itself, which is why DetailMidView reads the uid back from that view's tag.
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'mTvVisitTime' and method 'onVisitTime'");
    target.mTvVisitTime = (TextView) view;
    // This replaces any click listener already set on the view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onVisitTime(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_appointment_count, "field 'mTvAppointmentCount'");
    target.mTvAppointmentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_count, "field 'mTvVisitCount'");
    target.mTvVisitCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bouns_hold, "field 'mTvBounsHold'");
    target.mTvBounsHold = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_appointment_count, "field 'mLlAppointmentCount' and method 'onAppointmentClick'");
    target.mLlAppointmentCount = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAppointmentClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_visit_count, "field 'mLlVisitCount' and method 'onVisitCountClick'");
    target.mLlVisitCount = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onVisitCountClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dl_line, "field 'mDlLine'");
    target.mDlLine = (DashedLine) view;
    view = finder.findRequiredView(source, R.id.tpf_view_count, "field 'mTvViewCount'");
    target.mTvViewCount = (FocusInfoTextView) view;
    view = finder.findRequiredView(source, R.id.ll_avg_diff, "field 'mLlAvgDiff'");
    target.mLlAvgDiff = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.valuation_this_house, "field 'mTvValuationHouse'");
    target.mTvValuationHouse = (TextView) view;
  }

  /**
   * Only the fields are cleared; the three click listeners stay attached to their views and still
   * refer to the target.
   */
  public static void reset(DetailMidView target) {
    target.mTvExpectPrice = null;
    target.mTvUnitPrice = null;
    target.mTvHightLow = null;
    target.mTvAvgDiff = null;
    target.mTvSendCount = null;
    target.mTvVisitTime = null;
    target.mTvAppointmentCount = null;
    target.mTvVisitCount = null;
    target.mTvBounsHold = null;
    target.mLlAppointmentCount = null;
    target.mLlVisitCount = null;
    target.mDlLine = null;
    target.mTvViewCount = null;
    target.mLlAvgDiff = null;
    target.mTvValuationHouse = null;
  }
}
