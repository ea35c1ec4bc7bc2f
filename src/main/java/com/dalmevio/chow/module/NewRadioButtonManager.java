/*
 * Manages a row of filter tabs, each bound to a drop-down filter view, shown above the page
 * content. fillFilterViewV3 moves each tab into the tab container and its drop view into the drop
 * container. It keeps the drop views in a list whose order the fill and reset methods use by
 * index. A tab click records the current tab, shows its drop view and, after layout, animates the
 * tabs up, the content down and the drop container in; hideFilter undoes that. When the context is
 * a FilterContainerActivity, clicks also toggle that activity's reset items.
 */
package com.dalmevio.chow.module;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.entity.filter.type.EPullListType;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.views.filter.TabFilterView;
import com.dalmevio.chow.views.filter.list.AbsDropFilter;
import com.dalmevio.chow.views.filter.list.AreaDropFilterView;
import com.dalmevio.chow.views.filter.list.MoreDropFilterView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc:<一级过滤条件管理者>
 */
public class NewRadioButtonManager implements View.OnClickListener {

    private Context mContext;
    private FrameLayout mDropContainer;
    private LinearLayout mTabContainer;
    private FrameLayout mContentContainer;
    /**
     * The tab whose drop view is open, or null when none is; hideFilter does nothing while this is
     * null.
     */
    private TabFilterView mCurrentShowButton;
    /**
     * Measured on every click after layout, and used as the animation distances.
     */
    private int mTabHeight;
    private int mContentHeight;
    private Map<TabFilterView, AbsDropFilter> mMapViewV3;
    /**
     * Drop views in the map's iteration order from fillFilterViewV3. fillDistrictData looks for
     * the district filter at index 0, and resetMoreCondition resets whichever view is last.
     */
    private List<AbsDropFilter> mFilterListViewV3 = new ArrayList<>();


    /**
     *
     * @param tabContainer  一级button 所在的容器
     * @param dropContainer 下拉内容列表View容器
     * @param contentContainer 展示内容容器 里面包含所有页面内容
     */
    public NewRadioButtonManager(LinearLayout tabContainer, FrameLayout dropContainer,
                                 FrameLayout contentContainer, Context context) {

        mTabContainer = tabContainer;
        mDropContainer = dropContainer;
        mContentContainer=contentContainer;
        mContext = context;
    }


