/*
 * Shows summary statistics on a buy-house detail page. getView always inflates and binds the
 * layout, but it attaches the view only when the data is a HouseBuyDetailEntity whose rpt_count is
 * present. dealWithHouseBuyData copies the counts into the text fields and formats two signed
 * differences as a rise or a fall, returning whether anything was filled.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.RptCountDataEntity;

public class DetailRptCountView extends DetailViewInteface<Object>{

    @InjectView(R.id.tv_in_sale)
    TextView tvInSale;

    @InjectView(R.id.tv_deal)
    TextView tvDeal;

    @InjectView(R.id.tv_price_rise)
    TextView tvPriceRise;

    @InjectView(R.id.tv_price_fall)
    TextView tvPriceFall;

    @InjectView(R.id.tv_visit)
    TextView tvVisit;

    @InjectView(R.id.tv_visit_diff)
    TextView tvVisitDiff;

    @InjectView(R.id.tv_buying)
    TextView tvBuying;

    @InjectView(R.id.tv_buying_diff)
    TextView tvBuyingDiff;

    public DetailRptCountView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(Object data, LinearLayout parent) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.detail_rpt_count_view, null);
        ButterKnife.inject(this, mView);
        // Any other data type, or a missing rpt_count, leaves the view detached.
        if (data instanceof HouseBuyDetailEntity) {
            boolean hasData = dealWithHouseBuyData((HouseBuyDetailEntity) data);
            if (hasData) {
                parent.addView(mView);
            }
        }
    }

    /**
     * 返回 true表示有统计数据
     */
    private boolean dealWithHouseBuyData(HouseBuyDetailEntity data) {
        boolean hasBrokerRptData = false;
        RptCountDataEntity rptCountDataEntity = data.getRpt_count();
        if (rptCountDataEntity != null) {
            tvInSale.setText(rptCountDataEntity.getHouse_count());
            tvDeal.setText(rptCountDataEntity.getDeal_count());
            tvPriceRise.setText(rptCountDataEntity.getRise_count());
            tvPriceFall.setText(rptCountDataEntity.getReduce_count());
            tvBuying.setText(rptCountDataEntity.getBuy_count());

            // The diff strings must be integer text, since Integer.parseInt throws
            // NumberFormatException otherwise. A non-negative diff such as "5" goes into the rise
            // string as the original text, while "-3" goes into the fall string as the integer 3.
            int buyingCountDiff = Integer.parseInt(rptCountDataEntity.getBuy_count_diff());
            if(buyingCountDiff >= 0){
                tvBuyingDiff.setText(mContext.getString(R.string.customer_rise_count, rptCountDataEntity.getBuy_count_diff()));
            } else {
                tvBuyingDiff.setText(mContext.getString(R.string.customer_fall_count, Math.abs(Integer.parseInt(rptCountDataEntity.getBuy_count_diff()))));
            }
            tvVisit.setText(rptCountDataEntity.getSee_count());

            // Visit diffs follow the same rule as the buyer diff above.
            int buySeeCountDiff = Integer.parseInt(rptCountDataEntity.getSee_count_diff());
            if(buySeeCountDiff >= 0){
                tvVisitDiff.setText(mContext.getString(R.string.customer_rise_count, rptCountDataEntity.getSee_count_diff()));
            } else {
                tvVisitDiff.setText(mContext.getString(R.string.customer_fall_count, Math.abs(Integer.parseInt(rptCountDataEntity.getSee_count_diff()))));
            }
            // Set only after every field is filled, so a null rpt_count returns false.
            hasBrokerRptData = true;
        }
        return hasBrokerRptData;
    }
}
