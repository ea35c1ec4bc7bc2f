/*
 * Renders a check-record section for a detail screen: it inflates its layout, binds fields through
 * ButterKnife, tags the check-detail view with the entity and appends the section to the container
 * only for buy or rent entities.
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
import com.dalmevio.chow.util.TipTool;

public class DetailCheckRecordView extends DetailViewInteface<Object> {

	@InjectView(R.id.tv_check_detail)
	TextView tvCheckDetail;
	@InjectView(R.id.tv_customer)
	TextView tvCustomer;

	public DetailCheckRecordView(Activity context) {
		super(context);
	}

	@Override
	protected void getView(Object obj, LinearLayout rootView) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.detail_check_record_view, null);
		// The fields are read right after this, so injection must come first; each call rebinds
		// them to the newly inflated layout.
		ButterKnife.inject(this,view);
		
		if (obj instanceof HouseBuyDetailEntity) {
			dealWithHouseBuyData((HouseBuyDetailEntity)obj);
			tvCheckDetail.setTag(obj);
		}else if(obj instanceof HouseRentDetailEntity){
			tvCheckDetail.setTag(obj);
		}else{
			// Any other type, including null, leaves the inflated view detached, so nothing is
			// shown.
			return;
		}
		
		rootView.addView(view);
	}
	
	/**
	 * 处理二手房数据
	 * @param entity
	 */
	private void dealWithHouseBuyData(HouseBuyDetailEntity entity) {
		// Both format arguments are 0 here, so the customer text shows zero for each count.
		tvCustomer.setText(mContext.getString(R.string.new_customers_and_total_customers, 0,0));
	}
	
	@OnClick(R.id.tv_check_detail)
	public void onClick(View view){
		TipTool.onCreateToastDialog(mContext, "tv_check_detail");
	}

}
