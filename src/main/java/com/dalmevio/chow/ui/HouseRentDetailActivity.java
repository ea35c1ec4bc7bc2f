package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.views.DetailCheckRecordView;
import com.dalmevio.chow.views.DetailCommunityHouseView;
import com.dalmevio.chow.views.DetailIconView;
import com.dalmevio.chow.views.DetailInfoItemView;
import com.dalmevio.chow.views.DetailLocationView;
import com.dalmevio.chow.views.DetailPhotoView;

/**
 * 租房详情. NavigateManager.gotoHouseRentDetailActivity sends the house's "uid"; from a fragment
 * it waits with HOUSE_FOCUS. The agent rows (CallAndMsgLinearLayout) call hideCall and
 * launchLoginPop. The detail is shown as the Detail*View sections that take a
 * HouseRentDetailEntity: photos, rent and layout, facts, viewing record, location and the
 * community's other houses to let.
 */
public class HouseRentDetailActivity extends BaseActivity<SingleControl> {
    private String mUid;
    private HouseRentDetailEntity mDetailEntity;
    private LinearLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_buy_detail);
        initActionBar(true, R.string.screen_title_house_rent_detail);
        mContainer = (LinearLayout) findViewById(R.id.ll_container);
        mUid = getIntent().getStringExtra("uid");
        // The reply ends in getHouseRentDetailCallBack, or in finish when there is no such house.
        mControl.getRentHouseDetail(mUid);
    }

    public void getHouseRentDetailCallBack() {
        mDetailEntity = (HouseRentDetailEntity) mModel.get("detail");
        mContainer.removeAllViews();
        new DetailPhotoView(this, getSupportFragmentManager()).fillView(mDetailEntity, mContainer);
        new DetailIconView(this).fillView(mDetailEntity, mContainer);
        new DetailInfoItemView(this).fillViewWithLine(mDetailEntity, mContainer);
        new DetailCheckRecordView(this).fillView(mDetailEntity, mContainer);
        new DetailLocationView(this, mDetailEntity.getCommunity_id()).fillView(mDetailEntity, mContainer);
        new DetailCommunityHouseView(this, DetailCommunityHouseView.TYPE_HOUSE_RENT_DETAIL)
                .fillView(mDetailEntity, mContainer);
    }

    /**
     * Needs a login token; without one the login screen opens instead. Once the stored tip flag is
     * set, the warning dialog is skipped and the anonymous call is requested directly.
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
                    public void onClick(View view) {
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

    /**
     * Shown after the anonymous call request completes.
     */
    public void anonymousCallFinish() {
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }
}