    public void initFilterListViewStatus() {
        for (AbsDropFilter item : mFilterListViewV3) {
            item.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移除View 需要添加的view已经有了父布局 ，必须先移出 在添加到别在容器
     */
    private void removeFromParent(View child) {
        // addView throws IllegalStateException for a child that already has a parent, so views are
        // detached first; a view with no parent is left as is.
        ViewGroup parents = (ViewGroup) child.getParent();
        if (parents != null) {
            parents.removeView(child);
        }
    }


    /**
     * 将dataSource中的数据填充到FilterListView对应的位置
     */
    public void fillFilterData(List<List> dataSource) {

        // Entry i of dataSource fills the drop view at position i. dataSource must follow the
        // binding order and have no more entries than there are bound views, or get(i) throws. An
        // empty entry skips its view, which keeps its old data.
        for (int i = 0; i < dataSource.size(); i++) {
            List t = dataSource.get(i);
            if (!t.isEmpty()) {
                mFilterListViewV3.get(i).fillData(t);
            }
        }
    }

    /**
     * 行政区内容填充
     */
    public <P extends IFilterEntitySelections> void fillDistrictData(List<P> dataSource, @Nullable boolean isShow) {
        // The first element decides the type. Only a DISTRICT list is used, and only when index 0
        // holds an AreaDropFilterView; anything else is ignored, and an empty list throws on
        // get(0).
        P p = dataSource.get(0);
        if (p.getFilterType().equals(EFilterType.DISTRICT)) {
            if (mFilterListViewV3.get(0) instanceof AreaDropFilterView) {
                AreaDropFilterView filterView = (AreaDropFilterView) mFilterListViewV3.get(0);
                filterView.setIsShowNear(isShow);
                filterView.fillData(dataSource);
            }
        }

    }

    private void addTabFilterViewOnClickListener(TabFilterView tabByType) {
        tabByType.setOnClickListener(this);
    }

    /**
     * Button容器中添加tab标签项
     */
    private void addViewToTabContiner(ViewGroup tabContainer, TabFilterView tabByType) {

        tabContainer.addView(tabByType);
    }


    /**
     * 下拉 列表容器添加实际filter下拉 内容
     */
    private void addViewToPullContainerV3(ViewGroup pullContainer, AbsDropFilter filterListView) {
        pullContainer.addView(filterListView);

    }

    /**
     * 隐藏筛选条件
     */
    public void hideFilter() {
        if (mCurrentShowButton != null) {
            mCurrentShowButton.setChecked(false);
            // INVISIBLE hides the view but keeps its layout slot in the drop container, matching
            // the state set at binding time.
            mMapViewV3.get(mCurrentShowButton).setVisibility(View.INVISIBLE);
            mCurrentShowButton = null;
            mTabContainer.setVisibility(View.VISIBLE);
            mDropContainer.setVisibility(View.GONE);
            animHideFilterView();
        }
    }


    /**
     * 动画模拟 顶部解锁隐藏  ,下部解锁显示
     */
    private void animShowFilterView() {
        // Example: with a 120 px tab row and 1500 px of content, the tabs move from 0 to -120 and
        // the content from 0 to 1500. Over the same 1000 ms the drop container fades from alpha 0
        // to 1.
        ObjectAnimator tanslationYT = ObjectAnimator.ofFloat(mTabContainer, "translationY", 0, -mTabHeight);
        ObjectAnimator listContainer = ObjectAnimator.ofFloat(mContentContainer, "translationY", 0, mContentHeight);
        ObjectAnimator contentContainer = ObjectAnimator.ofFloat(mDropContainer, "alpha", 0, 1);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(1000);
        animSet.playTogether(tanslationYT, listContainer, contentContainer);
        animSet.start();
    }

    /***
     * * 动画模拟 顶部解锁显示  ,下部解锁隐藏
     */
    private void animHideFilterView() {
        // Exact reverse of animShowFilterView, using the heights measured at the last click.
        ObjectAnimator tanslationYT = ObjectAnimator.ofFloat(mTabContainer, "translationY", -mTabHeight, 0);
        ObjectAnimator listContainer = ObjectAnimator.ofFloat(mContentContainer, "translationY", mContentHeight, 0);
        ObjectAnimator contentContainer = ObjectAnimator.ofFloat(mDropContainer, "alpha", 1, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(1000);
        animSet.playTogether(tanslationYT, listContainer, contentContainer);
        animSet.start();
    }


    @Override
    public void onClick(View view) {
        if (view instanceof TabFilterView) {
            TabFilterView click = (TabFilterView) view;
            // The tag must be an EFilterType set when the tab was built; any other tag makes this
            // cast throw ClassCastException.
            EFilterType type = (EFilterType) click.getTag();
            mCurrentShowButton = click;
            mDropContainer.setVisibility(View.VISIBLE);
            showCurrentFilterList();
            // Heights are read inside post so they are taken after the visibility change has been
            // laid out; reading them directly could give stale or zero sizes.
            mTabContainer.post(new Runnable() {
                @Override
                public void run() {
                    mTabHeight = mTabContainer.getHeight();
                    mContentHeight = mContentContainer.getHeight();
                    animShowFilterView();
                    mDropContainer.setBackgroundResource(R.drawable.icon_new_background);
                }
            });
            if (mContext instanceof FilterContainerActivity) {
                FilterContainerActivity filterActivity = (FilterContainerActivity) mContext;
                filterActivity.setExceptResetItemVisible(false);
                // The reset item is shown only for the "more" list type, and the except-reset item
                // is hidden whenever a filter opens.
                if (type.getPullListType() == EPullListType.TYPE_MORE) {
                    filterActivity.setResetItemVisible(true);
                } else {
                    filterActivity.setResetItemVisible(false);
                }
            }

        }
    }

    /**
     * 显示对应类型的筛选列表
     */
    public void showCurrentFilterList() {
        if (mCurrentShowButton != null) {
            EFilterType type = (EFilterType) mCurrentShowButton.getTag();
            mMapViewV3.get(mCurrentShowButton).setVisibility(View.VISIBLE);
        }
    }

    public void resetAllCondition() {
        if (!mFilterListViewV3.isEmpty()) {
            for (AbsDropFilter item : mFilterListViewV3) {
                item.reset();
            }
        }
    }

    public void resetMore() {
        for (AbsDropFilter item : mFilterListViewV3) {
            // Resets every MoreDropFilterView by type, unlike resetMoreCondition, which resets
            // only the last bound view whatever its type.
            if (item instanceof MoreDropFilterView) {
                item.reset();
            }
        }
    }

    public void resetMoreCondition() {
        if (!mFilterListViewV3.isEmpty()) {
            int size = mFilterListViewV3.size();
            AbsDropFilter filter = mFilterListViewV3.get(size - 1);
            if (filter != null) {
                filter.reset();
            }
        }
    }

    /**
     * 以tab为Key,FilterListView为Value 的Map绑定Filter视图
     */
    public void fillFilterViewV3(Map<TabFilterView, AbsDropFilter> mapView, OnFilterViewClickCallBack listener) {

        // The map is kept so hideFilter and showCurrentFilterList can look up the drop view for a
        // tab.
        mMapViewV3 = mapView;
        for (TabFilterView key : mMapViewV3.keySet()) {
            AbsDropFilter vg = mMapViewV3.get(key);
            removeFromParent(vg);//移除父布局
            removeFromParent(key);
            addTabFilterViewOnClickListener(key);
            addViewToTabContiner(mTabContainer, key);//Button部分
            addViewToPullContainerV3(mDropContainer, vg);//添加下拉容器
            // Drop views start INVISIBLE, so no filter shows until a tab is clicked.
            vg.setVisibility(View.INVISIBLE);
            mFilterListViewV3.add(vg);
        }
    }

    /**
     * 设置过滤视图点击监听
     */
    public void setFilterExecuteListener(OnFilterViewClickCallBack listener) {
        // Only views already bound by fillFilterViewV3 get the listener, so this must be called
        // after binding.
        for (AbsDropFilter filterListView : mFilterListViewV3) {
            filterListView.setListener(listener);
        }

    }

    /**
     * 隐藏顶部过滤条件
     */
    public void hideTableFilter(){
        mTabContainer.setVisibility(View.GONE);
    }

    /**
     * 显示顶部过滤条件
     */
    public void showTableFilter(){
        mTabContainer.setVisibility(View.VISIBLE);
    }

}
