/*
 * Shows a two-column filter picker: the left ListView lists top-level filter entries, and the
 * right ListView lists the children of whichever entry is current. setAdapterData (or
 * setAdapterDate) must run first, because it creates both adapters and sets the currentSelection
 * and mData that the click handler, setCurrentSelection and resetCondition read. Left-list taps
 * swap the right list's data and switch the column weights between a left-only layout (weight 0)
 * and a 2:1 split. Right-list taps report the chosen parent and child to the registered listeners.
 * When nearby is enabled, a synthetic "附近" district sits at index 0, and its enabled state follows
 * the location callbacks and the need-remove flags.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.ui.adapter.FilterAdapter;
import com.dalmevio.chow.ui.adapter.FilterLevelOneAdapter;
import com.dalmevio.chow.ui.listener.OnGetLocationListener;
import com.dalmevio.chow.util.SpUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the item-click listener for both lists, telling them apart by comparing parent in
 * onItemClick. It is also the location callback, whose onSucceed stores the fix that the nearby
 * check reads.
 */
public class TwoLevelLinear extends LinearLayout implements AdapterView.OnItemClickListener, OnGetLocationListener {

    private OnDistrictBizItemClickListener onDistrictBizItemClickListener;
    private ListView levelOne, levelTwo;
    private IFilterEntitySelections currentSelection;
    private FilterLevelOneAdapter mLevelOneAdapter;
    private FilterAdapter mLevelTwoAdapter;
    /**
     * True while only the left list is laid out. It is set from setAdapterData's argument and by
     * showLevelOne, and cleared by the next left-list tap, which then animates the right list in.
     */
    private boolean isShowLevelOne = false;
    private OnCustomItemClickListener listener;
    /**
     * Must be set through isShowNear before setAdapterData runs, or the synthetic nearby district
     * is not inserted.
     */
    private boolean isShowNear = false;
    private BDLocation location;
    /**
     * Widths read in initView and setAdapterData and used only as the translationX start and end
     * values in animShowLevelTwo.
     */
    private int oneWeightWidth, twoWeightWidth, threeWeightWidth;
    private ArrayList<IFilterEntitySelections> mData;
    private OnLocationError mErrorListener;
    /**
     * Both flags are consumed by the next setAdapterData: makeNearEnable sets the first,
     * removeNear sets the second, and removeStatus clears both.
     */
    private boolean needRemoveDisableStatus = false;
    private boolean needRemoveDisableView = false;
    private Context mContext;

    public TwoLevelLinear(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public TwoLevelLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public TwoLevelLinear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates the same list layout twice and registers this view as the click listener of both
     * lists, so onItemClick can compare parent against each field.
     */
    private void initView() {
        levelOne = (ListView) LayoutInflater.from(getContext()).inflate(
                R.layout.listview_filter, null);
        levelOne.setOnItemClickListener(this);

        addView(levelOne, getParams(2));
        levelTwo = (ListView) LayoutInflater.from(getContext()).inflate(
                R.layout.listview_filter, null);
        levelTwo.setOnItemClickListener(this);

        addView(levelTwo, getParams(1));

        oneWeightWidth = levelTwo.getWidth();
        twoWeightWidth = levelOne.getWidth();
    }

    private LinearLayout.LayoutParams getParams(int weight) {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, weight);
    }

    /**
     * 设置一级view数据
     *
     * @param districtList
     */
    public <P extends IFilterEntitySelections> void setAdapterDate(List<P> districtList) {
        // Keeps the caller's list itself as mData, unlike setAdapterData, which works on a copy;
        // an empty list makes get(0) throw IndexOutOfBoundsException.
        this.mData = (ArrayList<IFilterEntitySelections>) districtList;
        currentSelection = districtList.get(0);
        if (mLevelOneAdapter == null) {
            mLevelOneAdapter = new FilterLevelOneAdapter<IFilterEntitySelections>(getContext(), mData);
            levelOne.setAdapter(mLevelOneAdapter);
        } else {
            mLevelOneAdapter.resetData(districtList);
        }

        if (mLevelTwoAdapter == null) {
            mLevelTwoAdapter = new FilterAdapter<IFilterEntitySelections>(getContext(),
                    currentSelection.getChildList());
            levelTwo.setAdapter(mLevelTwoAdapter);
        } else {
            mLevelTwoAdapter.resetData(currentSelection.getChildList());
        }
        // Passes the literal title that onItemClick treats as the no-limit entry, for both levels,
        // to pick the initially checked rows.
        setCurrentSelection("不限", "不限");
    }

