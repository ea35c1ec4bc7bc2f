/*
 * Binds the twelve views of the photo dialog's layout to its annotated fields and clears them
 * again. inject looks each id up in source through the finder, casts the view to the field's type
 * and assigns it. reset sets the same twelve fields to null. inject has to run before the dialog
 * reads any of these fields, and reset belongs after its view is torn down.
 */
package com.dalmevio.chow.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class CustomDetailTypePhotoDialog$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted text names the field
   * in that error. Each cast fails if the layout holds a different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.dialog.CustomDetailTypePhotoDialog target, Object source) {
    // One local is reused for every lookup, since each view is only needed long enough to cast and
    // store it.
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
   * Nulling every field lets the dialog drop its references to the destroyed view tree. Touching a
   * field afterwards gives a NullPointerException until inject runs again.
   */
  public static void reset(com.dalmevio.chow.ui.dialog.CustomDetailTypePhotoDialog target) {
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
