/*
 * Lists the sale price choices from the selected city's filter config in a grid. onCreate binds
 * the views, asks FilterControl for the config of the city stored in SpUtil, and wires the close
 * icon. The local and the network callbacks both read the config from mModel under
 * "filterConfigEntity" and pass its sale price selections to setPriceAdapter. Each call builds a
 * fresh adapter, so whichever callback runs last decides the grid contents.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.ui.adapter.ConfigPriceAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.widget.RangeBar.RangeTextBar;

import java.util.ArrayList;

public class ConfigPriceActivity extends BaseActivity<FilterControl> {

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.rtb_rangeTextBar)
    RangeTextBar rtbRangeTextBar;
    @InjectView(R.id.gv_price)
    GridView gvPrice;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_price);
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initData() {
        mControl.getFilterConfig(SpUtil.getSelectedCity(this));
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ConfigPriceActivity.this.finish();
            }
        });

    }

    private void initRangeTextBar() {

    }

    public void getFilterConfigLocalCallBack() {
        // Returns without a change when the config, its conditions or its sale price is absent, so
        // the grid stays empty or keeps its last contents.
        FilterConfigEntity entity = (FilterConfigEntity) mModel.get("filterConfigEntity");
        if (entity == null || entity.getConditions() == null
                || entity.getConditions().getSale_price() == null) {
            return;
        }
        ArrayList<SelectionEntity> priceList = entity.getConditions().getSale_price().getSelections();
        setPriceAdapter(priceList);

    }

    /**
     * Takes the same steps as the local callback; a later call replaces any adapter built before
     * it.
     */
    public void getFilterConfigNetCallBack() {
        FilterConfigEntity entity = (FilterConfigEntity) mModel.get("filterConfigEntity");
        if (entity == null || entity.getConditions() == null
                || entity.getConditions().getSale_price() == null) {
            return;
        }
        ArrayList<SelectionEntity> priceList = entity.getConditions().getSale_price().getSelections();
        setPriceAdapter(priceList);
    }

    private void setPriceAdapter(ArrayList<SelectionEntity> priceList) {
        // A null or empty list keeps whatever adapter the grid already has, so an earlier result
        // is not cleared.
        if (priceList == null || priceList.size() == 0) {
            return;
        }
        // A new adapter is built on each call rather than updating the old one.
        ConfigPriceAdapter adapter = new ConfigPriceAdapter(this);
        adapter.addALL(priceList);
        gvPrice.setAdapter(adapter);

    }
}
