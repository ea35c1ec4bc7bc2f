/*
 * Shows community search results as a list of rental house listings, in the same way as the ERP
 * house tab but through the rent calls on FilterControl. Searching and pull-to-refresh both
 * request the first page with mFilter. Scrolling to the last row requests more results. Tapping a
 * row opens the rental detail screen for that house's id.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;

/**
 * 小区搜索结果页出租房源列表的Fragment
 */
public class CommunityRentHouseFragment
        extends
        BaseSearchCommunityFragment<FilterControl, RentHouseListEntity, HouseListAdapter> {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so that the base class's view creation already finds
        // mAdapter.
        mAdapter = new HouseListAdapter(getActivity(), true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.loading_nodate_community_house;
    }

    @Override
    protected void executeSearchImpl(FilterConditionEntity filter) {
        // Uses the mFilter field, matching the calls made on refresh and on scroll.
        mControl.searchHouseRentList(mFilter);
    }


    @Override
    public void onScrollLast() {
        // Reached when the list scrolls to its last row; it asks for more rentals with the same
        // filter.
        mControl.searchHouseRentListMore(mFilter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         /* 显示对应的详情页  */
        NavigateManager.gotoHouseRentDetailActivityFromFragment(
                this, mAdapter.getItem(position).getId());
    }


    @Override
    public void onRefreshStarted(View view) {
        // A refresh repeats the first-page rent search that executeSearchImpl sends.
        mControl.searchHouseRentList(mFilter);
    }
}
