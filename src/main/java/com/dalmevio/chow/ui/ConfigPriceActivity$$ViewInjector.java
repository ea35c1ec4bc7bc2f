/*
 * Binds ConfigPriceActivity's close icon, range bar and price grid to their layout ids, and clears
 * them again in reset. A missing id makes findRequiredView throw, and the range bar id must hold
 * the app's RangeTextBar or the cast fails.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.RangeBar.RangeTextBar;

public class ConfigPriceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.ConfigPriceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rtb_rangeTextBar, "field 'rtbRangeTextBar'");
    target.rtbRangeTextBar = (RangeTextBar) view;
    view = finder.findRequiredView(source, R.id.gv_price, "field 'gvPrice'");
    target.gvPrice = (GridView) view;
  }

  public static void reset(com.dalmevio.chow.ui.ConfigPriceActivity target) {
    target.ivClose = null;
    target.rtbRangeTextBar = null;
    target.gvPrice = null;
  }
}
