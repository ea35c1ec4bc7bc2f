/*
 * Hosts a NotificationFragment in fl_container below an action bar and relays blacklist checks
 * between the fragment and the activity. The fragment is added only on a fresh start, because
 * after recreation the fragment manager restores it. action sends a contact through
 * blackListFilter, and blackCallContinue passes the result back to the fragment found in
 * fl_container.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalmevio.chow.R;
import com.dalmevio.chow.event.message.EventCenter;
import com.dalmevio.chow.event.message.EventMessage;
import com.dalmevio.chow.ui.blacklist.IBlacklistBridge;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.fragment.NotificationFragment;

/**
 * com.dalmevio.chow.ui
 */
public class NotificationActivity extends BaseActivity<SingleControl> implements EventCenter
        .EventListener, IBlacklistBridge.ActionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        initActionBar(true, R.string.title_conversation_notification);
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transformation = fragmentManager.beginTransaction();
        transformation.add(R.id.fl_container, NotificationFragment.getInstance());
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the add being lost if that state is restored.
        transformation.commitAllowingStateLoss();
    }

    @Override
    public void notifyed(EventMessage message) {

    }

    @Override
    public void action(String agent_uid, String agent_name, int from, Bundle extra) {
        blackListFilter(agent_uid, agent_name, from, extra);
    }

    /**
     * Reads agent_name from extract, so the bundle must carry it, and casts whatever fl_container
     * holds to NotificationFragment.
     */
    @Override
    public void blackCallContinue(String agent_uid, int from, Bundle extract) {
        ((NotificationFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container)).actionCallback(agent_uid, extract.getString("agent_name"), from, extract);
    }
}
