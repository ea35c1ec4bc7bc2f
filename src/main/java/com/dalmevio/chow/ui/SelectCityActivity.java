package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.SpUtil;

/**
 * 选择城市. The launchers send different extras: preAddHouse sends "housetype" (one of
 * NavigateManager's VALUE_ constants); gotoSelectCityActivity with arguments sends "isChangeCity";
 * gotoPurchaseSelectCityActivity sends both, with housetype VALUE_TYPE_PURCHASE_REMAND; the
 * one-argument gotoSelectCityActivity sends "changeCity" instead and waits with CITY_REQUEST_CODE.
 * The same city list as CityListActivity; the chosen city goes back as "city", and becomes the
 * selected city only when a launcher asked to change the city.
 */
public class SelectCityActivity extends CityListActivity {
    private int mHouseType;
    private boolean mIsChangeCity;
    private boolean mChangeCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 0 when the launcher sent no "housetype".
        mHouseType = getIntent().getIntExtra(NavigateManager.KEY_TYPW_HOUSE, 0);
        mIsChangeCity = getIntent().getBooleanExtra("isChangeCity", false);
        mChangeCity = getIntent().getBooleanExtra("changeCity", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getTitleRes() {
        return R.string.screen_title_select_city;
    }

    @Override
    protected void onCityChosen(City city) {
        if (mIsChangeCity || mChangeCity) {
            SpUtil.setSelectCity(this, city);
        }
        returnCity(city);
    }
}
