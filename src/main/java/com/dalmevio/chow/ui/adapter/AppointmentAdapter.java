/*
 * Fills list rows for appointments that agents made on a house and handles the owner's accept and
 * refuse actions. getView picks one of two layouts per row, then sets the bonus section, the
 * status text and buttons, times, note and agent head. A tap on accept calls the blacklist bridge
 * listener. Its from value 2 is the case actionCallback forwards to the control's
 * addressOpenToAgent, and addressOpenToAgentCallBack then sends status 1 through
 * updateAppointment. A tap on refuse asks for confirmation and sends status 0. updateAppont and
 * updateAppont2 change the local status to "1" or "-1" and redraw the list; updateAppont also
 * offers to add a calendar event.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AppointmentsEntity;
import com.dalmevio.chow.entity.CalendarEventEntity;
import com.dalmevio.chow.entity.NotificationSaleHouseEntity;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.blacklist.IBlacklistBridge;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.CalendarUtil;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.NetWorkUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.FlagCircleImageView;

/**
 * Acts as the click listener for every row's accept and cancel buttons. mControl and mModel are
 * not declared in this class and come from BaseAsyncListAdapter.
 */
public class AppointmentAdapter extends BaseAsyncListAdapter<SingleControl, AppointmentsEntity>
        implements View.OnClickListener, IBlacklistBridge.ActionCallbackListener{

    private LayoutInflater inflater;
    private Context context;
    /**
     * onClick calls listener.action directly, so setActionListener must run before any accept
     * button can be tapped.
     */
    private IBlacklistBridge.ActionListener listener;
    private boolean isBonus = false;  // 是否有红包
    /**
     * Holds the layout choice of the row bound most recently. It is shared by all getView calls,
     * so each row's click listener keeps its own copy.
     */
    private boolean isNotification = false;

    public AppointmentAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setActionListener(IBlacklistBridge.ActionListener listener){
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppointmentsEntity appointmentsEntity = getItem(position);
        // A row uses the notification layout only when it has a sale house and that house's
        // isTag() is false. The click listener below keeps a copy of this value.
        if(appointmentsEntity.getSale_house() == null || appointmentsEntity.getSale_house().isTag()){
            isNotification = false;
        }else{
            isNotification = true;
        }
        ViewHolder holder = null;
        // A view counts as the notification layout exactly when findViewById finds tv_house in it,
        // and it is reused only when that matches this row. Example: a recycled plain row has no
        // tv_house (false), so for a notification row (true) the comparison fails and
        // notification_appointment is inflated.
        if (convertView != null && (convertView.findViewById(R.id.tv_house) != null) == isNotification) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            if(!isNotification){
                convertView = inflater.inflate(R.layout.house_appointment_list_item, parent, false);
            }else{
                convertView = inflater.inflate(R.layout.notification_appointment, parent, false);
            }
            holder = new ViewHolder(convertView);

            // Listeners are attached once per inflated view. The row a tap belongs to comes from
            // the button tags set further down, not from this call.
            holder.mAppAccept.setOnClickListener(this);
            holder.mAppCancel.setOnClickListener(this);

            convertView.setTag(holder);
        }

        // 是否是红包应约服务类型
        int mAppointTyp = Integer.valueOf(appointmentsEntity.getStatus());
        // Uses the bonus layout when bonus_id is not "0" and degraded is not "1". Example:
        // bonus_id "12" with degraded "0" shows the bonus view. A null bonus_id also counts as a
        // bonus, because "0".equals(null) is false.
        if (!"0".equals(appointmentsEntity.getBonus_id())
                && !"1".equals(appointmentsEntity.getDegraded())) {
            isBonus = true;
            holder.mAppBonusView.setVisibility(View.VISIBLE);

            holder.mBonusUnit.setText(mContext.getString(R.string.bonus_unit,
                    appointmentsEntity.getBonus()));

            holder.mAppAppointmentStatus.setVisibility(View.GONE);

            // 显示预约状态类型
            if (mAppointTyp == 0) {// 0 待接受
                holder.mAppStatusText.setVisibility(View.GONE);
                holder.mAppAccept.setVisibility(View.VISIBLE);
                holder.mAppAccept.setText("同意参与");
                holder.mAppCancel.setVisibility(View.VISIBLE);

                // Tags are set only for status 0, which is also the only case where the buttons
                // are visible, so every tappable button carries a current position for onClick.
                holder.mAppAccept.setTag(position);  // 设置主体数据为点击响应事件
                holder.mAppCancel.setTag(position);

            } else if (mAppointTyp == 1) { // 1 已接受
                holder.mAppStatusText.setVisibility(View.VISIBLE);
                holder.mAppAccept.setVisibility(View.GONE);
                holder.mAppCancel.setVisibility(View.GONE);
                holder.mAppStatusText.setText("已同意参与");
                holder.mAppStatusText.setTextColor(context.getResources().getColor(
                        R.color.font_green));
            }

        } else {
            isBonus = false;
            holder.mAppBonusView.setVisibility(View.GONE);
            holder.mAppAppointmentStatus.setVisibility(View.VISIBLE);

            // 预约类型,非红包活动，不需要判断 type =2 是带客户看房 =1 是经纪人实勘
            holder.mAppAppointmentStatus.setText(context.getResources().getText(
                    R.string.sale_list_appointment_text)
                    + ("2".equals("" + appointmentsEntity.getType()) ? "带客户看房" : "经纪人实勘"));

            // 显示预约状态类型
            if (mAppointTyp == 0) {// 0 待接受
                holder.mAppStatusText.setVisibility(View.GONE);
                holder.mAppAccept.setVisibility(View.VISIBLE);
                holder.mAppAccept.setText("接受");
                holder.mAppCancel.setVisibility(View.VISIBLE);

                holder.mAppAccept.setTag(position);  // 设置主体数据为点击响应事件
                holder.mAppCancel.setTag(position);

            } else if (mAppointTyp == 1) { // 1 已接受
                holder.mAppStatusText.setVisibility(View.VISIBLE);
                holder.mAppAccept.setVisibility(View.GONE);
                holder.mAppCancel.setVisibility(View.GONE);
                holder.mAppStatusText.setText("已接受");
                holder.mAppStatusText.setTextColor(context.getResources().getColor(
                        R.color.appoinitment_green));
            }
        }

        // The negative statuses override the status text and buttons for bonus and non-bonus rows
        // alike. A status outside 0, 1 and -1 to -5 sets none of these three views, so they keep
        // what the recycled row last showed.
        if (mAppointTyp == -1) // -1 已被业主拒绝
        {
            holder.mAppStatusText.setVisibility(View.VISIBLE);
            holder.mAppAccept.setVisibility(View.GONE);
            holder.mAppCancel.setVisibility(View.GONE);
            holder.mAppStatusText.setText("已被业主拒绝");
            holder.mAppStatusText.setTextColor(context.getResources().getColor(
                    R.color.appoinitment_red));
        } else if (mAppointTyp == -2) // -2 已过期
        {
            holder.mAppStatusText.setVisibility(View.VISIBLE);
            holder.mAppAccept.setVisibility(View.GONE);
            holder.mAppCancel.setVisibility(View.GONE);
            holder.mAppStatusText.setText("已过期");
            holder.mAppStatusText.setTextColor(context.getResources().getColor(
                    R.color.appoinitment_grey));
        } else if (mAppointTyp == -3) // -3 已售出
        {
            holder.mAppStatusText.setVisibility(View.VISIBLE);
            holder.mAppAccept.setVisibility(View.GONE);
            holder.mAppCancel.setVisibility(View.GONE);
            holder.mAppStatusText.setText("已售出");
            holder.mAppStatusText.setTextColor(context.getResources().getColor(
                    R.color.appoinitment_grey));
        } else if (mAppointTyp == -5) // -5已删除
        {
            holder.mAppStatusText.setVisibility(View.VISIBLE);
            holder.mAppAccept.setVisibility(View.GONE);
            holder.mAppCancel.setVisibility(View.GONE);
            holder.mAppStatusText.setText("已被业主删除");
            holder.mAppStatusText.setTextColor(context.getResources().getColor(
                    R.color.appoinitment_grey));
        } else if (mAppointTyp == -4){ // -4 正在参加限期突击卖房
            holder.mAppStatusText.setVisibility(View.VISIBLE);
            holder.mAppAccept.setVisibility(View.GONE);
            holder.mAppCancel.setVisibility(View.GONE);
            holder.mAppStatusText.setText("正在参加限期突击卖房");
            holder.mAppStatusText.setTextColor(context.getResources().getColor(
                    R.color.appoinitment_grey));
        }

        holder.mAppUserName.setText(appointmentsEntity.getAgent().getUser_name());
        holder.mAppCompany.setText(appointmentsEntity.getAgent().getCompany());
        // Both timestamps are parsed as longs and throw on a non-numeric string. launchCalender
        // multiplies the same visit_time by 1000, so the calendar code treats it as seconds.
        holder.mAppDate.setText(FormatUtil.convertDateToString(Long.parseLong(appointmentsEntity.getVisit_time())));
        holder.mCreateTime.setText(FormatUtil.convertDateToStringWithoutWeek(Long.parseLong(appointmentsEntity.getCreate_time())));
        String note = FormatUtil.formatNoteWithPriceNoTitle(mContext, appointmentsEntity.getNote(), appointmentsEntity.getValuate_price());
        // The note view is hidden whenever the combined note and valuation price text comes back
        // empty.
        if(IsNullOrEmpty.isEmpty(note)){
            holder.mTvNote.setVisibility(View.GONE);
        }else{
            holder.mTvNote.setVisibility(View.VISIBLE);
            holder.mTvNote.setText(mContext.getString(R.string.note, note));
        }
        // mTvPrice is hidden for every row.
        holder.mTvPrice.setVisibility(View.GONE);
        holder.mIvAgentHead.fillCircleHeadView(appointmentsEntity.getAgent(), mContext, true);

        // isNotification is true only when getSale_house() is non-null, and only the notification
        // layout has tv_house, so neither lookup here can be null. The text is the community
        // followed by the building, unit and room string.
        if(isNotification){
            ((TextView)convertView.findViewById(R.id.tv_house)).setText(appointmentsEntity.getSale_house().getCommunity()+FormatUtil.getHouseHallString(appointmentsEntity.getSale_house().getBuilding_no(), appointmentsEntity.getSale_house().getUnit_no(), appointmentsEntity.getSale_house().getRoom_no()));
        }

        // The field is overwritten by the next getView call, so the listener captures this row's
        // value instead.
        final boolean notification = isNotification;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notification){
                    // For a notification row, a tap only reacts when the house's deleted flag is
                    // "1", showing an OK dialog. Any other row opens the agent's detail page.
                    if("1".equals(appointmentsEntity.getSale_house().getDeleted())) {
                        // The cast requires the adapter to be built with a BaseActivity context.
                        // The same holds for every dialog in this class.
                        TipDialog.onOKDialog((BaseActivity) mContext, mContext.getString(R.string.house_been_deleted), null, mContext.getString(R.string.ok));
                        return;
                    }
                }else{
                    NavigateManager.gotoAgentDetail(mContext, appointmentsEntity.getAgent().getUid());
                }

            }
        });

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored in getView for a status 0 row, which is the only case
        // where these buttons are visible.
        final int position = (Integer) v.getTag();
        final AppointmentsEntity entity = getItem(position);
        switch (v.getId()) {

            case R.id.app_accept:
                EallApplication.getInstance().getMobclickAgent().onEvent(mContext, "click_sell_house_order_accept");//接受经纪人
                Bundle extra = new Bundle();
                extra.putInt("position", position);
                // house_uid is null for an appointment without a sale house, and actionCallback
                // passes it on unchanged.
                extra.putString("house_uid", entity.getSale_house() == null ? null : entity.getSale_house().getUid());
                extra.putString("agent_name", entity.getAgent().getUser_name());
                // The value 2 passed here is the only from value actionCallback handles.
                listener.action(entity.getAgent().getUid(), entity.getAgent().getUser_name(), 2, extra);
                break;
            case R.id.app_cancel:// 拒约
                EallApplication.getInstance().getMobclickAgent().onEvent(mContext, "click_sell_house_order_refuse");//拒绝经纪人
                // Without a connection, only a toast is shown and no dialog appears.
                NetWorkUtil netWorkUtil = new NetWorkUtil(mContext);
                if (netWorkUtil.isNetConnected()) {

                    TipDialog.onWarningDialog((BaseActivity) mContext,
                            mContext.getString(R.string.refuse_appointment),
                            mContext.getString(R.string.point),
                            mContext.getString(R.string.refuse),
                            R.color.font_red, new TipDialog.SureListener() {
                                @Override
                                public void onClick(View view) {
                                    // A second argument of 0 is used for refusing here;
                                    // addressOpenToAgentCallBack passes 1 for accepting.
                                    mControl.updateAppointment(entity.getId(), 0, position);
                                }
                            });

                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
        }
    }

    /**
     * Reads kind and position from mModel at integer keys 1 and 2. Kind 0 shows a confirmation
     * dialog naming the agent before sending status 1. Any other kind sends it at once.
     */
    public void addressOpenToAgentCallBack() {
        final int kind = (Integer) mModel.get(1);
        final int position = (Integer) mModel.get(2);
        final AppointmentsEntity entity = getItem(position);
        if (kind == 0) {
            TipDialog.onWarningDialogAllCustom((BaseActivity) mContext,
                    mContext.getString(R.string.dialog_accept_appoint, entity.getAgent().getUser_name()),
                    mContext.getString(R.string.point),
                    mContext.getString(R.string.accept_appoint),
                    R.color.font_black_2,
                    mContext.getString(R.string.cancel),
                    new TipDialog.SureListener() {
                        @Override
                        public void onClick(View view) {
                            mControl.updateAppointment(entity.getId(), 1, position);
                        }
                    });
        } else {
            mControl.updateAppointment(entity.getId(), 1, position);
        }
    }

    public void updateAppont() {
        // This method reads the position under the string key "position", not integer key 2 as
        // addressOpenToAgentCallBack does, so whatever fills mModel must store it under this key.
        int postion = (Integer) mModel.get("position");
        final AppointmentsEntity appointmentsEntity = getItem(postion);
        // Changing the local status to "1" lets getView redraw the row as accepted without
        // reloading the list. The calendar prompt follows.
        appointmentsEntity.setStatus("1");
        notifyDataSetChanged();
        TipDialog.onWarningDialog((BaseActivity) mContext, mContext.getString(R.string.add_calender_tip),
                mContext.getString(R.string.tips_title), mContext.getString(R.string.add), new TipDialog.SureListener() {
                    @Override
                    public void onClick(View v) {
                        // Both outcomes log an analytics event. Only a successful addEvent shows
                        // the success tip.
                        if (launchCalender(appointmentsEntity)) {
                            EallApplication.getInstance().getMobclickAgent().onEvent(mContext, "click_sell_house_order_accept");//接受经纪人
                            TipTool.onCreateTip(mContext, mContext.getString(R.string.add_calender_success));
                        }else{
                            EallApplication.getInstance().getMobclickAgent().onEvent(mContext, "click_sell_house_order_accept_calendar_add_no");//没有添加reminder
                        }
                    }
                });
    }

    public void updateAppont2() {
        int postion = (Integer) mModel.get("position");
        final AppointmentsEntity appointmentsEntity = getItem(postion);
        // Status "-1" is drawn by getView as refused by the owner.
        appointmentsEntity.setStatus("-1");
        notifyDataSetChanged();
    }


    /**
     * 添加到日历
     */
    public boolean launchCalender(AppointmentsEntity appointmentEntity) {
        CalendarEventEntity entity = new CalendarEventEntity();
        // The sale house is used below without a check, so the appointment must have one or this
        // method throws a NullPointerException.
        NotificationSaleHouseEntity houseSaleDetailEntity = appointmentEntity.getSale_house();

        // The title kind depends only on bonus_id and type: "0" with type "1" gives a survey, "0"
        // with any other type gives a with-client viewing, and any other bonus_id gives a bonus
        // task. Unlike getView, the degraded flag is ignored here.
        if ("0".equals(appointmentEntity.getBonus_id())) {//不是红包
            if("1".equals("" + appointmentEntity.getType())) {
                entity.setTitle(appointmentEntity.getAgent().getCompany() + "-"
                        + appointmentEntity.getAgent().getUser_name()
                        + " 实勘 "
                        + houseSaleDetailEntity.getCommunity() + " " + FormatUtil.getHouseHallString(houseSaleDetailEntity.getBuilding_no(), houseSaleDetailEntity.getUnit_no(), houseSaleDetailEntity.getRoom_no()));
            } else {
                entity.setTitle(appointmentEntity.getAgent().getCompany() + "-"
                        + appointmentEntity.getAgent().getUser_name()
                        + " 带客看房 "
                        + houseSaleDetailEntity.getCommunity() + " " + FormatUtil.getHouseHallString(houseSaleDetailEntity.getBuilding_no(), houseSaleDetailEntity.getUnit_no(), houseSaleDetailEntity.getRoom_no()));

            }
        } else {
            entity.setTitle(appointmentEntity.getAgent().getCompany() + "-"
                    + appointmentEntity.getAgent().getUser_name()
                    + " 红包带看任务 "
                    + houseSaleDetailEntity.getCommunity() + " " + FormatUtil.getHouseHallString(houseSaleDetailEntity.getBuilding_no(), houseSaleDetailEntity.getUnit_no(), houseSaleDetailEntity.getRoom_no()));
        }
        entity.setDescripition(appointmentEntity.getAgent().getUser_name()
                + "-"
                + appointmentEntity.getAgent().getCompany() + " " + appointmentEntity.getAgent().getPhone() + "\n来自“示例地产”" + " app");
        entity.setLocation(houseSaleDetailEntity.getCommunity());
        // visit_time in seconds is turned into milliseconds, and the end is 30 × 60 × 1000 =
        // 1,800,000 ms later. Example: visit_time "1000" gives a start of 1,000,000 and an end of
        // 2,800,000. The boolean from addEvent decides which message updateAppont shows.
        entity.setStartTime(Long.parseLong(appointmentEntity.getVisit_time()) * 1000);
        entity.setEndTime((Long.parseLong(appointmentEntity.getVisit_time()) * 1000) + 30 * 60 * 1000);
        entity.setRemindTime(30);
        return new CalendarUtil(mContext).addEvent(entity);
    }

    @Override
    public void actionCallback(String agent_uid, String agent_name, int from, Bundle extra) {
        switch (from){
            case 2:
                mControl.addressOpenToAgent(agent_uid, extra.getString("house_uid"), extra.getInt("position"));
                break;
        }
    }


    /**
     * Fields are filled by ButterKnife.inject through AppointmentAdapter$ViewHolder$$ViewInjector,
     * so each field's type must match its widget in both row layouts.
     */
    static class ViewHolder {
        @InjectView(R.id.app_user_name)
        TextView mAppUserName;
        @InjectView(R.id.app_company)
        TextView mAppCompany;
        @InjectView(R.id.bonus_unit)
        TextView mBonusUnit;
        @InjectView(R.id.app_bonus_view)
        RelativeLayout mAppBonusView;
        @InjectView(R.id.app_appointment_status)
        TextView mAppAppointmentStatus;
        @InjectView(R.id.app_date)
        TextView mAppDate;
        @InjectView(R.id.tv_price)
        TextView mTvPrice;
        @InjectView(R.id.tv_note)
        TextView mTvNote;
        @InjectView(R.id.app_accept)
        TextView mAppAccept;
        @InjectView(R.id.app_cancel)
        ImageButton mAppCancel;
        @InjectView(R.id.app_status_text)
        TextView mAppStatusText;
        @InjectView(R.id.create_time)
        TextView mCreateTime;
        @InjectView(R.id.iv_agent_head)
        FlagCircleImageView mIvAgentHead;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
