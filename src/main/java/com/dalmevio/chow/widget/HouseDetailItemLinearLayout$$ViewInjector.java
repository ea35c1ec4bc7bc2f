/*
 * Binds the title and content TextViews and the divider View of a HouseDetailItemLinearLayout to
 * their ids in a source, and clears the three fields in reset.
 */
package com.dalmevio.chow.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class HouseDetailItemLinearLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.widget.HouseDetailItemLinearLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (android.widget.TextView) view;
    // The divider is stored as a plain View, so no cast is needed. A missing id still fails the
    // required lookup.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  public static void reset(com.dalmevio.chow.widget.HouseDetailItemLinearLayout target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.viewLine = null;
  }
}
