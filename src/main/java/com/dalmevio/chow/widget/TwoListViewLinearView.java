/*
 * Shows districts in a left ListView and the business areas of the tapped district in a right
 * ListView, reporting taps through onClickDistrictListener. setData must run first: it copies the
 * districts, creates the left adapter and starts in the left-only layout (weight 0). A district
 * whose id is "0" is the no-limit entry: tapping it keeps the left-only layout and reports it at
 * once. Any other district switches to a 2:1 split, animating in on the first tap, and fills the
 * right list. setCurrentSelection restores both columns from SpecificDistrict records, looking up
 * each district's biz areas in the copied list.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.SpecificDistrict;
import com.dalmevio.chow.ui.adapter.TwoListViewLinearOneAdapter;
import com.dalmevio.chow.ui.adapter.TwoListViewLinearTwoAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TwoListViewLinearView extends LinearLayout {
    private ListView oneList, twoList;
    private Context mContext;
    private int oneListWidth, twoListWdth, threeWidth;
    private TwoListViewLinearOneAdapter mOneAdapter;
    private TwoListViewLinearTwoAdapter mTwoAdapter;
    private ArrayList<District> mDistrictList;
    /**
     * True while the left-only layout is in place; set by setData and cleared by the next district
     * tap.
     */
    private boolean isShowOne;
    private onClickDistrictListener mListener;
    private static final int DEFAULT_POSITION = 0;
    /**
     * The district most recently tapped or restored; right-list taps are reported against it.
     */
    private District mDefaultSelection;

    public TwoListViewLinearView(Context context) {
        super(context);
        this.mContext = context;
        initSetting();
    }

    public TwoListViewLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initSetting();
    }

    public TwoListViewLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initSetting();
    }

    /**
     * The left list gets weight 2 and the right list weight 1; the widths read here become the end
     * values of animShowLevelTwo.
     */
    private void initSetting() {
        this.oneList = (ListView) LayoutInflater.from(mContext).inflate(R.layout.listview_filter, null);
        oneList.setOnItemClickListener(oneListViewListener);
        this.twoList = (ListView) LayoutInflater.from(mContext).inflate(R.layout.listview_filter, null);
        twoList.setOnItemClickListener(twoListViewListener);
        addView(oneList, getParams(2));
        addView(twoList, getParams(1));
        oneListWidth = oneList.getWidth();
        twoListWdth = twoList.getWidth();

    }

    AdapterView.OnItemClickListener oneListViewListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mDefaultSelection = (District) mOneAdapter.getItem(position);
            if (isNoLimitSelection(mDefaultSelection)) {   //表示处理的是不限
                //修改不限显示书否全屏显示
                if (isShowOne) {
                    isShowOne = false;
                    oneList.setLayoutParams(getParams(0));
                } else {
                    oneList.setLayoutParams(getParams(0));
                }
                mOneAdapter.setSelectionItem(mDefaultSelection);
                if (mListener != null) {
                    // The listener gets the district's first biz area, or null when it has none.
                    if (mDefaultSelection.getBiz_area() != null && !mDefaultSelection.getBiz_area().isEmpty())
                        mListener.onClickNoLimitListener(mDefaultSelection, mDefaultSelection.getBiz_area().get(0));
                    else
                        mListener.onClickNoLimitListener(mDefaultSelection, null);

                }
            } else {
                // Only the first district tap after setData(..., true) animates; later taps just
                // keep the split.
                if (isShowOne) {
                    isShowOne = false;
                    oneList.setLayoutParams(getParams(2));
                    twoList.setLayoutParams(getParams(1));
                    animShowLevelTwo();
                }
                mOneAdapter.setSelectionItem(mDefaultSelection);
                // The second-list adapter is created on the first real district tap, unless
                // setCurrentSelection already created it.
                if (mTwoAdapter == null) {
                    mTwoAdapter = new TwoListViewLinearTwoAdapter(mContext);
                    mTwoAdapter.resetData(mDefaultSelection.getBiz_area());
                } else {
                    mTwoAdapter.resetData(mDefaultSelection.getBiz_area());
                }
                twoList.setAdapter(mTwoAdapter);

                // isShowOne is false by this point on every path, so the 2:1 weights are always
                // reapplied.
                if (!isShowOne) {
                    oneList.setLayoutParams(getParams(2));
                    twoList.setLayoutParams(getParams(1));
                }
            }
        }
    };

    AdapterView.OnItemClickListener twoListViewListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mListener != null) {
                // position indexes the biz areas the second list currently shows.
                mListener.onClickAreaListener(mDefaultSelection, (BizArea) mTwoAdapter.getItem(position));
            }
        }
    };

    private LayoutParams getParams(int weight) {
        return new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, weight);
    }

    /**
     * The no-limit district is recognized by district_id "0"; a null district gives false.
     */
    public boolean isNoLimitSelection(District district) {
        return district != null && district.getDistrict_id().equals("0");
    }

    /**
     * Runs both translationX animations together over 1000 ms, each starting at threeWidth and
     * ending at the width read in initSetting.
     */
    private void animShowLevelTwo() {
        ObjectAnimator animLeveOne = ObjectAnimator.ofFloat(oneList, "translationX", new float[]{
                threeWidth, twoListWdth
        });
        ObjectAnimator animLevelTwo = ObjectAnimator.ofFloat(twoList, "translationX", new float[]{
                threeWidth, oneListWidth
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animLeveOne, animLevelTwo);
        animatorSet.start();
    }


    /**
     * mDistrictList is a copy, so the caller's later edits to its list don't change it. districts
     * must be non-empty, because get(0) picks the initial selection.
     */
    public void setData(List<District> districts, boolean isShowOne) {
        mDistrictList = new ArrayList<>();
        mDistrictList.addAll(districts);
        this.isShowOne = isShowOne;
        mDefaultSelection = districts.get(0);
        oneList.setLayoutParams(getParams(0));
        // Read right after collapsing to the left-only layout, as the start value of
        // animShowLevelTwo.
        threeWidth = oneList.getWidth();
        if (mOneAdapter == null) {
            mOneAdapter = new TwoListViewLinearOneAdapter(mContext);
            mOneAdapter.resetData(mDistrictList);
        } else {
            mOneAdapter.resetData(mDistrictList);
        }

        oneList.setAdapter(mOneAdapter);
    }

    /**
     * Requires setData to have created the left adapter. Each record with a district selects it on
     * the left and loads that district's biz areas on the right, so with several such records the
     * last one decides both. Records with a biz area also mark it selected on the right. The split
     * layout is used only when the right adapter reports a selection and the left adapter holds a
     * district; otherwise the view collapses to the left-only layout. A null or empty list just
     * clears the right selection.
     */
    public void setCurrentSelection(ArrayList<SpecificDistrict> modelList) {
        if (mTwoAdapter == null) {
            mTwoAdapter = new TwoListViewLinearTwoAdapter(mContext);
        }
        if (modelList != null && !modelList.isEmpty()) {
            mTwoAdapter.clearSelection();
            for (int i = 0; i < modelList.size(); i++) {
                if (isNotNullOrEmpty(modelList.get(i).getDistrict())) {
                    District district = getSearchDistrict(modelList.get(i));
                    //第一列设置当前选中的显示
                    mOneAdapter.setSelectionItem(district);
                    mDefaultSelection = district;
                    //第二列设置bizArea个数
                    mTwoAdapter.resetData(getDefaultBizArea(modelList.get(i)));
                    //第二列设置选中的filter
                    if (isNotNullOrEmpty(modelList.get(i).getBiz_area())) {
                        mTwoAdapter.setSelection(getSearchBizArea(modelList.get(i)));
                    }
                }
            }
            if (mTwoAdapter.getSelectionList() != null && !mTwoAdapter.getSelectionList().isEmpty() && mOneAdapter.getDistrict() != null) {
                twoList.setAdapter(mTwoAdapter);
                oneList.setLayoutParams(getParams(2));
                twoList.setLayoutParams(getParams(1));
            } else {
                oneList.setLayoutParams(getParams(0));
            }

        } else {
            mTwoAdapter.clearSelection();
            mTwoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a District carrying only the district name and id; null in gives null out.
     */
    public District getSearchDistrict(SpecificDistrict modelDistrict) {
        District district = null;
        if (modelDistrict != null) {
            district = new District();
            district.setDistrict(modelDistrict.getDistrict());
            district.setDistrict_id(modelDistrict.getDistrict_id());
        }
        return district;
    }

    /**
     * Copies the ids and names of both the biz area and its district into a new BizArea; null in
     * gives null out.
     */
    public BizArea getSearchBizArea(SpecificDistrict modelDistrict) {
        BizArea bizArea = null;
        if (modelDistrict != null) {
            bizArea = new BizArea();
            bizArea.setBiz_area(modelDistrict.getBiz_area());
            bizArea.setBiz_area_id(modelDistrict.getBiz_area_id());
            bizArea.setDistrict(modelDistrict.getDistrict());
            bizArea.setDistrict_id(modelDistrict.getDistrict_id());
        }
        return bizArea;
    }

    /**
     * Linear search of the copied district list by district_id; returns null when setData has not
     * run, when the list is empty or when no id matches.
     */
    public List<BizArea> getDefaultBizArea(SpecificDistrict modelDistrict) {
        if (mDistrictList != null && !mDistrictList.isEmpty()) {
            Iterator<District> iterator = mDistrictList.iterator();
            while (iterator.hasNext()) {
                District district = iterator.next();
                if (district.getDistrict_id().equals(modelDistrict.getDistrict_id())) {
                    return district.getBiz_area();
                }
            }
        }
        return null;
    }


    public boolean isNotNullOrEmpty(String str) {
        return str != null && !"".equals(str);
    }

    public void setOnClickDistrictListener(onClickDistrictListener listener) {
        mListener = listener;
    }

    /**
     * onClickAreaListener fires for right-list taps; onClickNoLimitListener fires for taps on the
     * id-"0" district.
     */
    public interface onClickDistrictListener {
        public void onClickAreaListener(District district, BizArea area);

        public void onClickNoLimitListener(District district, BizArea area);
    }
}
