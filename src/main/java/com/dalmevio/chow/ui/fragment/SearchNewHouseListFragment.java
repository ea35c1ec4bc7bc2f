package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.ui.adapter.NewHouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;

/**
 * New houses whose project name matches the text searched (NavigateManager.gotoSearchNewHouseListActivity
 * sends it as "project_name"). Search, refresh and paging all send the current mFilter.
 */
public class SearchNewHouseListFragment extends BaseSearchFragment<FilterControl, NewHouseEntity, NewHouseListAdapter> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new NewHouseListAdapter(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the first search in onActivityCreated; an empty name adds no condition.
        String projectName = getArguments().getString("project_name");
        if (!TextUtils.isEmpty(projectName)) {
            mFilter.addFilterCondition(new SelectionEntity(projectName, "project_name", projectName));
        }
    }

    @Override
    protected void executeSearchImpl(FilterConditionEntity entity) {
        mControl.getNewHouseList(mFilter);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.loading_nodate_new_house2;
    }

    @Override
    public void onScrollLast() {
        mControl.getNewHouseListMore(mFilter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list footer has no row of its own.
        if (position < mAdapter.getCount()) {
            NavigateManager.gotoNewHouseDetailActivity(getActivity(), mAdapter.getItem(position).getId());
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getNewHouseList(mFilter);
    }
}
