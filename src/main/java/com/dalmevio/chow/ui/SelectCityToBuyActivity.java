package com.dalmevio.chow.ui;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.TipTool;

import java.util.ArrayList;

/**
 * 选择看房城市. NavigateManager.gotoSelectCityToBuyActivity sends the "currentCity". When the
 * service is open in that city the buy list opens for it straight away; otherwise the open cities
 * are listed and the chosen one opens the buy list.
 */
public class SelectCityToBuyActivity extends CityListActivity {
    private City mCurrentCity;
    private ArrayList<City> mCities;

    @Override
    protected int getTitleRes() {
        return R.string.screen_title_select_city_to_buy;
    }

    @Override
    protected void loadCities() {
        mCurrentCity = (City) getIntent().getSerializableExtra("currentCity");
        mControl.getAvailableCityList(mCurrentCity == null ? "" : mCurrentCity.getName());
    }

    public void navigateToBuy() {
        mCities = (ArrayList<City>) mModel.get("cityList");
        City city = (City) mModel.get("currentCity");
        NavigateManager.gotoHouseBuyListActivity(this, city, mCities);
        finish();
    }

    public void currentCityNotSupport() {
        mCities = (ArrayList<City>) mModel.get("cityList");
        mAdapter.update(mCities);
        TipTool.onCreateToastDialog(this, getString(R.string.hg_city_not_open,
                mCurrentCity == null ? "" : mCurrentCity.getName()));
    }

    public void networkException() {
        TipTool.onCreateToastDialog(this, getString(R.string.hg_city_list_failed));
    }

    @Override
    protected void onCityChosen(City city) {
        NavigateManager.gotoHouseBuyListActivity(this, city, mCities);
        finish();
    }
}
