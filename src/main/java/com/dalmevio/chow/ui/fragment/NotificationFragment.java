/*
 * Lists the account's notifications with pull-to-refresh and paging, and shows an empty list
 * instead when no user is signed in. The anonymous flag decides which PageControl call runs.
 * onCreate sets it from the stored token, and setUserVisibleHint sets it again from the saved
 * account id each time the page becomes visible. Resuming the page also clears a posted system
 * notification. Results from a child screen or from the blacklist bridge are passed on to the
 * NotificationAdapter.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.NotificationActivity;
import com.dalmevio.chow.ui.adapter.NotificationAdapter;
import com.dalmevio.chow.ui.blacklist.IBlacklistBridge;
import com.dalmevio.chow.ui.control.PageControl;

import de.devland.esperandro.Esperandro;

public class NotificationFragment extends BaseAsynListPullFragment<PageControl, NotificationEntity, NotificationAdapter>
        implements IBlacklistBridge.ActionCallbackListener {

    private boolean anonymous = true;
    /**
     * One shared instance, returned by every getInstance call after the first.
     */
    private static NotificationFragment fragment;

    public static NotificationFragment getInstance() {
        if (fragment == null) {
            fragment = new NotificationFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UrlManager.checkToken()) {
            anonymous = false;
        } else {
            anonymous = true;
        }
        // The adapter takes this fragment and the host activity as listeners. The host must
        // therefore be a NotificationActivity, or the cast throws ClassCastException.
        mAdapter = new NotificationAdapter(getActivity(), this);
        if (!anonymous) {
            // Signed-in users load from id "0"; anonymous users get the empty list instead of a
            // notification request.
            mControl.getNotificationList("0");
        } else {
            mControl.getEmptyList();
        }
        mAdapter.setActionListener((NotificationActivity) getActivity());
    }

    /**
     * Cancels only the notification posted under id 300; any others stay in the tray.
     */
    public void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the notification is cleared each time the page comes back.
        clearNotification();
    }

    @Override
    protected int getTitleNoData() {
        return R.string.notification_empty_data;
    }

    @Override
    protected void onScrollLast() {
        // Paging continues from the id of the last loaded item and is skipped while anonymous.
        if (!anonymous) {
            mControl.getNotificationListMore(getLastEntity().getId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onRefreshStarted(View view) {
        if (!anonymous) {
            mControl.getNotificationList("0");
        } else {
            mControl.getEmptyList();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.fl_rootview).setBackgroundColor(Color.WHITE);
        view.findViewById(R.id.loading_rl).setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Re-checks sign-in each time the page is shown, so a login or logout made while it was
        // hidden takes effect. A null or empty account id counts as anonymous.
        if (isVisibleToUser) {
            String uid = Esperandro.getPreferences(AccountSharePreference.class, getActivity()).account();
            if (uid != null && !"".equals(uid)) {
                anonymous = false;
            } else {
                anonymous = true;
            }
            if (!anonymous) {
                // Signed-in users reload only when the adapter is empty, so switching back to the
                // page keeps the list already loaded.
                if (mAdapter.getCount() == 0)
                    mControl.getNotificationList("0");
            } else {
                mControl.getEmptyList();
            }
            IMTagClass.currentView = "noti";
        }
    }

    public void childLaunchCallBack() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For request code 100 with RESULT_OK and data, the adapter is rebuilt if it is
            // missing. The row at the returned "position" extra (0 when absent) is then updated
            // through updateArbitration.
            case 100:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (mAdapter == null) {

                        mAdapter = new NotificationAdapter(getActivity(), this);

                        mAdapter.setActionListener((NotificationActivity) getActivity());
                    }
                    int position = data.getIntExtra("position", 0);
                    mAdapter.updateArbitration(position);
                }
                break;
        }
    }

    @Override
    public void actionCallback(String blacklistState, String stateMsg, int position, Bundle b) {
        // Blacklist action results go unchanged to the adapter, together with the row position.
        mAdapter.actionCallback(blacklistState, stateMsg, position, b);
    }
}
