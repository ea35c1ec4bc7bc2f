package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.UploadControl;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TelephoneNumUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我要卖房. NavigateManager.gotoAddHouse sends the chosen "city" and finishes the city screen;
 * gotoAddSaleHouse sends "hasHouse", true when the user already has houses on sale (the link to
 * them is then shown). The community is chosen through the community search; a user who is not
 * logged in signs in with phone and SMS code on submit. A new house goes on to its visit times
 * and then to the finish screen; a house that was already added says so.
 */
public class AddSaleHouseActivity extends BaseSaleFormActivity implements View.OnClickListener {
    /**
     * Request code of the community search; 1 is the visit-time screen's.
     */
    private static final int REQUEST_COMMUNITY = 2;
    private static final int REQUEST_VISIT_TIME = 1;
    /**
     * Result code the community search answers with.
     */
    private static final int RESULT_COMMUNITY = 101;

    private City mCity;
    private boolean mHasHouse;
    private AccountVerifyCode mAccountVerifyCode;
    private String mHouseId;
    private DisplayImageOptions mImageCodeOptions;
    private final CountDownRunnable mCountDown = new CountDownRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.screen_title_add_sale_house);
        mCity = (City) getIntent().getSerializableExtra("city");
        if (mCity == null) {
            mCity = SpUtil.getSelectedCity(this);
        }
        mHasHouse = getIntent().getBooleanExtra("hasHouse", false);
        mTvCommunityName.setOnClickListener(this);
        mRlInputBuildingArea.setOnClickListener(this);
        mBtnVerifyCode.setOnClickListener(this);
        mImageCode.setOnClickListener(this);
        mTvCommitedHouse.setOnClickListener(this);
        mTvCommitedHouse.setVisibility(mHasHouse ? View.VISIBLE : View.GONE);
        showLoginRows(!UrlManager.checkToken());
    }

    /**
     * The phone, SMS-code and image-code rows are for a user who is not logged in.
     */
    private void showLoginRows(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mLlInputSalePhone.setVisibility(visibility);
        mLlInputSalePhoneCode.setVisibility(visibility);
        mLlInputImageCode.setVisibility(visibility);
        if (show) {
            mImageCodeOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(false).cacheOnDisc(false)
                    .showImageOnLoading(R.drawable.default_img)
                    .showImageForEmptyUri(R.drawable.default_img)
                    .showImageOnFail(R.drawable.default_img).build();
            mControl.sendImageVerify();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_community_name:
            case R.id.rl_input_building_area:
                NavigateManager.gotoSelectBuildingArea(this, mCity, REQUEST_COMMUNITY);
                break;
            case R.id.btn_verify_code:
                sendVerifyCode();
                break;
            case R.id.image_code:
                mControl.sendImageVerify();
                break;
            case R.id.tv_commited_house:
                NavigateManager.gotoHouseSaleList(this);
                break;
            default:
                break;
        }
    }

    private String getPhone() {
        return mEhSalePhone.getText().toString().trim();
    }

    private void sendVerifyCode() {
        if (TelephoneNumUtil.isValideMobile(this, getPhone()).isValide()) {
            messageProxy.postRunnable(mCountDown);
            mControl.sendVerifyCode(getPhone(), mEtImageCode.getText().toString().trim());
        } else {
            mEhSalePhone.requestFocusInput();
            TipTool.onCreateToastDialog(this, getString(R.string.new_login_correct_phone));
        }
    }

    public void sendImageVerifyCallBack() {
        String imageUrl = (String) mModel.get(1);
        ImageLoader.getInstance().displayImage(imageUrl, mImageCode, mImageCodeOptions);
    }

    public void getVerifyCodeCallBack() {
        TipTool.onCreateToastDialog(this, getString(R.string.new_login_send_very_code_success));
        mAccountVerifyCode = (AccountVerifyCode) mModel.get(1);
    }

    @Override
    public void submit() {
        if (volidateForm(null)) {
            return;
        }
        if (UrlManager.checkToken()) {
            addSaleHouse();
        } else if (!TelephoneNumUtil.isValideMobile(this, getPhone()).isValide()) {
            mEhSalePhone.requestFocusInput();
            TipTool.onCreateToastDialog(this, getString(R.string.new_login_correct_phone));
        } else if (mAccountVerifyCode == null || TextUtils.isEmpty(mAccountVerifyCode.getVerify_key())) {
            TipTool.onCreateToastDialog(this, getString(R.string.add_purchase_failure_verify_code));
        } else if (TextUtils.isEmpty(mEhSalePhoneCode.getText().toString().trim())) {
            mEhSalePhoneCode.requestFocusInput();
            TipTool.onCreateToastDialog(this, getString(R.string.point_sale_phone_code_empty));
        } else {
            // Signs in first; newLoginSuccessCallBack then adds the house.
            mControl.newLogin(getPhone(), mEhSalePhoneCode.getText().toString().trim());
        }
    }

    private void addSaleHouse() {
        HouseSaleAddDetail detail = getDetailFromForm(null);
        if (mCity != null && !TextUtils.isEmpty(mCity.getId())) {
            detail.setCity_id(mCity.getId());
        }
        mControl.addSaleHouse(detail);
    }

    public void newLoginSuccessCallBack() {
        messageProxy.removeCallBack(mCountDown);
        showLoginRows(false);
        addSaleHouse();
    }

    /**
     * Model slots as UploadControl.addSaleHouse fills them: 1 the house id, 2 already_added, 3 the
     * existing house when it was already added.
     */
    public void addSaleHouseFinish() {
        mHouseId = (String) mModel.get(1);
        Object alreadyAdded = mModel.get(2);
        if (alreadyAdded instanceof Integer && (Integer) alreadyAdded == 1) {
            TipDialog.onOKDialog(this, getString(R.string.msg_sale_house_already_added));
            mTvCommitedHouse.setVisibility(View.VISIBLE);
        } else {
            TipTool.onCreateTip(this, getString(R.string.msg_add_sale_house_suc), TipTool.Status.RIGHT);
            NavigateManager.gotoSetVisitTime(this, mHouseId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMUNITY && resultCode == RESULT_COMMUNITY && data != null) {
            mCommunity = (Community) data.getSerializableExtra("community");
            if (mCommunity != null) {
                mTvCommunityName.setText(mCommunity.getCommunity());
            }
        } else if (requestCode == REQUEST_VISIT_TIME && mHouseId != null) {
            // The house is on sale whether or not visit times were set; this form is done.
            NavigateManager.gotoSubmitSaleHouseFinish(this, mHouseId);
        }
    }

    /**
     * Leaves at once when nothing was entered; otherwise asks before dropping the form.
     */
    @Override
    public void back() {
        boolean empty = mCommunity == null
                && TextUtils.isEmpty(mEhRoomAmount.getText().toString())
                && TextUtils.isEmpty(mEhHallAmount.getText().toString())
                && TextUtils.isEmpty(mEhWashroomAmount.getText().toString())
                && TextUtils.isEmpty(mEhExpectedPrice.getText().toString().trim());
        if (empty) {
            finish();
        } else {
            TipDialog.onWarningDialog(this, getString(R.string.title_dialog_give_up_add_house),
                    getString(R.string.point), getString(R.string.give_up), new GiveUpListener());
        }
    }

    @Override
    protected void onDestroy() {
        messageProxy.removeCallBack(mCountDown);
        super.onDestroy();
    }

    /**
     * Counts the SMS-code button down from 60 seconds, one step a second, then enables it again.
     */
    private class CountDownRunnable implements Runnable {
        private int currentValue = 60;

        @Override
        public void run() {
            if (currentValue > 0) {
                mBtnVerifyCode.setEnabled(false);
                mBtnVerifyCode.setText(String.format(getString(R.string.new_login_retry_verify_code), currentValue--));
                messageProxy.postRunnableDelay(this, 1000);
            } else {
                currentValue = 60;
                mBtnVerifyCode.setEnabled(true);
                mBtnVerifyCode.setText(getString(R.string.new_login_get_verify_code1));
            }
        }
    }
}
