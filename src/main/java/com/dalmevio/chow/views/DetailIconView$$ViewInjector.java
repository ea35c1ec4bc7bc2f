/*
 * Binds the six widgets of a DetailIconView to their layout ids. inject looks up each id in the
 * source through the finder, casts the result to the field's widget type and stores it on the
 * target; reset clears the same fields.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailIconView$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so an id missing from the source fails with the
   * quoted field description. Each cast must match the widget type used in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final DetailIconView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_average, "field 'mTvAverage'");
    target.mTvAverage = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_saletop, "field 'mIvSaletop'");
    target.mIvSaletop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_salediff, "field 'mTvSalediff'");
    target.mTvSalediff = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room, "field 'mTvRoom'");
    target.mTvRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = (TextView) view;
  }

  public static void reset(DetailIconView target) {
    target.mTvAverage = null;
    target.mIvSaletop = null;
    target.mTvPrice = null;
    target.mTvSalediff = null;
    target.mTvRoom = null;
    target.mTvArea = null;
  }
}
