/*
 * Renders a valuation price card into a detail page's root layout. getView adds the card with the
 * shared margins, inflates the price section into it and fills it. When the entity is also an
 * IDetailValuatePriceEntity, getView then appends a divider, an expandable content text, another
 * divider and an agent row. The share, delegation, phone and chat views all get the one click
 * listener given through setOnClickListener, with the related entity or user stored as the view's
 * tag for the listener to read.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.widget.ExpandableTextView;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class DetailValuatePriceView extends DetailViewInteface<IDetailValuatePriceAutoEntity> {
    /**
     * setTextViewListener reads this when the views are filled, so it must be set before fillView;
     * a later call does not reach views that were already filled.
     */
    private View.OnClickListener mOnClickListener;

    public DetailValuatePriceView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(IDetailValuatePriceAutoEntity iDetailValuatePriceEntity, LinearLayout rootView) {
        View cardView = mInflate.inflate(R.layout.detail_valuateprice_card, null);
        rootView.addView(cardView, params);
        LinearLayout llRootView = (LinearLayout) cardView.findViewById(R.id.ll_cardcontainer);
        // Inflating with a parent attaches the price layout straight into the card container, so
        // no separate addView is needed.
        mInflate.inflate(R.layout.detail_valuatprice, llRootView);
        //填充价格
        LinearLayout llPrice = (LinearLayout) llRootView.findViewById(R.id.ll_priceP);
        fillPrice(llPrice, iDetailValuatePriceEntity);
        // Only the richer entity type carries content and an agent; any other
        // IDetailValuatePriceAutoEntity gets the price section alone.
        if (iDetailValuatePriceEntity instanceof IDetailValuatePriceEntity) {
            IDetailValuatePriceEntity entity = (IDetailValuatePriceEntity) iDetailValuatePriceEntity;
            fillRootViewLine(llRootView);
            fillContent(llRootView, entity);
            fillRootViewLine(llRootView);
            fillAgent(llRootView,entity.getAgent(mContext));
        }

    }

    /**
     * Adds a "more valuations" line with the count formatted into a string resource, using the
     * same margins as the card.
     */
    public void getSimpleTextView(int valuation_count, LinearLayout rootView) {
        TextView moreView = (TextView) mInflate.inflate(R.layout.detail_more_valuation, null);
        moreView.setText(String.format(mContext.getString(R.string.watch_more_valuation), valuation_count));
        rootView.addView(moreView, params);
    }

    private void fillRootViewLine(LinearLayout llRootView) {
        mInflate.inflate(R.layout.detail_priceview_line, llRootView);

    }

    private void fillAgent(LinearLayout llRootView, AgentBase agent) {
        View agentRootView = addViewReturn(R.layout.item_agent_list, llRootView);
        FlagCircleImageView agentHead = (FlagCircleImageView) agentRootView.findViewById(R.id.iv_account);
        agentHead.fillCircleHeadView(agent,mContext,true);
        TextView tvCompany = (TextView) agentRootView.findViewById(R.id.tv_agent_company);
        TextView tvName = (TextView) agentRootView.findViewById(R.id.tv_agent_name);
        TextView tvChat = (TextView) agentRootView.findViewById(R.id.tv_chat);
        TextView tvPhone = (TextView) agentRootView.findViewById(R.id.tv_phone);
        RatingBar ratingBar = (RatingBar) agentRootView.findViewById(R.id.rb_agent_star);

        tvName.setText(agent.getUser_name());
        tvCompany.setText(agent.getCompany());

        // A review rate that does not parse, including null, leaves star at 0. For example, "4.3"
        // gives ceil 5 stars with a rating of 4.3, and 0 gives zero stars.
        Float star = 0f;
        try {
            star = Float.valueOf(agent.getReview_rate());
        } catch (Exception e) {
        }
        ratingBar.setNumStars((int) Math.ceil(star));
        ratingBar.setRating(star);
        setTextViewListener(tvPhone, agent.getUserEntity());
        setTextViewListener(tvChat, agent.getUserEntity());

    }

    /**
     * Several views share one listener here; the tag holds the object that the clicked view stands
     * for.
     */
    private void setTextViewListener(TextView tv, Object obj) {
        tv.setOnClickListener(mOnClickListener);
        tv.setTag(obj);
    }

    private void fillContent(LinearLayout llRootView, IDetailValuatePriceEntity entity) {
        mInflate.inflate(R.layout.expand_textview, llRootView);
        ExpandableTextView expandableTextView = (ExpandableTextView) llRootView.findViewById(R.id.etv_container);
        expandableTextView.setText(entity.getContent(mContext));
    }

    private void fillPrice(View view, IDetailValuatePriceAutoEntity entity) {

        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tv_price_total);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);

        // A valuation price of zero or less switches to the no-price state: the second valuation
        // block and the unit price are hidden, and fixed texts fill the total and the time.
        // parseDouble throws on a null or non-numeric price string.
        if (Double.parseDouble(entity.getValuationPrice()) <= 0) {
            view.findViewById(R.id.ll_valuatePrice2).setVisibility(View.GONE);
            tvTotalPrice.setText(mContext.getString(R.string.card_price_no));
            tvPrice.setVisibility(View.GONE);
            tvTime.setText(R.string.card_price_normaltime);
        } else {
            TextView tvShare = (TextView) view.findViewById(R.id.tv_share);
            TextView tvExpectTime = (TextView) view.findViewById(R.id.tv_expecttime);
            TextView tvDelegationSaleHouse = (TextView) view.findViewById(R.id.tv_delegation_sale_house);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_price_title);
            tvExpectTime.setText(entity.getPreTime(mContext));
            // The delegation button is hidden when the button title equals the card_btn_title2
            // string; any other title is shown on it.
            if (mContext.getString(R.string.card_btn_title2).equals(entity.getBtnTitle(mContext)))
                tvDelegationSaleHouse.setVisibility(View.GONE);
            else {
                tvDelegationSaleHouse.setVisibility(View.VISIBLE);
                tvDelegationSaleHouse.setText(entity.getBtnTitle(mContext));
            }
            setTextViewListener(tvShare, entity);
            setTextViewListener(tvDelegationSaleHouse, entity);
            tvTitle.setText(entity.getTitle(mContext));
            tvTotalPrice.setText(entity.getSumPrice(mContext));
            tvPrice.setText(entity.getPrice(mContext));
            tvTime.setText(mContext.getString(R.string.valuate_house_update_time,entity.getupdateTime(mContext)));
        }
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

}
