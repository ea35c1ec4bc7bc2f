/*
 * Shows a read-only list of agent visit records handed over by the caller. The list arrives as
 * "data" in the intent's "bundle" extra and is passed to PageControl.getAgentVisitHistoryList;
 * without a bundle nothing is loaded. Pull-to-refresh is disabled, and paging, refresh and item
 * clicks do nothing.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SecondBuyHouseAgentVisistEntity;
import com.dalmevio.chow.ui.adapter.DetailAgentHistoryAdapter;
import com.dalmevio.chow.ui.control.PageControl;

import java.util.ArrayList;

public class AgentVisitHistoryActivity extends BasePullToRefreshListActivity<PageControl, SecondBuyHouseAgentVisistEntity, DetailAgentHistoryAdapter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAdapter = new DetailAgentHistoryAdapter(this);
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.agent_take_history));
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            ArrayList<SecondBuyHouseAgentVisistEntity> list = (ArrayList<SecondBuyHouseAgentVisistEntity>) bundle.get("data");
            ((PageControl)mControl).getAgentVisitHistoryList(list);
        }
        //不能下拉刷新
        mPullToRefreshLayout.setEnabled(false);
    }

    @Override
    public int getPullLayout() {
        return R.layout.pullrefresh_list_view;
    }

    @Override
    int getTitleNoData() {
        return R.string.no_data;
    }

    @Override
    void onScrollLast() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefreshStarted(View view) {

    }
}
