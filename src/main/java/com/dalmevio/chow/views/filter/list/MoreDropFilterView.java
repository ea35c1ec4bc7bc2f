/*
 * Builds the "more" drop-down filter: a column of MoreConditionItemView rows plus a custom range
 * panel inflated from a stub. setData gets the rows from the EMoreCondition and fills row i with
 * inner list i. Tapping a row's custom title opens the panel, where RangeBarChangeListener turns
 * thumb moves into a custom SelectionEntity through updateRange. The panel's button adds that
 * entity to the row that opened the panel and slides the panel away. The main action button
 * collects every row's selections for the callback.
 */
package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.entity.filter.type.EMoreCondition;
import com.dalmevio.chow.ui.adapter.PickConditionAdapter;
import com.dalmevio.chow.views.filter.MoreConditionItemView;
import com.dalmevio.chow.widget.RangeBar.RangeBar;
import com.dalmevio.chow.widget.RangeBar.RangeTextBar;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: MoreDropFilterView <br>
 * Description:更多Drop筛选内容页面
 */
public class MoreDropFilterView extends AbsDropFilter implements View.OnClickListener {

    @InjectView(R.id.ll_more_condition_container)
    LinearLayout mLlMoreConditionContainer;
    @InjectView(R.id.scrollView)
    ScrollView   mScrollView;

    @InjectView(R.id.bt_action)
    Button mBtAction;
    @InjectView(R.id.stub_custom_container)
    ViewStub mStubCustomContainer;
    /**
     * This is assigned after the superclass constructor has already run setUpView, so only later
     * calls such as setData can use it.
     */
    private EMoreCondition mEMoreCondition;

    //自定义搜索View
    private TextView     mTvCustomMoreTitle;
    private RangeTextBar mCustomMoreBar;
    private Button       btCustom;
    private ImageView    ivClose;
    private RelativeLayout mRlCustomContainer;
    /**
     * Measured when the panel opens. It is both the start of the slide-in and the end of the
     * slide-out.
     */
    private int customContainerHeight;
    /**
     * Built by updateRange on each thumb change and consumed by the custom action button.
     */
    private SelectionEntity mCustomCondition;
    List<MoreConditionItemView> mMoreConditionItemViews;


    public MoreDropFilterView(Context context, EFilterType filterTypePrice) {
        super(context, filterTypePrice);
        mEMoreCondition = filterTypePrice.getEMoreCondition();
    }

    @Override
    public int initLayout() {
        return R.layout.layout_more_container;
    }

