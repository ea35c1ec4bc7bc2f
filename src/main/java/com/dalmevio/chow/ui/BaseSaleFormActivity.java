/*
 * Abstract base screen for a house-for-sale form. It inflates one shared layout, binds its views,
 * validates the room, hall, washroom and expected-price inputs, and packs them into a
 * HouseSaleAddDetail. Subclasses supply submit, which the price button triggers, and back, which
 * both the action-bar home item and the hardware back key call. A form passes only with a uid or a
 * selected mCommunity.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.UploadControl;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.EditViewHelper;

public abstract class BaseSaleFormActivity extends BaseActivity<UploadControl> {

    @InjectView(R.id.tv_title_building_area) TextView mTvTitleBuildingArea;
    @InjectView(R.id.tv_community_name) TextView mTvCommunityName;
    @InjectView(R.id.rl_input_building_area) RelativeLayout mRlInputBuildingArea;
    @InjectView(R.id.eh_room_amount) EditViewHelper mEhRoomAmount;
    @InjectView(R.id.eh_hall_amount) EditViewHelper mEhHallAmount;
    @InjectView(R.id.eh_washroom_amount) EditViewHelper mEhWashroomAmount;
    @InjectView(R.id.tv_expected_price) TextView mTvExpectedPrice;
    @InjectView(R.id.eh_expected_price) EditViewHelper mEhExpectedPrice;
    @InjectView(R.id.ll_input_expected_price) LinearLayout mLlInputExpectedPrice;
    @InjectView(R.id.tv_sale_phone) TextView mTvSalePhone;
    @InjectView(R.id.eh_sale_phone) EditViewHelper mEhSalePhone;
    @InjectView(R.id.ll_input_sale_phone) LinearLayout mLlInputSalePhone;
    @InjectView(R.id.tv_sale_phone_code) TextView mTvSalePhoneCode;
    @InjectView(R.id.eh_sale_phone_code) EditViewHelper mEhSalePhoneCode;
    @InjectView(R.id.ll_input_sale_phone_code) LinearLayout mLlInputSalePhoneCode;
    @InjectView(R.id.btn_price_action) Button mBtnPriceAction;
    @InjectView(R.id.tv_commited_house) TextView mTvCommitedHouse;
    @InjectView(R.id.btn_verify_code) Button mBtnVerifyCode;
    @InjectView(R.id.et_image_code)
    EditText mEtImageCode;
    @InjectView(R.id.image_code)
    ImageView mImageCode;
    @InjectView(R.id.ll_input_sale_image_code)
    LinearLayout mLlInputImageCode;
    /**
     * Community chosen for the listing; validation accepts it in place of a uid, and it is null
     * until something assigns it.
     */
    protected Community mCommunity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sale_house);
        // Injection must follow setContentView so the ids exist, and must come before initView so
        // the hooks called from there see bound fields.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        initSpinnerView();
        initActionBar(true);
    }


    /**
     * Does nothing here; a subclass can override it. It runs from initView before the action bar
     * is set up.
     */
    protected void initSpinnerView() {

    }

    public abstract void back();


    /**
     * 重写使得点击home后可以返回
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item is routed to the subclass's back and reported as handled; any
        // other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     *  检查房屋大小信息
     */
    private boolean validateArea(EditViewHelper editView, String areaStr) {
        // A leading dot such as ".5" is rejected with a format message before any parsing;
        // otherwise the value must be above zero.
        if (areaStr.startsWith(".")) {
            TipTool.onCreateToastDialog(this, getString(R.string.error_area_format));
            if (editView != null) {
                editView.requestFocusInput();
            }
            return false;
        }

         return validateInputNum(editView, areaStr, getString(R.string.error_area_zero));
    }

    /**
     * 检查房屋价格信息
     */
    private boolean validatePrice(EditViewHelper editView, String priceStr) {
        if (priceStr.startsWith(".")) {
            TipTool.onCreateToastDialog(this, getString(R.string.error_price_format));
            if (editView != null) {
                editView.requestFocusInput();
            }
            return false;
        }

        return validateInputNum(editView, priceStr, getString(R.string.error_price_zero));
    }

    /**
     * Float.parseFloat throws NumberFormatException for text that is not a number instead of
     * returning false. A value of 0 or below, e.g. "0.00", shows errorPoint, focuses editView when
     * it is given, and returns false; "12.5" returns true.
     */
    public boolean validateInputNum(EditViewHelper editView, String inputNumStr, String errorPoint) {
        float inputNum = Float.parseFloat(inputNumStr);
        if (inputNum <=0 ) {
            TipTool.onCreateToastDialog(this, errorPoint);
            if (editView != null) {
                editView.requestFocusInput();
            }
            return false;
        }

        return true;
    }

    /**
     * 判断表单信息是否完整
     */
    public boolean volidateForm(String uid) {
        // The result is true when a check fails and false only when all pass. Checks stop at the
        // first failure, which has already shown its toast. For example, uid null, a community
        // set, rooms "3" and halls "" focuses the hall input and returns true.
        boolean isNotLegal = true;
        String roomStr = mEhRoomAmount.getText().toString();
        String hallStr = mEhHallAmount.getText().toString();
        String washroomStr = mEhWashroomAmount.getText().toString();
        String expectedPriceStr = mEhExpectedPrice.getText().toString().trim();

        if( uid==null&&mCommunity==null) {
            TipTool.onCreateToastDialog(this, getString(R.string.point_building_area_empty));
        } else if (TextUtils.isEmpty(roomStr)) {
            mEhRoomAmount.requestFocusInput();
            TipTool.onCreateToastDialog(this, getString(R.string.point_hall_more_empty_room));
        } else if (TextUtils.isEmpty(hallStr)) {
            mEhHallAmount.requestFocusInput();
            TipTool.onCreateToastDialog(this, getString(R.string.point_hall_more_empty_hall));
        } else if (TextUtils.isEmpty(washroomStr)) {
            mEhWashroomAmount.requestFocusInput();
            TipTool.onCreateToastDialog(this, getString(R.string.point_hall_more_empty_washroom));
        } else if (isNotLegal(expectedPriceStr, R.string.point_expected_price)) {

        } else if (mCommunity == null && TextUtils.isEmpty(uid)) {
            TipTool.onCreateToastDialog(this, getString(R.string.point_building_area_empty));
        } else if (validatePrice(mEhExpectedPrice, expectedPriceStr) == false) {

        } else {
            isNotLegal = false;
        }
        return isNotLegal;
    }

    /**
     * Empty str focuses the expected-price helper, toasts the given string resource and returns
     * true; non-empty text returns false with no side effects.
     */
    private boolean isNotLegal(String str, int resPoint) {
        if (TextUtils.isEmpty(str)) {
            mEhExpectedPrice.requestFocusInput();
            TipTool.onCreateToastDialog(this, getString(resPoint));
            return true;
        }
        return false;
    }


    public HouseSaleAddDetail getDetailFromForm(String uid) {
        String expectedPriceStr = mEhExpectedPrice.getText().toString().trim();

        HouseSaleAddDetail detail = new HouseSaleAddDetail();
        // A non-empty uid is set alone here; without one, the community id and name (when a
        // community exists) and the selected city's id are filled in.
        if(!TextUtils.isEmpty(uid)){
            detail.setUid(uid);
        }else{
            if(mCommunity!=null){
                detail.setCommunity_id(mCommunity.getCommunity_id());
                detail.setCommunity(mCommunity.getCommunity());
            }
            detail.setAccount(((AccountSharePreference)getSharePrefence(AccountSharePreference.class)).account());
            detail.setCity_id(SpUtil.getSelectedCity(this).getId());
        }

        // The account is set on both paths; counts and price are stored as trimmed text without
        // parsing.
        detail.setAccount(((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).account());
        detail.setRoom_count(mEhRoomAmount.getText().toString().trim());
        detail.setHall_count(mEhHallAmount.getText().toString().trim());
        detail.setWashroom_count(mEhWashroomAmount.getText().toString().trim());
        detail.setExpect_price(expectedPriceStr);
        return detail;
    }

    public abstract void submit();

    @OnClick(R.id.btn_price_action)
    public void onClickSublit() {
        submit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the subclass's back and the event is returned as unhandled; since super is
        // skipped, Activity's default key-down handling for back does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirmation listener for a TipDialog: agreeing finishes the activity.
     */
    public class GiveUpListener implements TipDialog.SureListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
