/*
 * Shows a paged list of favourite second-hand houses that belong to one demand entity, 20 rows per
 * request. The entity comes from the fragment arguments under "entity". The first page is
 * requested in onCreate, more pages come on scroll, and a tapped row opens that house's buy-detail
 * screen. The pull gesture is turned off, though onRefreshStarted would still reload the first
 * page.
 */
package com.dalmevio.chow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.DemandHouseDetailEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

public class FavouriteHouseFragment extends BaseAsynListPullFragment<PageControl, SaleHouseListEntity, HouseListAdapter> {

    private static final String DEFAULT_ENTITY_NAME = "entity";

    private static final int LIMIT_COUNT = 20;
    private DemandHouseDetailEntity entity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a DemandHouseDetailEntity. Its id is read by every later
        // request, so a missing entity fails as soon as getData runs.
        entity = (DemandHouseDetailEntity) getArguments().getSerializable(DEFAULT_ENTITY_NAME);
        mAdapter = new HouseListAdapter(getActivity(), true);
        // The first page is requested in onCreate, before the view exists.
        getData();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pull gesture is turned off after the base class has set up the view.
        mPullToRefreshLayout.setEnabled(false);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.demand_house_detail_activity_favourite_no_house;

    }

    @Override
    public void onRefreshStarted(View view) {
        getData();
    }


    @Override
    protected void onScrollLast() {
        // The next page uses the same entity id and page size as getData.
        mControl.getFavouriteSecondHouseListMore(entity.getId(), LIMIT_COUNT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fragment itself is passed, so a result from the detail screen comes back to this
        // fragment's onActivityResult.
        NavigateManager.gotoHouseBuyDetailActivity(this, mAdapter.getItem(position).getId());
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data);

    }

    public void getData() {
        mControl.getFavouriteSecondHouseList(entity.getId(), LIMIT_COUNT);
    }
}