    /**
     * The stub can be inflated only once; this runs a single time from the AbsDropFilter
     * constructor. The panel views are then looked up on this view.
     */
    @Override
    public void setUpView() {
        mStubCustomContainer.inflate();
        mRlCustomContainer = (RelativeLayout) ButterKnife.findById(this, R.id.rl_container_custom);
        mTvCustomMoreTitle = (TextView) ButterKnife.findById(this, R.id.tv_title_custom);
        mCustomMoreBar = (RangeTextBar) ButterKnife.findById(this, R.id.rtb_rangeTextBar_custom);
        btCustom = (Button) ButterKnife.findById(this, R.id.btn_more_custom_action);
        ivClose = (ImageView) ButterKnife.findById(this, R.id.iv_close);
        //设置监听
        btCustom.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void setData(List data) {
        // removeFromParent detaches each row from any earlier parent before adding it, because
        // addView fails for a view that already has a parent.
        mMoreConditionItemViews = mEMoreCondition.getListMoreViews(getContext(), new ClickMoreConditionCustom());
        for (MoreConditionItemView itemView : mMoreConditionItemViews) {
            removeFromParent(itemView);
            mLlMoreConditionContainer.addView(itemView);
        }
        List<List> moreList = data;
        // Inner list i fills row i, so data must not hold more lists than there are rows.
        for (int i = 0; i < moreList.size(); i++) {
            List<IFilterEntitySelections> temp = moreList.get(i);
            PickConditionAdapter adapter = new PickConditionAdapter(getContext());
            mMoreConditionItemViews.get(i).fillData(adapter, temp);
        }
    }


    /**
     * Opens the custom panel for the tapped row. It remembers the row, sets the bar's ticks and
     * range from that row and type, and hides the custom button until the range is changed.
     */
    public class ClickMoreConditionCustom implements MoreConditionItemView.OnCustomClickListener {
        @Override
        public void onClickCustom(final MoreConditionItemView moreConditionItemView, EFilterType type) {
            mCurrentCustomMoreCondition=moreConditionItemView;
            mRlCustomContainer.setVisibility(VISIBLE);
            mTvCustomMoreTitle.setText(type.getCustomTitle());
            mCustomMoreBar.setTickCount(moreConditionItemView.getTickCount());
            mCustomMoreBar.setRange(type.getRange());
            mCustomMoreBar.setOnRangeBarChangeListener(new RangeBarChangeListener(type));
            btCustom.setVisibility(GONE);
            //动画移动
            mRlCustomContainer.post(new Runnable() {
                @Override
                public void run() {
                    customContainerHeight = mRlCustomContainer.getHeight();
                    // The panel starts one full height below its place and slides up to 0, while
                    // the close icon spins from -180 to 0, beginning 200 ms later.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mRlCustomContainer, "translationY", customContainerHeight, 0f);
                    animator.setDuration(300);
                    animator.start();
                    ObjectAnimator closeEnterAnim = ObjectAnimator.ofFloat(ivClose, "rotation", -180f, 0f);
                    closeEnterAnim.setDuration(300);
                    closeEnterAnim.setStartDelay(200);
                    closeEnterAnim.start();
                }
            });
        }
    }

    /**
     * The row whose custom title opened the panel; the custom action button adds the condition to
     * this row.
     */
    private MoreConditionItemView mCurrentCustomMoreCondition;


    public class RangeBarChangeListener implements RangeBar.OnRangeBarChangeListener {
        EFilterType rangType;

        public RangeBarChangeListener(EFilterType rangType) {
            this.rangType = rangType;
        }

        @Override
        public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
            // Selecting the whole bar, from the first tick to the last, means no real limit, so
            // the button stays hidden.
            if (leftThumbIndex == 0 && rightThumbIndex == mCustomMoreBar.getTickCount() - 1) {
                btCustom.setVisibility(GONE);
            } else {
                btCustom.setVisibility(VISIBLE);
            }
            int leftIndex = leftThumbIndex;
            // The right index is one past the thumb, so each range covers whole steps. Example:
            // thumbs 1 and 3 with range 500 give bounds 500 and 2000.
            int rightIndex = rightThumbIndex + 1;
            updateRange(mCustomMoreBar, rangType, leftIndex, rightIndex);
        }
    }
    /**
     * Example: range 500, unit U and 6 ticks. Indices 1 and 4 give labels 500U and 2000U, title
     * "500-2000U" and value "range:500;2000". When the right index is 6, the right label is 不限 but
     * the value still ends with 3000.
     */
    private void updateRange(RangeTextBar bar, EFilterType rangType, int leftIndex, int rightIndex) {
        String leftText = leftIndex == 0 ? "不限" : rangType.getRange() * leftIndex + rangType.getUnit();
        String rightText = rightIndex == bar.getTickCount() ? "不限" : rangType.getRange() * rightIndex + rangType.getUnit();
        bar.setText(leftText, rightText);
        String title = (rangType.getRange() * leftIndex) + "-" + rightText;
        String value = "range:"+(rangType.getRange() * leftIndex) + ";" + (rangType.getRange() * rightIndex);
        mCustomCondition = new SelectionEntity(title, rangType.getQuery(), value);
        mCustomCondition.setIsCustom(true);
    }

    @Override
    public void reset() {
        if (mMoreConditionItemViews != null) {
            for (MoreConditionItemView itemView : mMoreConditionItemViews) {
                itemView.resetSelect();
            }
        }
    }


    private void removeFromParent(View view) {
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (viewParent != null) {
            viewParent.removeView(view);
        }
    }

    /**
     * Produces one SelectionEntity array per row, in row order, and requires setData to have
     * created the rows.
     */
    @OnClick(R.id.bt_action)
    public void onClickFilterAction() {
        int size = mMoreConditionItemViews.size();
        List<SelectionEntity[]> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SelectionEntity[] entity = mMoreConditionItemViews.get(i).getSelectFilterEntity();
            list.add(entity);
        }
        mFilterExecuteClickListener.onClickMoreActionFilter(list);
    }

    /**
     * The slide distance reuses the height measured when the panel was opened.
     */
    private void closeCustomPanel() {
        // The close icon spins first, and the slide down starts after 200 ms. The panel becomes
        // GONE when the delayed slide ends.
        ObjectAnimator animatorMove = ObjectAnimator.ofFloat(mRlCustomContainer, "translationY", 0f, customContainerHeight);
        ObjectAnimator animatorClose = ObjectAnimator.ofFloat(ivClose, "rotation", 0f, 180f);
        animatorMove.setDuration(300);
        animatorClose.setDuration(300);
        animatorMove.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRlCustomContainer.setVisibility(GONE);
            }
        });
        animatorMove.setStartDelay(200);
        animatorMove.start();
        animatorClose.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeCustomPanel();
                break;
            case R.id.btn_more_custom_action:
                // mCustomCondition is always set here, because the button becomes visible only in
                // onIndexChangeListener, and that call also runs updateRange.
                mCustomCondition.setIcon(R.drawable.selector_condition_area_mi_cust);
                mCurrentCustomMoreCondition.addCondition(mCustomCondition);
                closeCustomPanel();
                break;
            default:
                break;
        }
    }


}
