/*
 * Hosts a purchase-house list fragment under a fixed action-bar title, reusing the evaluate list's
 * container layout. onCreate creates the fragment and commits it into fl_container with a replace
 * transaction.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.fragment.HousePurchaseListFragment;

public class HousePurchaseListActivity extends BaseActivity<BaseControl> {
	private HousePurchaseListFragment rightFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_evaluate_list);
		initActionBar(true, R.string.title_purchase_house_list);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		rightFragment = new HousePurchaseListFragment();
		// replace removes whatever fragment already sits in fl_container before adding this one.
		transaction.replace(R.id.fl_container, rightFragment);
		transaction.commit();
	}
}
