/*
 * Binds the community-house text view and a divider view by id from a source into
 * DetailCommunityHouseView and forwards clicks on the text view to onCommunityHouse; reset nulls
 * both fields.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailCommunityHouseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailCommunityHouseView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_community_house, "field 'tvCommunityHouse' and method 'onCommunityHouse'");
    target.tvCommunityHouse = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCommunityHouse(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    // The divider is kept as a plain View, so no cast is needed.
    target.viewDivider1 = view;
  }

  public static void reset(DetailCommunityHouseView target) {
    target.tvCommunityHouse = null;
    target.viewDivider1 = null;
  }
}
