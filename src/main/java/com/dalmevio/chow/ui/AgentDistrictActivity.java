/*
 * Shows a two-level district and business-area picker and returns the chosen pair to the caller.
 * Districts come from the starting intent when it carries a non-empty list; otherwise
 * FilterControl loads them for the saved city and the model callbacks fill the picker later. The
 * same initData path runs again on onNewIntent. Confirming a selection puts the district and biz
 * area into a result intent with code 104 and finishes the screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.ArrayList;
import java.util.List;

public class AgentDistrictActivity extends BaseActivity<FilterControl> {


    @InjectView(R.id.ll_head_select_district)
    LinearLayout mLlHeadSelectDistrict;
    @InjectView(R.id.lv_area)
    TwoLevelLinear mLlArea;
    @InjectView(R.id.tv_select_city)
    TextView mTvSelectCity;
    @InjectView(R.id.tv_change_city)
    TextView mTvChangeCity;
    @InjectView(R.id.tv_district_tip)
    TextView tvDistrictTip;

    private City mCurrentCity;
    /**
     * The selection passed in by the caller is kept in fields so the load callbacks can reapply it
     * once districts arrive later.
     */
    private District selectDistrict;
    private BizArea selectBizArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_district);
        // Injection runs after setContentView so the ids resolve in the inflated layout; initView
        // and initListener below use the bound fields.
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_district);
        initData(getIntent());
        initView();
        initListener();
    }

    private void initData(Intent intent) {
        // A null intent keeps the earlier state and starts no load.
        if (intent == null)
            return;
        ArrayList<District> districts = (ArrayList<District>) intent.getSerializableExtra("districts");
        selectDistrict = (District) intent.getSerializableExtra("selectDistrict");
        selectBizArea = (BizArea) intent.getSerializableExtra("selectBizArea");
        // A missing or empty list falls back to loading for the city stored by SpUtil; the list
        // then arrives through getDistrictsFromLocalCallBack or getFilterConfigNetCallBack.
        if (districts != null && !districts.isEmpty()) {
            setTwoItemViewAdapter(districts, selectDistrict, selectBizArea);
        } else {
            mControl.loadDistrictWithDialog(SpUtil.getSelectedCity(this));
        }
    }

    /**
     * The list is shown whenever districts were loaded; without a passed-in selection both levels
     * start at R.string.buxian.
     */
    public void getDistrictsFromLocalCallBack() {
        List<District> districts = mModel.getList("districts");
        if (!districts.isEmpty()) {
            setTwoItemViewAdapter(districts, selectDistrict, selectBizArea);
        }
    }

    /**
     * With nothing cached, loadDistrictWithDialog fetches the search config, which puts the same
     * "districts" into the model and answers here.
     */
    public void getFilterConfigNetCallBack() {
        getDistrictsFromLocalCallBack();
    }

    private void initView() {
        mLlHeadSelectDistrict.setVisibility(View.GONE);
    }

    private void initListener() {
        mLlArea.setListener(new TwoLevelLinear.OnCustomItemClickListener() {
            @Override
            public void onItemSureClickListener(IFilterEntitySelections... selectionsEntities) {
                // The picker hands over the district first and the business area second; these
                // casts depend on that order and those types.
                District district = (District) selectionsEntities[0];
                BizArea bizArea = (BizArea) selectionsEntities[1];
                Intent intent = new Intent();
                intent.putExtra("district", district);
                intent.putExtra("bizArea", bizArea);
                // A caller reads the "district" and "bizArea" extras from a result with code 104.
                setResult(104, intent);
                finish();
            }
        });

        mTvChangeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoSelectCityActivity(AgentDistrictActivity.this);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the whole load with the new intent: a non-empty district list replaces the picker
        // data, otherwise districts are reloaded for the currently saved city.
        initData(intent);
    }

    public void setTwoItemViewAdapter(List<District> data, District selectDistrict, BizArea selectBizArea) {
        mLlArea.setAdapterDate(data);
        // Both levels fall back to R.string.buxian when either selection is missing or the
        // district has no biz areas; for example a district with an empty biz area list shows
        // buxian twice even if a biz area was passed.
        if (selectDistrict == null || selectBizArea == null || selectDistrict.getBiz_area().isEmpty())
            mLlArea.setCurrentSelection(getString(R.string.buxian), getString(R.string.buxian));
        else
            mLlArea.setCurrentSelection(selectDistrict.getDistrict(), selectBizArea.getBiz_area());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
