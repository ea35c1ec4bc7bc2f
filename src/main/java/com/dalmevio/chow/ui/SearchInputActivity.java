/*
 * Community autocomplete screen for the city given in the launching intent. The options menu opens
 * an expanded SearchView, and each non-blank edit asks the control for matching communities in
 * that city. getAutoCompleteCommunityFinish refills the list from the shared model and hides the
 * tip; getAutoCompleteCommunityEmpty clears it and shows the tip. Tapping a row collapses the
 * search and passes the community to onCommunityPicked, which does nothing here. controlSearchView
 * keeps the menu, search item and search view in protected fields for subclasses.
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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.ui.adapter.SearchHotAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.util.KeyBoardUtil;

import java.util.List;

public class SearchInputActivity extends BaseActivity<FilterControl>
		implements AbsListView.OnScrollListener {

	private City mCurrentCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_house_hot);
		initActionBar(true, "");
		ButterKnife.inject(this);
		// The City is read under the key "mCurrentCity"; onQueryTextChange later uses its id.
		mCurrentCity = (City) getIntent().getSerializableExtra("mCurrentCity");

		initView();
	}

	@InjectView(R.id.lv_search_hot)
	ListView mLvSearchHot;

	@InjectView(R.id.tv_result)
	TextView mTvResult;

	private SearchHotAdapter mSearchHotAdapter;
	/**
	 * Set only in controlSearchView, which onCreateOptionsMenu calls; the row click handler
	 * collapses it.
	 */
	protected SupportMenuItem mSearchItem;

	private void initView() {
		mSearchHotAdapter = new SearchHotAdapter(this);
		mLvSearchHot.setAdapter(mSearchHotAdapter);

		mLvSearchHot
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Read before collapsing: collapsing clears the query, which empties the
						// list. The collapse listener finishes the screen only when the list is
						// empty.
						Community community = (Community) parent.getAdapter()
								.getItem(position);
						mSearchItem.collapseActionView();
						onCommunityPicked(community);
					}
				});
		mLvSearchHot.setOnScrollListener(this);
	}

	/**
	 * The picked community; FilterSearchActivity opens its houses.
	 */
	protected void onCommunityPicked(Community community) {
	}

	protected Menu mMenu;

	protected SearchView mSearchView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_sort, menu);
		controlSearchView(menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void controlSearchView(Menu menu) {
		mMenu = menu;
		mSearchItem = (SupportMenuItem) mMenu.findItem(R.id.action_search);
		// Starts expanded so typing can begin straight away.
		mSearchItem.expandActionView();
		mSearchItem
				.setSupportOnActionExpandListener(new MenuItemCompat.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {
						return true;
					}

					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {
						// Leaving the search closes the screen only when no communities are
						// listed.
						if (mSearchHotAdapter.getCount() <= 0) {
							finish();
						}
						return true;
					}
				});
		mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
		mSearchView.setQueryHint(getString(R.string.action_search_community));
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				KeyBoardUtil.hideKeyboard(SearchInputActivity.this);
				// Returning false leaves the SearchView's default submit handling in place.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Whitespace-only text counts as empty: "  " trims to length 0, so the list is
				// cleared and no query is sent.
				if (newText.trim().length() > 0) {
					mControl.getAutoCompleteCommunity(mCurrentCity.getId(),
							newText);
				} else {
					getAutoCompleteCommunityEmpty();
				}
				return true;
			}

		});
		AutoCompleteTextView serchText = (AutoCompleteTextView) mSearchView
				.findViewById(R.id.search_src_text);
		// If the inner text field is not found, its colour is simply left unchanged.
		if (null != serchText) {
			serchText.setTextColor(getResources()
					.getColor(R.color.font_black_2));
		}
	}

	public void getAutoCompleteCommunityEmpty() {
		// Also reached directly when the query is blanked, not only after an empty answer.
		mTvResult.setVisibility(View.VISIBLE);
		mSearchHotAdapter.clearAll();
		mSearchHotAdapter.notifyDataSetChanged();
	}

	public void getAutoCompleteCommunityFinish() {
		List<Community> list = mModel
				.getList("listCommunity");
		// INVISIBLE rather than GONE keeps the tip's space in the layout.
		mTvResult.setVisibility(View.INVISIBLE);
		mSearchHotAdapter.clearAll();
		mSearchHotAdapter.addALL(list);
		mSearchHotAdapter.notifyDataSetChanged();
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
