/*
 * Lists the user's trading entries in the inherited pull-to-refresh list. The first page is
 * requested on create and again on each pull, and the next page is requested when the list scrolls
 * to its end. Tapping a row opens that entry's transaction detail with its house id and a sale
 * flag.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.TradingEntity;
import com.dalmevio.chow.ui.adapter.TradingEntityAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

/**
 * 我的合同
 *
 */
public class MyTradingActivity extends
		BasePullToRefreshListActivity<PageControl, TradingEntity, TradingEntityAdapter> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The adapter is assigned before super.onCreate so that it already exists when the
		// inherited setup runs.
		mAdapter = new TradingEntityAdapter(this);
		super.onCreate(savedInstanceState);
		mControl.getContractHouseList();
		setTitle("我的交易");
	}

	@Override
	int getTitleNoData() {
		return R.string.no_data;
	}

	@Override
	public void onRefreshStarted(View view) {
		mControl.getContractHouseList();
	}

	@Override
	void onScrollLast() {
		mControl.getContractHouseListMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TradingEntity tradingEntity = mAdapter.getItem(position);
		String house_id = tradingEntity.getHouse_id();
		// isSale is true only when the entry's type exactly equals the literal "出售"; any other
		// value gives false.
		boolean isSale = tradingEntity.getType().equals("出售");
		NavigateManager.goToTransactionDetailActivity(MyTradingActivity.this,
				house_id, isSale);

	}

	@Override
	public int getPullLayout() {
		return R.layout.pullrefresh_list_view;
	}

}
