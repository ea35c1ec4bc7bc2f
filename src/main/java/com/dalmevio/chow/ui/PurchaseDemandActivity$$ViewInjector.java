/*
 * Looks up every view that PurchaseDemandActivity needs in the inflated layout, casts it to the
 * widget type of the matching field, and stores it in that field. Eight of those views also get a
 * click listener that calls a no-argument method on the activity, so a click reaches the same
 * handler whatever view was tapped. inject has to run after the layout holding these ids is in
 * place. reset undoes only the field assignments.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class PurchaseDemandActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so an id missing from the layout stops injection at
   * that point rather than leaving a null field behind. The target is final because the anonymous
   * listeners capture it, and the single local view is reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final PurchaseDemandActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_district, "field 'mTvDistrict'");
    target.mTvDistrict = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_district_value, "field 'mTvDistrictValue'");
    target.mTvDistrictValue = (TextView) view;
    // The description string names the field and, where there is one, the click method; the finder
    // uses it when it reports a required view that is missing.
    view = finder.findRequiredView(source, R.id.rl_district, "field 'mRlDistrict' and method 'selectDistrictOperation'");
    target.mRlDistrict = (RelativeLayout) view;
    // The clicked view p0 is ignored, so every tap on the district row ends in
    // selectDistrictOperation.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.selectDistrictOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_budget, "field 'mTvBudget'");
    target.mTvBudget = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_budget_value, "field 'mEtBudgetValue'");
    target.mEtBudgetValue = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_budget_unit, "field 'mTvBudgetUnit'");
    target.mTvBudgetUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'");
    target.mTvLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_label_value, "field 'mTvLabelValue'");
    target.mTvLabelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_label, "field 'mRlLabel' and method 'selectLabelOperation'");
    target.mRlLabel = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.selectLabelOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone'");
    target.mRlPhone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_code_value, "field 'mEtCodeValue'");
    target.mEtCodeValue = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'sendVerifyCode'");
    target.mBtnVerifyCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.sendVerifyCode();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_code, "field 'mRlCode'");
    // The cast has to match the field's declared type, LinearLayout, whatever the id prefix
    // suggests; a view of another type under rl_code would make this cast fail at runtime.
    target.mRlCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_code_line, "field 'mTvCodeLine'");
    target.mTvCodeLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submitHouseOperation'");
    target.mBtnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submitHouseOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_delete_purchase, "field 'mTvDeletePurchase' and method 'deletePurchaseOperation'");
    target.mTvDeletePurchase = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.deletePurchaseOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_look_housing_library, "field 'mTvLookHousingLibrary' and method 'goToHousingSouce'");
    target.mTvLookHousingLibrary = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goToHousingSouce();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_purchase_list, "field 'mTvPurchaseList' and method 'onClickPurchaseList'");
    target.mTvPurchaseList = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickPurchaseList();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone_line, "field 'mTvPhoneLine'");
    target.mTvPhoneLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'mEtImageCode'");
    target.mEtImageCode = (EditText) view;
    // The image-code view is both stored and made clickable, so tapping the picture calls
    // sendImageVerify to request a new image.
    view = finder.findRequiredView(source, R.id.image_code, "field 'mImageCode' and method 'sendImageVerify'");
    target.mImageCode = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.sendImageVerify();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_input_sale_image_code, "field 'mLlInputSaleImageCode'");
    target.mLlInputSaleImageCode = (LinearLayout) view;
  }

  /**
   * Sets all 27 injected fields back to null so the activity holds no views. It does not remove
   * the click listeners that inject attached to those views.
   */
  public static void reset(PurchaseDemandActivity target) {
    target.mTvDistrict = null;
    target.mTvDistrictValue = null;
    target.mRlDistrict = null;
    target.mTvBudget = null;
    target.mEtBudgetValue = null;
    target.mTvBudgetUnit = null;
    target.mTvLabel = null;
    target.mTvLabelValue = null;
    target.mRlLabel = null;
    target.mTvPhone = null;
    target.mEtPhone = null;
    target.mRlPhone = null;
    target.mTvCode = null;
    target.mEtCodeValue = null;
    target.mBtnVerifyCode = null;
    target.mRlCode = null;
    target.mTvCodeLine = null;
    target.mBtnSubmit = null;
    target.mLlContainer = null;
    target.mSvContainer = null;
    target.mTvDeletePurchase = null;
    target.mTvLookHousingLibrary = null;
    target.mTvPurchaseList = null;
    target.mTvPhoneLine = null;
    target.mEtImageCode = null;
    target.mImageCode = null;
    target.mLlInputSaleImageCode = null;
  }
}
