/*
 * Draws the rows for the three ERP notification types in the notification_status_change layout,
 * reusing views through a ViewHolder kept in the tag. house_erp_snapshot and house_erp rows show a
 * house-change icon, the notification text and location, and the date from getDate; a tap opens
 * the house buy detail for the notification's uid. sale_house_to_erp rows show the agent's name,
 * company and head image, the sale house address, and the creation time of the sale_house_to_erp
 * record. Each branch sets the visibility of the shared agent views itself, because a reused view
 * may come from the other branch.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.entity.NotificationSaleHouseEntity;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.widget.CircleImageView;
import com.dalmevio.chow.widget.FlagCircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class NotificationStatusChangeAdapter extends BaseAsyncListAdapter<SingleControl, NotificationEntity> {

    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private BaseActivity mContext;

    //house_erp_snapshot
    //house_erp
    //sale_house_to_erp
    private static final String NOTIFICATION_TYPE_ERP_SNAPSHOT = "house_erp_snapshot";
    private static final String NOTIFICATION_TYPE_STATUS_CHANGE = "house_erp";
    private static final String NOTIFICATION_TYPE_SALE_HOUSE_TO_ERP = "sale_house_to_erp";


    public NotificationStatusChangeAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException;
        // NotificationAdapter passes its own context here.
        mContext = (BaseActivity) context;
        inflater = LayoutInflater.from(context);
        // Image options: a 200 ms fade-in, memory and disc caching, and default_img while loading,
        // for an empty URI and on failure.
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .build();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final NotificationEntity data = getItem(position);
        // Read before the type check; the two house_erp types do not use them.
        final AgentBase agent = data.getAgent();
        final NotificationSaleHouseEntity saleHouseEntity = data.getSale_house();
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.notification_status_change, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // A type outside the three leaves the inflated or reused view unbound.
        if (NOTIFICATION_TYPE_ERP_SNAPSHOT.equals(data.getType()) || NOTIFICATION_TYPE_STATUS_CHANGE.equals(data.getType())) {
            viewHolder.mHvUserView.setVisibility(View.GONE);
            viewHolder.mFcivAgentHead.setVisibility(View.GONE);
            viewHolder.mCivPic.setImageResource(R.drawable.icon_house_info_change);
            viewHolder.mTvChangeNoti.setText(data.getText());
            viewHolder.mTvHouse.setText(data.getLocation());
            // The date source depends on the branch: getDate here, and the sale_house_to_erp
            // record's create_time below.
            viewHolder.mHvCreateTime.setText(FormatUtil.convertDateToStringWithoutWeek(data.getDate()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigateManager.gotoHouseBuyDetailActivity(mContext, data.getUid());
                }
            });
        } else if (NOTIFICATION_TYPE_SALE_HOUSE_TO_ERP.equals(data.getType())) {
            viewHolder.mHvUserView.setVisibility(View.VISIBLE);
            viewHolder.mFcivAgentHead.setVisibility(View.VISIBLE);
            // Without an agent, the name and company are hidden and the notice is emptied, so a
            // reused view keeps no earlier agent's text.
            if (null != agent) {
                viewHolder.mHvUserName.setVisibility(View.VISIBLE);
                viewHolder.mHvCompany.setVisibility(View.VISIBLE);
                // With %s, a null user name or company is shown as the text null.
                viewHolder.mHvUserName.setText(String.format("%s", agent.getUser_name()));
                viewHolder.mHvCompany.setText(String.format("%s", agent.getCompany()));
                viewHolder.mTvChangeNoti.setText(mContext.getString(R.string.sale_house_to_erp_notice, agent.getCompany()));
            } else {
                viewHolder.mHvUserName.setVisibility(View.GONE);
                viewHolder.mHvCompany.setVisibility(View.GONE);
                viewHolder.mTvChangeNoti.setText("");
            }
            // The address is the community followed by FormatUtil.getHouseHallString of the
            // building, unit and room numbers.
            viewHolder.mTvHouse.setText(saleHouseEntity.getCommunity() + FormatUtil.getHouseHallString(saleHouseEntity.getBuilding_no(), saleHouseEntity.getUnit_no(), saleHouseEntity.getRoom_no()));
            viewHolder.mCivPic.setImageResource(R.drawable.icon_house_input_erp);
            viewHolder.mFcivAgentHead.fillCircleHeadView(agent, mContext, true);
            viewHolder.mHvCreateTime.setText(FormatUtil.convertDateToStringWithoutWeek(data.getSale_house_to_erp().getCreate_time()));

            // The empty listener replaces any house-detail listener left on a reused view, so
            // tapping a sale_house_to_erp row does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.civ_pic)
        CircleImageView mCivPic;
        @InjectView(R.id.hv_user_name)
        TextView mHvUserName;
        @InjectView(R.id.hv_company)
        TextView mHvCompany;
        @InjectView(R.id.hv_user_view)
        RelativeLayout mHvUserView;
        @InjectView(R.id.tv_change_noti)
        TextView mTvChangeNoti;
        @InjectView(R.id.tv_house)
        TextView mTvHouse;
        @InjectView(R.id.hv_create_time)
        TextView mHvCreateTime;

        @InjectView(R.id.fciv_agent_head)
        FlagCircleImageView mFcivAgentHead;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
