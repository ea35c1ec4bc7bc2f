/*
 * Vertical list of agent rows. fillData discards all previous rows and adds one horizontal row per
 * agent. Each row holds the clickable name, the formatted visit time and, when given, the
 * remaining days in parentheses.
 */
package com.dalmevio.chow.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SimpleAgentInfo;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.FormatUtil;

import java.util.List;

public class MultiAgentInfoView extends LinearLayout {

	public MultiAgentInfoView(Context context) {
		this(context, null);
	}

	public MultiAgentInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MultiAgentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setOrientation(VERTICAL);
	}

	public void fillData(List<SimpleAgentInfo> surveyList) {
		// Clearing first makes each call replace the list rather than append to it.
		removeAllViews();
		for (final SimpleAgentInfo agent : surveyList) {
			LinearLayout ll = new LinearLayout(getContext());
			// Padding values are raw pixels, not scaled.
			ll.setPadding(0, 10, 10, 10);

			TextView tvName = getNameView(agent.getAgent_name(), R.color.font_orange);
			tvName.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click opens the agent screen only when the agent id is non-empty;
					// otherwise it does nothing.
					if (!TextUtils.isEmpty(agent.getAgent_id())) {
						NavigateManager.gotoAgentInfoActivity(getContext(), agent.getAgent_id());
					}
				}
			});

			ll.addView(tvName);
			// The time string is parsed as a long. A non-numeric value throws here and leaves the
			// rows added so far in place.
			ll.addView(getVisitTimeView(Long.valueOf(agent.getTime()), R.color.font_orange));
			if (!TextUtils.isEmpty(agent.getRemaining_days())) {
				ll.addView(getTimeStuff(agent.getRemaining_days(), R.color.font_black_3));
			}
			addView(ll);
		}
	}

	private TextView getNameView(String name, @ColorRes int color) {
		TextView textView = new TextView(getContext());
		textView.setTextColor(getResources().getColor(color));
		textView.setText(name);
		// One-argument setTextSize reads 16 as sp, as in the other two builders.
		textView.setTextSize(16);
		return textView;
	}

	private TextView getVisitTimeView(Long time, @ColorRes int color) {
		TextView textView = new TextView(getContext());
		String formatTime = FormatUtil.convertDateToStringWithoutWeek(time);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int marginHor = DisplayUtil.dip2px(getContext(), 20);
		// Equal start and end margins separate the time from the name and from the remaining-days
		// text.
		params.setMargins(marginHor, 0, marginHor, 0);
		textView.setLayoutParams(params);
		textView.setText(formatTime);
		textView.setTextColor(getResources().getColor(color));
		textView.setTextSize(16);
		return textView;
	}

	private TextView getTimeStuff(String name, @ColorRes int color) {
		TextView textView = new TextView(getContext());
		textView.setTextColor(getResources().getColor(color));
		textView.setText("(" + name + ")");
		textView.setTextSize(16);
		return textView;
	}
}
