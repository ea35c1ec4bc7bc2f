/*
 * Draws a one-row table of three money amounts given to the constructor, each suffixed with "元",
 * under a three-title header. Unlike the bonus table views it keeps its own context, params and
 * margin instead of extending DetailViewInteface. Callers build it once with the amounts and then
 * call getView with the container to fill.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.DisplayUtil;

import java.util.ArrayList;

public class BonusReturnTable {

	protected LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private Activity context;
	int margin;
	/**
	 * One instance is shared by all three data cells: weight 1 splits the row in thirds and the
	 * 1-pixel margins separate neighbouring cells.
	 */
	private TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
			TableRow.LayoutParams.WRAP_CONTENT);
	private int balance,reserved,refund;

	public BonusReturnTable(Activity context,int balance,int reserved,int refund) {
		layoutParams.weight = 1;
		layoutParams.leftMargin = 1;
		layoutParams.rightMargin = 1;
		layoutParams.topMargin = 1;
		layoutParams.bottomMargin = 1;
		this.balance = balance;
		this.context = context;
		this.reserved = reserved;
		this.refund = refund;
		// margin is the pixel value DisplayUtil.dip2px returns for 10.0, used for the left, right
		// and top margins of params.
		margin = DisplayUtil.dip2px(context, 10.0F);
		params.leftMargin = margin;
		params.rightMargin = margin;
		params.topMargin = margin;

	}

	public void getView(LinearLayout rootView) {
		// Replaces the top margin set in the constructor: with a margin of 20, top and bottom
		// become 10 while left and right stay 20. Each call also adds another table to rootView.
		params.topMargin = margin / 2;
		params.bottomMargin = margin / 2;
		TableLayout tableLayout = (TableLayout) LayoutInflater
				.from(context).inflate(R.layout.detail_tablelayout, null);
		tableLayout.setPadding(0, 0, 0, 0);
		rootView.addView(tableLayout, params);
		buildTableHead(tableLayout);
		fillTable(tableLayout);
	}

	private void buildTableHead(TableLayout tableLayout) {
		TableRow head = new TableRow(context);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1;
		head.setBackgroundResource(R.color.table_header_bg);
		head.setPadding(1, 1, 1, 1);
		// Three weight-1 titles over a weight sum of 3 take a third of the width each; their text
		// colour is set after getElement, which leaves it at 0.
		head.setWeightSum(3);

		TextView tv = getElement(context.getResources().getString(R.string.bonus_return_head_1));
		tv.setTextColor(context.getResources().getColor(R.color.table_header_text));
		head.addView(tv, layoutParams);

		tv = getElement(context.getResources().getString(R.string.bonus_return_head_2));
		tv.setTextColor(context.getResources().getColor(R.color.table_header_text));
		head.addView(tv, layoutParams);

		tv = getElement(context.getResources().getString(R.string.bonus_return_head_3));
		tv.setTextColor(context.getResources().getColor(R.color.table_header_text));
		head.addView(tv, layoutParams);


		tableLayout.addView(head);
	}

	private void fillTable(TableLayout tableLayout) {
		ArrayList<String> elements = new ArrayList<>();

		// Example: a balance of 150 shows as "150元"; the order must match the header titles.
		elements.add(balance+"元");
		elements.add(reserved+"元");
		elements.add(refund+"元");
		TableRow row = getRow(elements);
		tableLayout.addView(row);
	}

	/**
	 * Reads indexes 0 to 2 directly, so the list must hold three entries; all three cells use blue
	 * text on the row_color1 background.
	 */
	private TableRow getRow(ArrayList<String> rowValue) {
		TableRow row = new TableRow(context);
		View v;
		row.setWeightSum(rowValue.size());
		v = getElement(rowValue.get(0), R.color.row_color1, context.getResources().getColor(R.color.font_blue));
		row.addView(v, layoutParams);
		v = getElement(rowValue.get(1), R.color.row_color1, context.getResources().getColor(R.color.font_blue));
		row.addView(v, layoutParams);
		v = getElement(rowValue.get(2), R.color.row_color1, context.getResources().getColor(R.color.font_blue));
		row.addView(v, layoutParams);


		return row;
	}

	private TextView getElement(String title) {
		return getElement(title, 0, 0);

	}

	private TextView getElement(String title, int bgColor, int fontColor) {
		TextView tv = new TextView(context);
		tv.setText(title);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(bgColor);
		tv.setTextColor(fontColor);
		tv.setPadding(15, 15, 15, 15);
		return tv;

	}

	private TextView getElement(int title, int bgColor, int fontColor) {
		return getElement(context.getString(title), bgColor, fontColor);
	}
}
