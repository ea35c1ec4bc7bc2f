/*
 * Copies the three buttons of an AdvertOperationView out of an inflated layout through
 * ButterKnife's finder, and reset clears them again. findRequiredView fails when an id is absent,
 * so the layout must contain all three ids.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class AdvertOperationView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.AdvertOperationView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh'");
    target.mBtnRefresh = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'mBtnCopy'");
    target.mBtnCopy = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_trurn_on, "field 'mBtnTrurnOn'");
    target.mBtnTrurnOn = (Button) view;
  }

  public static void reset(com.dalmevio.chow.views.AdvertOperationView target) {
    target.mBtnRefresh = null;
    target.mBtnCopy = null;
    target.mBtnTrurnOn = null;
  }
}
