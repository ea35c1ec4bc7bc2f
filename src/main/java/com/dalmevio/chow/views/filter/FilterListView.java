/*
 * Builds one of several filter panels, chosen by the pull-list type given at construction: a
 * two-level district and business-area list, a price grid with a range bar, a "more conditions"
 * container with a sliding custom-range panel, or a plain list. The constructor inflates the
 * matching layout and wires its listeners, so setListData, resetCondition and the click handlers
 * only work for the type the view was built with. Selections leave through the callback set by
 * setOnFilterActionClickCallBack. Moving either range bar builds a custom SelectionEntity in
 * mCustomCondition, which the price action button or the more-condition custom button then reports
 * or adds to a row.
 */
package com.dalmevio.chow.views.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.entity.filter.type.EMoreCondition;
import com.dalmevio.chow.entity.filter.type.EPullListType;
import com.dalmevio.chow.ui.adapter.ConfigPriceAdapter;
import com.dalmevio.chow.ui.adapter.FilterAdapter;
import com.dalmevio.chow.ui.adapter.PickConditionAdapter;
import com.dalmevio.chow.ui.callback.OnFilterViewClickCallBack;
import com.dalmevio.chow.widget.RangeBar.RangeBar;
import com.dalmevio.chow.widget.RangeBar.RangeTextBar;
import com.dalmevio.chow.widget.TwoLevelLinear;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FilterListView extends LinearLayout implements View.OnClickListener,
        TwoLevelLinear.OnDistrictBizItemClickListener {
    private Context mContext;
    /**
     * Decides the layout in initialize and the branch taken in setListData and resetCondition; it
     * is never changed after construction.
     */
    private EPullListType mType;

    // search param
    private EFilterType mFilterTypePrice;
    /**
     * Filter type of the more-condition row whose custom panel is open; set by onClickCustom and
     * read by RangeBarChangeListener when building the custom entity.
     */
    private EFilterType mFilterTypeMore;

    /**
     * Supplies the row item views for TYPE_MORE each time setListData runs.
     */
    private EMoreCondition mEMoreCondition;

    // 价格类 Bar
    private GridView mGvPrice;
    private ConfigPriceAdapter mPriceAdapter;
    private Button mBtnPrice;
    private RangeTextBar mRangeTextBar;
    private TextView mTvCustomTitle;
    // 列表
    private ListView mListView;
    private FilterAdapter mAdapter;
    // 双重列表
    private TwoLevelLinear mTwoLevelLinear;

    /**
     * Replaced on every TYPE_MORE load; entry i is filled from the i-th inner list of the data
     * passed to setListData.
     */
    private List<MoreConditionItemView> mMoreConditionItemViews = new ArrayList<>();

    // custom
    private MoreConditionItemView mMoreConditionItemView;
    // 自定义选择
    private Button btCustom;
    /**
     * Rebuilt by updateRange on every thumb move of either bar; read when the price action or the
     * custom action button is clicked.
     */
    private SelectionEntity mCustomCondition;
    private ScrollView mScrollMore;
    private RelativeLayout mRlCustomContainer;
    private TextView mTvCustomMoreTitle;
    private RangeTextBar mCustomMoreBar;
    // 关闭自定义
    private ImageView ivClose;
    /**
     * Height of the custom panel, measured in onClickCustom's posted runnable and used by
     * closeCustomPanel as the slide-out distance.
     */
    private int containerHeight;

    /**
     * 点击回调
     */
    private OnFilterViewClickCallBack mOnClickListener;

    /**
     * 动态添加条件
     */
    private LinearLayout mLlContainer;

    /**
     * 加载中的状态
     */
    private RelativeLayout rl_loadingLayout;
    /**
     * Started in initialize for the two area types and stopped by getDataFinish; it stays null for
     * the other types.
     */
    private AnimationDrawable loadingImageView;

    /**
     * All fields read by initialize are assigned first, because initialize immediately inflates
     * and wires the layout for the given type.
     */
    public FilterListView(Context context, EFilterType filterType, EPullListType type, EMoreCondition mEMoreCondition) {
        super(context);

        mContext = context;
        mFilterTypePrice = filterType;
        this.mType = type;
        this.mEMoreCondition = mEMoreCondition;
        initialize();
    }

    private void initParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                 LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    private void initialize() {
        View aView;
        initParams();

        // TYPE_TWO_LEVEL and TYPE_AREA share one layout and both start the loading animation.
        switch (mType) {
            case TYPE_TWO_LEVEL:
            case TYPE_AREA:

                // Inflating with this view as root attaches the layout and returns this view, so
                // the lookups below search this view's own children.
                aView = LayoutInflater.from(mContext).inflate(R.layout.widget_filter_two_level_v2, this);
                mTwoLevelLinear = ButterKnife.findById(aView, R.id.lv_two_level_list);
                mTwoLevelLinear.setOnDistrictBizItemClickListener(this);

                rl_loadingLayout = ButterKnife.findById(aView, R.id.loading_rl);
                ImageView imageViewArea = ButterKnife.findById(aView, R.id.loading_img);
                // The loading image's drawable must be an AnimationDrawable, or this cast throws.
                loadingImageView = (AnimationDrawable) imageViewArea.getDrawable();
                loadingImageView.start();
                break;
            case TYPE_PRICE:
                aView = LayoutInflater.from(mContext).inflate(R.layout.activity_config_price, this);
                mGvPrice = ButterKnife.findById(aView, R.id.gv_price);
                // The average-price grid is shown in two columns; other price types keep the
                // layout's column count.
                if (mFilterTypePrice.equals(EFilterType.AVERAGE_PRICE)) {
                    mGvPrice.setNumColumns(2);
                }

                mRangeTextBar = ButterKnife.findById(aView, R.id.rtb_rangeTextBar);
                mTvCustomTitle = ButterKnife.findById(aView, R.id.tv_custom_title);
                mBtnPrice = ButterKnife.findById(aView, R.id.btn_price_action);
                mBtnPrice.setOnClickListener(this);

                // 价格Grid
                mGvPrice.setOnItemClickListener(new GridViewListener());
                break;
            case TYPE_MORE:
                // 更多的容器
                aView = LayoutInflater.from(mContext).inflate(R.layout.layout_more_container, this);
                // The main action button submits every row's selection through executeMoreFilter.
                aView.findViewById(R.id.bt_action).setOnClickListener(this);
                // 线性流布局
                mLlContainer = ButterKnife.findById(aView, R.id.ll_more_condition_container);
                mScrollMore = ButterKnife.findById(aView, R.id.scrollView);
                // 移除所有元素
                mLlContainer.removeAllViews();
                // 显示自定义面板
                findViewById(R.id.stub_custom_container).setVisibility(VISIBLE);
                // 自定义
                mRlCustomContainer = ButterKnife.findById(aView, R.id.rl_container_custom);
                mTvCustomMoreTitle = ButterKnife.findById(aView, R.id.tv_title_custom);
                mCustomMoreBar = ButterKnife.findById(aView, R.id.rtb_rangeTextBar_custom);
                btCustom = ButterKnife.findById(aView, R.id.btn_more_custom_action);
                // 右上角的close
                ivClose = ButterKnife.findById(aView, R.id.iv_close);
                ivClose.setOnClickListener(this);
                btCustom.setOnClickListener(this);

                break;
            case TYPE_LIST:
                // Inflated with attachToRoot set to false and then added by hand, so mListView
                // holds the ListView itself rather than this container.
                mListView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.listview_filter, this, false);
                addView(mListView);
                break;
            default:
                break;
        }
        this.setSaveEnabled(true);
    }

    /**
     * Remove the view from its parent.
     */
    private void removeFromParent(View view) {
        // Assumes the parent, if any, is a ViewGroup.
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (null != viewParent) {
            viewParent.removeView(view);
        }
    }


    /**
     * Set listView data.
     */
    public void setListData(List data) {
        // The element type expected depends on mType: the price panel needs SelectionEntity items,
        // the more panel a list of lists with one inner list per row view, and the other types
        // hand the list to their widget.
        switch (mType) {
            case TYPE_AREA:
                mTwoLevelLinear.setAdapterData(data, true);
                break;
            case TYPE_PRICE:
                // The first load creates and attaches the adapter; later loads only replace its
                // data.
                if (mPriceAdapter == null) {
                    mPriceAdapter = new ConfigPriceAdapter(mContext);
                    mPriceAdapter.addALL(data);
                    mGvPrice.setAdapter(mPriceAdapter);
                } else {
                    mPriceAdapter.resetData(data);
                }
                // The bar is rebuilt from the new data before the first grid entry is selected, so
                // every load ends with that entry highlighted.
                initRangeTextBar(data);
                mPriceAdapter.setSelect(0);
                break;
            case TYPE_MORE:
                // 初始化条件
                mMoreConditionItemViews = mEMoreCondition.getListMoreViews(mContext,new ClickMoreConditionCustom());
                for (MoreConditionItemView itemView : mMoreConditionItemViews) {
                    removeFromParent(itemView);
                    mLlContainer.addView(itemView);
                }

                List<List> moreList = (List<List>) data;

                // The data must not hold more inner lists than there are row views; each row gets
                // a fresh adapter.
                for (int i = 0; i < moreList.size(); i++) {
                    List<IFilterEntitySelections> temp = moreList.get(i);
                    PickConditionAdapter<IFilterEntitySelections> adapter = new PickConditionAdapter<>(
                            mContext);
                    mMoreConditionItemViews.get(i).fillData(adapter, temp);
                }

                break;
            case TYPE_LIST:
                if (mAdapter == null) {
                    mAdapter = new FilterAdapter<>(mContext);
                    mAdapter.addALL(data);
                    mListView.setAdapter(mAdapter);
                    // The first row is checked only on the first load, not when the data is later
                    // reset.
                    mListView.setItemChecked(0, true);
                } else {
                    mAdapter.resetData(data);
                }

                break;
            case TYPE_TWO_LEVEL:
                mTwoLevelLinear.setAdapterDate(data);
                break;
            default:
                break;
        }
    }

    /**
     * 更新Range值
     */
    private void updateRange(RangeTextBar rangeTextBar, EFilterType filterType, int leftIndex, int rightIndex) {
        // Labels are range × index plus the unit, with "不限" at either end. Example: range 50, tick
        // count 10, indexes 0 and 4 give "不限" and "200" followed by the unit. The name is "0-"
        // plus that right label, and the value is "range:0;200". When rightIndex equals the tick
        // count, the right label becomes "不限", but the value still carries the number.
        String leftPrice = 0 == leftIndex ? "不限" : (filterType.getRange() * leftIndex + filterType.getUnit());
        String rightPrice = (rightIndex == rangeTextBar.getTickCount()
                ? "不限"
                : filterType.getRange() * rightIndex + filterType.getUnit());

        rangeTextBar.setText(leftPrice, rightPrice);

        // update entity
        String name = filterType.getRange() * leftIndex + "-" + rightPrice;
        String value = "range:" + filterType.getRange() * leftIndex + ";" + filterType.getRange() * rightIndex;
        mCustomCondition = new SelectionEntity(name, filterType.getQuery(), value);
        mCustomCondition.setIsCustom(true);
    }

    /**
     * Reset the content to Base.
     */
    public void resetCondition() {
        // Returns the panel to its just-loaded state without reporting anything to the callback.
        switch (mType) {
            case TYPE_AREA:
                mTwoLevelLinear.resetCondition();
                break;
            case TYPE_PRICE:
                mGvPrice.setSelection(0);
                if (mPriceAdapter != null) {
                    mPriceAdapter.resetSelectStatus();
                    mPriceAdapter.setSelect(0);
                }
                mRangeTextBar.resetWithRedText();
                // The custom price button is hidden again until the bar is moved.
                mBtnPrice.setVisibility(View.INVISIBLE);
                break;
            case TYPE_MORE:
                for (MoreConditionItemView itemView : mMoreConditionItemViews) {
                    itemView.resetSelect();
                }
                break;
            case TYPE_LIST:
                if (mListView != null) {
                    mListView.clearChoices();
                }
                break;
            case TYPE_TWO_LEVEL:
                mTwoLevelLinear.resetCondition();
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty data returns early, leaving the bar without a tick count or a listener.
     */
    private void initRangeTextBar(List<SelectionEntity> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int count = data.size();
        // The bar's length comes from the last grid entry, the highest preset.
        SelectionEntity lastEntity = data.get(count - 1);
        int tickCount = getBarTickCount(lastEntity);
        
        mTvCustomTitle.setText(mFilterTypePrice.getCustomTitle());
        mRangeTextBar.setTickCount(tickCount);
        mRangeTextBar.setRange(mFilterTypePrice.getRange());

        mRangeTextBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // With both thumbs at the ends, the grid's first entry is reselected; any other
                // span clears the grid highlight. The action button is shown in both cases.
                if (leftThumbIndex == 0 && rightThumbIndex == mRangeTextBar.getTickCount() - 1) {
                    mBtnPrice.setVisibility(View.VISIBLE);
                    mPriceAdapter.setSelect(0);
                } else {
                    mBtnPrice.setVisibility(View.VISIBLE);
                    mPriceAdapter.resetSelectStatus();
                }

                int leftIndex = leftThumbIndex;
                // One is added to the right thumb's index, so a thumb at the last index, tickCount
                // - 1, gives rightIndex equal to the tick count, which updateRange shows as "不限".
                int rightIndex = rightThumbIndex + 1;

                updateRange(mRangeTextBar, mFilterTypePrice, leftIndex, rightIndex);
                mRangeTextBar.setTextColor(mContext.getResources().getColor(R.color.round_red));
            }
        });
    }

    private int getBarTickCount(SelectionEntity lastEntity) {
        // The text after the first colon in the entity's value must be a plain integer, or parsing
        // throws. It is divided by the filter range with integer division. Example: 1000 with
        // range 100 gives 10 ticks.
        int tickCount = Integer.valueOf(lastEntity.getValue().split(":")[1]) / mFilterTypePrice.getRange();

        // A result below 2 is raised to 2, e.g. 150 with range 100 gives 1, which becomes 2.
        tickCount = tickCount < 2 ? 2 : tickCount;

        return tickCount;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored, including the close icon, until a callback has been set.
        if (mOnClickListener != null) {
            switch (v.getId()) {
                case R.id.iv_close:
                    closeCustomPanel();
                    break;
                case R.id.btn_price_action:
                    // The grid highlight is cleared so only the custom range is reported.
                    mPriceAdapter.resetSelectStatus();
                    executePriceFilter(mCustomCondition);
                    break;
                case R.id.bt_action:
                    executeMoreFilter();
                    break;
                case R.id.btn_more_custom_action:
                    // The custom entity gets a custom icon and is appended to the row whose custom
                    // button opened the panel; then the panel closes.
                    mCustomCondition.setIcon(R.drawable.selector_condition_area_mi_cust);
                    mMoreConditionItemView.addCondition(mCustomCondition);
                    closeCustomPanel();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 关闭自定义筛选界面
     */
    private void closeCustomPanel() {
        // view position
        ObjectAnimator animatorMove = ObjectAnimator.ofFloat(mRlCustomContainer, "translationY",
                0, containerHeight);
        // view icon
        ObjectAnimator animatorClose = ObjectAnimator.ofFloat(ivClose, "rotation", 0, 180);

        animatorMove.setDuration(300);
        animatorClose.setDuration(300);

        // Hiding and re-enabling the scroll hang on the slide, not the icon rotation. This undoes
        // what onClickCustom set.
        animatorMove.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mRlCustomContainer.setVisibility(GONE);
                mScrollMore.setEnabled(true);
            }
        });

        // The slide waits 200 ms while the icon's 300 ms rotation starts at once, so the panel
        // drops as the icon finishes turning.
        animatorMove.setStartDelay(200);
        animatorMove.start();
        animatorClose.start();
    }

    /**
     * Picking a preset reports it at once, then resets the bar and hides the custom button, so the
     * preset and the bar do not both look active.
     */
    private class GridViewListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mPriceAdapter.setSelect(position);
            executePriceFilter(mPriceAdapter.getSelectEntity());

            mRangeTextBar.reset();
            mBtnPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one selection array per row view, in row order; it is reached only from onClick,
     * after the callback null check.
     */
    private void executeMoreFilter() {
        int size = mMoreConditionItemViews.size();
        List<SelectionEntity[]> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SelectionEntity[] entity = mMoreConditionItemViews.get(i).getSelectFilterEntity();
            list.add(entity);
        }
        mOnClickListener.onClickMoreActionFilter(list);
    }

    /**
     * The callback must already be set: GridViewListener calls this without checking.
     */
    private void executePriceFilter(SelectionEntity entity) {
        mOnClickListener.onClickPriceActionFilter(entity);
    }

    @Override
    public void onDistrictBizItemClicked(District district, BizArea bizArea) {
        mOnClickListener.onDistrictBizItemClicked(district, bizArea);
    }

    public void setOnFilterActionClickCallBack(OnFilterViewClickCallBack mOnBottomClickCallBack) {
        this.mOnClickListener = mOnBottomClickCallBack;
    }

    // 自定义
    public class ClickMoreConditionCustom implements MoreConditionItemView.OnCustomClickListener {
        @Override
        public void onClickCustom(MoreConditionItemView moreConditionItemView, EFilterType type) {

            // Stored so that the custom action button adds its entity to this row and
            // RangeBarChangeListener uses this type's range and unit.
            mMoreConditionItemView = moreConditionItemView;
            mFilterTypeMore = type;

            mRlCustomContainer.setVisibility(VISIBLE);
            mTvCustomMoreTitle.setText(type.getCustomTitle());
            // The bar takes its tick count from the row that opened the panel.
            mCustomMoreBar.setTickCount(moreConditionItemView.getTickCount());
            mCustomMoreBar.setRange(type.getRange());

            mCustomMoreBar.setOnRangeBarChangeListener(new RangeBarChangeListener());
            // Hidden until a thumb moves, which first builds mCustomCondition.
            btCustom.setVisibility(View.INVISIBLE);
            // 禁止滚动view
            mScrollMore.setEnabled(false);

            // Enter Animation
            mRlCustomContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Run through post so the height is read after the newly visible panel has
                    // been laid out; the panel then slides up from that offset to zero.
                    containerHeight = mRlCustomContainer.getHeight();

                    // view position
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mRlCustomContainer, "translationY",
                            containerHeight, 0);
                    animator.setDuration(300);
                    animator.start();

                    // view icon
                    ObjectAnimator closeEnterAnim = ObjectAnimator.ofFloat(ivClose, "rotation", -180, 0);
                    closeEnterAnim.setDuration(300);
                    // The icon starts rotating 200 ms after the slide begins.
                    closeEnterAnim.setStartDelay(200);
                    closeEnterAnim.start();
                }
            });
        }
    }

    /**
     * Uses the same index shift as the price bar, so a right thumb at the last index reads as
     * "不限". It shows the custom button and rebuilds mCustomCondition for the open row's type.
     */
    public class RangeBarChangeListener implements RangeBar.OnRangeBarChangeListener {
        @Override
        public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
            int leftIndex = leftThumbIndex;
            int rightIndex = rightThumbIndex + 1;
            btCustom.setVisibility(View.VISIBLE);

            updateRange(mCustomMoreBar, mFilterTypeMore, leftIndex, rightIndex);
        }
    }


    public void getDataFinish() {
        // Only TYPE_AREA and TYPE_TWO_LEVEL create the loading animation; for other types this
        // does nothing.
        if (loadingImageView != null) {
            loadingImageView.stop();
            rl_loadingLayout.setVisibility(View.GONE);
        }

    }
}
