package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;

/**
 * 举报成功. Shown by NavigateManager.gotoReportHouseSuccessfullyActivity after a report was sent;
 * the report form is already finished, so back (or the button) leaves this screen for the one
 * before the form.
 */
public class ReportHouseSuccessfullyActivity extends BaseActivity<SingleControl> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_house_successfully);
        initActionBar(true, R.string.screen_title_report_house_successfully);
        findViewById(R.id.btn_report_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
