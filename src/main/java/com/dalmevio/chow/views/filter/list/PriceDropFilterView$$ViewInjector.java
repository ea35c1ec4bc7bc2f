/*
 * Wires a PriceDropFilterView to its layout. inject looks up six views by id in the source and
 * stores each in the matching field of the view. It also attaches listeners so that grid item
 * clicks and action button clicks reach the view's handlers. reset only nulls those fields, and
 * the listeners stay on the views.
 */
package com.dalmevio.chow.views.filter.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.RangeBar.RangeTextBar;

public class PriceDropFilterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PriceDropFilterView target, Object source) {
    View view;
    // Each lookup is required, so an id absent from the source fails the whole injection; the
    // quoted text names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.gv_price, "field 'mGvPrice' and method 'onItemSelected'");
    target.mGvPrice = (GridView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is passed on; the adapter view, row view and id are dropped.
          target.onItemSelected(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_custom_title, "field 'mTvCustomTitle'");
    target.mTvCustomTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rtb_rangeTextBar, "field 'mRangeTextBar'");
    target.mRangeTextBar = (RangeTextBar) view;
    view = finder.findRequiredView(source, R.id.btn_price_action, "field 'mBtnPrice' and method 'onClickPriceAction'");
    target.mBtnPrice = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickPriceAction();
        }
      });
    view = finder.findRequiredView(source, R.id.et_min, "field 'etMin'");
    target.etMin = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_max, "field 'etMax'");
    target.etMax = (EditText) view;
  }

  public static void reset(PriceDropFilterView target) {
    target.mGvPrice = null;
    target.mTvCustomTitle = null;
    target.mRangeTextBar = null;
    target.mBtnPrice = null;
    target.etMin = null;
    target.etMax = null;
  }
}
