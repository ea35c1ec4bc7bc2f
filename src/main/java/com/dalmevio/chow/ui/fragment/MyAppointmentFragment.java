/*
 * Lists the user's house-viewing reservations as a paged list with pull-to-refresh, using
 * HouseListAdapter. Every load goes through FilterControl: creation and refresh request the first
 * page, and reaching the end requests the next one.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;

/**
 * 类描述：买房 - 我的预约
 */
public class MyAppointmentFragment extends BaseAsynListPullFragment<FilterControl, SaleHouseListEntity, HouseListAdapter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter exists and the first page is requested in onCreate, before any view is
        // built.
        mAdapter = new HouseListAdapter<>(getActivity(), true);
        mControl.getReservationSeeHouseList();
    }

    @Override
    protected int getTitleNoData() {
        return R.string.empty_data;
    }

    @Override
    protected void onScrollLast() {
        // Reaching the last item asks for the next page of reservations.
        mControl.getReservationSeeHouseListMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the buy-detail screen for the tapped entry's id.
        NavigateManager.gotoHouseBuyDetailActivity(this, mAdapter.getItem(position).getId());
    }

    @Override
    public void onRefreshStarted(View view) {
        // Pull-to-refresh reloads from the first page.
        mControl.getReservationSeeHouseList();
    }
}
