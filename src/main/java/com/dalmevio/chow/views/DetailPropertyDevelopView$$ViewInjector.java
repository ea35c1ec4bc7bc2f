/*
 * Binds three TextViews in a DetailPropertyDevelopView by id when ButterKnife.inject runs, and
 * reset sets those fields back to null.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailPropertyDevelopView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailPropertyDevelopView target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_property, "field 'tvProperty'");
    target.tvProperty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_water, "field 'tvWater'");
    target.tvWater = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_warm, "field 'tvWarm'");
    target.tvWarm = (TextView) view;
  }

  public static void reset(com.dalmevio.chow.views.DetailPropertyDevelopView target) {
    target.tvProperty = null;
    target.tvWater = null;
    target.tvWarm = null;
  }
}
