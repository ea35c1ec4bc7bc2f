/*
 * Shows a pull-to-refresh list of second-hand house entries. The source depends on the type in the
 * RecentlyTypeContentEntity argument: type 0 loads a history list, and types 3 and 6 load a
 * favourite list. The entity is read in onCreate, and getData sends the request through mControl
 * when the view is created and on each pull. Tapping a row opens the house detail screen. When
 * that screen returns RESULT_OK with a SaleHouseListEntity, updateEntity edits the adapter's list
 * in place and adapterNotifyDataSetChanged redraws it.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//浏览记录
public class SecondHouseHistoryFragment extends BaseAsynListPullFragment<PageControl,SaleHouseListEntity,HouseListAdapter> {
    private static final String DEFAULT_ENTITY_NAME = "entity";
    private static final String DEFAULT_LAST_ID = "0";
    private static final int LIMIT_COUNT = 30;

    private RecentlyTypeContentEntity typeEntity;

    /**
     * The only shown way to supply the type entity. onCreate reads it back from the arguments, so
     * a fragment built without this factory has nothing to read.
     */
    public static SecondHouseHistoryFragment getInstance(RecentlyTypeContentEntity entity) {
        SecondHouseHistoryFragment myHistoryListFragment = new SecondHouseHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DEFAULT_ENTITY_NAME, entity);
        myHistoryListFragment.setArguments(bundle);
        return myHistoryListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything that reads typeEntity, such as getData from onViewCreated or
        // getTitleNoData.
        typeEntity = (RecentlyTypeContentEntity) getArguments().getSerializable(DEFAULT_ENTITY_NAME);
        mAdapter = new HouseListAdapter(getActivity(),true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initial load, issued each time the view is created.
        getData();
    }

    @Override
    public void onRefresh(int resultCode, Bundle parmBuBundle) {
        super.onRefresh(resultCode, parmBuBundle);
    }

    @Override
    protected int getTitleNoData() {
        return typeEntity.getTitleNoDataId();
    }

    @Override
    public void onRefreshStarted(View view) {
        getData();
    }

    @Override
    protected void onScrollLast() {
        typeEntity.getType();
    }

    public String getLastId(int type) {
        String id = DEFAULT_LAST_ID;
        switch (type) {
            case 3:
                List<SaleHouseListEntity> secondList = ((HouseListAdapter) mAdapter).getData();
                id = secondList.get(secondList.size() - 1).getId();
                break;
        }
        return id;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Types 0, 3 and 6 all open the same detail screen with the tapped row's id; any other
        // type ignores the tap.
        int type =typeEntity.getType();
        switch (type){
            case 0:
                //二手房详情
                NavigateManager.gotoHouseBuyDetailActivity(this, mAdapter.getItem(position).getId());
                break;
            case 3:
                //二手房详情
                NavigateManager.gotoHouseBuyDetailActivity(this, mAdapter.getItem(position).getId());
                break;
            case 6:
                //二手房详情
                NavigateManager.gotoHouseBuyDetailActivity(this, mAdapter.getItem(position).getId());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent with an "entity" extra is handled. The entity is applied only for
        // RESULT_OK and types 0, 3 and 6, and only if it is a SaleHouseListEntity.
        if (data != null) {//回传
            Serializable serializable = data.getExtras().getSerializable("entity");
            switch (resultCode) {
                case Activity.RESULT_OK:
                    int type = typeEntity.getType();
                    SaleHouseListEntity entity = null;
                    switch (type) {
                        case 0:
                            if (serializable instanceof SaleHouseListEntity) {
                                entity = (SaleHouseListEntity) serializable;
                            }
                            break;
                        case 3:
                            if (serializable instanceof SaleHouseListEntity) {
                                entity = (SaleHouseListEntity) serializable;
                            }
                            break;
                        case 6:
                            if (serializable instanceof SaleHouseListEntity) {
                                entity = (SaleHouseListEntity) serializable;
                            }
                            break;
                    }
                    if (entity != null) {
                        updateEntity(entity);
                        adapterNotifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Types 3 and 6 always pass DEFAULT_LAST_ID and LIMIT_COUNT, so each call asks for up to 30
     * items rather than continuing after the last shown row. Other types request nothing.
     */
    public void getData() {
        int type = typeEntity.getType();
        switch (type) {
            case 0:
                mControl.getSecondHouseHistoryList("sale");
                break;
            case 3:
                mControl.getSecondHouseFavouriteList(DEFAULT_LAST_ID, LIMIT_COUNT);
                break;
            case 6:
                mControl.getSecondHouseFavouriteList(DEFAULT_LAST_ID, LIMIT_COUNT);
                break;
        }
    }

    private void updateEntity(SaleHouseListEntity entity) {
        ArrayList<SaleHouseListEntity> entities = ((HouseListAdapter) mAdapter).getData();
        if (entities != null) {
            // The match uses the entity's equals, so a returned object counts as the same row only
            // if equals says so; no match leaves the list untouched.
            int position = entities.indexOf(entity);
            if (position != -1) {
                int type = typeEntity.getType();
                switch (type) {
                    // A favourite whose is_favorite is 0 is dropped; otherwise control falls
                    // through to case 0 and the row moves to the top. Example: with [A,B,C], a
                    // returned B still favourited gives [B,A,C], and a returned B with is_favorite
                    // 0 gives [A,C].
                    case 3://收藏
                        if (entity.getIs_favorite() == 0) {//已取消收藏
                            entities.remove(position);
                            break;
                        }
                    case 0://浏览记录
                        entities.remove(position);
                        entities.add(0, entity);
                        break;
                    case 6:
                        entities.remove(position);
                        entities.add(0, entity);
                        break;
                }
            }
        }
    }

    private void adapterNotifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        // Checked after every edit, so removing the last favourite switches to the empty state
        // through getDataEmpty.
        if (((HouseListAdapter) mAdapter).getData().size() == 0) {
            getDataEmpty();
        }
    }
}
