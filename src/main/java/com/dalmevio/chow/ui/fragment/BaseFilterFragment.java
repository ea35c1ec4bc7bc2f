/*
 * Adds a tab filter bar and drop-down filter lists above the paged list, gathers the user's
 * choices into mFilter and reruns the search each time a choice is made. onCreate requires a
 * filterListType argument. onViewCreated seeds mFilter with the selected city, lets the subclass
 * configure itself, then builds the RadioButtonManager that owns the tabs. onActivityCreated
 * requests filter config and runs the first search; onResume rebuilds the tabs from the list type,
 * and onStop clears them. Config and districts come back through callbacks that read mModel and
 * fill the manager, while filter clicks add conditions, search and close the open list.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.module.RadioButtonManager;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.MapHouseActivity;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.widget.TwoLevelLinear;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

/**
 * 筛选 基类
 */
public abstract class BaseFilterFragment<T extends FilterControl, E, T2 extends BaseListAdapter> extends BaseAsynListPullFragment<T, E, T2>
        implements OnFilterViewClickCallBack {
    /**
     * Two-level list of the area filter, found in initTabFilterViewByType; stays null when the
     * list type has no area filter.
     */
    protected TwoLevelLinear mLvTwoLevelList;
    protected EFilterList mFilterListType;
    private FrameLayout mFlContentContainer;
    /**
     * Conditions build up over the fragment's life. Each click adds to this object, and the whole
     * object is passed to every search.
     */
    protected FilterConditionEntity mFilter = new FilterConditionEntity();
    /**
     * isShowNear is passed to fillDistrictData; loadDistrict decides whether districts are
     * requested and filled. Both are meant to be set in configView, which runs before fillData.
     */
    private boolean isShowNear;
    private boolean loadDistrict;

    protected FrameLayout mFlTabFilterListContainer;
    protected LinearLayout mLlTabFilterContainer;
    private boolean isShowFilter = false;

    private RadioButtonManager mFilterTabManager;


    private int executeCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must return a bundle; without one, this line throws before the explicit
        // null check is reached.
        mFilterListType = (EFilterList) getArguments().getSerializable("filterListType");
        if (mFilterListType == null) {
            throw new RuntimeException("请在启动这个Fragment时，通过 fragment.setArguments(data); 设置列表的类型参数  语言描述 待优化");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The selected city's id is the first condition, so every search is limited to that city.
        mFilter.addFilterCondition(new SelectionEntity("city", "city_id", SpUtil.getSelectedCity(getActivity()).getId()));
        // configView runs before initView, so subclass flags are set before any loading. initView
        // creates mFilterTabManager, which the next line needs.
        configView();
        initView();
        mFilterTabManager.initFilterListViewStatus();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the manager and the loadDistrict flag already exist.
        fillData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tabs are rebuilt on every resume because onStop empties both containers.
        initTabFilterViewByType();
        mFilterTabManager.showCurrentFilterList();
    }


    private void initTabFilterViewByType() {
        Map<TabFilterView, AbsDropFilter> mapView = mFilterListType.getTabWithListMap(getActivity());
        // This fragment acts both as the click callback and as the execute listener.
        mFilterTabManager.fillFilterViewV3(mapView, this);
        mFilterTabManager.setFilterExecuteListener(this);
        // Only the first AreaDropFilterView found is used.
        for (TabFilterView tabFilterView : mapView.keySet()) {
            AbsDropFilter filterListView = mapView.get(tabFilterView);
            if (filterListView instanceof AreaDropFilterView) {
                AreaDropFilterView mAreaView = (AreaDropFilterView) filterListView;
                mLvTwoLevelList = mAreaView.getLvTwoLevelList();
                break;
            }
        }

    }

    @Override
    public int getPullLayout() {
        // The map screen uses its own layout variant.
        if (getActivity() instanceof MapHouseActivity){
            return R.layout.fragment_filter_pull_list_v2_map;
        }
        return R.layout.fragment_filter_pull_list_v2;
    }

    private void initView() {
        // Making each stub visible inflates it, so the ids looked up next exist.
        findViewById(R.id.stub_rg_filter).setVisibility(View.VISIBLE);
        mLlTabFilterContainer = (LinearLayout) findViewById(R.id.rg_filter);
        findViewById(R.id.stub_rg_filter_list).setVisibility(View.VISIBLE);
        mFlTabFilterListContainer = (FrameLayout) findViewById(R.id.fl_filter_list_container);
        mFlContentContainer = (FrameLayout) findViewById(R.id.fl_list_container);
        ActionBarActivity parentActivity;
        // The host must be MapHouseActivity or FilterContainerActivity; any other activity fails
        // the cast with ClassCastException.
        if (getActivity() instanceof MapHouseActivity ) {
            parentActivity = (MapHouseActivity) getActivity();
        } else {
            parentActivity = (FilterContainerActivity) getActivity();
        }
        mFilterTabManager = new RadioButtonManager(mLlTabFilterContainer, mFlTabFilterListContainer,
                mFlContentContainer, parentActivity.getSupportActionBar(), getActivity());


    }

    protected abstract void configView();


    private void fillData() {
        City city = SpUtil.getSelectedCity(getActivity());
        // Filter config and the first search start together; districts are loaded only when
        // configView turned loadDistrict on.
        mControl.getFilterConfig(city);
        executeSearch(mFilter);
        if (loadDistrict) {
            mControl.loadDistrict(city);
        }
    }

    protected abstract void executeSearchImpl(FilterConditionEntity mFilter);

    protected void executeSearch(FilterConditionEntity mFilter) {
        executeSearchImpl(mFilter);
        // executeCount counts the searches of this screen; getDataEmpty uses it to tell the first
        // search from refilters.
        executeCount++;
        // A FilterContainerActivity host gets its action bar refreshed after each search.
        if (getActivity() instanceof FilterContainerActivity) {
            ((FilterContainerActivity) getActivity()).initActionBar();
        }
    }

    public void setLoadDistrict(boolean loadDistrict) {
        this.loadDistrict = loadDistrict;
    }

    public void setIsShowNear(boolean isShowNear) {
        this.isShowNear = isShowNear;
    }

    public void setIsShowFilter(boolean isShowFilter) {
        this.isShowFilter = isShowFilter;
    }

    public void hideFilter() {
        mFilterTabManager.hideFilter();
    }

    public void getFilterConfigLocalCallBack() {
        // Reads the config that was placed in mModel under filterConfigEntity.
        FilterConfigEntity filterConfigEntity = (FilterConfigEntity) mModel.get("filterConfigEntity");
        fillFilterViewListData(filterConfigEntity);
    }

    private void fillFilterViewListData(FilterConfigEntity filterConfigEntity) {
        List<List> listFilterList = warpListData(mFilterListType, filterConfigEntity);
        mFilterTabManager.fillFilterData(listFilterList);
    }

    /**
     * This version passes null as the third argument; BaseSearchFragment passes its house type
     * instead.
     */
    protected List<List> warpListData(EFilterList filterListType, FilterConfigEntity filterConfigEntity) {
        return filterListType.getListFilterList(filterConfigEntity, filterListType, null);
    }


    /**
     * Besides the config, districts are read from mModel here when loadDistrict is on.
     */
    public void getFilterConfigNetCallBack() {
        FilterConfigEntity filterConfigEntity = (FilterConfigEntity) mModel.get("filterConfigEntity");
        fillFilterViewListData(filterConfigEntity);
        if (loadDistrict) {
            List<District> districts = (List<District>) mModel.getList("districts");
            fillDistrict(districts);
        }
    }

    public void getDistrictsFromLocalCallBack() {
        if (loadDistrict) {
            List<District> districts = (List<District>) mModel.getList("districts");
            fillDistrict(districts);
        }
    }

    private void fillDistrict(List<District> districts) {
        mFilterTabManager.fillDistrictData(districts, isShowNear);
        // Subclasses see the districts after the manager has been filled.
        hookDistrict(districts);

    }

    public void setDropAreaListNearEnable(boolean isEnable) {
        mFilterTabManager.setAreaListNearEnable(isEnable);
    }

    protected void hookDistrict(List<District> districts) {

    }

    public void getDataCompleteAndScrollTop() {
        pullToRefreshListView.smoothScrollToPosition(0);
    }

    @Override
    public void onDistrictBizItemClicked(District district, BizArea bizArea) {
        // The district and the first biz-area entity are always added; a second biz-area entity is
        // added only when warpEntity returns two.
        mFilter.addFilterCondition(district.warpEntity()[0]);
        mFilter.addFilterCondition(bizArea.warpEntity()[0]);
        SelectionEntity[] selectionEntities = bizArea.warpEntity();
        if (selectionEntities.length == 2) {
            mFilter.addFilterCondition(bizArea.warpEntity()[1]);
        }
        executeSearch(mFilter);
        hideFilter();
    }

    @Override
    public void onClickPriceActionFilter(SelectionEntity selectionEntity) {
        // A null selection is ignored: there is no search and the list stays open.
        if (selectionEntity != null) {
            mFilter.addFilterCondition(selectionEntity);
            executeSearch(mFilter);
            hideFilter();
        }
    }

    @Override
    public void onClickMoreActionFilter(List<SelectionEntity[]> selectionEntities) {
        // Entries of one or two entities are added and entries of any other length are skipped.
        // Example: [[a], [b, c], []] adds a, b and c, and then a single search runs.
        for (int i = 0, size = selectionEntities.size(); i < size; i++) {
            if (selectionEntities.get(i).length == 1) {
                mFilter.addFilterCondition(selectionEntities.get(i)[0]);
            }
            if (selectionEntities.get(i).length == 2) {
                mFilter.addFilterCondition(selectionEntities.get(i)[0]);
                mFilter.addFilterCondition(selectionEntities.get(i)[1]);
            }

        }
        executeSearch(mFilter);
        hideFilter();
    }

    public void resetMoreCondition() {
        mFilterTabManager.resetMoreCondition();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Returns the area list to its initial state before the views are removed.
        if (mLvTwoLevelList != null) {
            mLvTwoLevelList.resetAllStatus();
        }
        // Tabs are rebuilt in onResume. The search count is kept, so a search after coming back
        // counts as a refilter.
        mLlTabFilterContainer.removeAllViews();
        mFlTabFilterListContainer.removeAllViews();
    }

    public void resetAllCondition() {
        mFilterTabManager.resetAllCondition();
    }

    public void inMoreViewAndBack() {
        mFilterTabManager.resetMore();
    }


    public void hideTabContiner() {
        mFilterTabManager.hideTableFilter();
    }

    @Override
    public void getDataAdequate() {
        super.getDataAdequate();
    }

    @Override
    public void getDataInadequate() {
        super.getDataInadequate();
    }

    @Override
    public void getDataEmpty() {
        super.getDataEmpty();
        // When the first search comes back empty, the tab bar is hidden. An empty result after
        // refiltering keeps the bar, so the user can still change filters.
        if (executeCount == 1) {
            mFilterTabManager.hideTableFilter();
        } else {
            Logger.i("之前有数据 现在筛选后 无数据 哼哼 此时不隐藏 筛选条");
        }
    }
}
