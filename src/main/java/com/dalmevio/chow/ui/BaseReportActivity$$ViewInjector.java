/*
 * Binds BaseReportActivity's three injected fields to views found by id in the given source,
 * casting each one to its field type. reset sets all three back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class BaseReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseReportActivity target, Object source) {
    View view;
    // A missing id fails with the quoted field name rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.et_report_content, "field 'mEtReportContent'");
    target.mEtReportContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_report_agent, "field 'mLlReportAgent'");
    target.mLlReportAgent = (LinearLayout) view;
  }

  public static void reset(BaseReportActivity target) {
    target.mEtReportContent = null;
    target.mTvCount = null;
    target.mLlReportAgent = null;
  }
}
