/*
 * Shows a paged list of house-buying agents, filtered by city, district and business area. On
 * creation it builds the filter from the selected city and the remembered or located district and
 * area, then requests the first page. A header shows the current area and opens an area picker.
 * The picker's result is saved to preferences, updates the header and the filter, and reloads the
 * list.
 */
package com.dalmevio.chow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.adapter.HouseBuyAgentEntityAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人列表
 *
 */

public class HouseBuyAgentListFragment extends BaseAsynListPullFragment<FilterControl, HouseBuyAgentEntity, HouseBuyAgentEntityAdapter> {

    /**
     * A single static instance: getInstance() reuses it, while getInstance(City) always replaces
     * it with a new fragment that carries the city in its arguments.
     */
    private static HouseBuyAgentListFragment mFragment;

    BizArea selectBizArea;
    District selectDistrict;
    private City mCurrentCity;

    @InjectView(R.id.tv_select_city)
    TextView tvSelectCity;

    @InjectView(R.id.tv_change_city)
    TextView tvChangeCity;

    @InjectView(R.id.tv_district_tip)
    TextView tvDistrictTip;

    /**
     * A filter shared by first-page, refresh and load-more requests, so they all use the same
     * city, district and area ids.
     */
    private FilterConditionEntity mFilter = new FilterConditionEntity();


    public static HouseBuyAgentListFragment getInstance() {
        if (mFragment == null) {
            mFragment = new HouseBuyAgentListFragment();

        }
        return mFragment;
    }

    public static HouseBuyAgentListFragment getInstance(City city) {
        mFragment = new HouseBuyAgentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mCurrentCity", city);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        mAdapter = new HouseBuyAgentEntityAdapter(getActivity());
        // The request runs after initParam because initParam fills mFilter.
        mControl.getBuyHouseAgentList(mFilter);
    }

    private void initParam() {
        mCurrentCity = SpUtil.getSelectedCity(getActivity());
        // The district is chosen first because the business-area lookup searches that district's
        // list.
        selectDistrict = initDistrictsByLocal();
        selectBizArea = initBizAreaByLocal(selectDistrict);
        mFilter.addFilterCondition(new SelectionEntity("city_id", "city_id", mCurrentCity.getId()));
        mFilter.addFilterCondition(new SelectionEntity("district_id", "district_id", selectDistrict.getDistrict_id()));
        mFilter.addFilterCondition(new SelectionEntity("biz_area_id", "biz_area_id", selectBizArea.getBiz_area_id()));
    }

    @Override
    protected void beforeSetAdapter() {
        // The header is added before the adapter is set. getHeaderView also injects the three
        // TextViews, which must happen before the next lines use them.
        pullToRefreshListView.addHeaderView(this.getHeaderView());
        tvDistrictTip.setText(getString(R.string.tv_tip_select_district));
        tvSelectCity.setText(getInitDistrictText());
        tvChangeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoAgentDistrictActivity(getActivity(), getDistrictsList(), selectDistrict, selectBizArea);
            }
        });
    }


    private District initDistrictsByLocal() {
        // A district saved in preferences wins. Otherwise the located district name is matched by
        // substring against the list, for example a location "Pudong New Area" picks the district
        // "Pudong". With no match, an empty list or no location, the result is "不限" with id "0".
        District history_select_district = getSharePreference(LocationSharedPreference.class).select_district();
        if (history_select_district == null) {
            String locationDistrict = getSharePreference(LocationSharedPreference.class).district();
            District tempDistrict = new District("不限", "0", new ArrayList<BizArea>());

            List<District> list = getDistrictsList();
            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(locationDistrict)) {
                for (District district : list) {
                    if (locationDistrict.contains(district.getDistrict())) {
                        tempDistrict = district;
                        break;
                    }
                }
            }
            history_select_district = tempDistrict;
        }
        return history_select_district;
    }

    private BizArea initBizAreaByLocal(District district) {
        BizArea history_select_biz_area = getSharePreference(LocationSharedPreference.class).select_biz_area();
        // Follows the same order as the district lookup: a saved area first, then a substring
        // match of the located street against the district's areas, then "不限" with id "0".
        if (history_select_biz_area == null) {
            BizArea bizArea = new BizArea("不限", "0");
            List<BizArea> list = district.getBiz_area();
            String locationStreet = getSharePreference(LocationSharedPreference.class).street();
            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(locationStreet)) {
                for (BizArea tBizArea : list) {
                    if (locationStreet.contains(tBizArea.getBiz_area())) {
                        bizArea = tBizArea;
                        break;
                    }
                }
            }
            history_select_biz_area = bizArea;
        }
        return history_select_biz_area;
    }

    private View getHeaderView() {
        // The layout is inflated with no parent because it is added as a list header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.select_district_headview, null);
        ButterKnife.inject(this, headView);
        return headView;
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getBuyHouseAgentList(mFilter);
    }


    @Override
    protected void onScrollLast() {
        mControl.getBuyHouseAgentListMore(mFilter);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.no_demand_agent_list_data;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


    public ArrayList<District> getDistrictsList() {
        return new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // no selection came back (e.g. the picker was closed)
        if (data == null) {
            return;
        }
        // The picked values are saved so the next initParam starts from them.
        selectDistrict = (District) data.getSerializableExtra("district");
        selectBizArea = (BizArea) data.getSerializableExtra("bizArea");
        getSharePreference(LocationSharedPreference.class).select_district(selectDistrict);
        getSharePreference(LocationSharedPreference.class).select_biz_area(selectBizArea);
        tvSelectCity.setText(getSelectDistrictTitle());
        // New district and area conditions are added to the shared filter, and the first page is
        // requested again with it.
        mFilter.addFilterCondition(new SelectionEntity("district_id", "district_id", selectDistrict.getDistrict_id()));
        mFilter.addFilterCondition(new SelectionEntity("biz_area_id", "biz_area_id", selectBizArea.getBiz_area_id()));
        mControl.getBuyHouseAgentList(mFilter);
    }

    private String getSelectDistrictTitle() {
        String title = "";
        // A district of "不限" shows the city name. A real district with area "不限" shows only the
        // district. Otherwise both show joined by a dash, for example "Pudong-Lujiazui".
        if ("不限".equals(selectDistrict.getDistrict())) {
            title = mCurrentCity.getName();
        } else if ("不限".equals(selectBizArea.getBiz_area())) {
            title = selectDistrict.getDistrict();
        } else {
            title = selectDistrict.getDistrict().concat("-").concat(selectBizArea.getBiz_area());
        }
        return title;
    }

    private String getInitDistrictText() {
        String title = getSelectDistrictTitle();
        // If the title comes back as the literal "不限", the city name is shown instead.
        if ("不限".equals(title)) {
            title = mCurrentCity.getName();
        }
        return title;
    }
}
