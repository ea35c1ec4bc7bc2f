/*
 * Renders a one-line link section whose text and click target depend on the type given at
 * construction and on the entity's class. getView fills the text and stores the entity as the text
 * view's tag; onCommunityHouse reads that tag back to choose where to navigate, so the two
 * switches must agree on types and entity classes.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.control.NavigateManager;

public class DetailCommunityHouseView extends DetailViewInteface<Object> {

	@InjectView(R.id.tv_community_house)
	TextView tvCommunityHouse;
	@InjectView(R.id.view_divider1)
	View viewDivider1;
	
	/**
	 * 最近看过租房
	 */
	public static final int TYPE_HOUSE_RENT_DETAIL = 1;
	
	/**
	 * 社区详情
	 */
	public static final int TYPE_COMMUNITY_DETAIL = 2;

	/**
	 * 区分类型
	 */
	private int type;

	/**
	 * type should be TYPE_HOUSE_RENT_DETAIL or TYPE_COMMUNITY_DETAIL; other values match neither
	 * switch, so the section is added with layout defaults and clicks do nothing.
	 */
	public DetailCommunityHouseView(Activity context,int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected void getView(Object obj, LinearLayout rootView) {
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.detail_community_house_layout, null);
		ButterKnife.inject(this, mView);
		switch (type) {
		case TYPE_HOUSE_RENT_DETAIL:
			// Only a rent entity is accepted for this type; anything else returns before the view
			// is added.
			if (obj instanceof HouseRentDetailEntity) {
				viewDivider1.setVisibility(View.GONE);
				HouseRentDetailEntity entity = (HouseRentDetailEntity) obj;
				tvCommunityHouse.setTag(entity);
				tvCommunityHouse.setText(mContext.getString(R.string.house_visited_title));
			}else{
				return;
			}
			break;
		case TYPE_COMMUNITY_DETAIL:
			if (obj instanceof HouseBuyDetailEntity) {
				viewDivider1.setVisibility(View.GONE);
				HouseBuyDetailEntity entity = (HouseBuyDetailEntity) obj;
				tvCommunityHouse.setTag(entity);
				// getString formats the community name into the resource here, while the rent
				// branch below fetches the raw string and formats it with String.format.
				tvCommunityHouse.setText(mContext.getString(R.string.same_plot_second_house_source, entity.getCommunity()));
			}else if(obj instanceof HouseRentDetailEntity){
				viewDivider1.setVisibility(View.GONE);
				HouseRentDetailEntity entity = (HouseRentDetailEntity) obj;
				tvCommunityHouse.setTag(entity);
				String text = mContext.getString(R.string.all_rent_house);
				text = String.format(text, entity.getCommunity());
				tvCommunityHouse.setText(text);
			}else{
				return;
			}
			break;
		}
		
		// Reached only when a branch accepted the entity or the type matched no case.
		rootView.addView(mView);
	}

	@OnClick(R.id.tv_community_house)
	public void onCommunityHouse(View view){
		// The tag set in getView carries the entity, so a click needs no other state.
		Object obj = view.getTag();
		switch (type) {
		case TYPE_HOUSE_RENT_DETAIL:
			if (obj instanceof HouseRentDetailEntity) {
				HouseRentDetailEntity entity = (HouseRentDetailEntity) view
						.getTag();
				NavigateManager.gotoVisitHouseRentActivity(mContext, entity);
			}
			
			break;
		case TYPE_COMMUNITY_DETAIL:
			if (obj instanceof HouseBuyDetailEntity) {
				HouseBuyDetailEntity entity = (HouseBuyDetailEntity) view
						.getTag();
				String actionBarTitle = entity.getCommunity();
				// The community id is passed as a string and the community name becomes the action
				// bar title.
				NavigateManager.gotoSearchHouseListActivityFromCommunityActivity(mContext, EFilterList.TYPE_HOUSE_COMMUNITY_ERP,
						EFilterList.TYPE_HOUSE_ERP, String.valueOf(entity.getCommunity_id()),
						actionBarTitle, false);
			}else if(obj instanceof HouseRentDetailEntity){
				HouseRentDetailEntity entity = (HouseRentDetailEntity) view
						.getTag();
				String actionBarTitle = entity.getCommunity();
				NavigateManager.gotoSearchHouseListActivityFromCommunityActivity(mContext, EFilterList.TYPE_HOUSE_COMMUNITY_RENT,
						EFilterList.TYPE_HOUSE_RENT, String.valueOf(entity.getCommunity_id()),
						actionBarTitle, false);
			}
			break;
		}

	}
	
}
