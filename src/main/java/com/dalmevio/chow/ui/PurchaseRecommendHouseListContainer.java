/*
 * Hosts a PurchaseRecommendHouseListFragment built from the intent extras type (default 1) and
 * data, with title shown in the action bar. On every creation, onCreate puts the fragment in
 * fl_container and commits the transaction at once.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.ui.adapter.PurchaseRecommendHouseListFragment;
import com.dalmevio.chow.ui.control.BaseControl;

/**
 * com.dalmevio.chow.ui
 *
 传递参数：type、data、title
 */
public class PurchaseRecommendHouseListContainer extends BaseActivity<BaseControl> {
    private PurchaseRecommendHouseListFragment rightFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_evaluate_list);
        int type=getIntent().getIntExtra("type", 1);
        // The data extra is cast to NewDemandHouseDetailEntity. A missing extra yields null, which
        // is passed straight to the fragment factory.
        NewDemandHouseDetailEntity data=(NewDemandHouseDetailEntity) getIntent().getSerializableExtra("data");
        String title=getIntent().getStringExtra("title");
        initActionBar(true,title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        rightFragment = PurchaseRecommendHouseListFragment.getInstance(type,data);
        // replace, unlike add, swaps out any fragment already restored into fl_container after
        // recreation, so the new one does not stack on top of it.
        transaction.replace(R.id.fl_container,rightFragment);
        transaction.commit();
    }

}
