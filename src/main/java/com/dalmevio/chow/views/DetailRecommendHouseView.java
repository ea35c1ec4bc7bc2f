/*
 * Shows a list of recommended houses on a detail page and opens the matching buy or rent detail
 * screen when a row is tapped. The view is attached only when the list has items. The adapter is
 * kept in a field so that the click handler can read the tapped item.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.IHouseList;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.ListViewTool;

import java.util.List;

public class DetailRecommendHouseView extends DetailViewInteface<List<IHouseList>> {

    @InjectView(R.id.lv_recommend_house)
    ListView lvRecommendHouse;

    private HouseListAdapter mAdapter;

    public DetailRecommendHouseView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(List<IHouseList> data, LinearLayout parent) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.detail_recommend_house, null);
        ButterKnife.inject(this, mView);
        // A null or empty list leaves the inflated view detached.
        if ( data != null && data.size() > 0) {
            dealWithRecommendList(data);
            parent.addView(mView);
        }
    }

    private void dealWithRecommendList(List<IHouseList> recommendHouses) {
        mAdapter = new HouseListAdapter<>(mContext, true);
        mAdapter.addALL(recommendHouses);
        lvRecommendHouse.setAdapter(mAdapter);

        // This runs after setAdapter and is given the item count.
        ListViewTool.setListViewHeightBasedOnChildren(lvRecommendHouse, recommendHouses.size());

        lvRecommendHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sale entries open the buy detail and rent entries open the rent detail; other
                // IHouseList types do nothing.
                IHouseList iErpHouse = mAdapter.getItem(position);
                if(iErpHouse instanceof SaleHouseListEntity) {
                    NavigateManager.gotoHouseBuyDetailActivity(mContext,iErpHouse.getId());
                } else if (iErpHouse instanceof RentHouseListEntity) {
                    NavigateManager.gotoHouseRentDetailActivity(mContext, iErpHouse.getId());
                }
            }
        });
    }
}
