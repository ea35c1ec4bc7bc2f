/*
 * Binds the three child views of a MyEntrustListAdapter row to its ViewHolder fields when the
 * holder's constructor calls ButterKnife.inject; reset sets them back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MyEntrustListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name if an id is missing from source, and each
   * cast requires the matching widget class.
   */
  public static void inject(ButterKnife.Finder finder, final MyEntrustListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_myentrust_cotainer, "field 'llMyentrustCotainer'");
    target.llMyentrustCotainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_entrust_spec, "field 'tvMyEntrustSpec'");
    target.tvMyEntrustSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_modify, "field 'tvEntrustModify'");
    target.tvEntrustModify = (TextView) view;
  }

  public static void reset(MyEntrustListAdapter.ViewHolder target) {
    target.llMyentrustCotainer = null;
    target.tvMyEntrustSpec = null;
    target.tvEntrustModify = null;
  }
}
