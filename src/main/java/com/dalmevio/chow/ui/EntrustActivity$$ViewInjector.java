/*
 * Binds the five views of EntrustActivity's layout by id into its annotated fields, and clears
 * them again. ButterKnife.inject(this) in the activity leads here, with the activity as the
 * source.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class EntrustActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name in its message if an id is missing. Each
   * cast must match the widget type of the target field.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.EntrustActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_entrustcontainer, "field 'llEntrustcontainer'");
    target.llEntrustcontainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_entrustsave, "field 'tvEntrustsave'");
    target.tvEntrustsave = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (android.widget.TextView) view;
  }

  /**
   * Nulls every bound view field so the activity stops holding its views.
   */
  public static void reset(com.dalmevio.chow.ui.EntrustActivity target) {
    target.llEntrustcontainer = null;
    target.tvEntrustsave = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
