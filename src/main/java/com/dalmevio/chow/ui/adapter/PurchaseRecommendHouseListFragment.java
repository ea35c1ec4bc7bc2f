/*
 * Shows a fixed list of houses from one purchase demand entity: its matched houses or its
 * recommended houses, picked by a type key. getInstance packs the entity and key into the
 * arguments; onCreate reads them back and fills the adapter. onActivityCreated then reports the
 * data as complete to the base class, so nothing is fetched, refreshed or paged. Tapping a row
 * opens the buy detail page for that house's id.
 */
package com.dalmevio.chow.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailRecommendEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.ui.fragment.BaseAsynListPullFragment;

import java.util.List;

public class PurchaseRecommendHouseListFragment extends BaseAsynListPullFragment<PageControl, NewDemandHouseDetailRecommendEntity, HouseListAdapter> {
    private int mType = 1;

    public static final int KEY_MATCH_AUTO = 1;
    public static final int KEY_RECOMMEND = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new HouseListAdapter(getActivity(), true);

        // Needs the arguments set by getInstance. A missing "type" reads as 0, which falls to the
        // default case and gives the recommended list.
        mType = getArguments().getInt("type");
        List<NewDemandHouseDetailRecommendEntity> dataList = getDataListByType(mType);
        ((HouseListAdapter)mAdapter).addALL(dataList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.getDataComplete();
    }

    /**
     * Reads the entity from the arguments on each call. KEY_MATCH_AUTO gives the matched list;
     * KEY_RECOMMEND and any other value give the recommended list.
     */
    private List<NewDemandHouseDetailRecommendEntity> getDataListByType(int type) {
        NewDemandHouseDetailEntity mDemandHouseDetailEntity = (NewDemandHouseDetailEntity) getArguments().getSerializable("data");
        List<NewDemandHouseDetailRecommendEntity> dataList = null;
        switch (type) {
            case KEY_MATCH_AUTO:
                dataList = mDemandHouseDetailEntity.getMatch_house_list();
                break;
            case KEY_RECOMMEND:
                dataList = mDemandHouseDetailEntity.getRecommend_house_list();
                break;
            default:
                dataList = mDemandHouseDetailEntity.getRecommend_house_list();
        }

        return dataList;
    }

    public static PurchaseRecommendHouseListFragment getInstance(int type, NewDemandHouseDetailEntity mDemandHouseDetailEntity) {
        PurchaseRecommendHouseListFragment fragment = new PurchaseRecommendHouseListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mDemandHouseDetailEntity);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty because the whole list comes from the arguments, so reaching the end loads
     * nothing more; pull to refresh below is empty for the same reason.
     */
    @Override
    protected void onScrollLast() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavigateManager.gotoHouseBuyDetailActivity(this, mAdapter.getItem(position).getId());
    }

    @Override
    public void onRefreshStarted(View view) {

    }

    @Override
    protected int getTitleNoData() {
        return R.string.no_data;
    }
}
