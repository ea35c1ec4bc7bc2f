package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.fragment.HouseSaleGridFragment;

/**
 * 我的售房列表. NavigateManager.gotoHouseSaleList opens it with no extras. Shows the houses the
 * user has put on sale (HouseSaleGridFragment) in fl_container of the shared list layout.
 */
public class HouseSaleListActivity extends BaseActivity<BaseControl> {
    private HouseSaleGridFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_evaluate_list);
        initActionBar(true, R.string.screen_title_house_sale_list);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragment = new HouseSaleGridFragment();
        transaction.replace(R.id.fl_container, mFragment);
        transaction.commit();
    }
}
