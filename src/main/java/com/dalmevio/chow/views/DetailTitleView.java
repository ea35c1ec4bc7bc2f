/*
 * Fills the price header of a detail page from an ITitleEntity and opens the calculator from it.
 * getView inflates the title layout, binds its views, lets dealWithTitleView show or hide each
 * part from the entity's values, and appends the layout to the root. dealWithTitleView also stores
 * the type, family count, area and a numeric price in fields. onClick later passes these to
 * NavigateManager.gotoCalculator, so a click carries the values of the last getView.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.NavigateManager;

/**
 * 标题
 */
public class DetailTitleView extends DetailViewInteface<DetailTitleView.ITitleEntity> {

    @InjectView(R.id.tv_house_community)
    TextView tvHouseCommunity;

    @InjectView(R.id.tv_house_price)
    TextView tvHousePrice;

    @InjectView(R.id.tv_average)
    TextView tvAverage;

    @InjectView(R.id.tv_average_status)
    TextView tvAverageStatus;

    @InjectView(R.id.tv_average_explain)
    TextView tvAverageExplain;

    @InjectView(R.id.iv_calculate)
    ImageView ivCalculate;

    @InjectView(R.id.ll_price_info)
    LinearLayout llPriceInfo;

    @InjectView(R.id.tv_discount)
    TextView tvDiscount;

    @InjectView(R.id.tv_title_average)
    TextView tvTitleAverage;

    /**
     * Numeric price parsed from the title price text; it stays 0 until getView shows a price.
     */
    private double loanPrice;
    /**
     * Set only when the entity reports exactly one family; with 0 or several families it keeps its
     * earlier value, which starts at 0.
     */
    private double familiesArea;
    private String type;
    private int familiesSize;

    public DetailTitleView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(ITitleEntity titleEntity, LinearLayout rootView) {
        View myView = LayoutInflater.from(mContext).inflate(R.layout.detail_title_layout, null);
        ButterKnife.inject(this, myView);
        dealWithTitleView(titleEntity);
        rootView.addView(myView);
    }

    private void dealWithTitleView(ITitleEntity titleEntity) {
        type = titleEntity.getType();
        familiesSize = titleEntity.getFamiliesSize();
        if (familiesSize > 0) {
            if (familiesSize == 1) {
                familiesArea = titleEntity.getAreaFamilies();
            }
        }

        // TextUtils.isEmpty also treats null as empty, so a missing community hides the line
        // instead of showing blank text.
        if (TextUtils.isEmpty(titleEntity.getTitleCommunity())) {
            tvHouseCommunity.setVisibility(View.GONE);
        } else {
            tvHouseCommunity.setText(titleEntity.getTitleCommunity());
        }
        if (TextUtils.isEmpty(titleEntity.getTitlePrice(mContext))) {
            tvHousePrice.setVisibility(View.GONE);
        } else {
            // Used when the price text carries none of the three unit suffixes, which makes
            // loanPrice 0.
            String salePrice = "0";
            String tempStr = titleEntity.getTitlePrice(mContext);
            // Strips the first matching unit suffix, checked in this order; "150万元" gives "150"
            // and a loanPrice of 150.0. The text before the suffix must parse as a double or
            // parseDouble throws.
            if (tempStr.contains("万元")) {
                salePrice = titleEntity.getTitlePrice(mContext).split("万元")[0];
            } else if (tempStr.contains("元/㎡")) {
                salePrice = titleEntity.getTitlePrice(mContext).split("元/㎡")[0];
            } else if (tempStr.contains("元/月")) {
                salePrice = titleEntity.getTitlePrice(mContext).split("元/月")[0];
            }
            loanPrice = Double.parseDouble(salePrice);
            tvHousePrice.setText(titleEntity.getTitlePrice(mContext));
        }

        // When average info is off, the whole price-info block is hidden and its texts are left
        // unset.
        if (!titleEntity.isShowAverageInfo()) {
            llPriceInfo.setVisibility(View.GONE);
        } else {
            tvAverage.setText(titleEntity.getTitleAverage(mContext));
            tvAverageStatus.setText(titleEntity.getTitleAverageState());
            tvAverageExplain.setText(titleEntity.getTitleAverageExplain(mContext));
            // Only the two known states get a red or deep-blue badge; any other state hides the
            // badge.
            if (titleEntity.getTitleAverageState().equals("高")) {
                tvAverageStatus.setBackgroundColor(mContext.getResources().getColor(R.color.round_red));
            } else if (titleEntity.getTitleAverageState().equals("低")) {
                tvAverageStatus.setBackgroundColor(mContext.getResources().getColor(R.color.font_blue_deep));
            } else {
                tvAverageStatus.setVisibility(View.GONE);
            }
        }

        if (!titleEntity.isShowTitleAverage()) {
            tvTitleAverage.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(titleEntity.getTitleDiscount())) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setText(titleEntity.getTitleDiscount());
        }
        // Hides the calculator button when the entity has no calculate number, so onClick cannot
        // be reached in that case.
        if (TextUtils.isEmpty(titleEntity.getTitleCalculateNum())) {
            ivCalculate.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_calculate)
    public void onClick(View view) {
        // Uses the values stored by the last dealWithTitleView; familiesArea may be 0 when the
        // family count was not 1.
        NavigateManager.gotoCalculator(mContext, loanPrice, familiesArea, type);

    }

    /**
     * Supplies all of the title's content. getTitlePrice is called several times per render, once
     * for the suffix check and again for the split, so it has to return the same text each time.
     */
    public interface ITitleEntity {
        String getTitleCommunity();

        String getTitlePrice(Context context);

        String getTitleAverage(Context context);

        String getTitleAverageState();

        String getTitleAverageExplain(Context context);

        String getType();

        double getAreaFamilies();

        int getFamiliesSize();

        boolean isShowAverageInfo();

        String getTitleDiscount();

        boolean isShowTitleAverage();

        String getTitleCalculateNum();
    }
}
