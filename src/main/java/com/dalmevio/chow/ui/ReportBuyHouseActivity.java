package com.dalmevio.chow.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ReportHouseEntity;
import com.dalmevio.chow.ui.control.SingleControl;

/**
 * Report screen for a house for sale. NavigateManager.gotoReportHouseActivity sends the house's
 * "id"; the base class builds the entity and reportSucceedCallBack opens the success screen.
 */
public class ReportBuyHouseActivity extends BaseReportHouseActivity<SingleControl> {
    private CheckBox mCbSourceInformationWrong;
    private CheckBox mCbSourceNotExist;
    private CheckBox mCbSourcePhotoInvalid;
    private CheckBox mCbSourcePriceInvalid;

    @Override
    public void execute(ReportHouseEntity entity) {
        mControl.reportHouse(entity);
    }

    @Override
    public void fillCheckListView(ViewGroup container) {
        // Same reasons as the rent report. Null parent; addView gives the layout params and
        // inserts after the container's first child.
        View view = LayoutInflater.from(this).inflate(R.layout.module_report_house, null);
        mCbSourceNotExist = ButterKnife.findById(view, R.id.cb_source_not_exist);
        mCbSourcePhotoInvalid = ButterKnife.findById(view, R.id.cb_source_photo_invalid);
        mCbSourceInformationWrong = ButterKnife.findById(view, R.id.cb_source_information_wrong);
        mCbSourcePriceInvalid = ButterKnife.findById(view, R.id.cb_source_price_invalid);
        mCbOthers = ButterKnife.findById(view, R.id.cb_others);
        container.addView(view, 1);
    }

    @Override
    public boolean isAnyOneCheck() {
        return mCbSourceInformationWrong.isChecked() || mCbSourcePriceInvalid.isChecked() ||
                mCbSourcePhotoInvalid.isChecked() || mCbSourceNotExist.isChecked();
    }

    @Override
    public String getReason() {
        // Ticked labels in the order not-exist, photo, price, info, each followed by ";".
        StringBuilder reason = new StringBuilder("");
        if (mCbSourceNotExist.isChecked()) {
            reason.append(mCbSourceNotExist.getText().toString()).append(";");
        }
        if (mCbSourcePhotoInvalid.isChecked()) {
            reason.append(mCbSourcePhotoInvalid.getText().toString()).append(";");
        }
        if (mCbSourcePriceInvalid.isChecked()) {
            reason.append(mCbSourcePriceInvalid.getText().toString()).append(";");
        }
        if (mCbSourceInformationWrong.isChecked()) {
            reason.append(mCbSourceInformationWrong.getText().toString()).append(";");
        }
        return reason.toString();
    }
}
