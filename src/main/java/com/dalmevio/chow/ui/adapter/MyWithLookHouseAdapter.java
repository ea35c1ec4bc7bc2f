/*
 * Renders viewing-appointment records as list rows, reusing rows through a tagged ViewHolder. A
 * header with the date, a days-away text and the agent name appears only when isShowTopContent
 * accepts the record. The record's house list is passed to a MultiHouseView, and the hint's
 * visibility follows the record's status.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.WithLookHouseEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.widget.MultiHouseView;

public class MyWithLookHouseAdapter extends BaseListAdapter<WithLookHouseEntity> {
    /**
     * Status codes compared against getStatus() in getView: 0 and 1 show the hint line, and 2
     * hides it.
     */
    public static final int ORDER_ING = 0;
    public static final int ORDER_NO_ONE = 1;
    public static final int ORDER_FINISH = 2;

    public MyWithLookHouseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        final WithLookHouseEntity entity = getItem(position);
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.item_my_with_look_house, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // Visibility is set on every bind, before the texts, so a recycled row that had a header
        // loses it when the new record does not qualify.
        holder.mLlTopContent.setVisibility(isShowTopContent(entity) ? View.VISIBLE : View.GONE);
        if (isShowTopContent(entity)) {
            // Here appointment_time is known to be non-empty and not "0", but it must also parse
            // as a long, or Long.parseLong throws NumberFormatException.
            holder.mTvDate.setText(FormatUtil.getSpecificDateFormatTwo(Long.parseLong(entity.getAppointment_time())));
            holder.mTvAfterDays.setText(FormatUtil.getSeveralDays(Long.parseLong(entity.getAppointment_time()), mContext));
            holder.mTvAgentName.setText(entity.getAgent_info().getUser_name());
        }
        holder.mMultiHouse.initData(entity.getHouse_list());

        // Bound for every row, even when the header is hidden; the null check stops a record
        // without agent info from navigating.
        holder.mTvAgentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.getAgent_info() != null) {
                    NavigateManager.gotoAgentInfoActivity(mContext, entity.getAgent_info().getId());
                }

            }
        });

        // A status other than 0, 1 or 2 matches no case, so the hint keeps whatever visibility the
        // recycled row had before.
        switch (entity.getStatus()) {
            case ORDER_ING:
                holder.mTvHint.setVisibility(View.VISIBLE);
                break;
            case ORDER_NO_ONE:
                holder.mTvHint.setVisibility(View.VISIBLE);
                break;
            case ORDER_FINISH:
                holder.mTvHint.setVisibility(View.GONE);
                break;
        }


        return contentView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView mTvDate;
        @InjectView(R.id.tv_after_days)
        TextView mTvAfterDays;
        @InjectView(R.id.tv_agent_name)
        TextView mTvAgentName;
        @InjectView(R.id.ll_top_content)
        LinearLayout mLlTopContent;
        @InjectView(R.id.multi_house)
        MultiHouseView mMultiHouse;
        @InjectView(R.id.tv_hint)
        TextView mTvHint;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);

        }

    }

    /**
     * All four checks must pass. For example, a record with agent info and time "123" shows the
     * header, while a time of "0", an empty time or missing agent info hides it.
     */
    public boolean isShowTopContent(WithLookHouseEntity entity) {

        return entity != null && entity.getAgent_info() != null && !TextUtils.isEmpty(entity.getAppointment_time()) && !entity.getAppointment_time().equals("0");
    }

}
