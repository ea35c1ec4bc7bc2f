/*
 * Fills and clears the single status TextView of MainRecyclerAdapter.FootNoMoreViewHolder.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$FootNoMoreViewHolder$$ViewInjector {
  /**
   * Requires R.id.status in the inflated view; the cast assumes it is a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.FootNoMoreViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = (TextView) view;
  }

  public static void reset(MainRecyclerAdapter.FootNoMoreViewHolder target) {
    target.mStatus = null;
  }
}
