/*
 * Builds the header of a detail screen from an IHeaderEntity: update time, title, a centered
 * subtitle chip and two groups of up to six short facts, each laid out three per row. getView
 * stores the entity first because initViews reads every value from it.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;

public class DetailHeaderView extends DetailViewInteface<IHeaderEntity> {
	private IHeaderEntity mEntity;

	public DetailHeaderView(Activity context) {
		super(context);
	}

	@Override
	protected void getView(IHeaderEntity entity, LinearLayout rootView) {
		mEntity = entity;
		initViews(rootView);
	}

	private void initViews(LinearLayout rootView) {
		TextView updateTime = (TextView) addViewReturn(
				R.layout.detail_header_updatetime, rootView);
		updateTime.setText(mEntity.getUpdate_time(mContext));

		TextView tv_title = (TextView) addViewReturn(
				R.layout.detail_header_title, rootView);
		tv_title.setText(mEntity.getTitle(mContext));

		TextView tv_subTitle = new TextView(mContext);
		tv_subTitle.setBackgroundResource(R.drawable.bg_detail);

		tv_subTitle.setText(mEntity.getTypeFloorTitle(mContext));
		tv_subTitle.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
		LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		subParams.gravity = Gravity.CENTER_HORIZONTAL;
		// Margins and padding here are raw pixels, not density-scaled.
		subParams.setMargins(0, 2, 0, 25);
		tv_subTitle.setPadding(12, 2, 14, 4);
		rootView.addView(tv_subTitle, subParams);
		
		/** first info */
		fillView(rootView, mEntity.getRoomHall(mContext),
				mEntity.getArea(mContext), mEntity.getCarport(mContext),
				mEntity.getTowards(mContext), mEntity.getDecoration(mContext),
				mEntity.getBuiltYear(mContext));
		/** second info */
		fillView(rootView, mEntity.getFiveYears(mContext),
				mEntity.getUniqueHouse(mContext), mEntity.getUrgent(mContext),
				mEntity.getFull_paid(mContext),
				mEntity.getUnderLoan(mContext),
				mEntity.getWaitingLicense(mContext));

	}

	/**
	 * Non-empty values fill cells left to right; a new row starts only when the fourth value
	 * arrives, so one call makes at most two rows, which fits the six values each caller passes.
	 */
	private void fillView(LinearLayout rootView, String... args) {
		LinearLayout ll = (LinearLayout) addViewReturn(
				R.layout.detail_header_3lines, rootView);
		int count = 0;
		for (String element : args) {
			if (element == null || "".equals(element))
				continue;
			if (count == 3) {
				ll = (LinearLayout) addViewReturn(R.layout.detail_header_3lines,
						rootView);
			}
			// For 5 values: cells 0 to 2 of row one, then counts 3 and 4 map to cells 0 and 1 of
			// row two.
			TextView tv = (TextView) ll.getChildAt(count < 3 ? (count++) : (count++) % 3);
			tv.setText(element);
		}
		// When every value is empty the first row stays blank, so it is removed from the
		// container.
		if (count == 0) {
			// delete the last layout
			rootView.removeView(ll);
		} else {
			// 填补空白的TextView
			int lastcount = count % 3;
			if (lastcount != 0) {
				for (int i = lastcount; i < 3; i++) {
					// INVISIBLE keeps the empty cells' space, so filled cells stay in their
					// columns; e.g. 4 values hide cells 1 and 2 of the second row.
					ll.getChildAt(i).setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
