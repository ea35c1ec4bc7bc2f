/*
 * Adds a header block to a detail page that shows the layout, area and price of a resale or rental
 * listing. getView inflates a fresh layout, binds its widgets into this object's fields, then
 * passes the entity to a handler for its type. Each handler turns the entity's fields into room
 * counts, a formatted price, an area and a price trend. Both handlers feed initView, which sets
 * the texts, the colors and the trend icon. Any other object type leaves the root untouched.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.util.FormatUtil;

/**
 * 详情页面的图标view
 */
public class DetailIconView extends DetailViewInteface<Object> {

    @InjectView(R.id.tv_average)
    TextView mTvAverage;
    @InjectView(R.id.iv_saletop)
    ImageView mIvSaletop;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_salediff)
    TextView mTvSalediff;
    @InjectView(R.id.tv_room)
    TextView mTvRoom;
    @InjectView(R.id.tv_area)
    TextView mTvArea;

    public DetailIconView(Activity mContext) {
        super(mContext);
    }

    @Override
    protected void getView(Object obj, LinearLayout rootView) {
        // Binding must happen before the entity handlers run, because initView writes through the
        // bound fields. Each call rebinds the fields to the newly inflated layout.
        View tempView = LayoutInflater.from(mContext).inflate(R.layout.detail_icon_layout, null);
        ButterKnife.inject(this, tempView);
        if (obj instanceof HouseBuyDetailEntity) {
            HouseBuyDetailEntity tempEntity = (HouseBuyDetailEntity) obj;
            dealWithBuyHouseData(tempEntity);
        } else if (obj instanceof HouseRentDetailEntity) {
            HouseRentDetailEntity tempEntity = (HouseRentDetailEntity) obj;
            dealWithRentHouseData(tempEntity);
        } else {
            // Unsupported objects return before addView, so nothing is shown for them.
            return;
        }
        rootView.addView(tempView);
    }

    /**
     * 初始化view和值
     *
     * @param room       室
     * @param hall       厅
     * @param washroom   卫
     * @param price      价格
     * @param area       面积
     * @param salePmtUps 价格趋势
     */
    private void initView(int room, int hall, int washroom, String price, double area, double salePmtUps) {
        mTvRoom.setText(FormatUtil.getRoomHallString(room, hall, washroom));
        mTvArea.setText(mContext.getString(R.string.square_meters, FormatUtil.getNoDecimalString(area)));
        //是否有价
        if ("-1".equals(price)) {
            // A price of exactly "-1" means there is no price. The negotiable text replaces it,
            // and the difference and average labels are hidden.
            mTvPrice.setText(mContext.getString(R.string.price_discuss));
            mTvPrice.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
            mTvSalediff.setVisibility(View.GONE);
            mTvAverage.setVisibility(View.GONE);
            mIvSaletop.setImageResource(R.drawable.icon_homedetail_sale_money);
        } else {
            // The average label is hidden on both paths, so this view never shows it.
            mTvAverage.setVisibility(View.GONE);
            mTvPrice.setText(price);
            //价格趋势
            if (salePmtUps > 0) {
                //涨价
                mTvSalediff.setBackgroundColor(mContext.getResources().getColor(R.color.house_detail_price_up_yellow_color));
                // A positive trend such as 3.0 turns the price and the difference badge yellow.
                // The badge then shows the absolute value with the up arrow. A negative trend such
                // as -2.5 takes the green branch instead, with magnitude 2.5 and the down arrow.
                mTvPrice.setTextColor(mContext.getResources().getColor(R.color.house_detail_price_up_yellow_color));
                mTvSalediff.setText(mContext.getString(R.string.price_wanyuan, "" + FormatUtil.getNoDecimalString(Math.abs(salePmtUps))) + mContext.getString(R.string.arrow_up));
                mIvSaletop.setImageResource(R.drawable.icon_homedetail_sale_money_up);
            } else if (salePmtUps < 0) {
                //降价
                mTvSalediff.setBackgroundColor(mContext.getResources().getColor(R.color.house_detail_price_down_green_color));
                mTvPrice.setTextColor(mContext.getResources().getColor(R.color.house_detail_price_down_green_color));
                mTvSalediff.setText(mContext.getString(R.string.price_wanyuan, "" + FormatUtil.getNoDecimalString(Math.abs(salePmtUps))) + mContext.getString(R.string.arrow_down));
                mIvSaletop.setImageResource(R.drawable.icon_homedetail_sale_money_down);
            } else {
                //价格稳定
                mTvSalediff.setVisibility(View.GONE);
                // A zero trend hides the difference badge. Rentals always land here, since their
                // trend is fixed at 0.
                mTvPrice.setTextColor(mContext.getResources().getColor(R.color.font_black_2));
                mIvSaletop.setImageResource(R.drawable.icon_homedetail_sale_money);
            }

        }
    }

    /**
     * 购房详情数据显示
     *
     * @param buyHouse
     */
    private void dealWithBuyHouseData(HouseBuyDetailEntity buyHouse) {
        int room = buyHouse.getRoom();
        int hall = buyHouse.getLiving_room();
        int washroom = buyHouse.getWashroom();
        // The sale price is turned into a string before formatting. Only a result of "-1" stays
        // unwrapped, so initView can recognise the no-price marker. Every other result is wrapped
        // in the price_wanyuan template.
        String rawPrice = "" + FormatUtil.getNoDecimalString(String.valueOf(buyHouse.getSale_price()));
        String price = "-1".equals(rawPrice) ? rawPrice : mContext.getString(R.string.price_wanyuan, rawPrice);
        // Area and price difference arrive as strings and are parsed here. Non-numeric text throws
        // NumberFormatException before anything is shown.
        double area = Double.parseDouble(buyHouse.getArea());
        double salePmtUps = Double.parseDouble(buyHouse.getAvg_price_diff());

        initView(room, hall, washroom, price, area, salePmtUps);
    }

    /**
     * 租房详情数据显示
     *
     * @param rentHouse
     */
    private void dealWithRentHouseData(HouseRentDetailEntity rentHouse) {
        // Rental room counts are strings, so parseInt throws on empty or non-numeric values.
        int room = Integer.parseInt(rentHouse.getRoom());
        int hall = Integer.parseInt(rentHouse.getLiving_room());
        int washroom = Integer.parseInt(rentHouse.getWashroom());
        String rawPrice = "" + FormatUtil.getNoDecimalString(rentHouse.getRent_price());
        // Uses the same "-1" pass-through as resale, but real prices go through the per-month
        // template.
        String price = "-1".equals(rawPrice) ? rawPrice : mContext.getString(R.string.price_yuan_every_month, rawPrice);
        double area = Double.parseDouble(rentHouse.getArea());
        // Rentals carry no trend, so 0 selects initView's stable-price branch.
        double salePmtUps = 0;

        initView(room, hall, washroom, price, area, salePmtUps);
    }
}
