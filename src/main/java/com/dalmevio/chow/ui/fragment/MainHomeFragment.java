/*
 * Shows a home screen as a RecyclerView list, seeds its adapter with offline placeholder config,
 * then fills it from data callbacks. onCreateView and onResume ask the FilterControl for app
 * config. getAPPConfigCallBack then reads the model, stores the current city's coordinates and
 * URLs in EALLParameters, and rebuilds the list. changeTo maps a tab's type name to a number and
 * gives the adapter a listener that requests data for that number. The getData and getMoreData
 * callbacks read the type and items from the model, wrap them, and end with a footer item whose
 * code depends on the outcome.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.ADEntity;
import com.dalmevio.chow.entity.APPConfigEntity;
import com.dalmevio.chow.entity.CityListEntity;
import com.dalmevio.chow.entity.HaveBuyHouse;
import com.dalmevio.chow.entity.HomeConfigEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.TypeName;
import com.dalmevio.chow.ui.adapter.MainRecyclerAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.main.entity.MainUIEntity;
import com.dalmevio.chow.ui.main.manager.FormatMainManager;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MainHomeFragment extends BaseAsynFragment<FilterControl> implements MainRecyclerAdapter
        .OnDataListChangeListener {

    private RecyclerView mMainLayout;
    private LinearLayout mTitleContainer;
    private MainRecyclerAdapter mAdapter;
    private HomeConfigEntity mHomeConfigEntity;
    private HaveBuyHouse mHaveBuyHouse;
    LinearLayoutManager linearLayoutManager;
    /**
     * Default city passed to each new adapter; getAPPConfigCallBack overwrites it when the config
     * marks a city as current.
     */
    private String cityName = "天津";
    private APPConfigEntity appConfigEntity;
    /**
     * Kept so initRecycle can remove the previous divider before adding a new one; otherwise each
     * rebuild would stack another divider on the list.
     */
    private DividerItemDecoration mDividerDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {


        // Inflates without a parent, so the layout's root layout params are not applied against
        // the container.
        View view = inflater.inflate(R.layout.main_home_fragment, null);
        mMainLayout = (RecyclerView) view.findViewById(R.id.main_layout);
        mTitleContainer = (LinearLayout) view.findViewById(R.id.title_container);
        // Requests the config before the list is built; initRecycle below still sets up a usable
        // adapter from offline data whatever the config turns out to be.
        mControl.getAPPConfig();
        initRecycle();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SpUtil.getSelectedCity(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the config again on every resume, including the first one right after
        // onCreateView, so a changed current city rebuilds the list.
        mControl.getAPPConfig();
    }


    /**
     * Builds the list from scratch on each call, replacing the adapter and its content with a
     * fresh one created for the current cityName.
     */
    private void initRecycle() {


        linearLayoutManager = new LinearLayoutManager(getActivity());

        mMainLayout.setHasFixedSize(true);
        mMainLayout.setLayoutManager(linearLayoutManager);

        mMainLayout.setItemAnimator(new DefaultItemAnimator());
        if (mDividerDecoration != null) {
            mMainLayout.removeItemDecoration(mDividerDecoration);
        }
        mDividerDecoration = new DividerItemDecoration(getActivity(), linearLayoutManager.getOrientation());
        mMainLayout.addItemDecoration(mDividerDecoration);
        mMainLayout.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The fragment registers as the listener, so the adapter can call back into changeTo when
        // the user switches list type.
        mAdapter = new MainRecyclerAdapter(getActivity(), cityName);
        mAdapter.setOnDataListChangeListener(this);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);

            }
        });
        mMainLayout.setAdapter(mAdapter);
        mMainLayout.setMinimumHeight(2000);

        // Seeds the adapter with locally built config (one banner from a drawable id, empty
        // counts) and shows the first entry of the config list.
        mHomeConfigEntity = makeOfflineHomeConfig();
        InitCountEntity initCountEntity = makeOfflineInitCount();
        mAdapter.updateConfig(initCountEntity);
        mAdapter.updateOptional(mHomeConfigEntity);
        changeTo((TypeName) mHomeConfigEntity.getList().get(0));
    }

    public void getAPPConfigCallBack() {
        // Model key "app_config" holds the APPConfigEntity.
        appConfigEntity = (APPConfigEntity) mModel.get("app_config");
        // A null or empty city list leaves cityName and EALLParameters unchanged and skips the
        // rebuild.
        if (appConfigEntity.getCity_list() != null && appConfigEntity.getCity_list().size() > 0) {
            for (int i = 0; i < appConfigEntity.getCity_list().size(); i++) {
                // No break follows a match, so if several cities have is_current "1", the last one
                // in the list sets cityName and the coordinates.
                if (((CityListEntity) appConfigEntity.getCity_list().get(i)).getIs_current().equals("1")) {
                    cityName = ((CityListEntity) appConfigEntity.getCity_list().get(i)).getName();
                    EALLParameters.Latitude = ((CityListEntity) appConfigEntity.getCity_list().get(i)).getLatitude();
                    EALLParameters.Longitude = ((CityListEntity) appConfigEntity.getCity_list().get(i)).getLongitude();
                    EALLParameters.Url_Taxation = appConfigEntity.getUrl_taxation();
                    EALLParameters.Url_Deal = appConfigEntity.getUrl_mortgage();

                }
            }
            // Rebuilds the list so the new adapter picks up the chosen cityName.
            initRecycle();
        }


    }


    private HomeConfigEntity makeOfflineHomeConfig() {
        HomeConfigEntity entity = new HomeConfigEntity();
        ArrayList<ADEntity> adEntities = new ArrayList<>();
        // The drawable resource id is turned into a string and stored as the banner image value.
        ADEntity adEntity = new ADEntity(R.drawable.default_home_config_banner + "", "");
        adEntities.add(adEntity);

        entity.setAd(adEntities);

        return entity;
    }

    private InitCountEntity makeOfflineInitCount() {
        InitCountEntity initCountEntity = new InitCountEntity();

        return initCountEntity;
    }

    @Override
    public void changeTo(final TypeName typeName) {
        // A null type name is ignored, leaving the current list type and its data as they were.
        if (typeName == null) return;
        final int type = typeConvert(typeName.getType());
        // Stores the numeric type on the RecyclerView as its tag, for example 5 after switching to
        // "new_house".
        mMainLayout.setTag(type);
        mAdapter.change(type, new FormatMainManager.OnCallNetworkDataListener() {
            @Override
            public void callNetworkData() {
                // Captures the final type, so the request made later by the adapter is for the
                // type chosen at this call.
                mControl.getRecommedData(type);
            }
        });
    }


    /**
     * Replaces the first page with model list 1 and ends it with footer 203; getDataInadequate
     * does the same but ends with footer 201.
     */
    public void getDataAdequate() {
        int type = (Integer) mModel.get("type");
        ArrayList<MainUIEntity> convertData = convertData(type, mModel.getList(1));
        mAdapter.initContentData(type, convertData);
        mAdapter.addFootItem(new MainUIEntity(203));
    }

    /**
     * Adds only a footer (204); the content is not replaced.
     */
    public void getDataEmpty() {
        mAdapter.addFootItem(new MainUIEntity(204));

    }

    public void getDataInadequate() {
        int type = (Integer) mModel.get("type");
        ArrayList<MainUIEntity> convertData = convertData(type, mModel.getList(1));
        mAdapter.initContentData(type, convertData);
        mAdapter.addFootItem(new MainUIEntity(201));
    }

    public void getDataFail() {
        mAdapter.addFootItem(new MainUIEntity(202));
    }

    public void getDataComplete() {
    }

    public void getMoreDataEmpty() {
        mAdapter.addFootItem(new MainUIEntity(201));
    }

    /**
     * Appends model list 2 to the existing content rather than replacing it; the footer is 203
     * here and 201 in getMoreDataInadequate.
     */
    public void getMoreDataAdequate() {
        int type = (Integer) mModel.get("type");
        ArrayList<MainUIEntity> convertData = convertData(type, mModel.getList(2));
        mAdapter.addContentData(type, convertData);
        mAdapter.addFootItem(new MainUIEntity(203));
    }

    public void getMoreDataInadequate() {
        int type = (Integer) mModel.get("type");
        ArrayList<MainUIEntity> convertData = convertData(type, mModel.getList(2));
        mAdapter.addContentData(type, convertData);
        mAdapter.addFootItem(new MainUIEntity(201));
    }

    public void getMoreDataFail() {
        mAdapter.addFootItem(new MainUIEntity(202));
    }

    /**
     * Pairs each item with the same type, keeping the order; an empty input gives an empty list.
     */
    private <T> ArrayList<MainUIEntity> convertData(int type, List<T> arrayList) {
        ArrayList<MainUIEntity> result = new ArrayList<>();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            result.add(new MainUIEntity(type, arrayList.get(i)));
        }
        return result;
    }

    /**
     * Maps "sale_house" to 7, "new_house" to 5 and "agent" to 6; any other string falls back to 7,
     * and a null string throws a NullPointerException in the switch.
     */
    private int typeConvert(String type) {
        int i = 7;

        switch (type) {
            case "sale_house":
                i = 7;
                break;
            case "new_house":
                i = 5;
                break;
            case "agent":
                i = 6;
                break;

        }
        return i;
    }

    public void addViewPagerView() {
        // Clears the container first, so it holds at most the one pager view taken from the
        // adapter.
        mTitleContainer.removeAllViews();
        mTitleContainer.addView(mAdapter.getViewPagerView());
    }

    public void removeViewPagerView() {
        mTitleContainer.removeAllViews();
    }


    public void updateInitCountEntityData(InitCountEntity entity) {
        // Passes the new counts straight to the adapter without rebuilding the list.
        mAdapter.updateConfigCountEntity(entity);
    }


}
