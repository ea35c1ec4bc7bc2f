/*
 * Binds the three TextView fields of TransactionFeeListItemView to tv_fee_item_one, two and three
 * in the source, and reset nulls them. A missing id raises an error naming the field, and a view
 * that is not a TextView fails the cast.
 */
package com.dalmevio.chow.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * 这个类是ButterKnife自动生成的，不要手动修改！
 */
 public  class TransactionFeeListItemView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.dalmevio.chow.widget.TransactionFeeListItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fee_item_one, "field 'mTvFeeItemOne'");
    target.mTvFeeItemOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fee_item_two, "field 'mTvFeeItemTwo'");
    target.mTvFeeItemTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fee_item_three, "field 'mTvFeeItemThree'");
    target.mTvFeeItemThree = (TextView) view;
  }

  public static void reset(com.dalmevio.chow.widget.TransactionFeeListItemView target) {
    target.mTvFeeItemOne = null;
    target.mTvFeeItemTwo = null;
    target.mTvFeeItemThree = null;
  }
}
