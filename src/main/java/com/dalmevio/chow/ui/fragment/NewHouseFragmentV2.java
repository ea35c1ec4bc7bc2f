/*
 * New-house listing screen that plugs into BaseFilterFragment's filter, paging and refresh flow.
 * Searches, refreshes and further pages all go to FilterControl with the mFilter field.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.ui.adapter.NewHouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;

/**
 * 类描述：新房 房源列表
 */
public class NewHouseFragmentV2 extends BaseFilterFragment<FilterControl, NewHouseEntity, NewHouseListAdapter> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is assigned before the base onCreateView runs, so it exists while the base
        // class builds the view.
        mAdapter = new NewHouseListAdapter(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void executeSearchImpl(FilterConditionEntity filter) {
        // Requests the first page using the mFilter field.
        mControl.getNewHouseList(mFilter);
    }

    @Override
    protected void configView() {
        // Turns on district loading in the base filter view.
        setLoadDistrict(true);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.loading_nodate_new_house2;
    }

    @Override
    public void onScrollLast() {
        // Asks for the next page with the same mFilter.
        mControl.getNewHouseListMore(mFilter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onRefreshStarted(View view) {
        // Pull-to-refresh reloads the first page with the current filter.
        mControl.getNewHouseList(mFilter);
    }

}
