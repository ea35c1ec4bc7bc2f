/*
 * Binds the six injected fields of BaseReportHouseActivity to views found by id in the given
 * source, casting each one to its field type, and reset nulls them all again. Only annotated
 * fields are bound, so mCbOthers is not set here.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class BaseReportHouseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseReportHouseActivity target, Object source) {
    View view;
    // Each lookup is required: a missing id fails with the quoted field name rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription'");
    target.mEtDescription = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_text_count_indicator, "field 'mTvTextCountIndicator'");
    target.mTvTextCountIndicator = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_contact, "field 'mEtContact'");
    target.mEtContact = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = (LinearLayout) view;
  }

  public static void reset(BaseReportHouseActivity target) {
    target.mEtDescription = null;
    target.mTvTextCountIndicator = null;
    target.mEtName = null;
    target.mEtContact = null;
    target.mLlBottom = null;
    target.mLlContent = null;
  }
}
