/*
 * Hosts the loan calculators in three swipeable tabs: initDate builds a CalculatorAdapter from the
 * three tab titles and the "amount", "familiesArea" and "type" Intent extras. initView then binds
 * that adapter to the ViewPager and attaches the tab and underline indicators. initDate must run
 * first, because initView passes mAdapter to the pager.
 */
package com.dalmevio.chow.ui.calculator;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.calculator.adapter.CalculatorAdapter;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class CalculatorsActivity extends BaseActivity {
	private FragmentPagerAdapter mAdapter;
	private ViewPager pager;
	private TabPageIndicator titleIndicator;
	/**
	 * Static, so the tab titles are read from resources by the first instance and reused by later
	 * ones until the process ends.
	 */
	private static String[] CONTENT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_calculator);
		initDate();
		initView();
		initActionBar(true, R.string.calculator_title);
	}

	private void initView() {
		pager = (ViewPager) findViewById(R.id.vp_main_content);
		pager.setAdapter(mAdapter);
		titleIndicator = (TabPageIndicator) findViewById(R.id.tab_titles);
		titleIndicator.setViewPager(pager);
		UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// With fading off, the underline stays visible instead of fading out after a swipe.
		indicator.setFades(false);

	}

	private void initDate() {
		if (CONTENT == null) {
			CONTENT = new String[3];
			CONTENT[0] = getString(R.string.calculator_commercial);
			CONTENT[1] = getString(R.string.calculator_fund);
			CONTENT[2] = getString(R.string.calculator_compose);
		}

		// Missing numeric extras default to 0, and a missing "type" is passed on as null.
		double amount = getIntent().getDoubleExtra("amount", 0);
		double familiesArea = getIntent().getDoubleExtra("familiesArea", 0);
		String type = getIntent().getStringExtra("type");
		mAdapter = new CalculatorAdapter(getSupportFragmentManager(), CONTENT, amount, familiesArea, type);
	}

}
