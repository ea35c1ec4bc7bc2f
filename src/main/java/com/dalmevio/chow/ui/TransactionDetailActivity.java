/*
 * Shows one house transaction: title, price, contract progress in a step view, received and
 * receivable fees in a cake view, an expandable fee history, and contact rows for the seller and
 * the agent. onCreate inflates the layout, injects the views, sets the watch-house link from the
 * "isSale" extra and asks the control for contract info for the "house_id" extra.
 * getHouseContractInfoCallBack then reads the result from mModel under key 1 and fills every
 * section. The click handlers either open the house detail, using the id stored as the link's tag,
 * or toggle the fee history based on the button's current text.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galmerel.baseui.ChowTitleBar;
import com.galmerel.widget.cakeview.CakeView;
import com.galmerel.widget.stepview.StepView;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseContractInfo;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.DateUtils;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.widget.TransactionFeeListItemView;
import com.dalmevio.chow.widget.TransactionUserItemView;

import java.util.List;

public class TransactionDetailActivity extends BaseActivity<SingleControl> {
	@InjectView(R.id.chow_title_bar)
	ChowTitleBar mChowTitleBar;
	@InjectView(R.id.tv_house_title)
	TextView mTvHouseTitle;
	@InjectView(R.id.tv_price)
	TextView mTvPrice;
	@InjectView(R.id.watch_house)
	TextView mWatchHouse;
	@InjectView(R.id.step_view)
	StepView mStepView;
	@InjectView(R.id.cake_view)
	CakeView mCakeView;
	@InjectView(R.id.tv_receivabled_fee)
	TextView mTvReceivabledFee;
	@InjectView(R.id.tv_not_received_fee)
	TextView mTvNotReceivedFee;
	@InjectView(R.id.ll_container_hist_record)
	LinearLayout mLlContainerHistRecord;
	@InjectView(R.id.tv_watch_more)
	TextView mTvWatchMore;
	@InjectView(R.id.ll_container_agent_list)
	LinearLayout mLlContainerAgentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_detail);
		// Injection must follow setContentView, because the views are looked up in the inflated
		// layout. Before that, the fields would stay null.
		ButterKnife.inject(this);
		mChowTitleBar.setTitle("交易详情");
		String house_id = getIntent().getStringExtra("house_id");
		// If the extra is missing, the default is false, so the link starts hidden. The callback
		// can still show it when the contract has a house id.
		boolean is_sale = getIntent().getBooleanExtra("isSale", false);
		if (is_sale) {
			mWatchHouse.setVisibility(View.VISIBLE);
		} else {
			mWatchHouse.setVisibility(View.GONE);
		}
		// The returned data is later consumed from mModel by getHouseContractInfoCallBack.
		mControl.getHouseContractInfo(house_id);
		mChowTitleBar.setParentActivity(this);
	}

	public void getHouseContractInfoCallBack() {
		HouseContractInfo info = (HouseContractInfo) mModel.get(1);
		mTvHouseTitle.setText(info.getTitle());
		mTvPrice.setText(info.getSale_price() + "万");
		// The house id is kept as the link's tag so that onClickWatchHouse can read it. If the id
		// is empty, the tag is never set and the click handler gets null.
		if (!TextUtils.isEmpty(info.getHouse_id())) {
			mWatchHouse.setVisibility(View.VISIBLE);
			mWatchHouse.setTag(info.getHouse_id());
		}
		HouseContractInfo.FeeInfoEntity feeEntity = info.getFee_info();
		mCakeView.setContent(feeEntity.getReceivable_fee() + "元");
		// The fee strings are parsed as numbers. A non-numeric value throws NumberFormatException,
		// and a null value throws NullPointerException.
		Float reveivable = Float.valueOf(feeEntity.getReceivable_fee());
		Float reveived = Float.valueOf(feeEntity.getReceived_fee());

		mCakeView.setAngle(reveivable, reveived);

		mTvReceivabledFee.setText("已缴" + feeEntity.getReceived_fee() + "元");
		mTvNotReceivedFee.setText("待缴" + feeEntity.getNot_received_fee() + "元");

		fillStepView(info.getContract_schedule());

		// The history rows and the toggle appear only when there is at least one fee entry. An
		// empty list leaves both untouched.
		if (!info.getFee_list().isEmpty()) {
			mTvWatchMore.setVisibility(View.VISIBLE);
			fillFeeList(info.getFee_list());
		}

		// addView appends to the container. Each run of this callback adds two more rows: first
		// the seller, then the agent.
		mLlContainerAgentList.addView(getUserView(info.getCustomer_info(), "卖方"));// 卖方

		mLlContainerAgentList.addView(getUserView(info.getAgent_info(), "经纪人"));// 经纪人

	}

	private View getUserView(final HouseContractInfo.UserInfo userinfo,
			String type) {

		TransactionUserItemView view = new TransactionUserItemView(this);
		// The fourth argument is always passed as an empty string.
		view.fillView(userinfo.getUser_name(), userinfo.getPhone(), type, "");
		view.setListener(new TransactionUserItemView.IOnClickItem() {

			@Override
			public void onClickCall(View mIvCall) {

				// The call is placed only when the phone number is non-empty. ACTION_CALL dials
				// directly rather than opening the dialer.
				if (!TextUtils.isEmpty(userinfo.getPhone())) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + userinfo.getPhone()));
					TransactionDetailActivity.this.startActivity(intent);
				}
			}
		});
		return view;
	}

	/**
	 * 填充item
	 * 
	 * @param list
	 */
	private void fillStepView(
			List<HouseContractInfo.ContractScheduleEntity> list) {

		// completePosition becomes the index of the first step with status "0", or the last index
		// if the final step has status "1". For example, statuses 1,1,0,0 give 2, and 1,1,1 give 2
		// through the last-step rule. An empty list throws at list.get(-1).
		int index = 0;
		String[] labels = new String[list.size()];
		boolean isFinished = false;
		int completePosition = 0;
		for (index = 0; index < labels.length; index++) {
			labels[index] = list.get(index).getName();
			if (list.get(index).getStatus().equals("0") && !isFinished) {
				isFinished = true;
				completePosition = index;
			}
		}
		if (list.get(list.size() - 1).getStatus().equals("1")) {
			completePosition = list.size() - 1;
		}

		if (completePosition < 0) {
			completePosition = 0;
		}

		// Times are filled for steps 0 through completePosition, including the first unfinished
		// step. For statuses 1,1,0,0 that means three entries.
		String[] time = new String[completePosition + 1];
		for (index = 0; index < time.length; index++) {
			time[index] = DateUtils.getDateHourMinuteFromString(list.get(index)
					.getComplete_time());
		}

		// The spacing between steps is 115dp, converted to pixels for this display before being
		// passed to the step view.
		this.mStepView.setCompletedPosition(completePosition)
				.setDelta(DisplayUtil.dip2px(TransactionDetailActivity.this,
						115.0f))
				.setCompletedColorIndicator(
						getResources().getColor(R.color.fumeilai_theme_red))
				.setLabels(labels).setShowSelectShadow(false)
				.setCompleteTwoStatus(true).setLabelPoint(time)
				.setBarColorIndicator(
						getResources().getColor(R.color.font_black_4))
				.setCurrentColorIndicator(
						getResources().getColor(R.color.fumeilai_theme_orange))
				.drawView();
	}

	/**
	 * 获取交易进度描述
	 * 
	 * @param point
	 */
	private View getItemView(String point) {

		TextView textView = new TextView(this);

		textView.setText(point);
		// The width of 300 is in pixels, not dp, so the rendered size changes with screen density.
		textView.setLayoutParams(new ViewGroup.LayoutParams(300,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return textView;
	}

	/**
	 * 查看房源点击事件
	 */
	@OnClick(R.id.watch_house)
	public void onClickWatchHouse() {
		// The id comes from the tag set in getHouseContractInfoCallBack.
		String houseId = (String) mWatchHouse.getTag();
		NavigateManager.gotoHouseBuyDetailActivity(this, houseId);
	}

	/**
	 * 点击查看更多显示费用列表
	 */
	@OnClick(R.id.tv_watch_more)
	public void onClickWatchMore() {
		// The displayed label doubles as the toggle state. Any other text than "查看更多" counts as
		// expanded, so changing the label in the layout changes which branch runs first.
		String buttonText = mTvWatchMore.getText().toString();
		if ("查看更多".equals(buttonText)) {
			mLlContainerHistRecord.setVisibility(View.VISIBLE);
			mTvWatchMore.setText("收起");
		} else {
			mLlContainerHistRecord.setVisibility(View.GONE);
			mTvWatchMore.setText("查看更多");
		}
	}

	/**
	 * 填充费用列表
	 * 
	 * @param fee_list
	 */
	private void fillFeeList(List<HouseContractInfo.FeeListEntity> fee_list) {
		// Each entry becomes one row appended in list order, and the container is not cleared
		// first.
		for (HouseContractInfo.FeeListEntity entity : fee_list) {
			View item = getFeeListItem(entity);
			mLlContainerHistRecord.addView(item);
		}
	}

	private View getFeeListItem(HouseContractInfo.FeeListEntity entity) {
		TransactionFeeListItemView view = new TransactionFeeListItemView(this);
		// The collection date is reformatted to a date-only string, and the fee is shown with the
		// same "已缴…元" wording used in the summary.
		String time = DateUtils.getDateFromString(entity
				.getCollection_date());
		String feeInfo = "已缴" + entity.getFee() + "元";
		view.fillView(time, feeInfo, entity.getFee_name());
		return view;
	}
}
