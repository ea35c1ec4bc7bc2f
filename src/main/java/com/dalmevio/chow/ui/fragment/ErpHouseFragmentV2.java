/*
 * Shows a filterable list of for-sale houses and watches the device location so the list can
 * search near the user. The adapter and a LocationManager are set up when the view is created.
 * Each resume registers this fragment as the location listener and starts locating. Each stop
 * shuts locating down and drops the manager. Searches and paging go through mControl with the
 * shared mFilter. A district or business-area pick rewrites mFilter, runs a new search and closes
 * the filter panel.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.module.LocationManager;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.listener.OnGetLocationListener;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.widget.TwoLevelLinear;
import com.orhanobut.logger.Logger;

public class ErpHouseFragmentV2 extends BaseFilterFragment<FilterControl, SaleHouseListEntity, HouseListAdapter>  implements TwoLevelLinear.OnLocationError, OnGetLocationListener {

	/**
	 * Set in onCreateView or onResume and set to null in onStop, so each resume after a stop
	 * builds a new manager.
	 */
	LocationManager locationManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The adapter is assigned before the base view is created, so the base class finds it
		// ready.
		mAdapter = new HouseListAdapter(getActivity(), true);
		if (locationManager == null) {
			locationManager = new LocationManager(getActivity());
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.i("locationManager startGetLocation");
		// Location errors from the two-level area list come back to this fragment through onFailed
		// and onPrepare.
		mLvTwoLevelList.setErrorListener(this);
		if (locationManager == null) {
			locationManager = new LocationManager(getActivity());
		}
		// The listener is registered before locating starts, so no early result is missed.
		locationManager.setGetLocationListener(this);
		locationManager.startGetLocation();
	}
	@Override
	protected void executeSearchImpl(FilterConditionEntity entity) {
		// The search reads the mFilter field, not the entity parameter; executeSearch is called
		// here with mFilter, so both hold the same conditions.
		mControl.searchErpHouseList(mFilter);
	}
	@Override
	protected void configView() {
		setLoadDistrict(true);
		setIsShowNear(true);
	}
	@Override
	protected int getTitleNoData() {
		return R.string.loading_nodate_erp_house;
	}
	@Override
	public void onScrollLast() {
		mControl.searchErpHouseListMore(mFilter);
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		NavigateManager.gotoSecondHouseDetailActivity(getActivity(), mAdapter.getItem(position).getId(), "sale");
	}
	@Override
	public void onRefreshStarted(View view) {
		mControl.searchErpHouseList(mFilter);
	}
	@Override
	public void onDistrictBizItemClicked(District district, BizArea bizArea) {
		// For the "near" area the search is by position: the area's first condition is added, then
		// "position" is set to "latitude,longitude" from the stored location (for example 31.2 and
		// 121.5 give "31.2,121.5"), and the business-area and district queries are set to empty
		// values.
		if (bizArea.isNear()) {
			LocationSharedPreference loc = getSharePreference(LocationSharedPreference.class);
			mFilter.addFilterCondition(bizArea.warpEntity()[0]);
			mFilter.addFilterCondition(new SelectionEntity("", "position", loc.latitude() + "," + loc.longitude()));
			mFilter.addFilterCondition(new SelectionEntity("", EFilterType.BIZ_AREA.getQuery(), ""));
			mFilter.addFilterCondition(new SelectionEntity("", EFilterType.DISTRICT.getQuery(), ""));
		} else {
			// For a normal pick, the district's first condition and the business area's first two
			// conditions are added.
			mFilter.addFilterCondition(district.warpEntity()[0]);
			mFilter.addFilterCondition(bizArea.warpEntity()[0]);
			mFilter.addFilterCondition(bizArea.warpEntity()[1]);
		}
		// executeSearch also sets the container's action bar.
		executeSearch(mFilter);
		// The filter panel is hidden only after the new search has been started.
		hideFilter();
	}
	@Override
	public void locationNotIdentical(String cityName) {
		City sCity = SpUtil.getSelectedCity(getActivity());
		// The warning shows only when the located city name does not contain the selected city's
		// name. Its first button finishes the host activity, and its second turns off the "near"
		// option in the area dropdown.
		if (!cityName.contains(sCity.getName())) {
			TipDialog.onWarningDialog(getActivity(), "您选择的城市是" + sCity.getName() + "，当前定位在"
					+ cityName + "，是否去首页切换回" + cityName + "？",
					"提示", "否", "是", R.color.font_filter_tab, new TipDialog.SureListener() {
						@Override
						public void onClick(View arg0) {
							getActivity().finish();
						}
					}, new TipDialog.SureListener() {
						@Override
						public void onClick(View arg0) {
							setDropAreaListNearEnable(false);
						}
					});
		}
	}
	@Override
	public void onPrepare() {
		mLvTwoLevelList.onPrepare();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Under request code 400, only RESULT_OK finishes the host activity and other result
			// codes do nothing. Every other request code goes to the base class.
			case 400:
				switch (resultCode) {
					case Activity.RESULT_OK:
						getActivity().finish();
						break;
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
	@Override
	public void onFailed() {
		mLvTwoLevelList.onFailed();
	}
	@Override
	public void onSucceed(BDLocation location) {

	}
	@Override
	public void onStop() {
		super.onStop();
		// Locating stops before the manager is set to null. onResume then builds a new one.
		locationManager.stopGetLocation();
		locationManager = null;
		mLvTwoLevelList.removeStatus();
	}
}
