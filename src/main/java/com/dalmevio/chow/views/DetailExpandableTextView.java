/*
 * Shows a titled block of expandable text: the type chosen at construction decides the heading,
 * and the content goes into the ExpandableTextView. Empty or null content leaves the inflated view
 * detached, so the block is omitted.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.ExpandableTextView;

public class DetailExpandableTextView extends DetailViewInteface<String> {
	@InjectView(R.id.tv_house_title)
	TextView tvTitle;
	@InjectView(R.id.tv_content)
	TextView tvContent;
	@InjectView(R.id.tv_expand)
	TextView tvExpand;
	@InjectView(R.id.eptv_update)
	ExpandableTextView eptvUpdate;
	@InjectView(R.id.view_divider)
	View viewDivider;

	/**
	 * 卖点
	 */
	public final static int TITLE_SELLING_POINT = 1;

	/**
	 * 项目介绍，楼盘简介
	 */
	public final static int TITLE_PROJECT_INTRODUCE = 2;

	/**
	 * 楼盘配套
	 */
	public final static int TITLE_HOUSE_ALLOCATION = 3;

	/**
	 * 楼盘详情
	 */
	public final static int TITLE_SALE_HOUSE_DETAIL = 4;

	/**
	 * One of the TITLE_ constants; another value keeps the layout's default title and divider.
	 */
	private int type;

	public DetailExpandableTextView(Activity context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected void getView(String content, LinearLayout rootView) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.detail_expandable_textview_layout, null);
		// Binding precedes the emptiness check, so the fields point at this layout even when it is
		// not added.
		ButterKnife.inject(this, view);
		// TextUtils.isEmpty is true for null and for an empty string, so neither adds anything.
		if (!TextUtils.isEmpty(content)) {
			initView(content);
			rootView.addView(view);
		}
	}

	/**
	 * 初始化View
	 */
	private void initView(String content) {

		// 根据type不同，设置不同的title
		switch (type) {
		case TITLE_SELLING_POINT:
			tvTitle.setText(mContext.getString(R.string.title_selling_point));
			break;
		case TITLE_PROJECT_INTRODUCE:
			tvTitle.setText(mContext.getString(R.string.title_project_introduce));
			break;
		case TITLE_HOUSE_ALLOCATION:
			tvTitle.setText(mContext.getString(R.string.title_house_allocation));
			break;
		case TITLE_SALE_HOUSE_DETAIL:
			// The detail type shows no heading at all, so the title and divider are hidden instead
			// of filled.
			tvTitle.setVisibility(View.GONE);
			viewDivider.setVisibility(View.GONE);
			break;
		}
		// 设置内容
		eptvUpdate.setText(content);
	}

}
