/*
 * Lists the agents who visited a rental listing, using the pull-to-refresh list base class with a
 * HouseBuyAgentEntityAdapter. The HouseRentDetailEntity from the intent extra "rentDetailEntity"
 * supplies the id for every load: the first page in onCreate and on refresh, and further pages in
 * onScrollLast. hideCall places an anonymous call to an agent only after a login check and an
 * optional confirmation dialog, and anonymousCallFinish reports success in an OK dialog.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.ui.adapter.HouseBuyAgentEntityAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.TipDialog;

public class VisitHouseRentActivity extends BasePullToRefreshListActivity<PageControl, HouseBuyAgentEntity, HouseBuyAgentEntityAdapter> {
    private HouseRentDetailEntity rentDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The adapter is assigned before super.onCreate so that it already exists while the base
        // class's onCreate runs.
        mAdapter = new HouseBuyAgentEntityAdapter(this);
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.house_visited_title);
        // getSerializableExtra returns null when the extra is absent, and the getId call on the
        // next line would then throw NullPointerException.
        rentDetailEntity = (HouseRentDetailEntity) getIntent().getSerializableExtra("rentDetailEntity");
        mControl.getVisitHouseRentList(rentDetailEntity.getId());
    }

    @Override
    public int getTitleNoData() {
        return R.string.house_visited_empty;
    }

    @Override
    public void getDataComplete() {
        super.getDataComplete();
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getVisitHouseRentList(rentDetailEntity.getId());
    }

    @Override
    public void onScrollLast() {
        mControl.getVisitHouseRentListMore(rentDetailEntity.getId());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void hideFootView() {

    }

    @Override
    public void launchLoginPop() {
        NavigateManager.goToLoginActivity(this, -1);
    }

    /**
     * Without a token the login screen opens. With a token, the stored is_tip_hide_call flag
     * decides whether the call starts at once or only after the dialog is confirmed. The checkbox
     * listener writes that flag on every toggle, separately from the confirm button, so ticking it
     * makes later calls skip the dialog.
     */
    public void hideCall(final String agentId) {
        if (!UrlManager.checkToken()) {
            launchLoginPop();
        } else {
            if (getDefaultSharePrefrence().is_tip_hide_call()) {
                mControl.anonymousCallId(agentId);
            } else {
                TipDialog.onWarningDialogWithCheckBox(this, getString(R.string.message_dialog_hide_call), getString(R.string.title_dialog_hide_call), getString(R.string.dialog_hide_call_btn), R.color.font_black_2, new TipDialog.SureListener() {
                    @Override
                    public void onClick(View view1) {
                        mControl.anonymousCallId(agentId);
                    }
                }, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        getDefaultSharePrefrence().is_tip_hide_call(isChecked);
                    }
                });
            }
        }
    }

    public void anonymousCallFinish() {
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }

    public HouseRentDetailEntity getDetailEntity() {
        return rentDetailEntity;
    }
}
