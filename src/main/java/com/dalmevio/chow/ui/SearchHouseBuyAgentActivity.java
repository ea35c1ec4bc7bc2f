/*
 * Screen where the user searches by keyword for house-buying agents within the city given in the
 * launching intent. onCreate binds the views and builds a filter holding that city; submitting the
 * search box puts the keyword into the filter and asks the control for agents.
 * getHouseBuyAgentListCallBack refills the adapter from the shared model, and
 * getHouseBuyAgentListEmptyCallBack clears it and shows the result tip. hideCall checks login and
 * an optional warning dialog before asking the control for an anonymous call, which
 * anonymousCallFinish confirms.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.filter.FilterAgentConditionEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.HouseBuyAgentEntityAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TipDialog;

import java.util.List;

public class SearchHouseBuyAgentActivity extends BaseActivity<FilterControl> implements
		AbsListView.OnScrollListener {

	private City mCurrentCity;
	private FilterAgentConditionEntity mFilter;
	private HouseBuyAgentEntityAdapter mAdapter;
	@InjectView(R.id.tv_district_tip)
	TextView tvDistrictTip;
	@InjectView(R.id.tv_select_city)
	TextView tvSelectCity;
	@InjectView(R.id.tv_change_city)
	TextView tvChangeCity;
	@InjectView(R.id.tv_result)
	TextView tvResult;
	@InjectView(R.id.lv_agents)
	ListView lvAgents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_house_buy_agent);
		// Injection must come after setContentView so the ids can be found, and before initView,
		// which uses the bound fields.
		ButterKnife.inject(this);
		initActionBar(true, "");
		// initData runs first because initView reads mCurrentCity and attaches mAdapter.
		initData();
		initView();
	}

	private void initData() {
		mAdapter = new HouseBuyAgentEntityAdapter(this);
		// The launching intent must carry a City under "city", since initView reads its name.
		mCurrentCity = (City) getIntent().getSerializableExtra("city");
		mFilter = new FilterAgentConditionEntity();
		mFilter.setCityEntity(mCurrentCity);
	}

	private void initView() {
		lvAgents.setOnScrollListener(this);
		lvAgents.setAdapter(mAdapter);
		tvDistrictTip.setText("城市：");
		tvSelectCity.setText(mCurrentCity.getName());
		// The result tip starts hidden and is shown only when a search comes back empty.
		tvChangeCity.setVisibility(View.GONE);
		tvResult.setVisibility(View.GONE);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_sort, menu);

		SupportMenuItem menuItem = (SupportMenuItem) menu
				.findItem(R.id.action_search);
		// The search box starts expanded so the screen opens ready for typing.
		menuItem.expandActionView();

		menuItem
				.setSupportOnActionExpandListener(new MenuItemCompat.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {
						return true;
					}

					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {
						// Collapsing the search box closes the screen when no agents are listed;
						// with results on show it only hides the box.
						if (mAdapter.getCount() <= 0) {
							finish();
						}
						return true;
					}
				});

		SearchView sview = (SearchView) MenuItemCompat.getActionView(menuItem);
		sview.setQueryHint(getString(R.string.query_agent_list_hint));
		sview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				mFilter.setKeyword(query);
				// This call does not touch the list; it is refilled by
				// getHouseBuyAgentListCallBack or cleared by getHouseBuyAgentListEmptyCallBack.
				mControl.getHouseBuyAgentList(mFilter);
				KeyBoardUtil.hideKeyboard(SearchHouseBuyAgentActivity.this);
				// Returning false leaves the SearchView's default submit handling in place.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Typing alone never searches; clearing the text empties the list and hides the
				// tip.
				if (IsNullOrEmpty.isEmpty(newText)) {
					tvResult.setVisibility(View.GONE);
					mAdapter.clearAll();
					mAdapter.notifyDataSetChanged();
				}
				return true;
			}

		});
		AutoCompleteTextView serchText = (AutoCompleteTextView) sview
				.findViewById(R.id.search_src_text);
		if (null != serchText) {
			serchText.setTextColor(getResources()
					.getColor(R.color.font_black_2));
		}
		return super.onCreateOptionsMenu(menu);
	}

	public void getHouseBuyAgentListCallBack() {
		mAdapter.clearAll();
		tvResult.setVisibility(View.GONE);
		// The loaded agents are read from the shared model under the integer key 1.
		List<HouseBuyAgentEntity> list = mModel
				.getList(new ModelMap.GInteger(Integer.valueOf(1)));
		mAdapter.addALL(list);
		// Setting the adapter again makes the list redraw with the new rows, as
		// notifyDataSetChanged is not called here.
		lvAgents.setAdapter(mAdapter);
	}

	public void getHouseBuyAgentListEmptyCallBack() {
		tvResult.setVisibility(View.VISIBLE);
		mAdapter.clearAll();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
		// Any scroll state change hides the keyboard so it does not cover the results.
		KeyBoardUtil.hideKeyboard(this);
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {

	}

	@Override
	public void launchLoginPop() {
		NavigateManager.goToLoginActivity(this, -1);
	}

	public void hideCall(final String agentUid) {
		// Without a token the user is sent to login and no call is made.
		if (!UrlManager.checkToken()) {
			launchLoginPop();
		} else {
			// Once the dialog's checkbox has been ticked, the stored preference skips the warning
			// and the call starts at once.
			if (getDefaultSharePrefrence().is_tip_hide_call()) {
				mControl.anonymousCallUid(agentUid);
			} else {
				TipDialog.onWarningDialogWithCheckBox(this,
						getString(R.string.message_dialog_hide_call),
						getString(R.string.title_dialog_hide_call),
						getString(R.string.dialog_hide_call_btn),
						R.color.font_black_2, new TipDialog.SureListener() {

							@Override
							public void onClick(View view) {
								mControl.anonymousCallUid(agentUid);
							}
						}, new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								// Each checkbox change is saved immediately, whether or not the
								// confirm button is pressed.
								getDefaultSharePrefrence().is_tip_hide_call(
										isChecked);
							}
						});
			}
		}
	}

	public void anonymousCallFinish() {
		TipDialog.onOKDialog(this,
				getString(R.string.message_dialog_suc_hid_call));

	}
}
