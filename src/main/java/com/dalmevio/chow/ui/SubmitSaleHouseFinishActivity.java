package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;

/**
 * 发布二手房成功后的订阅通知设置. NavigateManager.gotoSubmitSaleHouseFinish sends the new house's
 * "uid"; the submit form is already finished, so back skips it. Tells the user the house is
 * published and that agents' visits and offers come as notifications, with the quiet hours
 * (免打扰) shown and settable, and a way on to the houses on sale.
 */
public class SubmitSaleHouseFinishActivity extends BaseActivity<SingleControl> implements View.OnClickListener {
    private String mUid;
    private TextView mTvNoDisturb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_sale_house_finish);
        initActionBar(true, R.string.screen_title_submit_sale_house_finish);
        mUid = getIntent().getStringExtra("uid");
        mTvNoDisturb = (TextView) findViewById(R.id.tv_no_disturb);
        findViewById(R.id.rl_no_disturb).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_my_sale_house)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_finish)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_set_visit_time)).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so a change made on the no-disturb screen shows on return.
        String noDisturb = getDefaultSharePrefrence().no_disturb();
        mTvNoDisturb.setText(IsNullOrEmpty.isEmpty(noDisturb) ? getString(R.string.no_disturb_not_set) : noDisturb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_no_disturb:
                NavigateManager.gotoNoDisturb(this);
                break;
            case R.id.btn_set_visit_time:
                NavigateManager.gotoUpdateVisitTime(this, mUid);
                break;
            case R.id.btn_my_sale_house:
                NavigateManager.gotoHouseSaleList(this);
                finish();
                break;
            case R.id.btn_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
