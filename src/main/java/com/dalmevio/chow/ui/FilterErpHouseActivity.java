package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.filter.type.EFilterList;

import java.util.ArrayList;

/**
 * 二手房列表 (ERP). NavigateManager.gotoFilterErpHouseActivity sends the current "city" and the
 * "cityList" to choose from; the list itself is FilterContainerActivity's second-hand list.
 */
public class FilterErpHouseActivity extends FilterContainerActivity {
    private City mCity;
    private ArrayList<City> mCityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The container picks its fragment from "filterListType", read in super.onCreate.
        getIntent().putExtra("filterListType", EFilterList.TYPE_HOUSE_ERP);
        mCity = (City) getIntent().getSerializableExtra("city");
        mCityList = (ArrayList<City>) getIntent().getSerializableExtra("cityList");
        super.onCreate(savedInstanceState);
    }
}
