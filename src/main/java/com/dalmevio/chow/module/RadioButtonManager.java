/*
 * Wires a row of tab views to a stack of drop-down filter panels, and shows, hides, fills and
 * resets those panels. fillFilterViewV3 must run first: it moves each tab into the tab row and
 * each panel into the drop container, and records the panels in a list. A tab click marks that tab
 * as current and shows its panel. After layout, it measures both containers and animates the tab
 * row up, the content down and the drop container in. hideFilter reverses this. The methods that
 * work by index rely on the list order, which is the order in which the map yields its keys.
 */
package com.dalmevio.chow.module;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public class RadioButtonManager implements View.OnClickListener {
    private TabFilterView mCurrentShowButton;
    /**
     * Filled in map key order by fillFilterViewV3. fillDistrictData and setAreaListNearEnable act
     * only when position 0 holds an AreaDropFilterView, and resetMoreCondition resets whatever
     * sits last.
     */
    private List<AbsDropFilter> mFilterListViewV3 = new ArrayList<>();
    /**
     * Null until fillFilterViewV3 runs, and both hideFilter and showCurrentFilterList dereference
     * it, so a panel must be registered before any tab is clicked.
     */
    private Map<TabFilterView, AbsDropFilter> mMapViewV3;

    private FrameLayout mDropContainer;

    private LinearLayout mTabContainer;

    private Context mContext;

    /**
     * Stays 0 until the first tab click measures it, and the hide animation reuses the last
     * measured value.
     */
    private int mTabHeight;

    private int mContentHeight;

    private FrameLayout mContentContainer;

    private ActionBar mActionBar;

    /**
     * This constructor leaves the action bar null, so showCurrentFilterList sets no title on a
     * tab click.
     */
    public RadioButtonManager(LinearLayout mLlTabFilterContainer, FrameLayout mFlTabFilterListContainer, FrameLayout flContentContainer, Context context) {
        mTabContainer = mLlTabFilterContainer;
        mDropContainer = mFlTabFilterListContainer;
        mContentContainer = flContentContainer;
        mContext = context;

    }

    public RadioButtonManager(LinearLayout mLlTabFilterContainer, FrameLayout mFlTabFilterListContainer, FrameLayout flContentContainer, ActionBar mActionBar, Context context) {
        this.mActionBar = mActionBar;
        mTabContainer = mLlTabFilterContainer;
        mDropContainer = mFlTabFilterListContainer;
        mContentContainer = flContentContainer;
        mContext = context;

    }


    /**
     * Hides every panel but leaves mCurrentShowButton and the tab's checked state as they are.
     */
    public void initFilterListViewStatus() {
        for (AbsDropFilter view : mFilterListViewV3) {
            view.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * Detaching first matters because ViewGroup.addView throws IllegalStateException for a view
     * that already has a parent.
     */
    private void removeFromParent(View view) {
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (viewParent != null) {
            viewParent.removeView(view);
        }
    }


    // 直接将数据填充到过滤条件中
    public void fillFilterData(List<List> dataList) {
        // Sublist i goes to panel i, so an empty sublist leaves that panel's data as it was; for
        // example [[a], [], [b]] fills panels 0 and 2 only. A dataList longer than the panel list
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < dataList.size(); i++) {
            List data = dataList.get(i);
            if (!data.isEmpty()) {
                mFilterListViewV3.get(i).fillData(data);
            }
        }
    }


    public <P extends IFilterEntitySelections> void fillDistrictData(List<P> data, @Nullable boolean isShow) {
        // Only the first element's type decides the branch, and an empty list throws here.
        IFilterEntitySelections entity = data.get(0);
        if (entity.getFilterType().equals(EFilterType.DISTRICT)) {
            if (mFilterListViewV3.get(0) instanceof AreaDropFilterView) {
                AreaDropFilterView areaView = (AreaDropFilterView) mFilterListViewV3.get(0);
                areaView.setIsShowNear(isShow);
                areaView.fillData(data);
            }
        }

    }

    public void setAreaListNearEnable(boolean isEnable) {
        // Does nothing when panel 0 is some other kind, and throws when no panels are registered
        // yet.
        if (mFilterListViewV3.get(0) instanceof AreaDropFilterView) {
            AreaDropFilterView areaView = (AreaDropFilterView) mFilterListViewV3.get(0);
            areaView.setAreaListNearEnable(isEnable);
        }

    }


    private void addTabFilterViewOnClickListener(TabFilterView tabFilterView) {
        tabFilterView.setOnClickListener(this);
    }


    private void addViewToTabContiner(ViewGroup mLlTabFilterContainer, TabFilterView tabFilterView) {
        mLlTabFilterContainer.addView(tabFilterView);
    }

    private void addViewToPullContainerV3(ViewGroup mFlTabFilterListContainer, AbsDropFilter filterListView) {
        mFlTabFilterListContainer.addView(filterListView);
    }

    public void hideFilter() {
        // Does nothing when no tab is current. Otherwise it unchecks the tab and hides its panel
        // with GONE, where registration used INVISIBLE. It then clears the current tab before
        // running the reverse animation with the heights measured last.
        if (mCurrentShowButton != null) {
            mCurrentShowButton.setChecked(false);
            mMapViewV3.get(mCurrentShowButton).setVisibility(View.GONE);
            mCurrentShowButton = null;
            animHideFilterView();
            if (mContext instanceof FilterContainerActivity) {
                ((FilterContainerActivity) mContext).setExceptResetItemVisible(true);
                ((FilterContainerActivity) mContext).setResetItemVisible(false);
            }
        }
    }

    private void animShowFilterView() {
        // The tab row moves up by its own height while the content moves down by the content
        // height, so with a 120 px tab row the tabs go from 0 to -120. All three animations run
        // together over 1000 ms.
        ObjectAnimator animatorTab = ObjectAnimator.ofFloat(mTabContainer, "translationY", 0, -mTabHeight);
        ObjectAnimator animatorList = ObjectAnimator.ofFloat(mContentContainer, "translationY", 0, mContentHeight);
        ObjectAnimator animatorContainer = ObjectAnimator.ofFloat(mDropContainer, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animatorTab, animatorList, animatorContainer);
        animatorSet.start();
    }

    private void animHideFilterView() {
        // Runs the exact reverse of animShowFilterView, from the same offsets back to 0 and from
        // alpha 1 down to 0.
        ObjectAnimator animatorTab = ObjectAnimator.ofFloat(mTabContainer, "translationY", -mTabHeight, 0);
        ObjectAnimator animatorList = ObjectAnimator.ofFloat(mContentContainer, "translationY", mContentHeight, 0);
        ObjectAnimator animatorContainer = ObjectAnimator.ofFloat(mDropContainer, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animatorTab, animatorList, animatorContainer);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // Clicks from anything other than a TabFilterView are ignored. The tab's tag must be an
        // EFilterType, or the cast throws ClassCastException.
        if (v instanceof TabFilterView) {
            TabFilterView tabFilterView = (TabFilterView) v;
            EFilterType tabType = (EFilterType) tabFilterView.getTag();
            // The current tab must be set before showCurrentFilterList, which reads it to pick the
            // panel.
            mCurrentShowButton = tabFilterView;
            showCurrentFilterList();
            // heights are only known after layout, so measure before animating
            mTabContainer.post(new Runnable() {
                @Override
                public void run() {
                    mTabHeight = mTabContainer.getHeight();
                    mContentHeight = mContentContainer.getHeight();
                    animShowFilterView();
                }
            });
            if (mContext instanceof FilterContainerActivity) {
                ((FilterContainerActivity) mContext).setExceptResetItemVisible(false);
                // The reset item is shown only for tabs whose pull list type is TYPE_MORE; every
                // other tab hides it.
                if (tabType.getPullListType() == EPullListType.TYPE_MORE) {
                    ((FilterContainerActivity) mContext).setResetItemVisible(true);
                } else {
                    ((FilterContainerActivity) mContext).setResetItemVisible(false);
                }
            }

        }
    }

    public void showCurrentFilterList() {
        // Re-shows the current tab's panel, or does nothing when none is current. It sets the
        // action bar title only when the manager was built with an action bar.
        if (mCurrentShowButton != null) {
            EFilterType tabType = (EFilterType) mCurrentShowButton.getTag();
            if (mActionBar != null) {
                mActionBar.setTitle(tabType.getFilteTilte());
            }
            mMapViewV3.get(mCurrentShowButton).setVisibility(View.VISIBLE);
        }

    }

    public void resetAllCondition() {
        // Calls reset on every registered panel, whatever its kind.
        for (AbsDropFilter filter : mFilterListViewV3) {
            filter.reset();
        }
    }


    public void resetMore() {
        // Picks out panels by type, so it resets every MoreDropFilterView wherever it sits in the
        // list.
        for (AbsDropFilter filter : mFilterListViewV3) {
            if (filter instanceof MoreDropFilterView) {
                filter.reset();
            }
        }
    }

    public void resetMoreCondition() {
        // Without this check, an empty list would make the index below -1 and get would throw.
        if (mFilterListViewV3.isEmpty()) {
            return;
        }
        int size = mFilterListViewV3.size();
        // Takes the last panel in map key order, whatever its type.
        AbsDropFilter moreFilter = mFilterListViewV3.get(size - 1);
        if (moreFilter != null) {
            moreFilter.reset();
        }

    }

    public void fillFilterViewV3(Map<TabFilterView, AbsDropFilter> mapView, OnFilterViewClickCallBack listener) {
        // Replaces the map, while the panel list below is only appended to, so a second call
        // leaves the earlier panels in the list as well.
        this.mMapViewV3 = mapView;

        for (TabFilterView tabFilterView : mMapViewV3.keySet()) {
            AbsDropFilter filterListView = mMapViewV3.get(tabFilterView);
            // 添加view
            removeFromParent(filterListView);
            removeFromParent(tabFilterView);

            addTabFilterViewOnClickListener(tabFilterView);
            addViewToTabContiner(mTabContainer, tabFilterView);
            addViewToPullContainerV3(mDropContainer, filterListView);
            // Panels start hidden and become visible only through showCurrentFilterList.
            filterListView.setVisibility(View.INVISIBLE);
            mFilterListViewV3.add(filterListView);

        }

    }

    public void setFilterExecuteListener(OnFilterViewClickCallBack filterExecuteClickListener) {
        // Reaches only the panels registered so far, so it must be called after fillFilterViewV3.
        for (AbsDropFilter dropView : mFilterListViewV3) {
            dropView.setListener(filterExecuteClickListener);
        }
    }

    public void hideTableFilter() {
        // Hides only the tab row, and leaves the panels and the current tab untouched.
        mTabContainer.setVisibility(View.GONE);
    }

    public void showTableFilter() {
        mTabContainer.setVisibility(View.VISIBLE);
    }

}
