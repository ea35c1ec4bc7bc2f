/*
 * Picker in which the user finds a community and returns it to the caller. The launching intent
 * gives the city and, optionally, a district with a business area; when both are given the label
 * shows them and searches are narrowed to that area, else the label shows the city and searches
 * cover the whole city. getAutoCompleteCommunityFinish and getSearchCommunityCallBack read results
 * from the shared model into mAdapter. Tapping a row returns that community with result code 101
 * and closes the screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ViewServer;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.ui.adapter.CommunityAdapter;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;

import java.util.List;

public class SelectBuildingAreaActivity extends
		BaseActivity<SingleControl> implements AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {
	private City mCity;
	private SupportMenuItem searchItem;
	private SearchView searchView;

	@InjectView(R.id.lv_community)
	ListView mLvCommunity;
	@InjectView(R.id.tv_empty)
	TextView mTvEmpty;
	@InjectView(R.id.tv_current_city)
	TextView mTvCurrentCity;

	private District district = null;
	private BizArea districtbizarea = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_building_area);
		ButterKnife.inject(this);
		initActionBar(true, R.string.title_valuation_area);
		// The adapter must exist before it is attached to the list, though its field is declared
		// further down.
		mAdapter = new CommunityAdapter(this);
		mLvCommunity.setAdapter(mAdapter);
		mCity = (City) getIntent().getSerializableExtra("city");
		// Both extras must be present for the area to be used; one alone falls back to the city
		// label.
		if (getIntent().hasExtra("district")
				&& getIntent().hasExtra("districtbizarea")) {
			district = (District) getIntent().getSerializableExtra("district");
			districtbizarea = (BizArea) getIntent().getSerializableExtra(
					"districtbizarea");
			mTvCurrentCity.setVisibility(View.VISIBLE);
			mTvCurrentCity.setText("区域：" + district.getDistrict() + "-"
					+ districtbizarea.getBiz_area());
		} else if (mCity != null) {
			mTvCurrentCity.setVisibility(View.VISIBLE);
			mTvCurrentCity.setText("城市：" + mCity.getName());
		}
		mLvCommunity.setOnItemClickListener(this);
		mLvCommunity.setOnScrollListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.search_building_area, menu);

		searchItem = (SupportMenuItem) menu.findItem(R.id.action_search);// 获取搜索菜单
		searchItem.expandActionView();
		searchItem
				.setSupportOnActionExpandListener(new MenuItemCompat.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {
						return true;
					}

					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {
						// Unlike the other search screens, collapsing always closes this picker,
						// even when results are listed.
						finish();
						return true;
					}
				});
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);// 获取搜索框
		searchView.setQueryHint(getString(R.string.action_search_community));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				KeyBoardUtil.hideKeyboard(SelectBuildingAreaActivity.this); // 隐藏键盘
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Non-blank text searches within the area when district and business area are
				// given, otherwise across the city; blank text shows the empty state.
				if (newText.trim().length() > 0) {
					// If either area id is empty, nothing is requested and the list stays as it
					// was.
					if (district != null && districtbizarea != null) {
						if (!IsNullOrEmpty.isEmpty(district.getDistrict_id())
								&& !IsNullOrEmpty.isEmpty(districtbizarea
										.getBiz_area_id())) {
							mControl.getPurChaseDemandCommunity(
									mCity.getId(), newText,
									district.getDistrict_id(),
									districtbizarea.getBiz_area_id());

						}
					} else
						mControl.getAutoCompleteCommunity(mCity.getId(),
								newText);
				} else {
					getAutoCompleteCommunityEmpty();
				}
				return true;
			}

		});
		
		searchView
		.setOnCloseListener(new SearchView.OnCloseListener() {
			
			@Override
			public boolean onClose() {
				// Closing the search view ends the screen without setting a result, so the caller
				// gets RESULT_CANCELED.
				finish();
				return false;
			}
		});
		// 指定了区域和商圈时，直接加载其小区列表
		if (district != null && districtbizarea != null
				&& !IsNullOrEmpty.isEmpty(district.getDistrict_id())
				&& !IsNullOrEmpty.isEmpty(districtbizarea.getBiz_area_id())) {
			// The empty keyword asks for the area's communities with no text filter.
			mControl.getPurChaseDemandCommunity(mCity.getId(), "",
					district.getDistrict_id(), districtbizarea.getBiz_area_id());

		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this window with ViewServer as focused; onDestroy removes it again.
		ViewServer.get(this).setFocusedWindow(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewServer.get(this).removeWindow(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	CommunityAdapter mAdapter;
	List<Community> mListCommunity;

	public void getAutoCompleteCommunityFinish() {
		mLvCommunity.setVisibility(View.VISIBLE);
		// Re-enables the search item that getAutoCompleteCommunityEmpty disabled.
		searchItem.setEnabled(true);
		// Autocomplete results come from the model under key 1, while getSearchCommunityCallBack
		// reads "searchResultList"; both feed the same adapter.
		mListCommunity = mModel.getList(1);
		mAdapter.update(mListCommunity);
	}

	public void getAutoCompleteCommunityEmpty() {
		// The list stays hidden and the search item disabled until a result method turns them back
		// on.
		mLvCommunity.setVisibility(View.GONE);

		mTvEmpty.setText(R.string.no_community);
		searchItem.setEnabled(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent();
		// The row comes from mAdapter, which holds whichever result list was loaded last.
		i.putExtra("community", mAdapter.getItem(position));
		// The caller must check for result code 101 to read the community under "community".
		setResult(101, i);
		finish();

	}

	public void getSearchCommunityCallBack() {
		mLvCommunity.setVisibility(View.VISIBLE);
		searchItem.setEnabled(true);
		List<Community> mListCommunity = mModel
				.getList("searchResultList");
		mAdapter.update(mListCommunity);
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
		// Any scroll state change hides the keyboard so it does not cover the list.
		KeyBoardUtil.hideKeyboard(this);
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i2, int i3) {

	}
}
