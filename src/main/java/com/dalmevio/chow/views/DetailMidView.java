/*
 * Renders the middle block of a resale listing's detail screen: expected and unit price, how the
 * price compares with the average, counts of sends, appointments, visits and views, and the
 * visit-bonus panel. The two-argument getView inflates the block into the parent, keeps the
 * entity, binds the views and fills them; the three-argument getView calls fillView and then
 * decides whether the caller's bonus panel is shown. Taps on the appointment and visit rows open
 * house lists keyed by the uid stored in the row's tag. The valuation text gets the listener
 * passed to setOnClickListener only if that was called before getView.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseSaleDetailEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.widget.DashedLine;
import com.dalmevio.chow.widget.FocusInfoTextView;
import com.nineoldandroids.animation.ValueAnimator;

public class DetailMidView extends DetailViewInteface<HouseSaleDetailEntity> {


    @InjectView(R.id.tv_expect_price)
    TextView mTvExpectPrice;
    @InjectView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @InjectView(R.id.tv_hight_low)
    TextView mTvHightLow;
    @InjectView(R.id.tv_avg_diff)
    TextView mTvAvgDiff;
    @InjectView(R.id.tpf_send_count)
    FocusInfoTextView mTvSendCount;
    @InjectView(R.id.tv_visit_time)
    TextView mTvVisitTime;
    @InjectView(R.id.tv_appointment_count)
    TextView mTvAppointmentCount;
    @InjectView(R.id.tv_visit_count)
    TextView mTvVisitCount;
    @InjectView(R.id.tv_bouns_hold)
    TextView mTvBounsHold;
    @InjectView(R.id.ll_appointment_count)
    LinearLayout mLlAppointmentCount;
    @InjectView(R.id.ll_visit_count)
    LinearLayout mLlVisitCount;
    @InjectView(R.id.dl_line)
    DashedLine mDlLine;
    @InjectView(R.id.tpf_view_count)
    FocusInfoTextView mTvViewCount;
    @InjectView(R.id.ll_avg_diff)
    LinearLayout mLlAvgDiff;
    @InjectView(R.id.valuation_this_house)
    TextView mTvValuationHouse;

    /**
     * Latest parsed send count; showSendCount overwrites it on every call.
     */
    private int finalCount = 0;
    /**
     * Values compared with getVisit_bonus_status(); BONUS_USED_OUT and BONUS_EXPIRED are not
     * tested by name, so those statuses reach the ChowDBManager check in the three-argument
     * getView.
     */
    public static final String BONUS_NONE = "0";
    public static final String BONUS_STOPPED = "-2";
    public static final String BONUS_USED_OUT = "-1";
    public static final String BONUS_GOING = "1";
    public static final String BONUS_EXPIRED = "-3";

    /**
     * Set by getView and read by onVisitCountClick to attach the house's notification data.
     */
    private HouseSaleDetailEntity entity;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public DetailMidView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(HouseSaleDetailEntity houseSaleDetailEntity,
                           LinearLayout view) {
        // Attaches the layout to view directly, so the bindings below are looked up in view rather
        // than in a separate inflated root.
        mInflate.inflate(R.layout.detail_merge_mid, view);

        entity = houseSaleDetailEntity;

        ButterKnife.inject(this, view);

        // The expected price text drives both labels: a text starting with the
        // special_expect_price string is replaced by the generic expect_price label, and a text
        // starting with "-1" hides the unit price.
        String str = houseSaleDetailEntity.getExpectPrice(mContext);
        if (str.startsWith(mContext.getString(R.string.special_expect_price))) {
            mTvExpectPrice.setText(mContext.getString(R.string.expect_price));
        } else {
            mTvExpectPrice.setText(str);
        }

        if (str.startsWith("-1")) {
            mTvUnitPrice.setVisibility(View.GONE);
        } else {
            mTvUnitPrice.setVisibility(View.VISIBLE);
            mTvUnitPrice.setText(houseSaleDetailEntity.getAvgPrice(mContext));
        }

        // A zero difference hides the whole comparison row; a positive one shows the first marker
        // on orange, a negative one the second on green, with getAvgDiff supplying the text in the
        // same color.
        if (houseSaleDetailEntity.getAvg_price_diff() == 0) {
            mLlAvgDiff.setVisibility(View.GONE);
        } else if (houseSaleDetailEntity.getAvg_price_diff() > 0) {
            mTvHightLow.setText("高");
            mTvHightLow.setBackgroundResource(R.color.font_orange);
            mTvAvgDiff.setText(houseSaleDetailEntity.getAvgDiff(mContext));
            mTvAvgDiff.setTextColor(mContext.getResources().getColor(
                    R.color.font_orange));
        } else {
            mTvHightLow.setText("低");
            mTvHightLow.setBackgroundResource(R.color.font_green);
            mTvAvgDiff.setText(houseSaleDetailEntity.getAvgDiff(mContext));
            mTvAvgDiff.setTextColor(mContext.getResources().getColor(
                    R.color.font_green));
        }

        // May start an animation that keeps updating mTvSendCount after getView returns.
        showSendCount(houseSaleDetailEntity);


        mTvAppointmentCount.setText(houseSaleDetailEntity
                .getAppointMent(mContext));
        // The uid is stored as each clickable view's tag because the click handlers receive only
        // the view and read it back from there.
        mLlAppointmentCount.setTag(houseSaleDetailEntity.getUid());
        mTvVisitCount.setText(houseSaleDetailEntity.getVisitCount(mContext));
        mLlVisitCount.setTag(houseSaleDetailEntity.getUid());

        mTvVisitTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        mTvVisitTime.getPaint().setAntiAlias(true);
        mTvVisitTime.setTag(houseSaleDetailEntity.getUid());

        // The view count badge appears only for a positive count; zero or negative hides it.
        if (houseSaleDetailEntity.getView_count() > 0) {
            mTvViewCount.setVisibility(View.VISIBLE);
            mTvViewCount.setText(String.valueOf(houseSaleDetailEntity.getView_count()));
        } else {
            mTvViewCount.setVisibility(View.GONE);
        }


        setTvValuationHouseText(houseSaleDetailEntity.getValuation_house_id());
        addListener();

    }

    /**
     * Attached only if a listener was set earlier; calling setOnClickListener after getView does
     * not reach the current view.
     */
    private void addListener() {
        if (mOnClickListener != null) mTvValuationHouse.setOnClickListener(mOnClickListener);
    }

    @OnClick(R.id.ll_appointment_count)
    public void onAppointmentClick(View view) {
        EallApplication.getInstance().getMobclickAgent()
                .onEvent(mContext, "click_sell_house_order");
        Bundle args = new Bundle();
        // The tag must be the String uid set in getView, or the cast throws.
        args.putString("uid", (String) view.getTag());
        NavigateManager.gotoHouseList(mContext,
                NavigateManager.HouseListType.APPOINTMENT, args);
    }

    @OnClick(R.id.ll_visit_count)
    public void onVisitCountClick(View view) {
        EallApplication.getInstance().getMobclickAgent()
                .onEvent(mContext, "click_sell_house_have_look");
        Bundle args = new Bundle();
        args.putString("uid", (String) view.getTag());
        // The visit list also receives the house's notification data, taken from the entity kept
        // by getView.
        args.putSerializable("sale_house", entity.getNotificationHouseSaleEntity());
        NavigateManager.gotoHouseList(mContext,
                NavigateManager.HouseListType.VISIT, args);
    }

    @OnClick(R.id.tv_visit_time)
    public void onVisitTime(View view) {
        EallApplication.getInstance().getMobclickAgent()
                .onEvent(mContext, "click_sell_house_checking_time_settings");
        NavigateManager.gotoUpdateVisitTime(mContext, (String) view.getTag());
    }

    /**
     * Bonus states: "0" and "-2" hide both the hold text and the caller's panel; "1" always shows
     * the panel; any other status shows it only when ChowDBManager reports the house still needs
     * it, otherwise both are hidden.
     */
    public void getView(HouseSaleDetailEntity houseSaleDetailEntity,
                        LinearLayout view, final LinearLayout mLlBonusGoing) {
        fillView(houseSaleDetailEntity, view);
        if (BONUS_NONE.equals(houseSaleDetailEntity.getVisit_bonus_status())
                || BONUS_STOPPED.equals(houseSaleDetailEntity
                .getVisit_bonus_status())) {
            mTvBounsHold.setVisibility(View.GONE);
            mLlBonusGoing.setVisibility(View.GONE);

        } else if (BONUS_GOING.equals(houseSaleDetailEntity
                .getVisit_bonus_status())) {
            // INVISIBLE rather than GONE keeps the hold text's place in the layout; after 500 ms
            // the panel is shown with its top margin set to the hold text's top, so it sits over
            // that spot. The panel's params must be FrameLayout.LayoutParams or the cast throws.
            mTvBounsHold.setVisibility(View.INVISIBLE);
            mTvBounsHold.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mLlBonusGoing.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlBonusGoing
                            .getLayoutParams();
                    layoutParams.topMargin = mTvBounsHold.getTop();
                    mLlBonusGoing.setLayoutParams(layoutParams);

                }
            }, 500);

        } else if (ChowDBManager.getHouseNeedShow(houseSaleDetailEntity
                .getUid())) {
            // Same delayed placement as the BONUS_GOING branch.
            mTvBounsHold.setVisibility(View.INVISIBLE);
            mTvBounsHold.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mLlBonusGoing.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlBonusGoing
                            .getLayoutParams();
                    layoutParams.topMargin = mTvBounsHold.getTop();
                    mLlBonusGoing.setLayoutParams(layoutParams);
                }
            }, 500);
        } else {
            mTvBounsHold.setVisibility(View.GONE);
            mLlBonusGoing.setVisibility(View.GONE);
        }

    }

    /**
     * Top of the dashed line within its parent; it reads 0 until layout has run.
     */
    public int getLineTop() {
        return mDlLine.getTop();
    }

    /**
     * Parses the sent-count text as an int, so a non-numeric text throws NumberFormatException.
     * When ChowDBManager says the house should animate, the label counts up from 0 to the value,
     * e.g. 0 to 12, over 1.5 s after a 1 s delay; otherwise the number is shown at once.
     */
    public void showSendCount(DetailMidEntity houseSaleDetailEntity) {

        finalCount = Integer.parseInt(houseSaleDetailEntity.getSentCount(mContext));
        if (ChowDBManager.getHouseNeedJump(houseSaleDetailEntity.getUid())) {

            ValueAnimator valueAnimator = new ValueAnimator();

            valueAnimator.setIntValues(0, finalCount);
            valueAnimator.setStartDelay(1000);
            valueAnimator.setDuration(1500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTvSendCount.setText(animation.getAnimatedValue() + "");
                }
            });
            valueAnimator.start();

            // The flag is cleared right after start, not on completion, so later openings show the
            // plain number even if this animation never finishes.
            ChowDBManager.updateHouseEntityJump(houseSaleDetailEntity.getUid(), false);

        } else {
            mTvSendCount.setText("" + finalCount);
        }
    }

    /**
     * The id is not read; the label is always the same string resource.
     */
    public void setTvValuationHouseText(String valuation_house_id) {
        mTvValuationHouse.setText(R.string.sale_house_to_valuation);
    }
}
