/*
 * Binds the single text field of a TwoListViewLinearOneAdapter row holder to its tv_item view, and
 * clears it on reset.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class TwoListViewLinearOneAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TwoListViewLinearOneAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item, "field 'mTvItem'");
    target.mTvItem = (TextView) view;
  }

  public static void reset(TwoListViewLinearOneAdapter.ViewHolder target) {
    // Drops the holder's reference to the row's text view.
    target.mTvItem = null;
  }
}
