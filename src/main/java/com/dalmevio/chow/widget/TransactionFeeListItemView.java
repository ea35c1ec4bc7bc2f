/*
 * LinearLayout row of three TextViews inflated from fee_list_item; fillView writes three strings
 * into them in order.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;

public class TransactionFeeListItemView extends LinearLayout {

    @InjectView(R.id.tv_fee_item_one)
    TextView mTvFeeItemOne;
    @InjectView(R.id.tv_fee_item_two)
    TextView mTvFeeItemTwo;
    @InjectView(R.id.tv_fee_item_three)
    TextView mTvFeeItemThree;

    public TransactionFeeListItemView(Context context) {
        this(context, null);
    }

    public TransactionFeeListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransactionFeeListItemView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {

        // Inflating with this as root makes the three text views children of this row before
        // injection binds them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fee_list_item, this);
        ButterKnife.inject(this, view);
    }

    public void fillView(String... params) {

        // Exactly three values are required: fillView("a", "b") throws, while fillView("a", "b",
        // "c") puts "a", "b" and "c" into the first, second and third views.
        if (params.length != 3) {

            throw new RuntimeException("params应包含3个参数");
        }

        this.mTvFeeItemOne.setText(params[0]);
        this.mTvFeeItemTwo.setText(params[1]);
        this.mTvFeeItemThree.setText(params[2]);
    }

}
