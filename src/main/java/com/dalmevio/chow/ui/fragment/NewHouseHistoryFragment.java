/*
 * Shows one of the user's new-house lists, chosen by the type code of the
 * RecentlyTypeContentEntity passed to getInstance. onCreate reads that entity back from the
 * arguments and creates the adapter. The first display and pull-to-refresh both go through
 * getData, which asks the PageControl for the history list (type 1) or the favourite list (types 4
 * and 7). When a launched screen returns a NewHouseEntity, onActivityResult changes the shown list
 * in place through updateEntity instead of reloading it, and falls back to the empty state once
 * the list is empty.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.ui.adapter.NewHouseListAdapter;
import com.dalmevio.chow.ui.control.PageControl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewHouseHistoryFragment extends BaseAsynListPullFragment<PageControl, NewHouseEntity, NewHouseListAdapter> {

    /**
     * Bundle key used both for the fragment argument and for the entity read back in
     * onActivityResult.
     */
    private static final String DEFAULT_ENTITY_NAME = "entity";
    /**
     * Starting id and page size sent with favourite-list requests; getData sends "0" on every
     * call.
     */
    private static final String DEFAULT_LAST_ID = "0";
    private static final int LIMIT_COUNT = 30;
    //app recent view_house list
    private RecentlyTypeContentEntity typeEntity;

    /**
     * Stores the type entity in the arguments so onCreate can restore it; onCreate expects this
     * argument, so the fragment must be built through this factory.
     */
    public static NewHouseHistoryFragment getInstance(RecentlyTypeContentEntity recentlyTypeContentEntity) {
        NewHouseHistoryFragment myHistoryListFragment = new NewHouseHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DEFAULT_ENTITY_NAME, recentlyTypeContentEntity);
        myHistoryListFragment.setArguments(bundle);
        return myHistoryListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // typeEntity must be set here before getData, getTitleNoData or updateEntity run, because
        // each of them reads it.
        typeEntity = (RecentlyTypeContentEntity) getArguments().getSerializable(DEFAULT_ENTITY_NAME);
        mAdapter = new NewHouseListAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view is built; later refreshes re-enter getData
        // through onRefreshStarted.
        getData();
    }

    @Override
    public void onRefresh(int npeAlertResult, Bundle extras) {
        super.onRefresh(npeAlertResult, extras);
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
        // no paging for these lists
        typeEntity.getType();
    }

    /**
     * Returns the id of the last shown item when type is 4 and "0" for any other type. For type 4
     * the adapter list must hold at least one item, because get(size - 1) on an empty list asks
     * for index -1.
     */
    public String getLastId(int type) {
        String lastId = DEFAULT_LAST_ID;
        switch (type) {
            case 4:
                List<NewHouseEntity> entities = mAdapter.getData();
                NewHouseEntity entity = entities.get(entities.size() - 1);
                lastId = entity.getId();
                break;
            default:

                break;

        }
        return lastId;
    }

    //click new_house_entity
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Only a NewHouseEntity stored under the same "entity" key is applied; any
                    // other payload is ignored.
                    Serializable entitySerializable = data.getExtras().getSerializable(DEFAULT_ENTITY_NAME);
                    if (entitySerializable instanceof NewHouseEntity) {
                        NewHouseEntity entity = (NewHouseEntity) entitySerializable;
                        if (entity != null) {
                            updateEntity(entity);
                            mAdapter.notifyDataSetChanged();
                            // When the update removed the last remaining item, the base class's
                            // empty-data handling takes over.
                            if (mAdapter.getData().size() == 0) {
                                getDataEmpty();
                            }
                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    break;
            }
        }
    }

    /**
     * Applies a returned entity to the shown list without a reload. The item is found with
     * indexOf, so matching rests on NewHouseEntity.equals, and nothing happens if it isn't shown.
     * Type 1 moves the returned copy to the top, so [A, B, C] with B returned becomes [B, A, C].
     * Types 4 and 7 drop it when getFocused() is 0 and keep it otherwise. Other types leave the
     * list unchanged.
     */
    private void updateEntity(NewHouseEntity entity) {
        ArrayList<NewHouseEntity> entities = mAdapter.getData();
        if (entities != null) {
            int idx = entities.indexOf(entity);
            if (idx != -1) {
                switch (typeEntity.getType()) {
                    case 1:
                        entities.remove(idx);
                        entities.add(0,entity);
                        break;
                    case 4:
                        if (entity.getFocused() == 0) {
                            entities.remove(idx);
                        }
                        break;
                    case 7:
                        if (entity.getFocused() == 0) {
                            entities.remove(idx);
                        }
                        break;
                }


            }
        }
    }

    /**
     * Sends the request for the current type. Types other than 1, 4 and 7 send nothing, so the
     * list stays as it is.
     */
    public void getData() {
        switch (typeEntity.getType()) {
            case 4:
                mControl.getNewHouseFavouriteList(DEFAULT_LAST_ID, LIMIT_COUNT);
                break;
            case 7:
                mControl.getNewHouseFavouriteList(DEFAULT_LAST_ID, LIMIT_COUNT);
                break;
            case 1:
                mControl.getNewHouseHistoryList("new");
                break;
        }
    }
}
