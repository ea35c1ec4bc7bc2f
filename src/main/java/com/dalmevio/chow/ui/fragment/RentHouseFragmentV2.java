/*
 * Lists rental houses that match the filter held by BaseFilterFragment, with pull-to-refresh and
 * paging. Searches, refreshes and end-of-list loads all send the current mFilter to FilterControl.
 * A tap opens the second-hand detail screen for that house with "rent".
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

public class RentHouseFragmentV2 extends BaseFilterFragment<FilterControl, RentHouseListEntity, HouseListAdapter> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before the base class builds the view.
        mAdapter = new HouseListAdapter(getActivity(), true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void executeSearchImpl(FilterConditionEntity entity) {
        mControl.searchHouseRentList(mFilter);
    }

    @Override
    protected void configView() {
        // Turns on district loading for this filter view.
        setLoadDistrict(true);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.loading_nodate_rent_house;
    }

    @Override
    public void onScrollLast() {
        // Uses the same filter as the first search, through the "More" call, when the user scrolls
        // to the end.
        mControl.searchHouseRentListMore(mFilter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long l) {
        NavigateManager.gotoSecondHouseDetailActivity(getActivity(), mAdapter.getItem(position).getId(), "rent");
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.searchHouseRentList(mFilter);
    }
}
