package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.ui.adapter.CityAdapter;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipTool;

import java.util.List;

/**
 * 城市列表. Opened from the home screen's city button by NavigateManager.gotoCityListActivity,
 * with no extras. Lists the cities the service is open in (the located one first, marked). A tap
 * tells the server the city this client now looks in (SingleControl.changeCity, whose info the
 * server words, e.g. "已切换到上海"); once it agrees, the city becomes the selected one
 * (SpUtil.setSelectCity) that the home, lists and map read, goes back as "city" and the screen
 * closes.
 */
public class CityListActivity extends BaseActivity<SingleControl> {
    protected ListView mLvCity;
    protected CityAdapter mAdapter;
    private City mChosenCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        initActionBar(true, getTitleRes());
        mLvCity = (ListView) findViewById(R.id.lv_city);
        mAdapter = new CityAdapter(this);
        mLvCity.setAdapter(mAdapter);
        mLvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCityChosen(mAdapter.getItem(position));
            }
        });
        loadCities();
    }

    protected int getTitleRes() {
        return R.string.screen_title_city_list;
    }

    /**
     * The answer comes to getCityAvailableFinish, after cuentCityIsNotOpen when the located city
     * is not served, or to getCityEmpty.
     */
    protected void loadCities() {
        mControl.getCityAvailable();
    }

    public void getCityAvailableFinish() {
        List<City> cities = (List<City>) mModel.get(1);
        mAdapter.update(cities);
    }

    public void cuentCityIsNotOpen() {
        String city = (String) mModel.get(2);
        TipTool.onCreateToastDialog(this, getString(R.string.hg_city_not_open, city));
    }

    public void getCityEmpty() {
        TipTool.onCreateToastDialog(this, getString(R.string.hg_city_list_empty));
    }

    protected void onCityChosen(City city) {
        mChosenCity = city;
        mControl.changeCity(city.getName());
    }

    public void changeCityCallback() {
        String info = (String) mModel.get(1);
        if (!TextUtils.isEmpty(info)) {
            TipTool.onCreateToastDialog(this, info);
        }
        SpUtil.setSelectCity(this, mChosenCity);
        returnCity(mChosenCity);
    }

    protected void returnCity(City city) {
        Intent data = new Intent();
        data.putExtra("city", city);
        setResult(RESULT_OK, data);
        finish();
    }
}
