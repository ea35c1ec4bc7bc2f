/*
 * Shows the buy-house demand for the selected city in a vertical RecyclerView and offers an edit
 * menu item. onCreate binds the views and asks the control to load the demand by the selected
 * city's id. getEntityCallBack then reads the result from the model, places it at three map
 * positions and builds the adapter from that map. The edit action hands on the stored entity,
 * which stays null until the callback has run.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.ui.adapter.DemandHouseDetailAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class NewDemandHouseDetailActivity extends BaseActivity<SingleControl> {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Keys 0, 1 and 2 are the row positions handed to the adapter, and getEntityCallBack maps all
     * three to the same entity.
     */
    Map<Integer, Object> mMap = new HashMap<>();

    private NewDemandHouseDetailEntity entity;

    private static final int LIMIT_COUNT = 20;
    private static final int DELETE_PURCHASE_REQUEST_CODE = 20;
    public LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_demand_house_detail);
        // Injection must follow setContentView so that recycler_view exists in the inflated layout
        // when it is looked up.
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_demand_house);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        initData();
    }

    private void initData() {
        mControl.getBuyHouseDemand(SpUtil.getSelectedCity(this).getId());
    }

    public void getEntityCallBack() {
        // The loaded demand is read from model slot 1; the cast throws if that slot holds another
        // type.
        entity = (NewDemandHouseDetailEntity) mModel.get(1);
        mMap.put(0, entity);
        mMap.put(1, entity);
        mMap.put(2, entity);
        // A new adapter is built on every callback, so each reload replaces the previous adapter.
        initRecyclerView(mMap);
    }


    private void initRecyclerView(Map<Integer, Object> map) {
        DemandHouseDetailAdapter adapter = new DemandHouseDetailAdapter(map, mRecyclerView.getContext());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.menu_edit_house:
                // Opens the edit screen for result with request code 20, passing the entity as it
                // stands, possibly null if no data has arrived yet.
                NavigateManager.goToNewPurchaseRemandActivity(
                        this, entity, DELETE_PURCHASE_REQUEST_CODE);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_demand_house, menu);
        return super.onCreateOptionsMenu(menu);
    }


}
