/*
 * Shows the visit records for the id given in the intent extra "id", under a title taken from the
 * extra "title". onCreate requests the load through the control. getVisitList then reads the
 * FollowVisitEntity list stored in the model under GInteger(1) and shows it in the injected list
 * view.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.FollowVisitEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.SecondHouseDetailVisitAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.widget.CircleImageView;

import java.util.List;

public class VisitListActivity extends BaseActivity<PageControl> {
	SecondHouseDetailVisitAdapter adapter;
	List<FollowVisitEntity> entity;
	
	@InjectView(R.id.ll_back)
	LinearLayout llBack;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tv_right)
	TextView tvRight;
	@InjectView(R.id.ll_top)
	LinearLayout llTop;
	@InjectView(R.id.iv_agent_photo)
	CircleImageView ivAgentPhoto;
	@InjectView(R.id.ll_photo)
	LinearLayout llPhoto;
	@InjectView(R.id.tv_agent_name)
	TextView tvAgentName;
	@InjectView(R.id.tv_agent_tel)
	TextView tvAgentTel;
	@InjectView(R.id.iv_zan)
	ImageView ivZan;
	@InjectView(R.id.iv_chat)
	ImageView ivChat;
	@InjectView(R.id.iv_call)
	ImageView ivCall;
	@InjectView(R.id.ll_menu)
	LinearLayout llMenu;
	@InjectView(R.id.ll_bottom)
	LinearLayout llBottom;
	@InjectView(R.id.lv_mylist)
	ListView lvMylist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView. Injection comes
		// after setContentView so that the views exist when they are looked up.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mylistview);
		ButterKnife.inject(this);
		initTitleBar(getIntent().getStringExtra("title"));
		mControl.getVisitList(getIntent().getStringExtra("id"));
	}
	
	public void getVisitList() {
		// Each call builds a new adapter over the current model list and replaces the old adapter,
		// so the view shows the latest data instead of appending to the old list.
		entity = mModel.getList(new ModelMap.GInteger(1));
		adapter = new SecondHouseDetailVisitAdapter(this, entity);
		lvMylist.setAdapter(adapter);
	}
	

}
