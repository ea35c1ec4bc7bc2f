/*
 * Filter fragment for search results. It requires a houseType argument, passes it into filter-list
 * building, turns district loading off, and hides the tab bar when the first page comes back
 * short.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;

import java.util.List;

public abstract class BaseSearchFragment<T extends FilterControl, E, T2 extends BaseListAdapter>
        extends BaseFilterFragment<T, E, T2> {

    protected EFilterList mHouseType;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing houseType ends the fragment with an exception here; warpListData depends on
        // this value.
        mHouseType = (EFilterList) getArguments().getSerializable("houseType");
        if (mHouseType == null) {
            throw new RuntimeException("gotoSearchHouseListActivity Runtime Error");
        }

    }

    @Override
    protected void configView() {
        // configView runs inside the base onViewCreated, so districts are never loaded in fillData
        // or filled by the config callbacks.
        setLoadDistrict(false);
    }

    @Override
    protected List<List> warpListData(EFilterList filterListType, FilterConfigEntity filterConfigEntity) {
        return filterListType.getListFilterList(filterConfigEntity, filterListType, mHouseType);
    }

    @Override
    public void getDataInadequate() {
        super.getDataInadequate();
        // In addition to the base footer handling, a short first page also hides the filter tab
        // bar.
        hideTabContiner();
    }
}
