/*
 * Base screen for reporting a listing with checkbox reasons. onCreate sets the layout and lets the
 * subclass add its checkboxes to ll_container before injection. It then binds the views, hides
 * ll_bottom when an account value is stored, and listens to the others checkbox and the
 * description text. Submit checks that a reason is chosen, builds a ReportHouseEntity from intent
 * extras, the subclass's reason text and the form fields, and passes it to execute; subclasses
 * call reportSucceedCallBack after success. Back warns when any reason is checked.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ReportHouseEntity;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.TipDialog;
import com.orhanobut.logger.Logger;

public abstract class BaseReportHouseActivity<T extends BaseControl> extends BaseActivity<T> implements TextWatcher,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Not injected and never assigned in this class, so a subclass has to set it before
     * setListeners runs; validation and reason building also read it.
     */
    protected CheckBox mCbOthers;
    @InjectView(R.id.et_description)
    EditText mEtDescription;
    @InjectView(R.id.tv_text_count_indicator)
    TextView mTvTextCountIndicator;
    @InjectView(R.id.et_name)
    EditText mEtName;
    @InjectView(R.id.et_contact)
    EditText mEtContact;
    @InjectView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @InjectView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Appended to the description length, so 15 characters shows "15/200".
     */
    private final String postfixLimitOfLength = "/200";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_house);
        // fillCheckListView runs before ButterKnife.inject, so injected fields are still null
        // inside it and it should use only the container it is given.
        LinearLayout mLlContainer= ButterKnife.findById(this,R.id.ll_container);
        fillCheckListView(mLlContainer);
        ButterKnife.inject(this);
        initViews();
        setListeners();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initViews() {
        String token =getSharePrefence(AccountSharePreference.class).account();
        // A non-empty stored account value hides ll_bottom; a null or empty one shows it.
        if (token != null
                && !token.equals("")) {
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        mCbOthers.setOnCheckedChangeListener(this);
        mEtDescription.addTextChangedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report_house, menu);
        return true;
    }

    /**
     * 返回或提交举报
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                if (isReasonValid()) {
                    // Nothing is sent when validation fails, because isReasonValid has already
                    // shown its dialog.
                    execute(constructParameters());
                }
                break;
            case android.R.id.home:
                back();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Both handled items return true; other ids go to the superclass.
        return true;
    }

    private void back() {
        // Typed text alone does not trigger the warning; only a checked reason does.
        if (isAnyReasonChecked()) {
            showWarningDialog();
        } else {
            finish();
        }
    }

    public abstract void execute(ReportHouseEntity parameter);

    @Override
    public void beforeTextChanged(CharSequence beforePost, int before, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int befor, int count) {
    }

    @Override
    public void afterTextChanged(Editable afterPost) {
        mTvTextCountIndicator.setText(String.valueOf(afterPost.length()) + postfixLimitOfLength);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_others:
                if (isChecked) {
                    mLlContent.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking clears the description, so isReasonValid and constructReasons
                    // never read text from the hidden field.
                    mEtDescription.setText("");
                    mLlContent.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public abstract void fillCheckListView(ViewGroup container);

    private boolean isReasonValid() {
        boolean isValid = false;

        // With others checked, a non-empty description is enough even with no other box ticked,
        // while an empty one fails even when other boxes are ticked.
        if (mCbOthers.isChecked()) {
            // Only an exactly empty string fails; spaces count as a description.
            if (mEtDescription.getText().toString().equals("")) {
                TipDialog.onOKDialog(this, getString(R.string.please_input_report_option), "提示", "好");
                return isValid;
            }
            isValid = true;
            return isValid;
        }

        if (isAnyOneCheck()) {
            isValid = true;
            return isValid;
        }

        TipDialog.onOKDialog(this, getString(R.string.please_select_report_option), "提示", "好");
        return isValid;
    }

    public abstract boolean isAnyOneCheck();

    private boolean isAnyReasonChecked() {
        return isAnyOneCheck() || mCbOthers.isChecked();
    }

    private ReportHouseEntity constructParameters() {
        ReportHouseEntity entity = new ReportHouseEntity();
        // The house id is set whether or not the extra exists, while agent_id is set only when
        // present and non-empty.
        entity.setHouse_uid(getIntent().getStringExtra("id"));
        String agent_id = getIntent().getStringExtra("agent_id");
        if (!TextUtils.isEmpty(agent_id)) {
            entity.setAgent_id(agent_id);
        }
        String reason = constructReasons();
        Logger.i("----", "-----> " + reason);
        entity.setReason(reason);
        entity.setName(mEtName.getText().toString());
        entity.setContact(mEtContact.getText().toString());
        return entity;
    }

    private String constructReasons() {
        // Starts with the subclass's reason text and appends the checkbox label, a colon and the
        // description with no separator; for example "A," plus label "Other" and text "x" gives
        // "A,Other:x".
        StringBuilder stringBuilder = new StringBuilder(getReason());
        if (mCbOthers.isChecked()) {
            stringBuilder.append(mCbOthers.getText()).append(":").append(mEtDescription.getText().toString());
        }

        return stringBuilder.toString();
    }

    public abstract String getReason();

    /**
     * Opens the success screen through NavigateManager.
     */
    public void reportSucceedCallBack(){
        NavigateManager.gotoReportHouseSuccessfullyActivity(this);
    }

    private void showWarningDialog() {
        TipDialog.onWarningDialog(this,getString(R.string.title_dialog_give_up_report));
    }
}
