/*
 * Builds the checkbox list for reporting a house visit record and turns the checked boxes into a
 * reason string. fillCheckListView must run before isAnyOneCheck or getReason, since those read
 * the checkbox fields it assigns. execute hands the whole entity to the control's reportVisit.
 */
package com.dalmevio.chow.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ReportHouseEntity;
import com.dalmevio.chow.ui.control.SingleControl;

public class ReportVisitHouseActivity extends BaseReportHouseActivity<SingleControl> {

    private CheckBox mCbHouseInfoError;
    private CheckBox mCbHouseTimeError;
    private CheckBox mCbRecordNotExist;

    @Override
    public void execute(ReportHouseEntity entity) {
        mControl.reportVisit(entity);
    }

    @Override
    public void fillCheckListView(ViewGroup container) {
        View view = LayoutInflater.from(this).inflate(R.layout.module_report_visit_house, null);
        mCbRecordNotExist = ButterKnife.findById(view, R.id.cb_record_not_exist);
        mCbHouseInfoError = ButterKnife.findById(view, R.id.cb_house_info_error);
        mCbHouseTimeError = ButterKnife.findById(view, R.id.cb_house_time_error);
        mCbOthers = ButterKnife.findById(view, R.id.cb_others);
        // Inserted as the container's second child, which requires at least one existing child.
        container.addView(view, 1);
    }

    @Override
    public boolean isAnyOneCheck() {
        // mCbOthers is ignored here, so ticking only "others" counts as nothing checked.
        return mCbRecordNotExist.isChecked() || mCbHouseInfoError.isChecked() || mCbHouseTimeError.isChecked();
    }

    @Override
    public String getReason() {
        // Labels are joined in a fixed order (record, info, time), each followed by ";". Two
        // checked boxes give "a;b;", and none gives "".
        StringBuilder reason = new StringBuilder("");
        if (mCbRecordNotExist.isChecked()) {
            reason.append(mCbRecordNotExist.getText().toString()).append(";");
        }
        if (mCbHouseInfoError.isChecked()) {
            reason.append(mCbHouseInfoError.getText().toString()).append(";");
        }
        if (mCbHouseTimeError.isChecked()) {
            reason.append(mCbHouseTimeError.getText().toString()).append(";");
        }
        return reason.toString();
    }
}
