/*
 * Shows one list of mixed notifications by handing each row to one of four child adapters, picked
 * by the notification's type string. addALL passes the entities to the base list and also puts
 * each one's payload into the matching child: the appointment, the visit, or the entity itself for
 * the ERP and demand-matched types. getView then finds that payload's index in the child's data
 * and asks the child for the row view, falling back to an unknown layout. Data changes in the
 * appointment and visit children are forwarded through a shared DataSetObserver, and clearAll
 * empties all five lists together.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.ui.blacklist.IBlacklistBridge;

import java.util.List;

public class NotificationAdapter extends BaseListAdapter<NotificationEntity> implements IBlacklistBridge.ActionCallbackListener {
    public static final int NOTIFICATION_ACTION_SALE = 1;
    public static final int NOTIFICATION_ACTION_ACCEPT = 2;
    public static final int NOTIFICATION_ACTION_COMMENT = 3;

    /**
     * Type strings matched against NotificationEntity.getType(). Only the types named in the case
     * labels of getView and addALL get a child adapter; any other string, including those declared
     * here without a case, stays only in the base list and is drawn with the unknown layout.
     */
    private static final String NOTIFICATION_TYPE_VISIT = "visit";
    private static final String NOTIFICATION_TYPE_VISIT_APPOINTMENT = "visit_appointment";
    private static final String NOTIFICATION_TYPE_ARBITRATION_RESULT = "arbitration";
    private static final String NOTIFICATION_TYPE_VALUATION_AGENT = "valuation_agent";
    private static final String NOTIFICATION_TYPE_VALUATION_AUTO = "valuation_auto";
    private static final String NOTIFICATION_TYPE_VALUATION_AGENT_UPDATED = "valuation_agent_updated";
    //agent_give_up_bonus
    private static final String NOTIFICATION_TYPE_AGENT_GIVE_UP_BONUS = "agent_give_up_bonus";
    //visit_bonus_finished
    private static final String NOTIFICATION_TYPE_VISIT_BONUS_FINISHED = "visit_bonus_finished";
    //visit_bonus_refund
    private static final String NOTIFICATION_TYPE_VISIT_BONUS_REFUND = "visit_bonus_refund";
    //需求找房
    private static final String NOTIFICATION_TYPE_DEMAND_HOUSE_MATCHED = "demand_matched";

    //house_erp_snapshot
    //house_erp
    //sale_house_to_erp
    private static final String NOTIFICATION_TYPE_ERP_SNAPSHOT = "house_erp_snapshot";
    private static final String NOTIFICATION_TYPE_STATUS_CHANGE = "house_erp";
    private static final String NOTIFICATION_TYPE_SALE_HOUSE_TO_ERP = "sale_house_to_erp";

    private Context mContext;
    private AppointmentAdapter appointmentAdapter;
    public HouseVistListAdapter houseVistListAdapter;
    private NotificationStatusChangeAdapter statusChangeAdapter;
    private NotificationSimpleAdapter simpleAdapter;

    public NotificationAdapter(Context context, Fragment fragment) {
        super(context);
        this.mContext = context;
        // Assigned here, before the two registrations below that use it, even though the field is
        // declared further down.
        this.adapterDataObserver = new AdapterDataObserver();
        this.appointmentAdapter = new AppointmentAdapter(this.mContext);
        // Any data change in the appointment or visit child makes this adapter call
        // notifyDataSetChanged, so the mixed list redraws.
        this.appointmentAdapter.registerDataSetObserver(this.adapterDataObserver);
        this.houseVistListAdapter = new HouseVistListAdapter(this.mContext, fragment);
        this.houseVistListAdapter.registerDataSetObserver(this.adapterDataObserver);
        // The status-change and simple children get no observer, so their own data changes do not
        // redraw this list.
        this.statusChangeAdapter = new NotificationStatusChangeAdapter(mContext);
        this.simpleAdapter = new NotificationSimpleAdapter(mContext);
    }

    /**
     * The listener reaches only the appointment and visit children, the same two that receive
     * actionCallback.
     */
    public void setActionListener(IBlacklistBridge.ActionListener actionListener) {
        this.appointmentAdapter.setActionListener(actionListener);
        this.houseVistListAdapter.setActionListener(actionListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationEntity notificationEntity = getItem(position);
        // The recycled view is discarded, and every child builds its row from scratch with a null
        // parent, so a view inflated for one child's layout is never passed to another child.
        convertView = null;
        // A null type string would throw NullPointerException in this String switch.
        switch (notificationEntity.getType()) {
            case NOTIFICATION_TYPE_VISIT_APPOINTMENT:
                if (null != notificationEntity.getAppointment()) {
                    // The child position comes from indexOf on the child's data, so it depends on
                    // addALL having put this same appointment there; of two equal appointments,
                    // the first one's index is used.
                    convertView = this.appointmentAdapter.getView(this.appointmentAdapter.getData().indexOf(notificationEntity.getAppointment()), null, null);
                }
                break;
            case NOTIFICATION_TYPE_VISIT:
                if (null != notificationEntity.getVisit()) {
                    convertView = this.houseVistListAdapter.getView(this.houseVistListAdapter.getData().indexOf(notificationEntity.getVisit()), null, null);
                }
                break;
            case NOTIFICATION_TYPE_ERP_SNAPSHOT:
            case NOTIFICATION_TYPE_STATUS_CHANGE:
            case NOTIFICATION_TYPE_SALE_HOUSE_TO_ERP:
                // For the three ERP types, the whole entity is the child's item, not a nested
                // payload.
                convertView = this.statusChangeAdapter.getView(this.statusChangeAdapter.getData().indexOf(notificationEntity), null, null);
                break;
            case NOTIFICATION_TYPE_DEMAND_HOUSE_MATCHED:
                convertView = this.simpleAdapter.getView(this.simpleAdapter.getData().indexOf(notificationEntity), null, null);
                break;
            default:
                break;
        }
        // Unknown types, and appointment or visit notifications without a payload, end here with
        // the unknown layout inflated without a parent.
        return convertView == null ? mInflater.inflate(R.layout.notification_unknown, null) : convertView;
    }

    @Override
    public void addALL(List<NotificationEntity> lists) {
        super.addALL(lists);
        for (int i = 0; i < lists.size(); i++) {
            NotificationEntity notificationEntity = lists.get(i);
            switch (notificationEntity.getType()) {
                case NOTIFICATION_TYPE_VISIT_APPOINTMENT:
                    if (null != notificationEntity.getAppointment())
                        this.appointmentAdapter.add(notificationEntity.getAppointment());
                    break;
                case NOTIFICATION_TYPE_VISIT:
                    if (null != notificationEntity.getVisit()) {
                        this.houseVistListAdapter.add(notificationEntity.getVisit());
                    }
                    break;
                case NOTIFICATION_TYPE_ERP_SNAPSHOT:
                case NOTIFICATION_TYPE_STATUS_CHANGE:
                case NOTIFICATION_TYPE_SALE_HOUSE_TO_ERP:
                    this.statusChangeAdapter.add(notificationEntity);
                    break;
                case NOTIFICATION_TYPE_DEMAND_HOUSE_MATCHED:
                    this.simpleAdapter.add(notificationEntity);
                    break;
            }
        }
    }

    @Override
    public void actionCallback(String uid, String action, int from, Bundle data) {
        switch (from) {
            case 2:
                this.appointmentAdapter.actionCallback(uid, action, from, data);
                break;
            case 3:
                this.houseVistListAdapter.actionCallback(uid, action, from, data);
                break;
        }
    }

    private DataSetObserver adapterDataObserver;

    /**
     * Relays a child's onChanged to this adapter's own observers.
     */
    private class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearAll() {
        super.clearAll();
        this.appointmentAdapter.clearAll();
        this.houseVistListAdapter.clearAll();
        this.statusChangeAdapter.clearAll();
        this.simpleAdapter.clearAll();
    }

    /**
     * The position is handed to the visit adapter unchanged, with no mapping from this mixed
     * list's rows to the visit child's items.
     */
    public void updateArbitration(int itemPosition) {
        this.houseVistListAdapter.updateArbitration(itemPosition);

    }
}
