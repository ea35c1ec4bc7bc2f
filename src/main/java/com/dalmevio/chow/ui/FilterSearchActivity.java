package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.SpUtil;

/**
 * 房源搜索. NavigateManager.gotoFilterSearchActivity and MapView.gotoMapFilterSearchActivity send
 * the list type to search in as "filterListType". The search itself is SearchInputActivity's
 * community search, in the city the user has selected; the picked community's houses of that
 * list type open (rent for the rent list, second-hand for the others and the map). The new-house
 * lists search as the search tab's 新房 mode: no request while typing, and the search action opens
 * the new houses whose project name holds the text.
 */
public class FilterSearchActivity extends SearchInputActivity {
    private EFilterList mFilterListType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFilterListType = (EFilterList) getIntent().getSerializableExtra("filterListType");
        // SearchInputActivity reads the city to search in from "mCurrentCity".
        if (getIntent().getSerializableExtra("mCurrentCity") == null) {
            getIntent().putExtra("mCurrentCity", SpUtil.getSelectedCity(this));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void controlSearchView(Menu menu) {
        super.controlSearchView(menu);
        if (mFilterListType == EFilterList.TYPE_HOUSE_NEW || mFilterListType == EFilterList.TYPE_HOUSE_SEARCH_NEW) {
            mSearchView.setQueryHint(getString(R.string.search_title_input_building));
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    KeyBoardUtil.hideKeyboard(FilterSearchActivity.this);
                    NavigateManager.gotoSearchNewHouseListActivity(FilterSearchActivity.this, query.trim(), "搜索结果", false);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return true;
                }
            });
        }
    }

    @Override
    protected void onCommunityPicked(Community community) {
        if (mFilterListType == EFilterList.TYPE_HOUSE_RENT || mFilterListType == EFilterList.TYPE_HOUSE_SEARCH_RENT
                || mFilterListType == EFilterList.TYPE_HOUSE_COMMUNITY_RENT) {
            NavigateManager.gotoSearchHouseListActivity(this, EFilterList.TYPE_HOUSE_SEARCH_RENT,
                    EFilterList.TYPE_HOUSE_RENT, community.getCommunity_id(), community.getCommunity(), false);
        } else {
            NavigateManager.gotoSearchHouseListActivity(this, EFilterList.TYPE_HOUSE_SEARCH_ERP,
                    EFilterList.TYPE_HOUSE_ERP, community.getCommunity_id(), community.getCommunity(), false);
        }
    }
}
