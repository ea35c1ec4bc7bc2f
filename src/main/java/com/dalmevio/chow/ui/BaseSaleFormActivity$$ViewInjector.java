/*
 * Butter Knife view binder for BaseSaleFormActivity. inject looks up each view in the given source
 * by resource id, casts it to the field's declared type and stores it on the target. reset clears
 * those same fields. The price button is the only view that also gets a listener: its clicks go to
 * the activity's onClickSublit, which calls the subclass's submit. Every lookup is required, so
 * inject can only succeed once a layout holding all these ids is in place.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.EditViewHelper;

public class BaseSaleFormActivity$$ViewInjector {
  /**
   * The finder hides where views come from, so source is whatever object it searches;
   * BaseSaleFormActivity passes itself. Each findRequiredView call fails with an error naming the
   * quoted field when the id is absent, so injection stops at the first missing view.
   */
  public static void inject(ButterKnife.Finder finder, final BaseSaleFormActivity target, Object source) {
    // One local is reused for every lookup because each view is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_building_area, "field 'mTvTitleBuildingArea'");
    target.mTvTitleBuildingArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvCommunityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_input_building_area, "field 'mRlInputBuildingArea'");
    target.mRlInputBuildingArea = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.eh_room_amount, "field 'mEhRoomAmount'");
    target.mEhRoomAmount = (EditViewHelper) view;
    view = finder.findRequiredView(source, R.id.eh_hall_amount, "field 'mEhHallAmount'");
    target.mEhHallAmount = (EditViewHelper) view;
    view = finder.findRequiredView(source, R.id.eh_washroom_amount, "field 'mEhWashroomAmount'");
    target.mEhWashroomAmount = (EditViewHelper) view;
    view = finder.findRequiredView(source, R.id.tv_expected_price, "field 'mTvExpectedPrice'");
    target.mTvExpectedPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.eh_expected_price, "field 'mEhExpectedPrice'");
    target.mEhExpectedPrice = (EditViewHelper) view;
    view = finder.findRequiredView(source, R.id.ll_input_expected_price, "field 'mLlInputExpectedPrice'");
    target.mLlInputExpectedPrice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sale_phone, "field 'mTvSalePhone'");
    target.mTvSalePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.eh_sale_phone, "field 'mEhSalePhone'");
    target.mEhSalePhone = (EditViewHelper) view;
    view = finder.findRequiredView(source, R.id.ll_input_sale_phone, "field 'mLlInputSalePhone'");
    target.mLlInputSalePhone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sale_phone_code, "field 'mTvSalePhoneCode'");
    target.mTvSalePhoneCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.eh_sale_phone_code, "field 'mEhSalePhoneCode'");
    target.mEhSalePhoneCode = (EditViewHelper) view;
    view = finder.findRequiredView(source, R.id.ll_input_sale_phone_code, "field 'mLlInputSalePhoneCode'");
    target.mLlInputSalePhoneCode = (LinearLayout) view;
    // The description names both the field and the click method, so a missing button reports both
    // bindings in its error.
    view = finder.findRequiredView(source, R.id.btn_price_action, "field 'mBtnPriceAction' and method 'onClickSublit'");
    target.mBtnPriceAction = (Button) view;
    // The anonymous listener captures target, which is why that parameter is final; the clicked
    // view p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickSublit();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commited_house, "field 'mTvCommitedHouse'");
    target.mTvCommitedHouse = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode'");
    target.mBtnVerifyCode = (Button) view;
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'mEtImageCode'");
    target.mEtImageCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.image_code, "field 'mImageCode'");
    target.mImageCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_input_sale_image_code, "field 'mLlInputImageCode'");
    target.mLlInputImageCode = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject filled, so the activity stops referencing those views;
   * the click listener set on the price button is left on the view.
   */
  public static void reset(BaseSaleFormActivity target) {
    target.mTvTitleBuildingArea = null;
    target.mTvCommunityName = null;
    target.mRlInputBuildingArea = null;
    target.mEhRoomAmount = null;
    target.mEhHallAmount = null;
    target.mEhWashroomAmount = null;
    target.mTvExpectedPrice = null;
    target.mEhExpectedPrice = null;
    target.mLlInputExpectedPrice = null;
    target.mTvSalePhone = null;
    target.mEhSalePhone = null;
    target.mLlInputSalePhone = null;
    target.mTvSalePhoneCode = null;
    target.mEhSalePhoneCode = null;
    target.mLlInputSalePhoneCode = null;
    target.mBtnPriceAction = null;
    target.mTvCommitedHouse = null;
    target.mBtnVerifyCode = null;
    target.mEtImageCode = null;
    target.mImageCode = null;
    target.mLlInputImageCode = null;
  }
}
