/*
 * Drives a drop-down price filter with three ways to pick a range: preset entries in a grid, a
 * slider, and typed minimum and maximum fields. Each way builds a SelectionEntity in
 * mCustomCondition, and executePriceFilter hands it to the inherited filter listener. Grid picks
 * and valid typed ranges apply at once. Slider moves only build the condition and set
 * mBarRangePending until the action button applies it. setData has to run before any slider move
 * or click, because it creates the adapter those handlers use.
 */
package com.dalmevio.chow.views.filter.list;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.ui.adapter.ConfigPriceAdapter;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.RangeBar.RangeBar;
import com.dalmevio.chow.widget.RangeBar.RangeTextBar;

import java.util.List;

/**
 * Description : 价格 筛选View
 */
public class PriceDropFilterView extends AbsDropFilter {
    @InjectView(R.id.gv_price)
    GridView mGvPrice;
    @InjectView(R.id.tv_custom_title)
    TextView mTvCustomTitle; //自定义 筛选条件标题
    @InjectView(R.id.rtb_rangeTextBar)
    RangeTextBar mRangeTextBar;
    @InjectView(R.id.btn_price_action)
    Button mBtnPrice;

    /* 编辑价格*/
    @InjectView(R.id.et_min)
    EditText etMin;

    @InjectView(R.id.et_max)
    EditText etMax;

    Context mContext;

    private ConfigPriceAdapter mPriceAdapter;
    // 价格筛选条件实体对象
    private SelectionEntity mCustomCondition;
    // 滑动条已生成、尚未应用的区间条件
    private boolean mBarRangePending;

    public PriceDropFilterView(Context context, EFilterType type) {
        super(context, type);
        mContext = context;
    }

