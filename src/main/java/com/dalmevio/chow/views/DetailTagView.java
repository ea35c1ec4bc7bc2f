/*
 * Builds the tag area of a house detail page. getView inflates the tag layout and looks up its tag
 * container into ll_tags. It then inflates one tag view for each of five fixed labels and gives
 * each label its own text color and bordered background drawable. Finally it appends the inflated
 * tag layout to the root.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;

/**
 * 房屋标签
 */
public class DetailTagView extends DetailViewInteface <HouseBuyDetailEntity>{

	/**
	 * Holds the container found in the inflated layout; it is reassigned on each getView call.
	 */
	private LinearLayout ll_tags;
	public DetailTagView(Activity context) {
		super(context);
	}

	@Override
	protected void getView(HouseBuyDetailEntity s, LinearLayout rootView) {
        // Inflating with a null parent drops the layout root's own layout attributes, so addView
        // at the end gives the view the root's default params.
        View myView= LayoutInflater.from(mContext).inflate(R.layout.detail_tag_layout,null);

		ll_tags=(LinearLayout) myView.findViewById(R.id.tag_ll);

		/** 新上 **/
		LinearLayout llNew = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tag_view, null);
		((TextView)llNew.findViewById(R.id.tag_value)).setText("新上");
		((TextView)llNew.findViewById(R.id.tag_value)).setTextColor(mContext.getResources().getColor(R.color.font_green));
		((TextView)llNew.findViewById(R.id.tag_value)).setBackgroundResource(R.drawable.shape_border_rect_green);
		/** 急 **/
		LinearLayout llUrgent = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tag_view, null);
		((TextView)llUrgent.findViewById(R.id.tag_value)).setText("急");
		((TextView)llUrgent.findViewById(R.id.tag_value)).setTextColor(mContext.getResources().getColor(R.color.font_red));
		((TextView)llUrgent.findViewById(R.id.tag_value)).setBackgroundResource(R.drawable.shape_border_rect_red);

		/** 全款 **/
		LinearLayout llAllPaid = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tag_view, null);
		((TextView)llAllPaid.findViewById(R.id.tag_value)).setText("全款");
		((TextView)llAllPaid.findViewById(R.id.tag_value)).setTextColor(mContext.getResources().getColor(R.color.font_orange));
		((TextView)llAllPaid.findViewById(R.id.tag_value)).setBackgroundResource(R.drawable.shape_border_rect_quankuan);
		/** 购买已满五年 **/
		LinearLayout llFiveYears = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tag_view, null);
		((TextView)llFiveYears.findViewById(R.id.tag_value)).setText("购买已满五年");
		((TextView)llFiveYears.findViewById(R.id.tag_value)).setTextColor(mContext.getResources().getColor(R.color.font_green));
		((TextView)llFiveYears.findViewById(R.id.tag_value)).setBackgroundResource(R.drawable.shape_border_rect_green);
		/** 家庭唯一住房 **/
		LinearLayout llUnique = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tag_view, null);
		((TextView)llUnique.findViewById(R.id.tag_value)).setText("家庭唯一住房");
		((TextView)llUnique.findViewById(R.id.tag_value)).setTextColor(mContext.getResources().getColor(R.color.font_green));
		((TextView)llUnique.findViewById(R.id.tag_value)).setBackgroundResource(R.drawable.shape_border_rect_green);

		rootView.addView(myView);
	}
}
