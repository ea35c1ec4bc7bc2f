/*
 * Looks up ten views of a VisitDetailActivity by resource id and stores them in its
 * package-visible fields, and reset clears those same fields again. inject has to run after the
 * activity's layout is set, because each lookup searches the given source.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class VisitDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView throws, naming the quoted field, when its id is absent from the source,
   * so injection stops at the first missing id with earlier fields already set. The casts require
   * the layout's views to match the declared field types, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final VisitDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hv_user_name, "field 'mHvUserName'");
    target.mHvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.hv_company, "field 'mHvCompany'");
    target.mHvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_agent_head, "field 'mIvAgentHead'");
    target.mIvAgentHead = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.hv_user_view, "field 'mHvUserView'");
    target.mHvUserView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.hv_bonus_name, "field 'mHvBonusName'");
    target.mHvBonusName = (TextView) view;
    view = finder.findRequiredView(source, R.id.hv_unit, "field 'mHvUnit'");
    target.mHvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.hv_bonus_view, "field 'mHvBonusView'");
    target.mHvBonusView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.hv_customer_text, "field 'mHvCustomerText'");
    target.mHvCustomerText = (TextView) view;
    view = finder.findRequiredView(source, R.id.hv_date, "field 'mHvDate'");
    target.mHvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.hv_note, "field 'mHvNote'");
    target.mHvNote = (TextView) view;
  }

  public static void reset(VisitDetailActivity target) {
    target.mHvUserName = null;
    target.mHvCompany = null;
    target.mIvAgentHead = null;
    target.mHvUserView = null;
    target.mHvBonusName = null;
    target.mHvUnit = null;
    target.mHvBonusView = null;
    target.mHvCustomerText = null;
    target.mHvDate = null;
    target.mHvNote = null;
  }
}
