/*
 * Fills the property fee, water and electricity, and heating rows of a detail page from a
 * new-house entity. getView always inflates and binds the layout, but it attaches the view only
 * when the data is a HouseNewDetailEntity.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseNewDetailEntity;

/**
 * 详情页 :物业费、水电、供暖信息
 */

public class DetailPropertyDevelopView extends DetailViewInteface<Object> {

    /**
     * The three fields below are filled by ButterKnife.inject in getView and must not be used
     * before it runs.
     */
    @InjectView(R.id.tv_property)
    TextView tvProperty;

    @InjectView(R.id.tv_water)
    TextView tvWater;

    @InjectView(R.id.tv_warm)
    TextView tvWarm;

    public DetailPropertyDevelopView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(Object data, LinearLayout parent) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.detail_property_develop_view, null);
        ButterKnife.inject(this, mView);
        // Any other data type leaves the inflated view detached, so nothing is shown.
        if(data instanceof HouseNewDetailEntity){
            dealWithHouseNewData((HouseNewDetailEntity)data);
            parent.addView(mView);
        }
    }

    private void dealWithHouseNewData(HouseNewDetailEntity newHouseDetail) {
        if(TextUtils.isEmpty(newHouseDetail.getPropertyFeeText(mContext))){
            // INVISIBLE hides the empty text but keeps its space in the layout.
            tvProperty.setVisibility(View.INVISIBLE);
        } else {
            tvProperty.setText(newHouseDetail.getPropertyFeeText(mContext));
        }
        if(TextUtils.isEmpty(newHouseDetail.getWater_electricity())){
            tvWater.setVisibility(View.INVISIBLE);
        } else {
            tvWater.setText(newHouseDetail.getWater_electricity());
        }
        if(TextUtils.isEmpty(newHouseDetail.getHeating())){
            tvWarm.setVisibility(View.INVISIBLE);
        } else {
            tvWarm.setText(newHouseDetail.getHeating());
        }
    }
}
