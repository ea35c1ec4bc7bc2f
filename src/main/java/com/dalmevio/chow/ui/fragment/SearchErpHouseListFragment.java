/*
 * Lists ERP houses that match the current search filter, using the search and pull-to-refresh flow
 * of BaseSearchCommunityFragment. New searches, refreshes and end-of-list loads all send mFilter
 * to FilterControl. A tap opens the second-hand detail screen with "sale".
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;

public class SearchErpHouseListFragment extends BaseSearchCommunityFragment<FilterControl, ErpHouseListEntity, HouseListAdapter> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the base class builds the view; this list passes true to
        // HouseListAdapter.
        mAdapter = new HouseListAdapter(getActivity(), true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void executeSearchImpl(FilterConditionEntity entity) {
        mControl.searchErpHouseList(mFilter);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.no_erp_house;
    }

    @Override
    public void onScrollLast() {
        // Loads more results with the unchanged filter when the end of the list is reached.
        mControl.searchErpHouseListMore(mFilter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long l) {
        NavigateManager.gotoSecondHouseDetailActivity(getActivity(), mAdapter.getItem(position).getId(), "sale");
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.searchErpHouseList(mFilter);
    }
}
