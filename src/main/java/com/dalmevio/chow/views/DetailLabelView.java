/*
 * Shows a list of label strings in a grid. getView inflates the grid layout, binds its widgets
 * into this object's fields, fills the grid through a PurchaseDetailLabelAdapter and then attaches
 * the layout to the root.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.adapter.PurchaseDetailLabelAdapter;

import java.util.ArrayList;

/**
 * 首页买房详情的标签
 */
public class DetailLabelView extends DetailViewInteface<ArrayList<String>> {
    @InjectView(R.id.tv_label)
    TextView mTvLabel;
    @InjectView(R.id.gv_label)
    GridView mGvLabel;
    private PurchaseDetailLabelAdapter adapter;

    public DetailLabelView(Activity context) {
        super(context);

    }

    @Override
    protected void getView(ArrayList<String> labelArrayList, LinearLayout rootView) {
        View tempView = mInflate.inflate(R.layout.activity_purchase_detail_gird_view, null);
        ButterKnife.inject(this, tempView);
        initGirdView(labelArrayList);
        rootView.addView(tempView);
    }

    /**
     * 显示标签
     *
     * @param labelArrayList
     */
    private void initGirdView(ArrayList<String> labelArrayList) {
        // A null or empty list leaves the grid without an adapter, but the layout is still added
        // to the root.
        if (labelArrayList != null && !labelArrayList.isEmpty()) {
            adapter = new PurchaseDetailLabelAdapter(mContext, labelArrayList);
            mGvLabel.setAdapter(adapter);
        }
    }

}
