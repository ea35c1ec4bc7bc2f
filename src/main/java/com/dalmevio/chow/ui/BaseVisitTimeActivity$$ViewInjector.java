/*
 * Binds each view of BaseVisitTimeActivity's layout to its field through the ButterKnife finder,
 * and connects the full-screen mask and the cancel and confirm buttons to the activity's click
 * handlers; reset nulls the same eleven fields again.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.solok.datetime.WheelView;

public class BaseVisitTimeActivity$$ViewInjector {
  /**
   * findRequiredView looks up each id inside source; the quoted text names the field and method
   * for the error it raises when the id is absent. Each view is cast to its field's type, so a
   * layout view of another class fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final BaseVisitTimeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_visit_time, "field 'mRgVisitTime'");
    target.mRgVisitTime = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_appoint, "field 'mRbAppoint'");
    target.mRbAppoint = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_unappoint, "field 'mRbUnappoint'");
    target.mRbUnappoint = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.lv_vist_time, "field 'mLvVistTime'");
    target.mLvVistTime = (ListView) view;
    // The listeners capture the final target, so clicks on the mask, cancel and confirm always
    // reach onClickFullMask, onClickCancleTimePick and onClickConfirmTimePick on that same
    // activity instance.
    view = finder.findRequiredView(source, R.id.full_mask, "field 'mFullMask' and method 'onClickFullMask'");
    target.mFullMask = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickFullMask(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_panel, "field 'mLlPanel'");
    target.mLlPanel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClickCancleTimePick'");
    target.mBtnCancel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickCancleTimePick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClickConfirmTimePick'");
    target.mBtnConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickConfirmTimePick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.wv_start, "field 'mWvStart'");
    target.mWvStart = (WheelView) view;
    view = finder.findRequiredView(source, R.id.wv_end, "field 'mWvEnd'");
    target.mWvEnd = (WheelView) view;
  }

  /**
   * Clears every field that inject set, so the activity drops its view references; the click
   * listeners set on the views are not removed here.
   */
  public static void reset(BaseVisitTimeActivity target) {
    target.mRgVisitTime = null;
    target.mRbAppoint = null;
    target.mRbUnappoint = null;
    target.mLvVistTime = null;
    target.mFullMask = null;
    target.mLlPanel = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mTvDay = null;
    target.mWvStart = null;
    target.mWvEnd = null;
  }
}
