/*
 * Binds the TwoLevelLinear with id ll_select_area into MapSelectDistrictActivity; inject fails
 * naming that field if the id is missing, and reset drops the reference.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.TwoLevelLinear;

public class MapSelectDistrictActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MapSelectDistrictActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_select_area, "field 'mLlSelectArea'");
    target.mLlSelectArea = (TwoLevelLinear) view;
  }

  public static void reset(MapSelectDistrictActivity target) {
    target.mLlSelectArea = null;
  }
}
