/*
 * Builds the checkbox list for reporting a rental house and turns the checked boxes into a reason
 * string. fillCheckListView inflates the list into the container and assigns the checkbox fields,
 * so it must run before isAnyOneCheck or getReason, which read those fields. execute sends the
 * house uid, reason and name from the entity to the control's reportHouseRent.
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

public class ReportRentHouseActivity extends
        BaseReportHouseActivity<SingleControl> {
    CheckBox mCbSourceInformationWrong;
    CheckBox mCbSourceNotExist;
    CheckBox mCbSourcePhotoInvalid;
    CheckBox mCbSourcePriceInvalid;

    @Override
    public void execute(ReportHouseEntity entity) {
        mControl.reportHouseRent(entity.getHouse_uid(), entity.getReason(), entity.getName());
    }

    /**
     * 获取复选框的组合选项
     *
     * @param container
     */
    @Override
    public void fillCheckListView(ViewGroup container) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // until addView attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.module_report_house, null);

        mCbSourceNotExist = ButterKnife.findById(view, R.id.cb_source_not_exist);
        mCbSourcePhotoInvalid = ButterKnife.findById(view, R.id.cb_source_photo_invalid);
        mCbSourceInformationWrong = ButterKnife.findById(view, R.id.cb_source_information_wrong);
        mCbSourcePriceInvalid = ButterKnife.findById(view, R.id.cb_source_price_invalid);
        // mCbOthers is not declared here, so it is a field inherited from the base class; it is
        // assigned here but not read in this class.
        mCbOthers = ButterKnife.findById(view, R.id.cb_others);

        // Index 1 makes the list the container's second child, so the container must already hold
        // at least one child or addView throws IndexOutOfBoundsException.
        container.addView(view, 1);
    }

    @Override
    public boolean isAnyOneCheck() {
        // Only the four specific boxes count, so ticking just the "others" box makes this return
        // false.
        return mCbSourceInformationWrong.isChecked() || mCbSourcePriceInvalid.isChecked() ||
                mCbSourcePhotoInvalid.isChecked() || mCbSourceNotExist.isChecked();
    }

    @Override
    public String getReason() {
        // Appends each checked box's label plus ";" in a fixed order: not-exist, photo, price,
        // information. For example, price and not-exist checked gives "notExistLabel;priceLabel;",
        // with a trailing semicolon. No box checked gives an empty string.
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
