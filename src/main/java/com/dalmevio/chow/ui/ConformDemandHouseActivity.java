/*
 * Lists sale houses that match a purchase demand, fetched through FilterControl with one
 * FilterConditionEntity. That filter is shared by the first load, pull-to-refresh, loading more at
 * the list end and the sort choices. A sort menu item toggles a sliding sort panel whose entries
 * come from the stored filter config; picking one adds its conditions to the filter and requests
 * the list again. While the panel is open, a full-screen mask covers the list and pull-to-refresh
 * is turned off; touching the mask or picking a sort closes both.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.SortEntity;
import com.dalmevio.chow.shareprefrence.FilterConfigSharePreference;
import com.dalmevio.chow.ui.adapter.FilterAdapter;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.AnimationUtil;

import java.util.ArrayList;

/**
 * Class:符合需求的房源
 */
public class ConformDemandHouseActivity extends BasePullToRefreshListActivity<FilterControl, SaleHouseListEntity, HouseListAdapter> implements View.OnTouchListener {
    private LinearLayout llSort;
    private ListView lvSort;
    private View fullMask;
    /**
     * Starts empty; this class only adds conditions to it, and every list request passes it.
     */
    private FilterConditionEntity mFilter = new FilterConditionEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAdapter = new HouseListAdapter(this, true);
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_conform_demand_house);
        initData();
        initView();
    }

    @Override
    public void beforeSetAdapter() {
        super.beforeSetAdapter();
    }

    private void initData() {
        mControl.getConformDemandHouseList(mFilter);
    }

    private void initView() {
        fullMask = findViewById(R.id.full_mask);
        fullMask.setOnTouchListener(this);
        initSortView();
    }

    protected void initSortView() {
        findViewById(R.id.stub_top_sort).setVisibility(View.VISIBLE);
        llSort = (LinearLayout) findViewById(R.id.sort_info);
        lvSort = (ListView) findViewById(R.id.lv_sort);
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The panel and mask close before the new request, so pull-to-refresh is enabled
                // again by the time results arrive.
                llSort.setVisibility(View.GONE);
                hideFullMask();
                switch (parent.getId()) {
                    case R.id.lv_sort:
                        SortEntity sortEntity = (SortEntity) lvSort.getAdapter().getItem(position);
                        // The chosen sort entry expands into selection entities, each added to the
                        // shared filter; the list is then requested from the start with that
                        // filter.
                        SelectionEntity[] entities = sortEntity.warpEntity();
                        for (SelectionEntity entity : entities) {
                            mFilter.addFilterCondition(entity);
                        }
                        mControl.getConformDemandHouseList(mFilter);
                        break;
                }
            }
        });

        FilterConfigSharePreference filterConfigSp = (FilterConfigSharePreference) getSharePrefence(FilterConfigSharePreference.class);
        FilterConfigEntity filterConfigEntity = filterConfigSp.containerValueAsync();
        ArrayList<SortEntity> sortList = filterConfigEntity == null ? null : filterConfigEntity.getSorters_all().getHouse_erp();
        // With no filter config stored yet or no house_erp sorters, the sort list gets no adapter and stays empty.
        if (sortList != null) {
            lvSort.setAdapter(new FilterAdapter(this, sortList));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sort_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sort:
                showSortView();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSortView() {
        // The same menu item both opens and closes the panel, choosing by whether the panel is
        // currently shown.
        if (llSort.isShown()) {
            AnimationUtil.AnimateGone(llSort, 200, 0.0f, 0.0f, 0.0f, -1.0f, 1);
            llSort.setVisibility(View.GONE);
            hideFullMask();
        } else {
            AnimationUtil.AnimateVisiable(llSort, 200, 0.0f, 0.0f, -1.0f, 0.0f, 1);
            llSort.setVisibility(View.VISIBLE);
            showFullMask();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header view is added to this list, so position indexes the adapter directly.
        NavigateManager.gotoHouseBuyDetailActivity(this, mAdapter.getItem(position).getId());
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getConformDemandHouseList(mFilter);
    }


    @Override
    void onScrollLast() {
        // Loads the next page with the same filter, so the chosen sort is kept.
        mControl.getConformDemandHouseListMore(mFilter);

    }

    public void getDataCompleteAndScrollTop() {
        mPullToRefreshListView.smoothScrollToPosition(0);
    }

    @Override
    int getTitleNoData() {
        return R.string.no_conform_demand_house_data;
    }

    @Override
    public int getPullLayout() {
        return R.layout.activity_community_house_pull_list;
    }

    /**
     * Returning true consumes the touch, so a tap on the mask only closes the panel and does not
     * reach the list underneath.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        llSort.setVisibility(View.GONE);
        hideFullMask();
        return true;
    }

    private void hideFullMask() {
        // Pull-to-refresh is re-enabled here and disabled in showFullMask, so a pull gesture
        // cannot start a refresh while the sort panel is open.
        mPullToRefreshLayout.setEnabled(true);
        // Checked for null because the mask is looked up only in initView.
        if (fullMask != null)
            fullMask.setVisibility(View.GONE);
    }

    private void showFullMask() {
        mPullToRefreshLayout.setEnabled(false);
        if (fullMask != null)
            fullMask.setVisibility(View.VISIBLE);
    }
}
