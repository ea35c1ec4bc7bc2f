/*
 * Binds the twelve views of ExamActivity's layout into its fields and later clears them. inject
 * asks the Finder for each view by resource id in the given source and casts it to the field's
 * declared type. reset sets those same fields back to null, so the two methods must list the same
 * fields.
 */
package com.dalmevio.chow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ExamActivity$$ViewInjector {
  /**
   * Each lookup is required, and the quoted description names the target field so the Finder can
   * report which view was missing. A view whose type does not match its field fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final ExamActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_topcontainer, "field 'rlTopcontainer'");
    target.rlTopcontainer = (RelativeLayout) view;
    // The tv_time view is bound to the field named timeView, not tvTime.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'timeView'");
    target.timeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_alert, "field 'ivAlert'");
    target.ivAlert = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_allcontainer, "field 'llAllcontainer'");
    target.llAllcontainer = (LinearLayout) view;
  }

  /**
   * Drops every view reference that inject set, leaving the activity's fields null.
   */
  public static void reset(ExamActivity target) {
    target.llBack = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.tvTitle = null;
    target.rlTopcontainer = null;
    target.timeView = null;
    target.ivAlert = null;
    target.tvNumber = null;
    target.llContainer = null;
    target.tvLine = null;
    target.llAllcontainer = null;
  }
}
