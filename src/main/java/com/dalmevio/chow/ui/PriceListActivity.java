/*
 * Shows a list of price-log entries for one item, taking the title and item id from the intent.
 * onCreate removes the window title, sets the layout, injects the views, sets the title bar and
 * asks the PageControl to load prices for the id. getPriceList reads the loaded list from mModel
 * and binds it to the list view, so it must run after the control has filled the model.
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
import com.dalmevio.chow.entity.PriceListEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.SecondHouseDeatilPriceLogAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.widget.CircleImageView;

import java.util.List;

/**
 * 报价历史
 * 
 */
public class PriceListActivity extends BaseActivity<PageControl> {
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

	SecondHouseDeatilPriceLogAdapter adapter_price;
	List<PriceListEntity> entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mylistview);
		ButterKnife.inject(this);
		initTitleBar(getIntent().getStringExtra("title"));
		mControl.getPriceList(getIntent().getStringExtra("id"));
	}

	public void getPriceList() {
		// Reads the list from mModel using ModelMap.GInteger(1). Each call builds a new adapter
		// that replaces the one on the list view.
		entity = mModel.getList(new ModelMap.GInteger(1));
		adapter_price = new SecondHouseDeatilPriceLogAdapter(this, entity);
		lvMylist.setAdapter(adapter_price);
	}

}
