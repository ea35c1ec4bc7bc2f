/*
 * Screen that holds a SaleHouseEntityV27 taken from the launching intent's "entity" extra and
 * shows the ll_panel layout. The menu's finish item and the back key both go through back(), which
 * closes the activity with finish().
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.ui.control.SingleControl;

public class HouseAddSuccessActivity extends BaseActivity<SingleControl> {
    // 实体类
    SaleHouseEntityV27 mEntity;
    @InjectView(R.id.ll_panel)
    LinearLayout mLlPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_add_success);
        ButterKnife.inject(this);
        initActionBar(false, "");
        // getSerializableExtra returns null when no "entity" extra was sent, leaving mEntity null.
        mEntity = (SaleHouseEntityV27) getIntent().getSerializableExtra("entity");
        initHouse();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_sale_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The finish item is consumed by returning true; every other item goes to the
            // superclass.
            case R.id.menu_finish:
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void initHouse() {
    }


    // 重写返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is read from event rather than the keyCode parameter. After back() runs,
        // the call still falls through to super.onKeyDown, as it does for every other key.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("saleHouseEntity", mEntity);
        finish();
    }
}
