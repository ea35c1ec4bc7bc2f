/*
 * Finds the view with id recycler_view and stores it in the activity's mRecyclerView field;
 * findRequiredView fails with that field's name if the view is missing. reset sets the field back
 * to null.
 */
package com.dalmevio.chow.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewDemandHouseDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewDemandHouseDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(NewDemandHouseDetailActivity target) {
    target.mRecyclerView = null;
  }
}