    /**
     *  平均价格类型时显示两列
     */
    @Override
    public void setUpView() {
        // Average-price lists get two columns; other types keep the column count from the layout.
        if (mFilterTypePrice.equals(EFilterType.AVERAGE_PRICE)){
            mGvPrice.setNumColumns(2);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_config_price;
    }

    @Override
    public void setData(List data) {
        // The first call creates the adapter and attaches it to the grid, and later calls swap the
        // data in the same adapter. Either way the first entry ends up selected.
        if (mPriceAdapter == null) {
            mPriceAdapter = new ConfigPriceAdapter(getContext());
            mPriceAdapter.addALL(data);
            mGvPrice.setAdapter(mPriceAdapter);
        } else {
            mPriceAdapter.resetData(data);
        }

        mBtnPrice.setVisibility(View.VISIBLE);
        initRangeTextBar(data);
        mPriceAdapter.setSelect(0);
    }


    @Override
    public void reset() {
        // Scrolls the grid back to its first item, restores the slider and drops any slider range
        // not yet applied; the button is hidden but keeps its space.
        mGvPrice.setSelection(0);
        mRangeTextBar.resetWithRedText();
        mBarRangePending = false;
        mBtnPrice.setVisibility(View.INVISIBLE);
    }

    // 初始化 区间价格条，动态获取最大价格
    private void initRangeTextBar(List data) {
        mRangeTextBar.setVisibility(View.GONE); // 先隐藏滑动条
        final List<SelectionEntity> entities = data;
        // Null or empty data stops here, leaving the slider hidden and its title and ticks as
        // before.
        if (entities == null || entities.isEmpty()) return;

        int size = entities.size();
        SelectionEntity lastEntity = entities.get(size - 1);
        int tickCount = getBarTickCount(lastEntity);

        mTvCustomTitle.setText(mFilterTypePrice.getCustomTitle());
        mRangeTextBar.setTickCount(tickCount);
        mRangeTextBar.setRange(mFilterTypePrice.getRange());
        mRangeTextBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // 自定义区间改变的时候 更新 AdapterView选择状态
                if (leftThumbIndex == 0 && rightThumbIndex == mRangeTextBar.getTickCount() - 1) { // 选择不限 区间时，恢复为第一个条目的选择状态
                    mBtnPrice.setVisibility(View.VISIBLE);
                    mPriceAdapter.setSelect(0);
                } else {
                    mBtnPrice.setVisibility(View.VISIBLE);
                    mPriceAdapter.resetSelectStatus();
                }

                // Example with step 100 and 10 ticks: thumbs at 2 and 5 give x 2 and y 6, so the
                // bar reads 200 and 600 with the unit and the value is range:200;600. A right
                // thumb at 9 makes y equal the tick count, which is shown as 不限.
                int x = leftThumbIndex;
                int y = rightThumbIndex + 1; // 因为有不限条件，所以要加1
                updateRange(mRangeTextBar, mFilterTypePrice, x, y);
                mRangeTextBar.setTextColor(getResources().getColor(R.color.fumeilai_theme_orange));
            }
        });
    }

    /**
     * Parses the number after the first semicolon of the last entry's value and divides it by the
     * step with integer division. So 0;500 with step 100 gives 5, and 0;150 gives 1, which is
     * raised to 2. A value without a semicolon, a non-numeric bound or a zero step throws here.
     */
    private int getBarTickCount(SelectionEntity lastEntity) {
        // 根据最后一个条目的上限计算刻度数，至少为2
        int tickCount = Integer.valueOf(lastEntity.getValue().split(";")[1]) / mFilterTypePrice.getRange();
        if (tickCount < 2) {
            tickCount = 2;
        }
        return tickCount;
    }

    // 价格拖动改变监听时调用
    private void updateRange(RangeTextBar bar, EFilterType rangType,
                             int x, int y) {
        String leftText;
        String rightText;
        if (x == 0) {
            leftText = "不限";
        } else {
            leftText = rangType.getRange() * x + rangType.getUnit();
        }
        if (y == bar.getTickCount()) {
            rightText = "不限";
        } else {
            rightText = rangType.getRange() * y + rangType.getUnit();
        }
        bar.setText(leftText, rightText);
        // The title always starts with the numeric lower bound, even when the bar shows 不限, and
        // the value always carries both numbers, so an unbounded end still filters as step times
        // index.
        String title = rangType.getRange() * x + "-" + rightText;
        String value = "range:" + rangType.getRange() * x + ";"
                + rangType.getRange() * y;
        mCustomCondition = new SelectionEntity(title, rangType.getQuery(), value);
        // 自定义Range
        mCustomCondition.setIsCustom(true);
        mBarRangePending = true;
    }

    // 输入价格的时候调用
    private void newUploadRange(EFilterType rangType) {
        // Uses the typed text as is, with the unit once after the maximum: 50 and 80 give 50-80
        // plus the unit and range:50;80.
        String title = etMin.getText().toString() + "-" + etMax.getText().toString() + rangType.getUnit();
        String value = "range:" + etMin.getText().toString() + ";" + etMax.getText().toString();
        mBarRangePending = false;
        mCustomCondition = new SelectionEntity(title, rangType.getQuery(), value);
        // 自定义Range
        mCustomCondition.setIsCustom(true);
    }

    @OnClick(R.id.btn_price_action)
    public void onClickPriceAction() {
        String min = etMin.getText().toString(); //获取最小值
        String max = etMax.getText().toString(); //获取最大值

        // Only when both fields are empty does a pending slider range get applied; typed values,
        // when present, take precedence over the slider.
        if (IsNullOrEmpty.isEmpty(min) && IsNullOrEmpty.isEmpty(max) && mBarRangePending) {
            mBarRangePending = false;
            executePriceFilter();
            return;
        }

        if (IsNullOrEmpty.isEmpty(min) || IsNullOrEmpty.isEmpty(max)) {
            Toast.makeText(mContext, "请填写完整价格", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both fields are parsed as ints, so non-numeric or overlong text throws
        // NumberFormatException; equal bounds pass.
        if (Integer.parseInt(min) > Integer.parseInt(max)) {
            Toast.makeText(mContext, "价格区间不符合规则，最小值不能大于最大值", Toast.LENGTH_SHORT).show();
        } else {
            newUploadRange(mFilterTypePrice);
            // Clearing the grid selection drops any preset highlight, and the fields are emptied
            // only after the filter has run with their values.
            mPriceAdapter.resetSelectStatus();
            executePriceFilter();
            etMax.setText("");
            etMin.setText("");
        }
    }

    @OnItemClick(R.id.gv_price)
    void onItemSelected(int position) {
        // A preset pick overrides the slider: the slider is reset, its pending range dropped and
        // the button removed before the filter runs.
        mPriceAdapter.setSelect(position);
        mCustomCondition = mPriceAdapter.getSelectEntity();

        mRangeTextBar.reset();
        mBarRangePending = false;
        mBtnPrice.setVisibility(View.GONE);
        executePriceFilter();
    }

    private void executePriceFilter() {
        mFilterExecuteClickListener.onClickPriceActionFilter(mCustomCondition);
    }
}
