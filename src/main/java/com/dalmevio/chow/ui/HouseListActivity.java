/*
 * Hosts one of three list fragments in a single container, chosen by the "type" extra of the
 * launching Intent, and routes blacklist callbacks back to that fragment. onCreate sets the
 * action-bar title and creates the fragment for the chosen type, gives the fragment the Intent's
 * "data" bundle as its arguments, and commits it into fl_container. action hands its request to
 * blackListFilter. blackCallContinue later casts the held fragment according to the from code and
 * calls its actionCallback.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.blacklist.IBlacklistBridge;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.ui.fragment.HouseAppointmentFragment;
import com.dalmevio.chow.ui.fragment.HouseVistFragment;
import com.dalmevio.chow.ui.fragment.MyAppointmentFragment;

public class HouseListActivity extends BaseActivity<PageControl> implements IBlacklistBridge.ActionListener {

    /**
     * Kept after onCreate so that blackCallContinue reaches the same fragment instance that was
     * committed into the container.
     */
    private Fragment fragment = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_evaluate_list);
        NavigateManager.HouseListType type = (NavigateManager.HouseListType) getIntent().getSerializableExtra("type");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each case sets both the action-bar title and the fragment, so the title always matches
        // the list being shown.
        switch (type) {
            case VISIT:
                initActionBar(true, R.string.sale_list_visit_title);
                fragment = new HouseVistFragment();
                fragment.setArguments(getIntent().getBundleExtra("data"));
                break;
            case APPOINTMENT:
                initActionBar(true, R.string.sale_list_appointment_receive);
                fragment    = new HouseAppointmentFragment();
                fragment.setArguments(getIntent().getBundleExtra("data"));
                break;
            case MY_APPOINTMENT:
                initActionBar(true, R.string.my_appointment);
                fragment    = new MyAppointmentFragment();
                fragment.setArguments(getIntent().getBundleExtra("data"));
                break;
            default:
                break;
        }
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
    }
    @Override
    public void action(String agent_uid, String agent_name, int from, Bundle extra) {
        blackListFilter(agent_uid, agent_name, from, extra);
    }
    @Override
    public void blackCallContinue(String agent_uid, int from, Bundle extract) {
        // A from code of 102 is delivered to the fragment as a HouseVistFragment, and every other
        // code as a HouseAppointmentFragment. The caller's code must match the fragment type
        // created in onCreate for the cast to hold. The agent name is read back from the bundle
        // under "agent_name".
        switch (from) {
            case 102:
                ((HouseVistFragment) fragment).actionCallback(agent_uid, extract.getString("agent_name"), from, extract);
                break;
            default:
                ((HouseAppointmentFragment) fragment).actionCallback(agent_uid, extract.getString("agent_name"), from, extract);
                break;
        }
    }
}
