/*
 * Overlays a full-window area picker on an Activity's decor view. The constructor inflates and
 * binds the layout, pads it below the status bar, starts loading districts for the saved city and
 * shows a loading animation. When data arrives, either callback stops the animation and fills the
 * two-level list. Picking an entry slides the container down and passes the district and business
 * area to the required OnClickAreaSelectViewItem. show and close move the container's translationY
 * between zero and contentHeight, the window bottom.
 */
package com.dalmevio.chow.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.common.BaseAsynObject;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.shareprefrence.DistrictsListSharePreference;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.SpUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Description:区域选择控件
 */
public class AreaSelectView extends BaseAsynObject<SingleControl> implements TwoLevelLinear.OnDistrictBizItemClickListener {


    @InjectView(R.id.iv_close)
    ImageView mIvClose;
    @InjectView(R.id.lv_two_level_list)
    TwoLevelLinear mLvTwoLevelList;
    @InjectView(R.id.loading_img)
    ImageView mLoadingImg;
    @InjectView(R.id.loading_rl)
    RelativeLayout mLoadingRl;
    @InjectView(R.id.ll_container)
    LinearLayout mLlContainer;
    private Context mContext;

    private OnClickAreaSelectViewItem mListener;

    private View mAreaView;
    private AnimationDrawable mLoadingAnimDrawable;
    /**
     * Bottom of the visible window frame in pixels. getStatusBarHeight sets it, and show and close
     * use it as the off-screen offset.
     */
    private int contentHeight;


    public AreaSelectView(Activity context, OnClickAreaSelectViewItem listener) {
        super.onCreate(context);
        mContext = context;
        ViewGroup mRootView = (ViewGroup) context.getWindow().getDecorView();

        mAreaView = LayoutInflater.from(context).inflate(R.layout.module_area_select, null);

        ButterKnife.inject(this, mAreaView);

        // getStatusBarHeight also sets contentHeight here, so this must run before show or close
        // is used.
        mAreaView.setPadding(0, getStatusBarHeight(mRootView), 0, 0);

        mRootView.addView(mAreaView);
        mControl.loadDistrict(SpUtil.getSelectedCity(context));
        initLoadAnim();

        // A null listener throws RuntimeException; onDistrictBizItemClicked calls mListener
        // without its own check and depends on this.
        if (listener == null)
            throw new RuntimeException("请在使用AreaSelectView时 实现选择完地区后的回调接口 OnClickAreaSelectViewItem");
        this.mListener = listener;

        mLvTwoLevelList.setOnDistrictBizItemClickListener(this);
    }

    /**
     * 开始加载动画
     */
    public void initLoadAnim() {
        // Assumes the loading image's drawable is an AnimationDrawable, otherwise the cast throws.
        mLoadingAnimDrawable = (AnimationDrawable) mLoadingImg.getDrawable();
        mLoadingAnimDrawable.start();
    }

    /**
     * 停止加载动画
     */
    public void onLoadFinish() {
        // The field is null only if initLoadAnim never ran, and then the overlay is left as it is.
        if (mLoadingAnimDrawable != null) {
            mLoadingAnimDrawable.stop();
            mLoadingRl.setVisibility(View.GONE);
        }
    }

    public void show() {
        mAreaView.setVisibility(View.VISIBLE);
        // Slides the container up from contentHeight pixels below its resting place to zero over
        // 300 ms.
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mLlContainer, "translationY", contentHeight, 0);
        bottomAnim.setDuration(300);
        bottomAnim.start();

    }

    public void close() {
        // Only animates the container off screen; mAreaView's visibility is left unchanged.
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mLlContainer, "translationY", 0, contentHeight);
        bottomAnim.setDuration(300);
        bottomAnim.start();

    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(ViewGroup rootView) {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        Logger.i("status bar height is " + frame.top);
        Logger.i("status bar bottom is " + frame.bottom);
        contentHeight = frame.bottom;
        // Falls back to 30 pixels of padding when the frame top reads 0.
        return frame.top == 0 ? 30 : frame.top;
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        close();
    }


    public void setCurrentSelection(String currentDistrictID, String currentAreaID) {
        mLvTwoLevelList.setCurrentSelection(currentDistrictID, currentAreaID);
    }


    public void getDistrictsFromLocalCallBack() {
        onLoadFinish();
        // Reads the list mModel holds under "districts" and hands it to the two-level list.
        List<District> districts = mModel.getList("districts");
        mLvTwoLevelList.setAdapterData(districts, true);
    }

    /**
     * 获取搜索配置数据回调
     */
    public void getSearchConfigCallBack() {
        onLoadFinish();
        // Unlike the other callback, this reads the cached districts from a shared-preference
        // store, and it leaves the list untouched when that returns null.
        DistrictsListSharePreference dsp = (DistrictsListSharePreference) getSharePreference(DistrictsListSharePreference.class, mContext);
        List<District> districts;
        districts = dsp.containerValueAsync();
        if (districts != null) {
            mLvTwoLevelList.setAdapterData(districts, true);
        }
    }


    public interface OnClickAreaSelectViewItem {
        void clickDistrictAndBiz(District district, BizArea bizArea);
    }


    @Override
    public void onDistrictBizItemClicked(District district, BizArea bizArea) {
        // Starts the slide-out before handing the clicked pair to the listener.
        close();
        mListener.clickDistrictAndBiz(district, bizArea);
    }


}
