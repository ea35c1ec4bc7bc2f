/*
 * Lists demand-review records for the customer in the "customer_id" extra, using the
 * pull-to-refresh list base class. Opening and refreshing both load the list through
 * FilterControl, reaching the last item requests more, and item taps do nothing.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.VisitDemandHouseEntity;
import com.dalmevio.chow.ui.adapter.VisitDemandHouseEntityAdapter;
import com.dalmevio.chow.ui.control.FilterControl;

public class VisitDemandHouseActivity extends BasePullToRefreshListActivity<FilterControl, VisitDemandHouseEntity, VisitDemandHouseEntityAdapter> {
    private String customer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // mAdapter is assigned before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        mAdapter = new VisitDemandHouseEntityAdapter(this);
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_demand_review_records);
        initData();
    }

    private void initData() {
        customer_id = getIntent().getStringExtra("customer_id");
        mControl.getVisitDemandHouseList(customer_id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getVisitDemandHouseList(customer_id);
    }

    @Override
    void onScrollLast() {
        mControl.getVisitDemandHouseListMore(customer_id);
    }

    public void getDataCompleteAndScrollTop() {
        mPullToRefreshListView.smoothScrollToPosition(0);
    }

    @Override
    int getTitleNoData() {
        return R.string.no_visit_demand_house_data;
    }

}
