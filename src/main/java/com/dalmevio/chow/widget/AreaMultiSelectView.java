/*
 * Builds a district and business-area picker over an Activity's window, working in single or multi
 * mode. The constructor inflates and binds the layout onto the decor view and asks mControl to
 * load districts for the saved city. A loading animation runs until getDistrictsFromLocalCallBack
 * fills the two-level list. In single mode each click goes straight to onSingleClickListener. In
 * multi mode clicks toggle SpecificDistrict entries in existList, which manageExistList keeps
 * consistent, updateStatus refreshes the grid strip and the list's marks, and submit hands
 * existList to onMultiClickListener.
 */
package com.dalmevio.chow.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.common.BaseAsynObject;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.SpecificDistrict;
import com.dalmevio.chow.ui.adapter.AreaMultiGirdAdapter;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.SpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AreaMultiSelectView extends BaseAsynObject<SingleControl> implements
        TwoListViewLinearView.onClickDistrictListener, AdapterView.OnItemClickListener, AreaMultiGirdAdapter.DeleteItemListener {


    @InjectView(R.id.lv_two_level_list)
    TwoListViewLinearView mLvTwoLevelList;
    @InjectView(R.id.loading_img)
    ImageView mLoadingImg;
    @InjectView(R.id.loading_rl)
    RelativeLayout mLoadingRl;
    @InjectView(R.id.rl_content)
    RelativeLayout mRlContent;
    @InjectView(R.id.gird_view)
    GridView mGirdView;
    @InjectView(R.id.hsv_layout)
    HorizontalScrollView mHsvLayout;
    @InjectView(R.id.tv_submit)
    TextView mTvSubmit;

    private Context mContext;

    private List<District> districts;
    /**
     * Selected entries in multi mode. It starts empty, so a null argument to the constructor still
     * leaves a usable list.
     */
    private ArrayList<SpecificDistrict> existList = new ArrayList<SpecificDistrict>();

    private AnimationDrawable mLoadingAnimDrawable;

    private onClickMultiDistrictListener mListener;

    private AreaMultiGirdAdapter mGirdAdapter;

    /**
     * Fixed at construction; it decides whether clicks toggle entries or go straight to the
     * listener.
     */
    private boolean isMultiChoice;


    //由此构造函数 创建widget
    public AreaMultiSelectView(Activity context, ArrayList<SpecificDistrict> existList, boolean isMultiChoice) {
        // Runs before initSetting, which uses the inherited mControl.
        super.onCreate(context);
        mContext = context;
        // A non-null list is kept by reference, so later toggles also change the caller's list.
        if (existList != null)
            this.existList = existList;
        this.isMultiChoice = isMultiChoice;
        initSetting(context, isMultiChoice);
    }


    public void setOnClickMultiDistrictListener(onClickMultiDistrictListener listener) {
        this.mListener = listener;
    }

    private void initSetting(Activity context, boolean isMultiChoice) {

        // The inflated layout is added directly to the decor view so it covers the whole window.
        ViewGroup mRootView = (ViewGroup) context.getWindow().getDecorView();
        View convertView = LayoutInflater.from(context).inflate(R.layout.widget_multi_choice_district, null);
        // Fields are bound first because every later step here, from listener wiring to the
        // loading animation and grid setup, uses them.
        ButterKnife.inject(this, convertView);
        mRootView.addView(convertView);
        initListener();
        // Starts loading districts for the city saved in preferences; the result is handled in
        // getDistrictsFromLocalCallBack.
        mControl.localMultiDistrict(SpUtil.getSelectedCity(context));
        initLoadAnim();
        initGirdView(isMultiChoice);
    }

    private void initGirdView(boolean isMultiChoice) {
        if (isMultiChoice) {
            // The strip stays hidden when nothing is pre-selected.
            mHsvLayout.setVisibility(existList == null || existList.isEmpty() ? View.GONE : View.VISIBLE);
            mGirdAdapter = new AreaMultiGirdAdapter(mContext);
            mGirdAdapter.setData(existList);
            mGirdView.setLayoutParams(getLayoutParams());
            // One column per entry puts all entries in a single row, and the width from
            // getLayoutParams gives each column room.
            mGirdView.setNumColumns(existList.size());
            mGirdView.setAdapter(mGirdAdapter);
            mGirdView.setOnItemClickListener(this);
            mGirdAdapter.setOnDeleteItemListener(this);

        } else {
            // Single mode needs neither the selected strip nor submit, and mGirdAdapter stays null
            // here, so updateStatus must only run in multi mode.
            mHsvLayout.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);

        }
    }

    private void initListener() {
        mLvTwoLevelList.setOnClickDistrictListener(this);
    }


    public void initLoadAnim() {
        // The cast assumes the loading image holds an AnimationDrawable.
        mLoadingAnimDrawable = (AnimationDrawable) mLoadingImg.getDrawable();
        mLoadingAnimDrawable.start();
    }

    public void onLoadFinish() {
        if (mLoadingAnimDrawable != null) {
            mLoadingAnimDrawable.stop();
            mLoadingRl.setVisibility(View.GONE);
        }
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = mGirdView.getLayoutParams();
        // Width is 130 dp per selected entry. For example, if dip2px turns 130 dp into 260 px,
        // three entries give 780 px, and an empty list gives 0.
        params.width = DisplayUtil.dip2px(mContext, 130) * existList.size();
        return params;
    }


    public void getDistrictsFromLocalCallBack() {
        onLoadFinish();
        // Reads the list mModel holds under "districts", then marks the existList entries so
        // pre-selections show in the two-level list.
        districts = mModel.getList("districts");
        mLvTwoLevelList.setData(districts, true);
        mLvTwoLevelList.setCurrentSelection(existList);
    }

    @Override
    public void onClickAreaListener(District district, BizArea bizArea) {
        if (isMultiChoice) {
            SpecificDistrict specificDistrict = getCurrentSpecificDistrict(district, bizArea);
            // contains and remove rely on SpecificDistrict equality, since a fresh instance is
            // built on every click. A second click on the same entry therefore removes it.
            if (existList.contains(specificDistrict)) {
                existList.remove(specificDistrict);
                mGirdAdapter.removeEntity(specificDistrict);
            } else {
                // manageExistList drops entries that conflict with the new one before it is added.
                manageExistList(specificDistrict);
                existList.add(specificDistrict);
                // The adapter receives the whole list again rather than only the added item.
                mGirdAdapter.setData(existList);
            }
            updateStatus();
        } else {
            if (mListener != null)
                mListener.onSingleClickListener(district, bizArea);
        }
    }

    @Override
    public void onClickNoLimitListener(District district, BizArea bizArea) {
        // Handles the no-limit row the same way as an area click: it toggles in multi mode and
        // forwards in single mode.
        if (isMultiChoice) {
            SpecificDistrict specificDistrict = getCurrentSpecificDistrict(district, bizArea);
            if (existList.contains(specificDistrict)) {
                existList.remove(specificDistrict);
                mGirdAdapter.removeEntity(specificDistrict);
            } else {
                manageExistList(specificDistrict);
                existList.add(specificDistrict);
                mGirdAdapter.setData(existList);
            }
            updateStatus();
        } else {
            if (mListener != null)
                mListener.onSingleClickListener(district, bizArea);
        }

    }

    @OnClick(R.id.tv_submit)
    public void onClickSubmit() {
        // Hands over the live existList, not a copy.
        if (mListener != null)
            mListener.onMultiClickListener(existList);
    }


    /**
     * 根据当前选中的entity处理已存在的数据  以下几种情况
     * 当前选中的是
     * district_id=0,biz_area_id=0 这条数据(全区全商圈)
     * district_id！=0,biz_area_id=0 这条数据（ 全区  ）
     * district_id！=0,biz_area_id!=0 这条数据(非全区非全商圈)
     */
    public void manageExistList(SpecificDistrict specificDistrict) {

        /*  选中的是(全区全商圈) 不用继续判断  直接清空全部  */
        if (specificDistrict.getDistrict_id().equals("0") && specificDistrict.getBiz_area_id().equals("0"))
            existList.clear();
        else {
            /* 删除之前选中的 district_id=0,biz_area_id=0 这条数据(全区全商圈)  */
            removeEntities(specificDistrict, true, true);

            // Worked example with (district, area) pairs: with existList [(0,0),(5,12),(7,3)],
            // selecting (5,0) first removes (0,0), then (5,12), leaving [(7,3)] before the caller
            // adds (5,0).
            if (!specificDistrict.getDistrict_id().equals("0") && specificDistrict.getBiz_area_id().equals("0"))
            /*如果这个选中的  district_id！=0,biz_area_id=0 这条数据（ 全区  ）那么删除之前同区的 指定商圈数据  */
                removeEntities(specificDistrict, false, false);
            else if (!specificDistrict.getDistrict_id().equals("0") && !specificDistrict.getBiz_area_id().equals("0"))
            /*如果这个选中的 district_id！=0,biz_area_id!=0 这条数据(非全区非全商圈)那么删除之前同区的 全区 数据*/
                removeEntities(specificDistrict, false, true);
        }
    }

    /**
     * Each call passes one flag pair, and each of the three checks below needs a different pair,
     * so at most one check can remove a given element. Removal goes through the iterator so the
     * list can shrink during the loop without a ConcurrentModificationException.
     */
    public void removeEntities(SpecificDistrict entity, boolean isDistrictUnLimit, boolean isAreaUnLimit) {
        if (existList != null && !existList.isEmpty()) {
            Iterator<SpecificDistrict> iterator = existList.iterator();
            while (iterator.hasNext()) {
                SpecificDistrict specificBizEntity = iterator.next();

                // 1.两者都不限: 移除已保存的 全区全商圈 数据
                // 2.两者都限定: 移除已保存的 与entity同区的 指定商圈 数据
                // 3.仅商圈不限: 移除已保存的 与entity同区的 全区 数据

                if (isAreaUnLimit && isDistrictUnLimit)
                    if (specificBizEntity.getBiz_area_id().equals("0") && specificBizEntity.getDistrict_id().equals("0"))
                        iterator.remove();

                if (!isAreaUnLimit && !isDistrictUnLimit)
                    if (!specificBizEntity.getDistrict_id().equals("0") &&
                            !specificBizEntity.getBiz_area_id().equals("0") && entity.getDistrict_id().equals(specificBizEntity.getDistrict_id()))
                        iterator.remove();

                if (!isDistrictUnLimit && isAreaUnLimit)

                    if (!specificBizEntity.getDistrict_id().equals("0") &&
                            specificBizEntity.getBiz_area_id().equals("0") && entity.getDistrict_id().equals(specificBizEntity.getDistrict_id()))
                        iterator.remove();

            }
        }
    }

    public SpecificDistrict getCurrentSpecificDistrict(District district, BizArea bizArea) {
        // A null bizArea stands for the whole district, giving area id "0" and an empty name;
        // district itself must not be null.
        SpecificDistrict specificDistrict = new SpecificDistrict();
        specificDistrict.setBiz_area_id(bizArea != null ? bizArea.getBiz_area_id() : "0");
        specificDistrict.setBiz_area(bizArea != null ? bizArea.getBiz_area() : "");
        specificDistrict.setDistrict_id(district.getDistrict_id());
        specificDistrict.setDistrict(district.getDistrict());
        return specificDistrict;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Chosen state of grid cells is kept in the adapter.
        if (mGirdAdapter != null)
            mGirdAdapter.updateChooseStatus(position);
    }

    @Override
    public void onDeleteItemListener(SpecificDistrict specificDistrict) {
        // Keeps existList in step with an entry deleted from the grid, then refreshes the strip
        // and the list marks.
        if (existList.contains(specificDistrict))
            existList.remove(specificDistrict);
        updateStatus();
    }

    public void updateStatus() {
        // Shows or hides the strip, resizes the grid to the new count, redraws it and syncs the
        // marks in the two-level list. mGirdAdapter must be non-null, which holds only in multi
        // mode.
        mHsvLayout.setVisibility(existList == null || existList.isEmpty() ? View.GONE : View.VISIBLE);
        mGirdView.setLayoutParams(getLayoutParams());
        mGirdView.setNumColumns(existList.size());
        mGirdAdapter.notifyDataSetChanged();
        mLvTwoLevelList.setCurrentSelection(existList);
    }

    /**
     * onSingleClickListener reports the raw District and BizArea, and onMultiClickListener
     * receives the selection list on submit.
     */
    public interface onClickMultiDistrictListener {
        public void onSingleClickListener(District district, BizArea bizArea);

        public void onMultiClickListener(ArrayList<SpecificDistrict> existList);
    }


}