    public void isShowNear(boolean isShowNear) {
        this.isShowNear = isShowNear;
    }

    /**
     * 设置一级view数据
     *
     * @param districtList
     */
    public <P extends IFilterEntitySelections> void setAdapterData(List<P> districtList,
                                                                   boolean isShowLevelOne) {
        Logger.i("setAdapterData");
        districtList = new ArrayList<P>(districtList);
        this.mData = (ArrayList<IFilterEntitySelections>) districtList;
        this.isShowLevelOne = isShowLevelOne;
        currentSelection = districtList.get(0);
        // Weight 0 is the left-only layout; threeWeightWidth is read right after and becomes the
        // start value of animShowLevelTwo.
        levelOne.setLayoutParams(getParams(0));
        threeWeightWidth = levelOne.getWidth();
        if (isShowNear) {
            P object = getNearData();
            // This inserts into a copy of the caller's list, so a list handed in twice gains one
            // entry; mData is that copy, so mData gains the entry too.
            districtList.add(0, object);
        }
        if (mLevelOneAdapter == null) {
            mLevelOneAdapter = new FilterLevelOneAdapter<>(getContext(), districtList);
            levelOne.setAdapter(mLevelOneAdapter);
        } else {
            mLevelOneAdapter.resetData(districtList);
        }
        // Index 0 is the nearby district just inserted, so it starts disabled; makeNearEnable, or
        // its flag on the next call, lifts that.
        if (isShowNear)
            mLevelOneAdapter.setDisableByPosition(0);
        if (mLevelTwoAdapter == null) {
            mLevelTwoAdapter = new FilterAdapter<IFilterEntitySelections>(getContext(),
                    currentSelection.getChildList());
            levelTwo.setAdapter(mLevelTwoAdapter);
        } else {
            mLevelTwoAdapter.resetData(currentSelection.getChildList());
        }
        // The flags are applied after both adapters are reset, so they act on the new data.
        if (needRemoveDisableStatus) {
            mLevelOneAdapter.removeDisablePosition();
        }
        if (needRemoveDisableView) {
            mLevelOneAdapter.removeDisableView();
        }
    }

