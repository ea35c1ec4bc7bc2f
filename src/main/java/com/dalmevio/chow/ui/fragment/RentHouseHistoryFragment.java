/*
 * Shows one of the user's rental-house lists, chosen by the type code of the
 * RecentlyTypeContentEntity handed to getInstance: type 2 loads the history list, and types 5 and
 * 8 load the favourite list. Every load goes through getData, on first display and on
 * pull-to-refresh, and scrolling to the end loads nothing more. Tapping a row for types 2, 5 or 8
 * opens the rent detail screen with this fragment as the caller. When a RentHouseListEntity comes
 * back, onActivityResult changes the list in place through updateEntity and
 * adapterNotifyDataSetChanged instead of reloading it.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

import java.io.Serializable;
import java.util.ArrayList;

public class RentHouseHistoryFragment extends BaseAsynListPullFragment<PageControl, RentHouseListEntity, HouseListAdapter> {

    /**
     * Bundle key shared by the fragment argument and by the entity returned in onActivityResult.
     */
    private static final String DEFAULT_ENTITY_NAME = "entity";
    /**
     * Start id and page size used for every favourite request.
     */
    private static final String DEFAULT_LAST_ID = "0";
    private static final int LIMIT_COUNT = 30;
    //app recent view_house list
    private RecentlyTypeContentEntity typeEntity;

    /**
     * This is the only place the argument is set; onCreate reads it back and expects it to be
     * present.
     */
    public static RentHouseHistoryFragment getInstance(RecentlyTypeContentEntity recentlyTypeContentEntity) {
        RentHouseHistoryFragment myHistoryListFragment = new RentHouseHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DEFAULT_ENTITY_NAME, recentlyTypeContentEntity);
        myHistoryListFragment.setArguments(bundle);
        return myHistoryListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeEntity = (RecentlyTypeContentEntity) getArguments().getSerializable(DEFAULT_ENTITY_NAME);
        // Created in onCreate so it exists before onViewCreated triggers the first getData.
        mAdapter = new HouseListAdapter(getActivity(), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads as soon as the view exists; pull-to-refresh reuses the same path.
        getData();
    }

    @Override
    public void onRefresh(int npeAlertResult, Bundle extras) {
        super.onRefresh(npeAlertResult, extras);
    }

    @Override
    protected int getTitleNoData() {
        // The empty-list title comes from the type entity, so each list type can show its own
        // message.
        return typeEntity.getTitleNoDataId();
    }

    @Override
    public void onRefreshStarted(View view) {
        getData();
    }

    @Override
    protected void onScrollLast() {
    }

    /**
     * Gives the id of the last shown item for type 5 and "0" otherwise. For type 5 the list must
     * not be empty, because get(size - 1) on an empty list asks for index -1.
     */
    public String getLastId(int type) {
        String lastId = DEFAULT_LAST_ID;
        switch (type) {
            case 5:
                ArrayList<RentHouseListEntity> rentList = mAdapter.getData();
                RentHouseListEntity entity = rentList.get(rentList.size() - 1);
                lastId = entity.getId();

                break;
            default:

                break;
        }
        return lastId;
    }

    //click new_house_rent_entity
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The three handled types all open the same rent detail screen; any other type ignores the
        // tap.
        switch (typeEntity.getType()) {
            case 2:
                NavigateManager.gotoHouseRentDetailActivityFromFragment(this, mAdapter.getItem(position).getId());
                break;
            case 5:
                NavigateManager.gotoHouseRentDetailActivityFromFragment(this, mAdapter.getItem(position).getId());
                break;
            case 8:
                NavigateManager.gotoHouseRentDetailActivityFromFragment(this, mAdapter.getItem(position).getId());
                break;
            default:

                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Read once here and used by each type branch below.
            Serializable entitySerializable = data.getExtras().getSerializable(DEFAULT_ENTITY_NAME);
            switch (resultCode) {
                case Activity.RESULT_OK:

                    // Each handled type applies a returned RentHouseListEntity the same way; the
                    // difference between types lies in updateEntity.
                    switch (typeEntity.getType()) {
                        case 2:
                            if (entitySerializable instanceof RentHouseListEntity) {
                                RentHouseListEntity entity = (RentHouseListEntity) entitySerializable;
                                if (entity != null) {
                                    updateEntity(entity);
                                    adapterNotifyDataSetChanged();
                                }
                            }
                            break;
                        case 5:
                            if (entitySerializable instanceof RentHouseListEntity) {
                                RentHouseListEntity entity = (RentHouseListEntity) entitySerializable;
                                if (entity != null) {
                                    updateEntity(entity);
                                    adapterNotifyDataSetChanged();
                                }
                            }
                            break;
                        case 8:
                            if (entitySerializable instanceof RentHouseListEntity) {
                                RentHouseListEntity entity = (RentHouseListEntity) entitySerializable;
                                if (entity != null) {
                                    updateEntity(entity);
                                    adapterNotifyDataSetChanged();
                                }
                            }
                            break;
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    break;
            }
        }
    }

    /**
     * Sends the request for the current type, with favourites starting from id "0"; types other
     * than 2, 5 and 8 send nothing.
     */
    public void getData() {
        switch (typeEntity.getType()) {
            case 2:
                mControl.getRentHouseHistoryList("rent");
                break;
            case 5:
                mControl.getRentHouseFavouriteList(DEFAULT_LAST_ID, LIMIT_COUNT);
                break;
            case 8:
                mControl.getRentHouseFavouriteList(DEFAULT_LAST_ID, LIMIT_COUNT);
                break;
        }
    }

    /**
     * Finds the returned item with indexOf, so matching rests on RentHouseListEntity.equals; if
     * the item isn't shown, nothing changes. Types 2 and 8 move the returned copy to the top, so
     * [A, B, C] with C returned becomes [C, A, B]. Type 5 drops the item when getIf_deleted() is 0
     * and keeps it otherwise.
     */
    private void updateEntity(RentHouseListEntity entity) {
        ArrayList<RentHouseListEntity> entities = mAdapter.getData();
        if (entities != null) {
            int idx = entities.indexOf(entity);
            if (idx != -1) {
                switch (typeEntity.getType()) {
                    case 2:
                        entities.remove(idx);
                        entities.add(0,entity);
                        break;
                    case 8:
                        entities.remove(idx);
                        entities.add(0,entity);
                        break;
                    case 5:
                        if (entity.getIf_deleted() == 0) {//已取消關注
                            entities.remove(idx);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Redraws the list, then hands off to the base class's empty state once the last item has been
     * removed.
     */
    private void adapterNotifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getData().size() == 0) {
            getDataEmpty();
        }
    }

}
