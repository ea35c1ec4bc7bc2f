/*
 * Shows a paged list of appointments for the user whose id comes from the arguments under "uid".
 * The first page is requested in onCreate, pulling refreshes it, and scrolling to the end loads
 * more. The adapter's row actions go to the host activity. Callbacks from the blacklist bridge are
 * passed on to the adapter.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AppointmentsEntity;
import com.dalmevio.chow.ui.HouseListActivity;
import com.dalmevio.chow.ui.adapter.AppointmentAdapter;
import com.dalmevio.chow.ui.blacklist.IBlacklistBridge;
import com.dalmevio.chow.ui.control.PageControl;

public class HouseAppointmentFragment extends BaseAsynListPullFragment<PageControl, AppointmentsEntity, AppointmentAdapter> implements IBlacklistBridge.ActionCallbackListener {

    private String mUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new AppointmentAdapter(getActivity());
        // The host must be a HouseListActivity, or this cast throws a ClassCastException.
        mAdapter.setActionListener((HouseListActivity) getActivity());
        mUid = getArguments().getString("uid");
        // mUid is read before the first request because every request uses it.
        mControl.getAppointmentList(mUid);
    }

    @Override
    protected int getTitleNoData() {
        return R.string.appointment_empty_data;
    }

    @Override
    protected void onScrollLast() {
        // Scrolling to the end asks for the next page for the same user.
        mControl.getAppointmentMoreVistList(mUid);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getAppointmentList(mUid);
    }

    public void hideFootView() {
        setFootViewVisibility(View.GONE);
    }

    @Override
    public void actionCallback(String agent_uid, String agent_name, int from, Bundle extra) {
        // Passes the callback unchanged to the adapter, which owns the row state.
        mAdapter.actionCallback(agent_uid, agent_name, from, extra);
    }
}
