package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.fragment.HouseBuyAgentListFragment;

/**
 * 买房经纪人: the agents to buy a house with, in the city chosen (HouseBuyAgentListFragment, with
 * its district picker). NavigateManager.gotoHouseBuyListActivity sends the current "city" (and
 * the "cityList"). Rows use CallAndMsgLinearLayout and AgentImageView, which ask this screen to
 * launchLoginPop when no one is logged in.
 */
public class HouseBuyListActivity extends BaseActivity<SingleControl> {
    private City mCity;
    private HouseBuyAgentListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        initActionBar(true, R.string.screen_title_house_buy_list);
        mCity = (City) getIntent().getSerializableExtra("city");
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (existing instanceof HouseBuyAgentListFragment) {
            mFragment = (HouseBuyAgentListFragment) existing;
        } else {
            mFragment = HouseBuyAgentListFragment.getInstance(mCity);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment's district picker is started from this activity, so its choice comes here
        // and goes on to the fragment.
        if (requestCode == NavigateManager.DISTRICT_REQUEST_CODE && mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
