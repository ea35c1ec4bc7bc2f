/*
 * Edits an existing for-sale listing passed in the "houseSaleAddDetail" extra, using the form
 * inherited from BaseSaleFormActivity. setUpView fills the form from that listing, locks the
 * community name and hides the phone, phone-code and image-code rows. back asks before discarding
 * edits, and submit sends the form through UploadControl.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.ui.control.UploadControl;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;

public class UpdateSaleHouseActivity extends BaseSaleFormActivity {
    private SaleHouseEntityV27 mHouseSaleDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpView();
    }

    public void setUpView() {

        // When the extra is absent the form stays empty, and back and submit both use the null
        // check to skip the comparison and the upload.
        mHouseSaleDetail = (SaleHouseEntityV27) getIntent().getSerializableExtra("houseSaleAddDetail");
        if (mHouseSaleDetail != null) {
            mTvCommunityName.setText(mHouseSaleDetail.getCommunity());
            mTvCommunityName.setEnabled(false);
            mEhRoomAmount.setText(mHouseSaleDetail.getRoom_count());
            mEhHallAmount.setText(mHouseSaleDetail.getHall_count());
            mEhWashroomAmount.setText(mHouseSaleDetail.getWashroom_count());
            mEhExpectedPrice.setText(mHouseSaleDetail.getExpect_price());
            mLlInputSalePhone.setVisibility(View.GONE);
            mLlInputSalePhoneCode.setVisibility(View.GONE);
            mLlInputImageCode.setVisibility(View.GONE);
        }

    }


    public void updateSaleHouseFinish() {
        TipTool.onCreateTip(this, getString(R.string.msg_suc_edit_sale_house));
        finish();
    }

    @Override
    public void back() {

        if (mHouseSaleDetail == null) {
            finish();
            return;
        }
        HouseSaleAddDetail current = getDetailFromForm(mHouseSaleDetail.getId());
        // The listing counts as unchanged when equals on the original returns true for the form
        // rebuilt with the same id. Otherwise a give-up warning dialog handles the exit.
        if (mHouseSaleDetail.equals(current)) {
            finish();
        } else {
            GiveUpListener mGiveUpListener = new GiveUpListener();
            TipDialog.onWarningDialog(this, getString(R.string.title_dialog_give_up_update_info), getString(R.string.point), getString(R.string.give_up), mGiveUpListener);
        }

    }

    @Override
    public void submit() {

        if (mHouseSaleDetail == null) {
            return;
        }
        // The update is sent only when volidateForm returns false for the form.
        boolean bool = volidateForm(mHouseSaleDetail.getId());
        if (!bool) {
            ((UploadControl) mControl).updateSaleHouse(getDetailFromForm(mHouseSaleDetail.getId()), null);
        }
    }

}
