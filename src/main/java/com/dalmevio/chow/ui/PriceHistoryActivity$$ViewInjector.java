/*
 * Finds the required lv_price_list view and assigns it to PriceHistoryActivity.lvPriceList; reset
 * clears it.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class PriceHistoryActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PriceHistoryActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.lv_price_list, "field 'lvPriceList'");
    target.lvPriceList = ((ListView)view);
  }

  public static void reset(PriceHistoryActivity target)
  {
    target.lvPriceList = null;
  }
}
