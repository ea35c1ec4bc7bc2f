/*
 * Base screen for sending a free-text report. onCreate sets the layout, injects the views, opens
 * the keyboard on the text box and wires a remaining-character counter. The menu's report action
 * checks the trimmed text and the "type" and "id" intent extras, then passes them to the
 * subclass's executeReport. Back, through either the home button or the back key, asks for
 * confirmation when text has been entered.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;

public abstract class BaseReportActivity<T extends BaseControl> extends BaseActivity<T> {
    @InjectView(R.id.et_report_content)
    EditText mEtReportContent;
    @InjectView(R.id.tv_count)
    TextView mTvCount;
    @InjectView(R.id.ll_report_agent)
    LinearLayout mLlReportAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_report);
        // Injection must follow setContentView; the fields are null until it runs, and initData
        // and initListener both use them.
        ButterKnife.inject(this);
        initActionBar(true, R.string.empty);
        initData();
        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.commit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_report:
                String reason = mEtReportContent.getText().toString().trim();
                // Empty or whitespace-only text shows a toast and consumes the item without
                // submitting.
                if (IsNullOrEmpty.isEmpty(reason)) {
                    TipTool.onCreateToastDialog(this, getString(R.string.report_content_cannot_empty));
                    return true;
                }
                KeyBoardUtil.hideKeyboard(this);
                String reason_type = getIntent().getStringExtra("type");
                String iid = getIntent().getStringExtra("id");
                // Missing extras show a tip and return false, so the item is reported as not
                // handled.
                if (IsNullOrEmpty.isEmpty(reason_type) || IsNullOrEmpty.isEmpty(iid)) {
                    TipTool.onCreateTip(this, getString(R.string.lost_report_param));
                    return false;
                }
                // The id goes first and the type second, matching executeReport's parameter order.
                executeReport(iid, reason_type, reason);
                return true;
            case android.R.id.home:
                back();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        KeyBoardUtil.showKeyboard(mEtReportContent);
    }

    private void initListener() {
        mLlReportAgent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyBoardUtil.hideKeyboard(BaseReportActivity.this);
                // Returning false hides the keyboard without consuming the touch, so the
                // container's children still receive it.
                return false;
            }
        });
        mEtReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining count against 200: 15 typed characters shows 185.
                int count = 200 - editable.toString().length();
                mTvCount.setText(String.valueOf(count));
            }
        });
    }

    protected abstract void executeReport(String id, String type, String reason);

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Only whitespace counts as empty; any trimmed text makes the dialog appear, and finish
        // then runs only from its confirm action.
        if (mEtReportContent.getText().toString().trim().length() > 0) {
            TipDialog.onWarningDialog(this, getString(R.string.tips_message_default_3), new TipDialog
                    .SureListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }
}
