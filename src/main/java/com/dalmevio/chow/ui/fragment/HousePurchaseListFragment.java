/*
 * Lists the current user's house-buying demands for the selected city, with a swipe-to-delete row
 * menu. The city id is read once in onCreate, and every load, paging and delete call uses it. The
 * first page reloads on each resume and on pull-to-refresh. Swiping and tapping delete asks for
 * confirmation before deleting by the row's id. deleteHouseDemandCallBack shows a toast and
 * reloads the list.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.ui.adapter.PurchaseListAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenu;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuCreator;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuItem;
import com.orhanobut.logger.Logger;

/**
 * [我的购房需求单fragment]
 */
public class HousePurchaseListFragment extends
		BaseSwipeListFragment<PageControl, NewDemandHouseDetailEntity, PurchaseListAdapter> {
	private String cityId;
	private HouseSaleEntity mItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new PurchaseListAdapter(getActivity());
		// The city is read only once, so a city change made while the fragment lives is not picked
		// up until it is recreated.
		cityId = SpUtil.getSelectedCity(getActivity()).getId();
		Logger.i("city id " + cityId);
	}

	@Override
	protected int getTitleNoData() {
		return R.string.loading_no_purchase_house;
	}

	@Override
	protected void onScrollLast() {
		mControl.getPurchaseHouseListMore(cityId);
	}

	@Override
	public void onRefreshStarted(View view) {
		mControl.getPurchaseHouseList(cityId);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume brings in demands added or changed on other screens.
		mControl.getPurchaseHouseList(cityId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {

	}

	public void delPurchaseHouse(final String id) {
		TipDialog.onWarningDialog(getActivity(), "确定删除该购房需求吗？", "提示", "删除", new TipDialog.SureListener() {
			@Override
			public void onClick(View view) {
				// The delete runs only when the dialog is confirmed. Cancelling does nothing.
				mControl.deleteBuyHouseDemand(cityId, id);
			}
		});

	}

	public void deleteHouseDemandCallBack() {
		TipTool.onCreateToastDialog(getActivity(), "删除成功");
		// After the delete the first page is requested again, so the removed row disappears.
		mControl.getPurchaseHouseList(cityId);
	}

	@Override
	public SwipeMenuCreator makeSwipeMenuCreator() {
		SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
				// The menu has one red delete item, 90dp wide, with a white title in size 18.
				openItem.setBackground(R.color.font_red);
				// 设置左滑偏移量
				openItem.setWidth(DisplayUtil.dip2px(getActivity(), 90.0F));
				openItem.setTitle(R.string.delete);
				openItem.setTitleColor(getResources().getColor(R.color.white));
				openItem.setTitleSize(18);
				menu.addMenuItem(openItem);
			}
		};
		return swipeMenuCreator;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The menu has only one item, so the index is not checked and any menu click on a row asks
        // to delete that row's demand.
        String id = mAdapter.getItem(position).getId();
        delPurchaseHouse(id);
		return false;
	}
}
