/*
 * Lets the user pick a district, optionally narrowed to a business area, for the selected city,
 * and returns the pick to the caller as intent extras. onCreate reads the city from SpUtil,
 * registers the item listener and asks the control to load districts. District data reaches the
 * TwoLevelLinear through either of two callback methods, each restoring the selection passed in
 * the district and biz extras.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.shareprefrence.DistrictsListSharePreference;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.List;

public class MapSelectDistrictActivity extends BaseActivity<SingleControl> {

    @InjectView(R.id.ll_select_area)
    TwoLevelLinear mLlSelectArea;


    private City mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, getString(R.string.choose_district));
        setContentView(R.layout.map_select_district);
        ButterKnife.inject(this);
        mCity = SpUtil.getSelectedCity(this);
        initListener();
        initData();
    }


    private void initListener() {
        mLlSelectArea.setOnDistrictBizItemClickListener(new TwoLevelLinear.OnDistrictBizItemClickListener() {
            @Override
            public void onDistrictBizItemClicked(District district, BizArea bizArea) {
                Intent intent = new Intent();
                // A null bizArea means a whole district was chosen, which gets the wider zoom and
                // distance values, while a chosen area gets the closer ones. Coordinates are added
                // only when both strings are present, and they must be numeric because parseDouble
                // throws NumberFormatException otherwise.
                if (bizArea == null) {
                    if (district.getLongitude() != null && district.getLatitude() != null) {
                        intent.putExtra("longitude",
                                Double.parseDouble(district.getLongitude()));
                        intent.putExtra("latitude", Double.parseDouble(district.getLatitude()));
                    }
                    intent.putExtra("zoomType", 17.0f);
                    intent.putExtra("zoom", 14.0f);
                    intent.putExtra("distance", "79990m");
                } else {
                    if (bizArea.getLongitude() != null && bizArea.getLatitude() != null) {
                        intent.putExtra("longitude",
                                Double.parseDouble(bizArea.getLongitude()));
                        intent.putExtra("latitude", Double.parseDouble(bizArea.getLatitude()));
                    }
                    intent.putExtra("zoomType", 21.0f);
                    intent.putExtra("zoom", 17.0f);
                    intent.putExtra("distance", "19990m");
                }
                // An empty string is returned in place of the name when the district is null,
                // empty or equal to the buxian string resource. The biz extra below follows the
                // same rule.
                if (district != null && !IsNullOrEmpty.isEmpty(district.getDistrict()) && !getString(R.string.buxian).equals(district.getDistrict())) {
                    intent.putExtra("district", district.getDistrict());
                } else {
                    intent.putExtra("district", "");
                }

                if (bizArea != null && !IsNullOrEmpty.isEmpty(bizArea.getBiz_area()) && !getString(R.string.buxian).equals(bizArea.getBiz_area())) {
                    intent.putExtra("biz", bizArea.getBiz_area());
                } else {
                    intent.putExtra("biz", "");
                }
                // The result is always RESULT_OK with these extras, and finish closes the picker
                // at once.
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    private void initData() {
        mControl.loadDistrict(mCity);
    }


    public void getDistrictsFromLocalCallBack() {
        // Reads the list stored under the districts key in mModel, fills the widget, then applies
        // the caller's district and biz selection.
        List<District> districts = mModel.getList("districts");
        mLlSelectArea.setAdapterData(districts, true);
        mLlSelectArea.setCurrentSelection(getIntent().getStringExtra("district"), getIntent().getStringExtra("biz"));
    }

    public void getSearchConfigCallBack() {
        // Reads the districts from the shared preference instead; a null value leaves the widget
        // untouched.
        List<District> districts = ((DistrictsListSharePreference) MapSelectDistrictActivity.this.getSharePrefence(DistrictsListSharePreference.class)).containerValueAsync();
        if (districts != null) {
            mLlSelectArea.setAdapterData(districts, true);
            mLlSelectArea.setCurrentSelection(getIntent().getStringExtra("district"), getIntent().getStringExtra("biz"));
        }
    }
}