    /**
     * Builds the nearby district with three children keyed "distance" (1000m, 2000m, 3000m). The
     * cast to P is unchecked.
     */
    private <P extends IFilterEntitySelections> P getNearData() {
        List<BizArea> biz_area = new ArrayList<BizArea>();

        biz_area.add(new BizArea("1000米以内", "distance", "1000m"));
        biz_area.add(new BizArea("2000米以内", "distance", "2000m"));
        biz_area.add(new BizArea("3000米以内", "distance", "3000m"));

        District near = new District("附近", "distance", biz_area);
        return (P) near;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == levelOne) {
            currentSelection = (IFilterEntitySelections) mLevelOneAdapter.getItem(position);
            // Tapping the nearby entry checks that the located city name contains the saved
            // selected city's name. On a mismatch, the error listener gets the located city and
            // the tap stops here, leaving selection and right list unchanged. The check is skipped
            // when no error listener is set, and it relies on location having been stored by
            // onSucceed.
            if (isShowNear && "附近".equals(currentSelection.getFilterTitle()) && mErrorListener != null) {
                City sCity = SpUtil.getSelectedCity(mContext);
                if (!location.getCity().contains(sCity.getName())) {
                    mErrorListener.locationNotIdentical(location.getCity());
                    return;
                }
            }

            // The first tap after a left-only layout restores the 2:1 weights and slides both
            // lists in.
            if (isShowLevelOne) {
                isShowLevelOne = false;
                levelOne.setLayoutParams(getParams(2));
                levelTwo.setLayoutParams(getParams(1));
                animShowLevelTwo();
            }

            mLevelOneAdapter.setSelectItem(currentSelection.getFilterTitle());
            // Re-attaches the right adapter before loading the tapped entry's children into it.
            levelTwo.setAdapter(mLevelTwoAdapter);
            mLevelTwoAdapter.resetData(currentSelection.getChildList());
            // A no-limit entry is reported at once with a placeholder BizArea whose id is "0",
            // after collapsing back to the left-only layout. The cast requires the entry to be a
            // District.
            if (currentSelection.getFilterTitle().equals("不限")
                    && onDistrictBizItemClickListener != null) {
                showLevelOne();
                onDistrictBizItemClickListener.onDistrictBizItemClicked((District) currentSelection,
                        new BizArea("不限", "biz_area_id", "0"));
            } else if (!isShowLevelOne) {
                levelOne.setLayoutParams(getParams(2));
                levelTwo.setLayoutParams(getParams(1));
            }
        } else if (parent == levelTwo) {
            // Positions index currentSelection's child list, which is what the right adapter was
            // last reset to. Both listeners receive the same child, and the District and BizArea
            // casts apply only for the district listener.
            if (listener != null) {
                listener.onItemSureClickListener(currentSelection,
                        currentSelection.getChildList().get(position));
            }
            mLevelTwoAdapter.setSelectItem(currentSelection.getChildList().get(position)
                    .getFilterTitle());
            if (onDistrictBizItemClickListener != null) {
                onDistrictBizItemClickListener.onDistrictBizItemClicked((District) currentSelection,
                        (BizArea) currentSelection.getChildList().get(position));
            }
        }
    }

    /**
     * Empties the right list and collapses to the left-only layout; the next left-list tap sees
     * isShowLevelOne and animates the split back in.
     */
    private void showLevelOne() {
        if (mLevelTwoAdapter != null) {
            mLevelTwoAdapter.resetData(new ArrayList<IFilterEntitySelections>());
        }
        levelOne.setLayoutParams(getParams(0));
        isShowLevelOne = true;
    }

    /**
     * Does nothing until setAdapterData has created the adapters; after that it collapses to the
     * left-only layout, clears the left highlight and re-enables the disabled entry.
     */
    public void resetAllStatus() {
        if (mLevelTwoAdapter != null) {
            showLevelOne();
            mLevelOneAdapter.setSelectItem("");
            mLevelOneAdapter.removeDisablePosition();
        }
    }

    /**
     * Runs both translationX animations together over 1000 ms, each starting at threeWeightWidth
     * and ending at the width stored for its list.
     */
    private void animShowLevelTwo() {
        ObjectAnimator animLeveOne = ObjectAnimator
                .ofFloat(levelOne, "translationX", new float[]{threeWeightWidth, twoWeightWidth});
        ObjectAnimator animLevelTwo = ObjectAnimator
                .ofFloat(levelTwo, "translationX", new float[]{threeWeightWidth, oneWeightWidth});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animLeveOne, animLevelTwo);
        animatorSet.start();
    }

    /**
     * Checks row 0 in both lists and shows the first entry's children. The currentSelection guard
     * keeps mData from being read before data has been set.
     */
    public void resetCondition() {
        levelOne.setItemChecked(0, true);
        levelTwo.setAdapter(mLevelTwoAdapter);
        if (currentSelection != null) {
            currentSelection = mData.get(0);
            mLevelTwoAdapter.resetData(currentSelection.getChildList());
            levelTwo.setItemChecked(0, true);
        }
    }

    public void setListener(OnCustomItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Only ever disables index 0; passing true leaves the current state as it is.
     */
    public void setNearEnable(boolean isEnable) {
        if (!isEnable) {
            mLevelOneAdapter.setDisableByPosition(0);
        }
    }

    /**
     * Disables index 0 while a location request is being prepared, once the left adapter exists.
     */
    @Override
    public void onPrepare() {
        if (mLevelOneAdapter != null) {
            mLevelOneAdapter.setDisableByPosition(0);
            Logger.i("onPrepare");
        }
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSucceed(BDLocation location) {
        // The stored fix is read only when the nearby entry is tapped.
        this.location = location;
        location.getCity();
    }

    public void removeStatus() {
        needRemoveDisableStatus = false;
        needRemoveDisableView = false;
    }

    /**
     * Takes effect on the next setAdapterData, which then removes the disabled entry's view.
     */
    public void removeNear() {
        needRemoveDisableView = true;
    }

    /**
     * Re-enables at once if the adapter exists, and sets the flag so the next setAdapterData
     * re-enables again after its own disable.
     */
    public void makeNearEnable() {
        if (mLevelOneAdapter != null) {
            mLevelOneAdapter.removeDisablePosition();
        }
        needRemoveDisableStatus = true;
    }

    public interface OnDistrictBizItemClickListener {

        public void onDistrictBizItemClicked(District districtId,
                                             BizArea bizId);
    }

    public void setOnDistrictBizItemClickListener(
            OnDistrictBizItemClickListener onDistrictBizItemClickListener) {
        this.onDistrictBizItemClickListener = onDistrictBizItemClickListener;
    }


    /**
     * Selects rows by title. A null, empty or no-limit parent checks row 0, empties the right list
     * and collapses to the left-only layout. Otherwise, the loop walks mData, resetting the right
     * adapter to each entry's children until it reaches the entry whose first wrapped title equals
     * parentTitle. With no match, setItem0Selection falls back to the first entry. A parent match
     * alone counts as found, even when no child title matches.
     */
    public void setCurrentSelection(String parentTitle, String childTitle) {
        boolean isOwn = false;

        if (parentTitle == null || "".equals(parentTitle)
                || parentTitle.equals(getContext().getString(R.string.buxian))) {
            levelOne.setItemChecked(0, true);
            mLevelTwoAdapter.resetData(new ArrayList<IFilterEntitySelections>());
            levelOne.setLayoutParams(getParams(0));
            return;
        }

        mLevelOneAdapter.setSelectItem(parentTitle);
        mLevelTwoAdapter.setSelectItem(childTitle);
        for (int i = 0; i < mData.size(); i++) {
            currentSelection = mData.get(i);
            mLevelTwoAdapter.resetData(currentSelection.getChildList());
            if (!parentTitle.equals(currentSelection.warpEntity()[0].getFilterTitle())) {
                continue;
            }
            isOwn = true;
            levelOne.setItemChecked(i, true);
            // A null, empty or no-limit child checks row 0 and keeps the current layout; a named
            // child checks every matching row and switches to the 2:1 split.
            if (childTitle == null || "".equals(childTitle)
                    || childTitle.equals(getContext().getString(R.string.buxian))) {
                levelTwo.setItemChecked(0, true);
            } else {
                int childrenSize = currentSelection.getChildList().size();
                for (int j = 0; j < childrenSize; j++) {
                    if (!childTitle
                            .equals(currentSelection.getChildList().get(j).warpEntity()[0]
                                    .getFilterTitle())) {
                        continue;
                    }
                    levelTwo.setItemChecked(j, true);
                    isOwn = true;
                }
                levelOne.setLayoutParams(getParams(2));
                levelTwo.setLayoutParams(getParams(1));
            }
            break;
        }
        if (!isOwn) {
            setItem0Selection();
        }
    }

    /**
     * No-op while mData is null or empty; otherwise shows the first entry's children and checks
     * row 0 in both lists.
     */
    public void setItem0Selection() {
        if (mData != null && mData.size() > 0) {
            currentSelection = mData.get(0);
            mLevelTwoAdapter.resetData(currentSelection.getChildList());
            levelOne.setItemChecked(0, true);
            levelTwo.setItemChecked(0, true);
        }
    }

    public interface OnCustomItemClickListener {

        public void onItemSureClickListener(IFilterEntitySelections... iFilterEntitySelections);
    }

    public interface OnLocationError {
        public void locationNotIdentical(String city);
    }

    public void setErrorListener(OnLocationError mErrorListener) {
        this.mErrorListener = mErrorListener;
    }

}
