/*
 * Binds the container, bottom info text and divider of a DetailInfoItemView to their layout ids
 * through required finder lookups. reset sets the three fields back to null. The divider is stored
 * as a plain View, so it needs no cast.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailInfoItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailInfoItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_bottom_info, "field 'tvBottomInfo'");
    target.tvBottomInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  public static void reset(DetailInfoItemView target) {
    target.llContainer = null;
    target.tvBottomInfo = null;
    target.mViewLine = null;
  }
}
