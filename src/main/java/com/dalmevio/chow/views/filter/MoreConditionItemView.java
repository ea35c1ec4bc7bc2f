/*
 * Shows one row of the "more" filter, with a title, an optional custom-title link and a
 * HorizontalPickerView of choices. The title comes from a styled attribute and is applied once the
 * layout is inflated. setType supplies the filter type, and fillData supplies the adapter and
 * choices. The last choice's value, split on ";" and divided by the type's range, gives the tick
 * count for the custom range bar. Taps on the custom title go to the OnCustomClickListener with
 * this row and its type.
 */
package com.dalmevio.chow.views.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;

import java.util.List;

public class MoreConditionItemView extends LinearLayout {
    @InjectView(R.id.pick_view)
    HorizontalPickerView mPickView;
    @InjectView(R.id.tv_house_title)
    TextView  mTvTitle;
    @InjectView(R.id.tv_custom_title)
    TextView  mTvCustomTitle;
    /**
     * Holds the shown title so getTitle can return it; set from the attribute and again by
     * setTitle.
     */
    private String resTitle="";
    private EFilterType mType;
    private OnCustomClickListener mListener;
    /**
     * Stays 0 until initBarTickCount finds a usable last value; getTickCount raises anything below
     * 2 to 2.
     */
    private int               tickCount = 0;

    /**
     * The attributes are read before initialize, because initialize writes resTitle into the
     * inflated title view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MoreConditionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributeSet(attrs);
        initialize();
    }

    public MoreConditionItemView(Context context) {
        this(context, null);
    }

    public MoreConditionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private void setAttributeSet(AttributeSet attrs){
        TypedArray tArray=getContext().obtainStyledAttributes(attrs, R.styleable.MoreConditionItemView);
        try {
            // Index 0 is the first attribute in the MoreConditionItemView styleable. It yields
            // null when the attribute is not set.
            resTitle=tArray.getString(0);
        } finally {
            tArray.recycle();
        }

    }

    private void initialize() {

        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so the injected views live inside this row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_horizontal_pick, this);
        ButterKnife.inject(this, view);
        mTvTitle.setText(resTitle);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
        resTitle=title;
    }

    public String getTitle(){
        return resTitle;
    }

    public EFilterType getType() {
        return mType;
    }

    public void setType(EFilterType mType) {
        this.mType = mType;
        checkType();

    }

    /**
     * A custom title is shown only when the type provides a non-empty one; otherwise the
     * custom-title view keeps its layout visibility.
     */
    private void checkType() {
        if (!TextUtils.isEmpty(mType.getCustomTitle())) {
            setCustomTitle(mType.getCustomTitle());
        }
    }

    /**
     * setType must be called first, since the tick count reads mType. data must not be empty,
     * because its last element is read.
     */
    public void fillData(BaseListAdapter<IFilterEntitySelections> adapter, List<IFilterEntitySelections> data) {
        mPickView.setAdapter(adapter);
        mPickView.fillData(data);
        initBarTickCount(data.get(data.size() - 1));
    }

    /**
     * Example: a last value of "1000;3000" with range 500 splits to ["1000","3000"], giving 3000 /
     * 500 = 6. A non-digit second part, or a range of 0 or less, leaves tickCount unchanged.
     */
    private void initBarTickCount(IFilterEntitySelections lastEntity) {
        if (lastEntity instanceof SelectionEntity) {
            String[] lastValues = ((SelectionEntity) lastEntity).getValue().split(";");
            if (lastValues.length >= 2 && TextUtils.isDigitsOnly(lastValues[1]) && mType.getRange() > 0) {
                tickCount = Integer.valueOf(lastValues[1]) / mType.getRange();
            }
        }
    }

    public int getTickCount() {
        // Example: a stored 0 or 1 is reported as 2, so the range bar always gets at least two
        // ticks.
        return tickCount >= 2 ? tickCount : 2;
    }

    public SelectionEntity[] getSelectFilterEntity() {
        return mPickView.getSelectCondition().warpEntity();
    }

    public void resetSelect(){
        mPickView.resetStatus();
    }

    public <P extends IFilterEntitySelections>void addCondition(P condition){
        mPickView.addCondition(condition);
    }

    public void setCustomActionListener(OnCustomClickListener l) {
        this.mListener = l;
    }

    @OnClick(R.id.tv_custom_title)
    public void onClickCustom() {
        if (mListener != null) {
            mListener.onClickCustom(this, mType);
        }
    }

    private void setCustomTitle(String customTitle) {
        mTvCustomTitle.setVisibility(VISIBLE);
        mTvCustomTitle.setText(customTitle);
    }

    public interface OnCustomClickListener {
        void onClickCustom(MoreConditionItemView clickItem, EFilterType eFilterType);
    }

}
