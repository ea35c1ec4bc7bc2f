/*
 * Final step of changing the account: shows the account passed in the account extra and offers a
 * finish menu item that closes the screen.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.LoginControl;

public class ModifyAccountCompleteActivity extends BaseActivity<LoginControl> {

    @InjectView(R.id.tv_telephone)
    TextView mTvTelephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_account_complete);
        initActionBar(false, "");
        ButterKnife.inject(this);
        // A missing account extra yields null, which leaves the TextView showing no text.
        mTvTelephone.setText(getIntent().getStringExtra("account"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.regist_step_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the finish item is handled here and reported as consumed; other items go to the
        // superclass, whose return value is passed on.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_regist_step_finish:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
