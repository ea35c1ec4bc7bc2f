/*
 * Shows a loan calculation result as an expandable list: onCreate reads a CalculatorResultEntity
 * from the launching Intent's "entity" extra and turns it into five ordered groups. These are
 * total amount, period, interest, total repayment and monthly payment, each a ContentWithTitle
 * holding a title and formatted text, handed to CrExpendListViewAdapter. Only the monthly payment
 * group gets children, one per period, and only when there is more than one payment. initView must
 * run before initDate, since initDate sets the adapter on the list view that initView looks up.
 */
package com.dalmevio.chow.ui.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CalculatorResultEntity;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.adapter.CrExpendListViewAdapter;
import com.dalmevio.chow.views.ContentWithTitle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CalculatorResultActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener {

	private ExpandableListView mExpandableListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator_result);
		initView();
		CalculatorResultEntity entity = (CalculatorResultEntity) getIntent().getExtras().get("entity");
		initDate(entity);
		initListener();
		initActionBar();
	}

	private void initActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.calculator_result);

	}

	private void initListener() {
		mExpandableListView.setOnGroupClickListener(this);
	}

	/**
	 * Adds the footer here, before initDate calls setAdapter, because older ListView versions
	 * reject footers added after an adapter is set.
	 */
	private void initView() {
		mExpandableListView = (ExpandableListView) findViewById(android.R.id.list);
		mExpandableListView.addFooterView(LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.calcutor_result_bottom, null));

	}

	private void initDate(CalculatorResultEntity entity) {
		// LinkedHashMap keeps insertion order, so groups are shown in the order they are put
		// below.
		LinkedHashMap<ContentWithTitle, List<ContentWithTitle>> dateMap = new LinkedHashMap<ContentWithTitle, List<ContentWithTitle>>();
		// 组一数据
		dateMap.put(new ContentWithTitle(getString(R.string.calculator_commercial_totle),
				getFormat(Double.valueOf(entity.getTotal()))), new ArrayList<ContentWithTitle>(1));
		// 组二数据
		dateMap.put(new ContentWithTitle(getString(R.string.calculator_period), getPeriodFormat(entity.getProied())),
				new ArrayList<ContentWithTitle>(1));
		// 组三数据
		dateMap.put(new ContentWithTitle(getString(R.string.calculator_interest), getFormat(entity.getInterest())),
				new ArrayList<ContentWithTitle>(1));
		// 组四数据
		dateMap.put(new ContentWithTitle(getString(R.string.calculator_paytotal),
				getFormat(entity.getTotalResult())), new ArrayList<ContentWithTitle>(1));

		// 组五数据(每月还款,多于一期时可展开)
		double[] monthPay = entity.getMonthPays();
		// Expects at least one entry: with an empty array the else branch reads monthPay[0] and
		// throws.
		int length = monthPay.length;
		if (length > 1) {
			ArrayList<ContentWithTitle> list = new ArrayList<ContentWithTitle>();
			for (int i = 0; i < length; i++) {
				// Child titles are numbered from 1, so index 0 becomes period 1.
				list.add(new ContentWithTitle(getNum(i + 1), getFormat(monthPay[i])));

			}
			dateMap.put(new ContentWithTitle(getString(R.string.calculator_monthPay),
					getString(R.string.calculator_monthPay_click)), list);
		} else {
			dateMap.put(new ContentWithTitle(getString(R.string.calculator_monthPay), getFormat(monthPay[0])),
					new ArrayList<ContentWithTitle>(1));
		}
		mExpandableListView.setAdapter(new CrExpendListViewAdapter(getApplicationContext(), dateMap));

	}

	/**
	 * 返回年数和期数的显示文本
	 */

	private String getPeriodFormat(String proied) {
		// Throws NumberFormatException if the text is not an integer. The year count uses integer
		// division: "240" gives 20 years and 240 periods, while "30" gives 2 years, dropping the
		// remaining 6 months.
		int proiedi = Integer.valueOf(proied);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(proiedi / 12).append(getString(R.string.year)).append(" ").append(proied)
				.append(getString(R.string.period));
		return sbBuffer.toString();

	}

	/**
	 * 返回每月还款的名字
	 */
	private String getNum(int num) {
		return String.format(getString(R.string.calculator_monthPay_format), num);
	}

	/**
	 * 数据保留两位小数,并加上单位
	 */
	private String getFormat(double interest) {

		// Rounds to two decimals with grouping, e.g. 1234567.891 becomes "1,234,567.89" before the
		// unit is appended; separators follow the default locale.
		StringBuffer sBuffer = new StringBuffer(String.format("%,.2f", interest));
		sBuffer.append(" ").append(getString(R.string.calculator_unit_yuan));
		return sBuffer.toString();

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false lets the list do its default expand or collapse; groups with empty child
		// lists show nothing extra.
		return false;
	}

}
