/*
 * Shows a form for a house-purchase demand (district and business area, integer budget, labels and
 * phone) that either creates a new demand or edits one passed in the intent under "entity". A
 * non-null entity means edit mode, and most handlers branch on it. Network work goes through
 * mControl, which answers through the public *CallBack methods, and those read their result from
 * mModel slot 1. A logged-out user first loads an image code, requests an SMS code (the countdown
 * runnable and the SMS receiver help here), then logs in. After login the code checks for an
 * existing demand before submitting. One shared TextWatcher re-evaluates which buttons are enabled
 * whenever the phone, code or budget text changes.
 */
package com.dalmevio.chow.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.receiver.SMSBroadcastReceiver;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.dialog.PurchaseHintDialog;
import com.dalmevio.chow.ui.dialog.PurchaseLabelDialog;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.util.TelephoneNumUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.AreaSelectView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own TextWatcher for the budget, phone and code fields, as the listener for SMS
 * codes, and as the callback target of AreaSelectView.
 */
public class PurchaseDemandActivity extends BaseActivity<SingleControl> implements TextWatcher,SMSBroadcastReceiver.MessageListener,
		AreaSelectView.OnClickAreaSelectViewItem {

	/**
	 * 编辑时通过intent携带的找房需求entity的key
	 */
	private static final String DEFAULT_ENTITY_KEY = "entity";
	public static final int CHOOSE_DISTRICT_REQUEST_CODE = 21;//选择行政所需的requestcode
	public static final int DELETE_SUCCESS_FLAG = 20;// 删除成功时予以回调的result
	/**
	 * Filled in by ButterKnife.inject in onCreate; null before that call.
	 */
	@InjectView(R.id.tv_district) TextView mTvDistrict;
	@InjectView(R.id.tv_district_value) TextView mTvDistrictValue;
	@InjectView(R.id.rl_district) RelativeLayout mRlDistrict;
	@InjectView(R.id.tv_budget) TextView mTvBudget;
	@InjectView(R.id.et_budget_value) EditText mEtBudgetValue;
	@InjectView(R.id.tv_budget_unit) TextView mTvBudgetUnit;
	@InjectView(R.id.tv_label) TextView mTvLabel;
	@InjectView(R.id.tv_label_value) TextView mTvLabelValue;
	@InjectView(R.id.rl_label) RelativeLayout mRlLabel;
	@InjectView(R.id.tv_phone) TextView mTvPhone;
	@InjectView(R.id.et_phone) EditText mEtPhone;
	@InjectView(R.id.rl_phone) RelativeLayout mRlPhone;
	@InjectView(R.id.tv_code) TextView mTvCode;
	@InjectView(R.id.et_code_value) EditText mEtCodeValue;
	@InjectView(R.id.btn_verify_code) Button mBtnVerifyCode;
	@InjectView(R.id.rl_code) LinearLayout mRlCode;
	@InjectView(R.id.tv_code_line) TextView mTvCodeLine;
	@InjectView(R.id.btn_submit) Button mBtnSubmit;
	@InjectView(R.id.ll_container) LinearLayout mLlContainer;
	@InjectView(R.id.sv_container) ScrollView mSvContainer;
	@InjectView(R.id.tv_delete_purchase) TextView mTvDeletePurchase;
	@InjectView(R.id.tv_look_housing_library) TextView mTvLookHousingLibrary;
	@InjectView(R.id.tv_purchase_list) TextView mTvPurchaseList;
	@InjectView(R.id.tv_phone_line) TextView mTvPhoneLine;
	@InjectView(R.id.et_image_code) EditText mEtImageCode;
	@InjectView(R.id.image_code) ImageView mImageCode;
	@InjectView(R.id.ll_input_sale_image_code) LinearLayout mLlInputSaleImageCode;

	/**
	 * Created on the first district click and reused afterwards, so the picker keeps its state
	 * between openings.
	 */
	AreaSelectView areaSelectView;
	// 找到receiver，并且拦截广播
	private SMSBroadcastReceiver receiver;
	// 短信广播的过滤器
	private IntentFilter intentFilter;
	/**
	 * The current district and business-area choice. It starts from the entity in edit mode and is
	 * replaced in clickDistrictAndBiz. Both must be non-null to submit, and Back counts the pair
	 * as unsaved input.
	 */
	private District mDefaultDistrict;
	private BizArea mDefaultBizArea;
	/**
	 * Non-null only in edit mode; id, city id and the starting values are read from it.
	 */
	private NewDemandHouseDetailEntity entity;//详情entity
	/**
	 * After initLabelInfo this is null or non-empty; initDefaultInfo may leave an empty list here
	 * until initLabelInfo runs.
	 */
	private ArrayList<String> labels;//默认标签
	private PurchaseHintDialog hintDialog;//提示用户跳转的dialog
	private DisplayImageOptions options;
	
	/**
	 * 更换按钮文字的Runnable
	 */
	private ChangeNumberThread changeNumberThread;
	private PurchaseLabelDialog dialog;
	
	/**
	 * Set by getVerifyCodeCallBack. A non-empty verify key here is what allows a logged-out submit
	 * to go on to login.
	 */
	private AccountVerifyCode accountVerifyCode;
	
	/***
	 * 选择标签的标签值（描述默认的标签）
	 */
	private String[] selectLabels;
	private String strDistrictValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_purchase_house);
		ButterKnife.inject(this);
		registerSmsReceiver();
		getDefaultEntity();
		// initView adds the text watchers after getDefaultEntity has already written the stored
		// budget, so that setText does not fire afterTextChanged.
		initView();
	}

	/**
	 * The action-bar home button goes through the same unsaved-input check as the hardware back
	 * key.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		
		case android.R.id.home:
			Back();
			result = true;
			break;
			
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	/**
	 * 实现注册监听验证码广播
	 */
	private void registerSmsReceiver() {
		receiver = new SMSBroadcastReceiver(this);
		intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// The receiver is registered for incoming SMS at the highest integer priority so this
		// activity is offered the message early.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(receiver, intentFilter);
		// The listener is attached after registration; onReceived is the method that fills in the
		// code.
		receiver.setOnReceivedMessageListener(this);
	}
	
	/**
	 * 实现解注册
	 */
	private void unRegisterSmsReceiver() {
		// Any exception from unregistering is only printed, so onDestroy still reaches
		// super.onDestroy.
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 获取传来的找房需求entity
	 * 判断intent是否携带此entity，如果携带则为编辑，否则为新增
	 */
	private void getDefaultEntity() {
		// Edit mode fills the form and then disables submit, even though initDefaultView just
		// enabled it. Submit stays off until the user changes the budget, labels or area. The
		// phone row is hidden because editing never logs in.
		if (getIntent().hasExtra(DEFAULT_ENTITY_KEY)) {
			initActionBar(true, getString(R.string.purchase_edit_demand_title));
			entity = (NewDemandHouseDetailEntity) getIntent().getSerializableExtra(DEFAULT_ENTITY_KEY);
			initDefaultInfo(entity);
			initDefaultView();
			mBtnSubmit.setText(getString(R.string.add_purchase_house_activity_save));			
			mTvBudgetUnit.setTextColor(getResources().getColor(R.color.font_blue_deep));
			mBtnSubmit.setEnabled(false);
			mRlPhone.setVisibility(View.GONE);
			mTvPhoneLine.setVisibility(View.GONE);
			mTvLookHousingLibrary.setVisibility(View.GONE);
			mTvDeletePurchase.setVisibility(View.VISIBLE);
		} else {
			initActionBar(true, getString(R.string.purchase_demand_title));
			mBtnSubmit.setEnabled(false);
			mTvLookHousingLibrary.setVisibility(View.VISIBLE);
			mTvDeletePurchase.setVisibility(View.GONE);
			// Only add mode loads an image code; in edit mode options stays unset.
			initImageCode();
		}
	}
	
	private void initImageCode() {
		// Memory and disk caching are off so each refresh shows a newly fetched image and not a
		// cached one; default_img covers loading, an empty URL and a failed load.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(false)
				.showImageOnLoading(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img);
		options = builder.build();
		mControl.sendImageVerify();
	}
	
	public void sendImageVerifyCallBack() {
		// The controller leaves the image URL in model slot 1 before calling this method.
		String imageUrl = (String) mModel.get(1);
		ImageLoader.getInstance().displayImage(imageUrl, mImageCode, options);
	}
	
	@OnClick(R.id.image_code)
	public void sendImageVerify() {
		mControl.sendImageVerify();
	}
	
	/**
	 * 用找房需求entity初始化默认的区域、商圈和标签
	 * @param entity
	 */
	private void initDefaultInfo(NewDemandHouseDetailEntity entity) {
		// A null entity leaves the district, area and labels unset. Numeric ids are turned into
		// strings because District and BizArea take string ids.
		if (entity != null) {
			mDefaultDistrict = new District();
			mDefaultDistrict.setDistrict_id(String.valueOf(entity.getDistrict_id()));
			mDefaultDistrict.setDistrict(entity.getDistrict());
			mDefaultBizArea = new BizArea();
			mDefaultBizArea.setBiz_area_id(String.valueOf(entity.getBiz_area_id()));
			mDefaultBizArea.setBiz_area(entity.getBiz_area());
			labels = getInitDefaultLabel(entity);
		}
	}
	
	
	/**
	 * 实现用找房需求的默认值显示各个界面
	 */
	private void initDefaultView() {
		initSelectDistrictValue(mDefaultDistrict, mDefaultBizArea);
		initLabelInfo(labels);
		// Shows only the integer part of the stored price and puts the cursor after it.
		mEtBudgetValue.setText(getExactPrice(entity.getExpect_price()));
		mEtBudgetValue.setSelection(getExactPrice(entity.getExpect_price()).length());
		mEtBudgetValue.setEnabled(true);
		mBtnSubmit.setEnabled(true);
	}

	/**
	 * 获取默认的整数价格
	 */
	private String getExactPrice(String expectPrice) {
		// Keeps the text before the first dot. For example "1200.50" gives "1200", "800" stays
		// "800", ".5" gives "", and null or empty gives "".
		StringBuffer price = new StringBuffer("");
		int index;
		if (!IsNullOrEmpty.isEmpty(expectPrice)) {
			if (expectPrice.contains(".")) {
				index = expectPrice.indexOf(".");
				price.append(expectPrice.substring(0, index));
			} else {
				price.append(expectPrice);
			}
		}
		return price.toString();
	}
	
	/**
	 * 实现初始化的时候携带的默认值labels
	 * 
	 * @param entity
	 * @return
	 */
	private ArrayList<String> getInitDefaultLabel(NewDemandHouseDetailEntity entity) {
		ArrayList<String> list = new ArrayList<String>();
		if (entity != null && !IsNullOrEmpty.isEmpty(entity.getFavorites())) {
			// Stored favorites are joined with ";". For example "near metro;school" becomes two
			// labels, the reverse of getSubmitLabels.
			String[] labels = entity.getFavorites().split(";");
			if (labels != null && labels.length > 0) {
				Collections.addAll(list, labels);
			}
		}
		return list;
	}

	/**
	 * 判断是否添加完成之后跳转过来，如果跳转进行对应的两个按钮的设置
	 */
	private void initView() {
		// Login state comes from the token check, and the list link appears only when the caller
		// passed has_buy_house=true.
		boolean isLogin = UrlManager.checkToken();
		isShowView(isLogin);
		boolean has_purchase = getIntent().getBooleanExtra("has_buy_house", false);
		if (has_purchase) {
			mTvPurchaseList.setVisibility(View.VISIBLE);
		} else {
			mTvPurchaseList.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 实现判断登录之后验证码界面的显示或者隐藏，并添加对应的控件监听
	 * @param isLogin
	 */
	private void isShowView(boolean isLogin) {
		// Logged in: the image-code and SMS-code rows are hidden, and the phone field is locked
		// and shows the masked account number. Logged out: a new countdown runnable is created and
		// the phone and code fields get the watcher.
		mLlInputSaleImageCode.setVisibility(isLogin ? View.GONE : View.VISIBLE);
		if (isLogin) {
			mRlCode.setVisibility(View.GONE);
			mTvCodeLine.setVisibility(View.GONE);
			mEtPhone.setEnabled(false);
			String phone = ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).account();
			mEtPhone.setText(StringUtils.getHideNumberPhone(phone));
		} else {
			mRlCode.setVisibility(View.VISIBLE);
			mTvCodeLine.setVisibility(View.VISIBLE);
			changeNumberThread = new ChangeNumberThread();
			mEtPhone.addTextChangedListener(this);
			mEtCodeValue.addTextChangedListener(this);
		}
		// Each call registers the activity on the budget field again, and newLoginSuccessCallBack
		// calls this a second time.
		mEtBudgetValue.addTextChangedListener(this);
	}
	
	@OnClick(R.id.rl_district)
	public void selectDistrictOperation() {
		// The second argument makes this activity the receiver of clickDistrictAndBiz.
		if (areaSelectView == null) {
			areaSelectView = new AreaSelectView(this, this);
		}
		areaSelectView.show();

	}
	
	@OnClick(R.id.rl_label)
	public void selectLabelOperation() {
		// Preselects the current labels in the dialog. When labels is null or empty, selectLabels
		// keeps whatever array it last held.
		if (labels != null && !labels.isEmpty()) {
			selectLabels = new String[labels.size()];
			labels.toArray(selectLabels);
		}
		dialog = new PurchaseLabelDialog();
		dialog.showLabelDialog(this, new PurchaseLabelDialog.onLabelListener() {
			
			@Override
			public void onMultipleChoiceLabel(ArrayList<String> labels) {
				initLabelInfo(labels);
				// Only edit mode enables submit here; in add mode the label choice is not part of
				// the enable rule in afterTextChanged.
				if (entity != null && labels != null && !labels.isEmpty()) {
					mBtnSubmit.setEnabled(true);
				}
			}
		}, selectLabels);
	}
	
	/**
	 * 显示默认标签的信息
	 */
	private void initLabelInfo(ArrayList<String> labels) {
		// Joins labels with a trailing space each, so [a, b] is shown as "a b ". An empty or null
		// choice clears both the field and the text.
		if (labels != null && !labels.isEmpty()) {
			this.labels = labels;
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < labels.size(); i++) {
				stringBuffer.append(labels.get(i) + " ");
			}
			mTvLabelValue.setTextColor(getResources().getColor(R.color.font_blue_deep));
			mTvLabelValue.setText(stringBuffer.toString());
		} else {
			this.labels = null;
			mTvLabelValue.setText("");
		}
	}

	/**
	 * 实现发送验证码
	 */
	@OnClick(R.id.btn_verify_code)
	public void sendVerifyCode() {
		// On a valid phone the countdown starts at once and locks the button.
		if (TelephoneNumUtil.isValideMobile(this, mEtPhone.getText().toString().trim()).isValide()) {
			messageProxy.postRunnable(changeNumberThread);
			// The SMS code request goes out one second later, using the phone and image-code text
			// as they are at that moment.
			messageProxy.postRunnableDelay(new Runnable() {
				
				@Override
				public void run() {
					mControl.sendVerifyCode(mEtPhone.getText().toString().trim(), mEtImageCode.getText().toString().trim());
				}
			}, 1000);
		} else {
			TipTool.onCreateToastDialog(this, getString(R.string.new_login_correct_phone));
		}
	}
	
	/**
	 * 实现判断登录提交找房需求和编辑找房需求
	 */
	@OnClick(R.id.btn_submit)
	public void submitHouseOperation() {
		// A token means the user is already logged in and can submit directly; otherwise the login
		// flow runs first.
		if (UrlManager.checkToken()) {
			checkLoginInfoOperation();
		} else {
			checkUnLoginInfoOperation();
		}
	}
	
	/**
	 * 跳转至房源库
	 */
	@OnClick(R.id.tv_look_housing_library)
	public void goToHousingSouce() {
		NavigateManager.gotoHouseContainer(this, EFilterList.TYPE_HOUSE_ERP);
	}
	
	/**
	 * 确认后删除找房需求
	 */
	@OnClick(R.id.tv_delete_purchase)
	public void deletePurchaseOperation() {
		TipDialog.onWarningDialog(this, getString(R.string.purchase_detail_delete_title), getString(R.string.purchase_detail_delete_tip), 
				getString(R.string.purchase_detail_delete), new TipDialog.SureListener() {
					
					@Override
					public void onClick(View v) {
						// The delete link is visible only in edit mode, so entity is set here; the
						// entity's city id is what the request sends.
						mControl.deleteBuyHouseDemand("" + entity.getCity_id());
					}
				});
	}
	
	/**
	 * 删除找房需求成功后的回调
	 */
	public void deleteHouseDemandCallBack() {
		setResult(DELETE_SUCCESS_FLAG, null);
		finish();
		TipTool.onCreateToastDialog(this, getString(R.string.purchase_detail_delete_success));
	}
	
	/**
	 * 实现登录状态的检查
	 */
	public void checkLoginInfoOperation() {
		// Checks in order: district and area both chosen, then a non-blank budget. Each failure
		// shows its own toast. Phone comes from the stored account and city from the selected
		// city. No entity means submit a new demand; otherwise edit the entity's id.
		if (mDefaultDistrict != null && mDefaultBizArea != null) {
			if (!IsNullOrEmpty.isEmpty(mEtBudgetValue.getText().toString().trim())) {
				String phone = ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).account();
				String labels = getSubmitLabels();
				String city_id = SpUtil.getSelectedCity(this).getId();
				if (entity == null) {
					mControl.submitPurchaseHouseInfo(mDefaultDistrict.getDistrict_id(), mDefaultBizArea.getBiz_area_id(), mEtBudgetValue.getText().toString().trim(), labels, phone, city_id);
				} else {
					mControl.editPurchaseHouseInfo("" + entity.getId(), mDefaultDistrict.getDistrict_id(), mDefaultBizArea.getBiz_area_id(), mEtBudgetValue.getText().toString().trim(), labels);
				}
			} else {
				TipTool.onCreateToastDialog(this, getString(R.string.add_purchase_select_budget_tip));
			}
		} else {
			TipTool.onCreateToastDialog(this, getString(R.string.add_purchase_select_district_tip));
		}
	}
	
	/**
	 * 实现获取提交的labels
	 */
	private String getSubmitLabels() {
		// [a, b] builds "a;b;" and then the last ";" is removed, giving "a;b". Null or empty
		// labels give "".
		StringBuffer stringBuffer = new StringBuffer();
		if (labels != null && !labels.isEmpty()) {
			for (int i = 0; i < labels.size(); i++) {
				stringBuffer.append(labels.get(i));
				stringBuffer.append(";");
			}
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
		}
		return stringBuffer.toString();
	}
	
	/**
	 * 实现未登录状态检查
	 */
	public void checkUnLoginInfoOperation() {
		// The phone must be valid and a verify code must already have been requested successfully.
		// Only the phone and the typed code are sent to newLogin; the stored key is just checked
		// for presence.
		if (TelephoneNumUtil.isValideMobile(this, mEtPhone.getText().toString().trim()).isValide()) {
			if (accountVerifyCode != null && !IsNullOrEmpty.isEmpty(accountVerifyCode.getVerify_key())) {
				mControl.newLogin(getTel(), mEtCodeValue.getText().toString().toString().trim());
			} else {
				TipTool.onCreateToastDialog(this, getString(R.string.add_purchase_failure_verify_code));
			}
		} else {
			TipTool.onCreateToastDialog(this, getString(R.string.new_login_correct_phone));
		}
	}
	
	/**
	 * 获取电话
	 */
	private String getTel() {
		String tel = mEtPhone.getText().toString().trim();
		return tel;
	}
	
	/**
	 * 实现登录成功后的回调
	 */
	public void newLoginSuccessCallBack() {
		// The form switches to logged-in layout first, then asks for any existing demand in the
		// selected city; the answer arrives in getEntityCallBack.
		boolean isLogin = UrlManager.checkToken();
		isShowView(isLogin);
		mControl.getBuyHouseDemand(SpUtil.getSelectedCity(this).getId());
	}

	/**
	 * 获取已有的找房需求entity成功
	 * 
	 */
	public void getEntityCallBack() {
		// A non-null result means the user already has a demand. Confirming the dialog opens the
		// list and closes this form.
		NewDemandHouseDetailEntity existingEntity = (NewDemandHouseDetailEntity) mModel.get(1);// 获取这个entity
		if (existingEntity != null) {// 如果entity不为空，说明已有找房需求，提示用户跳转至列表
			hintDialog = new PurchaseHintDialog(this, new PurchaseHintDialog.OnClickConfirmListener() {

				@Override
				public void onClickDialogOperation() {
					NavigateManager.goToHousePurchaseListActivity(PurchaseDemandActivity.this);
					finish();
				}
			});
			hintDialog.showDialog(this);
		} else {// 如果entity为空，则提交新的找房需求
			// No existing demand: submit the form, which now takes the logged-in path with the
			// stored account phone.
			checkLoginInfoOperation();
		}
	}
	
	/**
	 * 实现提交找房需求成功
	 */
	public void submitHouseSuccessCallBack() {
		TipTool.onCreateToastDialog(this, getString(R.string.purchase_demand_add_success));
		NavigateManager.goToHousePurchaseListActivity(this);
		finish();
	}
	
	/**
	 * 实现编辑找房需求成功
	 */
	public void editHouseSuccessCallBack() {
		// Closes the form and opens the demand detail screen.
		TipTool.onCreateToastDialog(this, getString(R.string.purchase_demand_update_success));
		finish();
		NavigateManager.gotoPurchaseDemandHouseDetailActivity(this);
	}
	
	public void getVerifyCodeCallBack() {
		TipTool.onCreateToastDialog(this, getString(R.string.new_login_send_very_code_success));
		accountVerifyCode = (AccountVerifyCode) mModel.get(1);
	}
	
	
	/**
	 * 实现监听短信成功得到验证码
	 */
	@Override
	public void onReceived(String verifyKey) {
		// Empty keys are ignored. Otherwise the code is filled with the cursor at its end and the
		// keyboard is hidden. In logged-out mode this setText also runs afterTextChanged.
		if (!IsNullOrEmpty.isEmpty(verifyKey)) {
			mEtCodeValue.setText(verifyKey);
			mEtCodeValue.setSelection(verifyKey.length());
			KeyBoardUtil.hideKeyboard(this);
		}
	}
	
	/**
	 * 选择区域和商圈后的回调
	 */
	@Override
	public void clickDistrictAndBiz(District districtEntity,BizArea bizAreaEntity) {
		// Only edit mode enables submit here, and only when both parts are non-null.
		if (entity != null && districtEntity != null && bizAreaEntity != null) {
			mBtnSubmit.setEnabled(true);
		}
		// The fields are stored even when null, but initSelectDistrictValue skips a null pair, so
		// the old text then stays on screen.
		mDefaultDistrict = districtEntity;
		mDefaultBizArea = bizAreaEntity;
		initSelectDistrictValue(mDefaultDistrict, mDefaultBizArea);
	}
	
	private void initSelectDistrictValue(District district, BizArea bizArea) {
		if (district != null && bizArea != null) {
			StringBuffer stringBuffer = new StringBuffer("");
			// When both names equal the "no limit" string only the district is shown. Otherwise it
			// shows "district-area", for example "East-Market".
			if (district.getDistrict().equals(getString(R.string.purchase_demand_activity_no_limit)) && bizArea.getBiz_area().equals(getString(R.string.purchase_demand_activity_no_limit))) {
				stringBuffer.append(district.getDistrict());
			} else {
				stringBuffer.append(district.getDistrict());
				stringBuffer.append("-");
				stringBuffer.append(bizArea.getBiz_area());
			}
			mTvDistrictValue.setText(stringBuffer.toString());
			strDistrictValue = stringBuffer.toString();
			mTvDistrictValue.setTextColor(getResources().getColor(R.color.main_color));
		}
	}
	
	/**
	 * 实现后退操作，关闭所有操作
	 */
	public void Back() {
		// Any chosen area, typed budget or real label counts as unsaved input. Logged in, that
		// always asks before closing. Logged out, the screen still closes at once if the phone and
		// code fields are both empty.
		boolean isHasOperation = false;
		isHasOperation = (mDefaultDistrict != null && mDefaultBizArea != null) || !IsNullOrEmpty.isEmpty(mEtBudgetValue.getText().toString().trim()) || isLabelNotNullOrEmpty();
		if (isHasOperation) {
			if (UrlManager.checkToken()) {
				showHintDialog();
			} else {
				if (IsNullOrEmpty.isEmpty(mEtPhone.getText().toString().trim()) && IsNullOrEmpty.isEmpty(mEtCodeValue.getText().toString())) {
					finish();
				} else {
					showHintDialog();
				}
			}
		} else {
			finish();
		}
	}

	/**
	 * 主要用于检查默认的标签是否为“选择标签”
	 */
	private boolean isLabelNotNullOrEmpty() {
		// The label text counts only when it is non-blank and not the "choose label" hint.
		return !IsNullOrEmpty.isEmpty(mTvLabelValue.getText().toString().trim()) && !mTvLabelValue.getText().toString().trim().equals(getString(R.string.purchase_label_hint));
	}

	private void showHintDialog() {
		TipDialog.onWarningDialog(this, getString(R.string.purchase_demand_back_dialog_message), new TipDialog.SureListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Counts down on the verify-code button, with one run each second posted through messageProxy.
	 * Run 1 shows 60 and leaves 59, and run 60 shows 1 and leaves 0. Run 61 restores the button
	 * and resets the count to 60 for the next request.
	 */
	private class ChangeNumberThread implements Runnable {

		private int currentValue = 60;
		private boolean isChanging;//是否在倒计时

		@Override
		public void run() {
			// isChanging stays true for the whole countdown, so afterTextChanged does not enable
			// the button again while it runs.
			if (currentValue > 0) {
				isChanging = true;
				mBtnVerifyCode.setEnabled(false);
				mBtnVerifyCode.setText(getVerifyCodeValue(true));
				messageProxy.postRunnableDelay(this, 1000);
			} else {
				isChanging = false;
				currentValue = 60;
				mBtnVerifyCode.setEnabled(true);
				mBtnVerifyCode.setText(getVerifyCodeValue(false));
			}
		}
		
		/**
		 * @param isChange 是否在读秒
		 * @return
		 */
		public String getVerifyCodeValue(boolean isChange) {
			String verifyCodeValue;
			if (!isChange) {
				verifyCodeValue = getString(R.string.new_login_get_verify_code1);
			} else {
				// Formats the current number and then decrements it, so a displayed value and the
				// stored value always differ by one during the countdown.
				verifyCodeValue = String.format(getString(R.string.new_login_retry_verify_code), currentValue--);
			}
			return verifyCodeValue;
		}
		
		public boolean getIsChangingNumber() {
			return isChanging;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Called for every change in the budget, phone and code fields, and rebuilds the button
		// state from the whole form. Choosing an area does not call it, so the new area counts
		// from the next keystroke. In edit mode only the budget decides whether submit is enabled.
		if (entity != null) {//如果有找房需求entity，说明是编辑
			if (!IsNullOrEmpty.isEmpty(mEtBudgetValue.getText().toString().trim())) {
				mBtnSubmit.setEnabled(true);
				mTvBudgetUnit.setTextColor(getResources().getColor(R.color.font_blue_deep));
			} else {
				mBtnSubmit.setEnabled(false);
			}
		} else {//新增
			// Logged-out add mode: submit needs a phone-shaped number, a non-blank code, a
			// district text and a budget.
			if (!UrlManager.checkToken()) {//判断是否登录
				if (TelephoneNumUtil.isPhoneNumber(this, mEtPhone.getText().toString().trim()) && !IsNullOrEmpty.isEmpty(mEtCodeValue.getText().toString().trim())) {
					if (!IsNullOrEmpty.isEmpty(mTvDistrictValue.getText().toString().trim())) {
						if (!IsNullOrEmpty.isEmpty(mEtBudgetValue.getText().toString().trim())) {
							mBtnSubmit.setEnabled(true);
						} else {
							mBtnSubmit.setEnabled(false);
						}	
					} else {
						mBtnSubmit.setEnabled(false);
					}
				} else {
					mBtnSubmit.setEnabled(false);
				}
				
				// The verify-code button needs the phone, district and budget, and no countdown
				// running.
				if (TelephoneNumUtil.isPhoneNumber(this, mEtPhone.getText().toString().trim())) {
					if (!IsNullOrEmpty.isEmpty(mTvDistrictValue.getText().toString().trim())) {
						if (!IsNullOrEmpty.isEmpty(mEtBudgetValue.getText().toString().trim())) {
							if (changeNumberThread != null && changeNumberThread.getIsChangingNumber()) {
								mBtnVerifyCode.setEnabled(false);
							} else {
								mBtnVerifyCode.setEnabled(true);
							}
						} else {
							mBtnVerifyCode.setEnabled(false);
						}
					} else {
						mBtnVerifyCode.setEnabled(false);
					}
				} else {
					mBtnVerifyCode.setEnabled(false);
				}
				if (!IsNullOrEmpty.isEmpty(mEtBudgetValue.getText().toString().trim())) {
					mTvBudgetUnit.setTextColor(getResources().getColor(R.color.font_blue_deep));
				}
			} else {
				// Logged-in add mode: a non-blank budget is enough to submit.
				if (!IsNullOrEmpty.isEmpty(mEtBudgetValue.getText().toString().trim())) {
					mBtnSubmit.setEnabled(true);
					mTvBudgetUnit.setTextColor(getResources().getColor(R.color.font_blue_deep));
				} else {
					mBtnSubmit.setEnabled(false);
				}
			}
		}
	}
	
	 @OnClick(R.id.tv_purchase_list)
	 public void onClickPurchaseList() {
		// Opens the demand list and closes this form so it does not stay behind the list.
		NavigateManager.goToHousePurchaseListActivity(this);
		finish();
	 }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
			// The back key always goes through Back, which decides whether to confirm; super is
			// not called for it.
			case KeyEvent.KEYCODE_BACK:
				Back();
				break;
			default:
				result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onDestroy() {
		// Pending countdown runs are removed before destroy so they cannot touch the button
		// afterwards, and then the SMS receiver is unregistered.
		messageProxy.removeCallBack(changeNumberThread);
		unRegisterSmsReceiver();
		super.onDestroy();
	}
}
