/*
 * Binds FilterAdapter.ViewHolder's single text view by id in inject, failing if it is missing, and
 * clears it in reset.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class FilterAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FilterAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item, "field 'mTvItem'");
    target.mTvItem = (TextView) view;
  }

  public static void reset(FilterAdapter.ViewHolder target) {
    target.mTvItem = null;
  }
}
