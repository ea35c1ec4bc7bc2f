/*
 * Binds the twelve views of the house photo dialog's layout to its annotated fields and clears
 * them again. inject finds each id in source through the finder, casts it to the field's widget
 * type and stores it. reset nulls the same twelve fields. The dialog must call inject before using
 * a field, and reset once its view is destroyed.
 */
package com.dalmevio.chow.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class CustomFragmentPhotoDialog$$ViewInjector {
  /**
   * findRequiredView raises an error naming the quoted field when the id is missing from source. A
   * cast fails when the layout holds a different widget class under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.dialog.CustomFragmentPhotoDialog target, Object source) {
    // A single local carries each found view just until it is cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_house_type_number, "field 'mTvHouseTypeNumber'");
    target.mTvHouseTypeNumber = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'mTvHouseType'");
    target.mTvHouseType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_area, "field 'mTvHouseArea'");
    target.mTvHouseArea = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_towards, "field 'mTvHouseTowards'");
    target.mTvHouseTowards = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_value, "field 'mTvPriceValue'");
    target.mTvPriceValue = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_first_pay_price_value, "field 'mTvFirstPayPriceValue'");
    target.mTvFirstPayPriceValue = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_first_pay_price, "field 'mTvFirstPayPrice'");
    target.mTvFirstPayPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = (android.widget.ImageView) view;
  }

  /**
   * Clearing every field frees the dialog from the destroyed view tree. Reading a field before the
   * next inject gives a NullPointerException.
   */
  public static void reset(com.dalmevio.chow.ui.dialog.CustomFragmentPhotoDialog target) {
    target.mViewPager = null;
    target.mTvHouseTypeNumber = null;
    target.mTvHouseType = null;
    target.mTvHouseArea = null;
    target.mTvHouseTowards = null;
    target.mTvPrice = null;
    target.mTvPriceValue = null;
    target.mTvFirstPayPriceValue = null;
    target.mTvFirstPayPrice = null;
    target.mLlBottom = null;
    target.mRlContainer = null;
    target.mIvClose = null;
  }
}
