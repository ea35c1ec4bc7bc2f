/*
 * The area drop-down filter, which wraps a TwoLevelLinear of districts and business areas behind a
 * loading overlay. setUpView starts the overlay's frame animation and registers this view as the
 * list's click listener. fillData puts the data into the list, and onLoadFinish then stops the
 * animation and hides the overlay. Item clicks are forwarded to the callback set through
 * setListener.
 */
package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.widget.TwoLevelLinear;

import java.util.List;

/**
 * Class: AreaDropFilterView <br>
 * Description: 区域筛选View
 */
public class AreaDropFilterView extends AbsDropFilter implements TwoLevelLinear.OnDistrictBizItemClickListener {

    @InjectView(R.id.lv_two_level_list)
    TwoLevelLinear mLvTwoLevelList;
    @InjectView(R.id.loading_img)
    ImageView mLoadingImg;
    @InjectView(R.id.loading_rl)
    RelativeLayout mLoadingRl;


    public AreaDropFilterView(Context context, EFilterType filterTypePrice) {
        super(context,filterTypePrice);
    }

    @Override
    public int initLayout() {
        return R.layout.widget_filter_two_level_v2;
    }

    AnimationDrawable mLoadingAnimDrawable;

    /**
     * This is called from the AbsDropFilter constructor after injection, so mLoadingImg is bound.
     * Its drawable must be an AnimationDrawable or the cast fails.
     */
    @Override
    public void setUpView() {
        super.setUpView();
        mLoadingAnimDrawable = (AnimationDrawable) mLoadingImg.getDrawable();
        mLoadingAnimDrawable.start();
        mLvTwoLevelList.setOnDistrictBizItemClickListener(this);

    }

    @Override
    public void setData(List data) {
        // The true flag is passed unchanged to TwoLevelLinear.setAdapterData.
        mLvTwoLevelList.setAdapterData(data, true);

    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        // The overlay is hidden only if setUpView got as far as storing the animation.
        if (mLoadingAnimDrawable != null) {
            mLoadingAnimDrawable.stop();
            mLoadingRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void reset() {
        mLvTwoLevelList.resetCondition();
    }

    @Override
    public void onDistrictBizItemClicked(District cityDistrict, BizArea bizArea) {
        // This relies on setListener having been called before any item is clicked.
        mFilterExecuteClickListener.onDistrictBizItemClicked(cityDistrict, bizArea);
    }

    public void setIsShowNear(boolean isShow) {
        mLvTwoLevelList.isShowNear(isShow);
    }
    public void setAreaListNearEnable(boolean isEnable){
        mLvTwoLevelList.setNearEnable(isEnable);
    }

    public TwoLevelLinear getLvTwoLevelList(){
        return mLvTwoLevelList;
    }

}
