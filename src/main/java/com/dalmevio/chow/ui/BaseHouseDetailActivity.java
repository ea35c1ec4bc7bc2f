package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipDialog;

/**
 * The sale and rent detail screens' agent rows: hideCall asks for an anonymous call to the agent.
 */
public abstract class BaseHouseDetailActivity extends BaseActivity<SingleControl> {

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
