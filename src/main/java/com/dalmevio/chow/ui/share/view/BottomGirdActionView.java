/*
 * Shows a bottom sheet of share targets over an Activity: the constructors inflate a full-screen
 * mask and a grid panel, attachView adds both to the window's decor view and applies the title and
 * cancel settings, show binds an adapter and item listener and slides the panel up, and hide
 * slides it out. attachView must run before show, because show only changes visibility and
 * animates views it expects to be in the window already. The mask and the cancel button share one
 * click handler that hides only when cancelable is true, and a grid item click reports the item
 * and then hides.
 */
package com.dalmevio.chow.ui.share.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.listener.SlideOutDownAnimatorListener;
import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;

public class BottomGirdActionView {
    private Activity mContext;
    private View fullMaskView;
    private View contentGirdView;
    private GridView mGirdView;
    /**
     * When false, taps on the mask or the cancel button are ignored, so only an item click or an
     * explicit hide() closes the panel.
     */
    private boolean cancelable = true;
    private boolean isShowCancel = false;
    private boolean isShowTitle = false;
    private boolean isShowExtras = false;
    private String mTitle = "";
    private OnClickFullMask mOnClickFullMask = new OnClickFullMask();
    private LinearLayout llExtrasActions;//扩展的item布局
    private LinearLayout mLLExtraContainer;//item扩展布局的容器

    public BottomGirdActionView(Activity context) {
        mContext = context;
        fullMaskView = View.inflate(mContext, R.layout.full_mask_view, null);
        contentGirdView = View.inflate(mContext, R.layout.layout_share_grideview, null);
        mGirdView = ButterKnife.findById(contentGirdView, R.id.gv_share);
        mLLExtraContainer = ButterKnife.findById(contentGirdView, R.id.ll_extra_action_container);
        fullMaskView.setOnClickListener(mOnClickFullMask);
    }

    public BottomGirdActionView(Activity context, boolean cancelable) {
        this(context);
        this.cancelable = cancelable;
    }

    public BottomGirdActionView(Activity context, boolean cancelable, boolean isShowCancel) {
        this(context, cancelable);
        this.isShowCancel = isShowCancel;
    }

    /**
     * The title constructors leave cancelable at its default of true.
     */
    public BottomGirdActionView(Activity context, boolean isShowTitle, String title) {
        this(context);
        this.isShowTitle = isShowTitle;
        this.mTitle = title;
    }

    public BottomGirdActionView(Activity context, boolean isShowTitle, String title, boolean isShowCancel) {
        this(context, isShowTitle, title);
        this.isShowCancel = isShowCancel;
    }

    public BottomGirdActionView(Activity context, boolean isShowTitle, String title, boolean isShowCancel,
            View extraView) {
        this(context, isShowTitle, title);
        this.isShowCancel = isShowCancel;
        // A null extra view leaves the container empty and the separator line as the layout
        // defines it.
        if (extraView != null) {
            mLLExtraContainer.addView(extraView);
            contentGirdView.findViewById(R.id.view_separate_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds both views to the decor view, so calling it a second time on the same instance makes
     * addView throw, because the views already have a parent.
     */
    public void attachView() {
        attachParent();
        showTitle();
        showCancel();
    }

    /**
     * 显示
     *
     * @param adapter
     * @param mItemClickListener
     */
    public void show(BaseAdapter adapter, OnClickBottomActionViewItem mItemClickListener) {
        // fillData throws before the views become visible if the listener is null, so the panel
        // stays hidden in that case.
        fillData(adapter, mItemClickListener);
        fullMaskView.setVisibility(View.VISIBLE);
        contentGirdView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInUp).duration(200).playOn(contentGirdView);
    }

    /**
     * 添加view到父parent上
     */
    private void attachParent() {
        ((ViewGroup) mContext.getWindow().getDecorView()).addView(fullMaskView);
        // Full width, content height and bottom gravity pin the panel to the bottom edge of the
        // decor view, which is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        ((ViewGroup) mContext.getWindow().getDecorView()).addView(contentGirdView, params);
    }

    /**
     * 隐藏
     */
    public void hide() {
        // The mask goes GONE at once, so isShow() already returns false while the panel is still
        // sliding out; what happens to the panel after the 200 ms animation is left to
        // SlideOutDownAnimatorListener.
        fullMaskView.setVisibility(View.GONE);
        YoYo.with(Techniques.SlideOutDown)
            .duration(200)
            .withListener(new SlideOutDownAnimatorListener(contentGirdView))
            .playOn(contentGirdView);
    }

    /**
     * 显示标题
     */
    private void showTitle() {
        TextView tvTitle = (TextView) contentGirdView.findViewById(R.id.tv_share_title);
        tvTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        tvTitle.setText(isShowTitle ? mTitle : "");
    }

    /**
     * 是否显示取消按钮
     */
    private void showCancel() {
        contentGirdView.findViewById(R.id.tv_cancle).setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        if (isShowCancel) {
            contentGirdView.findViewById(R.id.tv_cancle).setOnClickListener(mOnClickFullMask);
        }
    }

    /**
     * 填充Girdview的数据
     */
    private void fillData(final BaseAdapter adapter, final OnClickBottomActionViewItem mItemClickListener) {
        mGirdView.setAdapter(adapter);
        if (mItemClickListener != null) {
            mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // A ShareAdapter also hands over its SecondRentShareImpl, which is null unless
                    // that adapter was built with one; any other adapter sends null as the share
                    // info.
                    Adapter mAdapter = adapterView.getAdapter();
                    if (mAdapter instanceof ShareAdapter) {
                        ShareAdapter shareAdapter = (ShareAdapter) mAdapter;
                        mItemClickListener.onClickItem(shareAdapter.getItem(position),shareAdapter.getNewShareInfo());
                    } else {
                        mItemClickListener.onClickItem(adapter.getItem(position), null);
                    }
                    // Hides after the callback whatever cancelable is, so a selection always
                    // closes the panel.
                    hide();
                }
            });
        } else {
            throw new RuntimeException("mItemClickListener can not be null ");
        }
    }

    /**
     * 是否正在显示
     *
     * @return
     */
    public boolean isShow() {
        // The mask's visibility, not the panel's, defines the shown state.
        return fullMaskView.getVisibility() == View.VISIBLE;
    }

    private class OnClickFullMask implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (cancelable) {
                hide();
            }
        }

    }

    /**
     * 设置Item的点击事件
     */
    public interface OnClickBottomActionViewItem<E> {
        /**
         * Called with the clicked item and, for a ShareAdapter, its SecondRentShareImpl; fillData
         * calls it through a raw type, so E is not checked.
         */
        public void onClickItem(E obj, SecondRentShareImpl shareInfo);
    }
}
