package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.FilterAgentConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.List;

/**
 * 选择商圈. Two launchers: gotoSelectDistrictActivity sends "filterConfigEntity" and
 * "filterAgentConditionEntity" and waits with DISTRICT_REQUEST_CODE; goToSelectDistrictDetailActivity
 * (purchase demand) sends "city", "district" and "districtBizArea" when non-null, always sends
 * PURCHASE_DEMAND_SELECT_AREA_FLAG, and waits with the caller's request code.
 * The districts come from the filter config when it holds them, else are loaded for the city (the
 * sent one, or the selected one). The choice goes back as "district" and "bizArea" (and the
 * "city" it belongs to) with RESULT_OK.
 */
public class SelectDistrictActivity extends BaseActivity<FilterControl> {
    private FilterConfigEntity mFilterConfigEntity;
    private FilterAgentConditionEntity mFilterAgentConditionEntity;
    private City mCity;
    private District mDistrict;
    private BizArea mBizArea;
    private boolean mIsPurchaseDemand;
    private TwoLevelLinear mLvArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_district);
        initActionBar(true, R.string.screen_title_select_district);
        mFilterConfigEntity = (FilterConfigEntity) getIntent().getSerializableExtra("filterConfigEntity");
        mFilterAgentConditionEntity = (FilterAgentConditionEntity) getIntent().getSerializableExtra("filterAgentConditionEntity");
        mCity = (City) getIntent().getSerializableExtra("city");
        mDistrict = (District) getIntent().getSerializableExtra("district");
        mBizArea = (BizArea) getIntent().getSerializableExtra("districtBizArea");
        // Only goToSelectDistrictDetailActivity sends the flag.
        mIsPurchaseDemand = NavigateManager.PURCHASE_DEMAND_SELECT_AREA_FLAG_VALUE.equals(
                getIntent().getStringExtra(NavigateManager.PURCHASE_DEMAND_SELECT_AREA_FLAG));
        if (mCity == null) {
            mCity = SpUtil.getSelectedCity(this);
        }
        mLvArea = (TwoLevelLinear) findViewById(R.id.lv_area);
        mLvArea.setListener(new TwoLevelLinear.OnCustomItemClickListener() {
            @Override
            public void onItemSureClickListener(IFilterEntitySelections... selections) {
                Intent data = new Intent();
                data.putExtra("district", (District) selections[0]);
                data.putExtra("bizArea", (BizArea) selections[1]);
                data.putExtra("city", mCity);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        if (mFilterConfigEntity != null && mFilterConfigEntity.getDistricts() != null
                && !mFilterConfigEntity.getDistricts().isEmpty()) {
            showDistricts(mFilterConfigEntity.getDistricts());
        } else {
            mControl.loadDistrictWithDialog(mCity);
        }
    }

    public void getDistrictsFromLocalCallBack() {
        List<District> districts = mModel.getList("districts");
        if (districts != null) {
            showDistricts(districts);
        }
    }

    /**
     * With nothing cached, loadDistrictWithDialog fetches the search config, which puts the same
     * "districts" into the model and answers here.
     */
    public void getFilterConfigNetCallBack() {
        getDistrictsFromLocalCallBack();
    }

    private void showDistricts(List<District> districts) {
        mLvArea.setAdapterDate(districts);
        if (mDistrict != null && mBizArea != null) {
            mLvArea.setCurrentSelection(mDistrict.getDistrict(), mBizArea.getBiz_area());
        } else {
            mLvArea.setCurrentSelection(getString(R.string.buxian), getString(R.string.buxian));
        }
    }
}
