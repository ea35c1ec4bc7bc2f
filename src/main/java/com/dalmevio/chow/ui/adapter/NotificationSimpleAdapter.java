/*
 * Draws notification rows in the notification_simple layout and keeps a ViewHolder in the view's
 * tag for reuse. Each bind first clears what an earlier row may have left on the view. Then, only
 * for a demand_matched notification that carries a demand house, it shows a title, a matched-house
 * subview and a row click handler. The time line is set for every row from create_time, and
 * getDemandHouseInfo builds the subview's summary text from the demand house's fields.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.DemandHouseEntity;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.CircleImageView;

public class NotificationSimpleAdapter extends BaseListAdapter<NotificationEntity> {
    /**
     * The only type given extra content; rows of any other type show just the time.
     */
    private static final String NOTIFICATION_TYPE_DEMAND_HOUSE_MATCHED = "demand_matched";
    static class ViewHolder {
        @InjectView(R.id.type_icon)
        CircleImageView typeIcon;
        @InjectView(R.id.tv_notify)
        TextView tvNotify;
        @InjectView(R.id.ll_container)
        LinearLayout llContainer;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.content_view)
        LinearLayout contentView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    public NotificationSimpleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final NotificationEntity data = getItem(position);

        final ViewHolder viewHolder;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // NotificationAdapter calls this with a null convertView and a null viewGroup, so on
            // that path a fresh view is inflated every time with no parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notification_simple, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Reset before binding: a reused view may still hold the previous row's house subview,
        // title and click handler, and a row that is not demand_matched would otherwise show them
        // and act on them.
        viewHolder.llContainer.removeAllViews();
        viewHolder.llContainer.setVisibility(View.GONE);
        viewHolder.tvNotify.setText(null);
        convertView.setOnClickListener(null);
        // Needed after the null listener, because setOnClickListener marks the view clickable even
        // when given null.
        convertView.setClickable(false);
        if (NOTIFICATION_TYPE_DEMAND_HOUSE_MATCHED.equals(data.getType())) {
            final DemandHouseEntity demandHouseEntity = data.getDemand_house();
            if (null != demandHouseEntity) {
                viewHolder.llContainer.setVisibility(View.VISIBLE);
                viewHolder.tvNotify.setText(mContext.getString(R.string.notify_title_demand_matched));
                // Adds the matched-house view to llContainer, emptied above for this bind.
                fillDemandMatchedHouseView(demandHouseEntity, viewHolder.llContainer);
                // Only rows with a demand house become tappable; a tap opens the purchase demand
                // house detail screen.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        City city = new City();
                        city.setId(demandHouseEntity.getCity_id());
                        city.setName(demandHouseEntity.getCity());
                        NavigateManager.gotoPurchaseDemandHouseDetailActivity(mContext);
                    }
                });
            }
        }
        // create_time must be a decimal long string; a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        viewHolder.tvTime.setText(FormatUtil.convertDateToStringWithoutWeek(Long.parseLong(data.getCreate_time())));
        return convertView;
    }

    /**
     * Inflated without a parent and then added to containerView, so each bind adds exactly one
     * matched-house view to the container that getView emptied.
     */
    private void fillDemandMatchedHouseView(final DemandHouseEntity demandHouseEntity, LinearLayout containerView) {
        View matchedView = LayoutInflater.from(mContext).inflate(R.layout.notify_demand_house_matched_view, null, false);
        TextView tvDemandHouseInfo = (TextView)matchedView.findViewById(R.id.tv_demand_house_info);
        TextView tvMatchedHouse = (TextView)matchedView.findViewById(R.id.tv_matched_house);

        tvDemandHouseInfo.setText(getDemandHouseInfo(demandHouseEntity));
        // This text has its own handler, which opens the conform demand house screen instead of
        // the row's detail screen.
        tvMatchedHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateManager.gotoConformDemandHouseActivity(mContext);
            }
        });
        containerView.addView(matchedView);
    }

    /**
     * Joins the getDistrictText, getCommunity, getPriceText, getRoomText, getAreaText,
     * getHouse_type, getFloorText, getTowards, getDecoration and getYearText values in that order.
     * It skips any that isEmptyNoLimited reports empty and ends each kept part with "; ". For
     * example, if only district D and price P pass, the result is "D; P; ", trailing separator
     * included.
     */
    private String getDemandHouseInfo(DemandHouseEntity demandHouseEntity) {
        String infos[] = new String[] {demandHouseEntity.getDistrictText(mContext)
                , demandHouseEntity.getCommunity(), demandHouseEntity.getPriceText()
                , demandHouseEntity.getRoomText(), demandHouseEntity.getAreaText(), demandHouseEntity.getHouse_type()
                , demandHouseEntity.getFloorText(), demandHouseEntity.getTowards(), demandHouseEntity.getDecoration()
                , demandHouseEntity.getYearText()};
        StringBuffer sb = new StringBuffer();
        for (String s : infos) {
            if (!IsNullOrEmpty.isEmptyNoLimited(s)) {
                sb.append(s + "; ");
            }
        }
        return sb.toString();
    }
}
