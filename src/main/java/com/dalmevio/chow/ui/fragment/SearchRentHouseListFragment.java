/*
 * Lists rental houses that match the current search filter, within the BaseSearchCommunityFragment
 * search flow. Searches, refreshes and end-of-list loads all pass mFilter to the FilterControl
 * rent-list calls. A tap opens the second-hand detail screen with "rent".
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

public class SearchRentHouseListFragment extends BaseSearchCommunityFragment<FilterControl, RentHouseListEntity, HouseListAdapter> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the ERP search list and RentHouseFragmentV2, this adapter is built with false; it
        // is created before the base view.
        mAdapter = new HouseListAdapter(getActivity(), false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void executeSearchImpl(FilterConditionEntity entity) {
        mControl.searchHouseRentList(mFilter);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.loading_nodate_rent_house;
    }

    @Override
    public void onScrollLast() {
        // Sends the same filter through the "More" call when the list is scrolled to the end.
        mControl.searchHouseRentListMore(mFilter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long l) {
        // Rows open the same second-hand detail screen that the sale lists use, but with "rent" in
        // place of "sale".
        NavigateManager.gotoSecondHouseDetailActivity(getActivity(), mAdapter.getItem(position).getId(), "rent");
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.searchHouseRentList(mFilter);
    }


}
