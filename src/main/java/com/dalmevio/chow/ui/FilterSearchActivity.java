package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.util.SpUtil;

/**
 * 房源搜索. NavigateManager.gotoFilterSearchActivity and MapView.gotoMapFilterSearchActivity send
 * the list type to search in as "filterListType". The search itself is SearchInputActivity's
 * community search, in the city the user has selected.
 */
public class FilterSearchActivity extends SearchInputActivity {
    private EFilterList mFilterListType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFilterListType = (EFilterList) getIntent().getSerializableExtra("filterListType");
        // SearchInputActivity reads the city to search in from "mCurrentCity".
        if (getIntent().getSerializableExtra("mCurrentCity") == null) {
            getIntent().putExtra("mCurrentCity", SpUtil.getSelectedCity(this));
        }
        super.onCreate(savedInstanceState);
    }
}
