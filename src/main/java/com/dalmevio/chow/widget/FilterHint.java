/*
 * Shows a red banner with a hint text and a close control. Tapping close hides the banner and then
 * tells the listener stored through setOnClickListener.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;

/**
 * 筛选提示框
 *
 */
public class FilterHint extends LinearLayout implements View.OnClickListener {
	private OnClickListener mOnClick; // 监听

	public FilterHint(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterHint(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// The layout is inflated without a parent and then added with MATCH_PARENT width and
		// WRAP_CONTENT height.
		View view = inflate(context, R.layout.hint_layout, null);
		
		setBackgroundColor(Color.rgb(223, 74, 79));
		// 注册点击事件
		view.findViewById(R.id.close).setOnClickListener(this);
		tView = (TextView) view.findViewById(R.id.tv_content);
		LayoutParams lpLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(view, lpLayoutParams);
	}

	private TextView tView;

	@Override
	public void onClick(View v) {
		this.setVisibility(View.GONE);
		if (mOnClick != null)
			mOnClick.onClick(v);
	}

	/**
	 * Only stores the listener, which is called after the close control is tapped. super is not
	 * called, so taps on the banner itself are not reported.
	 */
	public void setOnClickListener(OnClickListener onClick) {
		mOnClick = onClick;
	}

	/**
	 * 提示的文本
	 * @param key
	 */
	public void setText(String key){
		tView.setText(key);
	}
}
