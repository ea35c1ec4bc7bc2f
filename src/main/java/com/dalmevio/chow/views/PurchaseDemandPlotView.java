/*
 * Adds one row per Community to a given root, showing its community value and a delete icon. A
 * click on the icon passes the row view and its Community to the OnPlotChangedListener given at
 * construction. Any removal is left to that listener.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.Community;

public class PurchaseDemandPlotView extends DetailViewInteface<Community> {


    private OnPlotChangedListener listener;
    @InjectView(R.id.iv_delete)
    ImageView mIvDelete;
    @InjectView(R.id.tv_area_value)
    TextView mTvAreaValue;

    public PurchaseDemandPlotView(Activity context, OnPlotChangedListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 设置数据源
     */
    @Override
    protected void getView(final Community community, LinearLayout rootView) {
        final View convertView = mInflate.inflate(R.layout.activity_purchase_demand_plot_detail, null);
        ButterKnife.inject(this, convertView);
        // String concatenation turns the value into text, so a null shows as the word null.
        mTvAreaValue.setText("" + community.getCommunity());
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // convertView is final, so the callback gets the exact row that was clicked.
                listener.onPlotDeletedChaged(convertView, community);
            }
        });
        rootView.addView(convertView);
    }


    public interface OnPlotChangedListener {
        void onPlotDeletedChaged(View view, Community community);
    }


}
