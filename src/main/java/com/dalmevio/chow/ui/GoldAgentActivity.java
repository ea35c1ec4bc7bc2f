/*
 * Shows a paged list of agents with pull-to-refresh and load-more, and swaps to a search result
 * when a search type and text are set. onCreate wires the XListView to the shared entity list
 * through GoldAgentAdapter and asks mControl for page 1. The public result methods then read the
 * reply from mModel: index 1 for list pages, index 2 for a search. getGoldAgentOne replaces the
 * list and getGoldAgentBack appends to it. The static type and searchContent pick the mode on each
 * resume and are cleared in onDestroy.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentInfomationEntity;
import com.dalmevio.chow.entity.GoldAgentListEntity;
import com.dalmevio.chow.ui.adapter.GoldAgentAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.views.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoldAgentActivity extends BaseActivity<PageControl> implements XListView.IXListViewListener {

    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_agentsearch)
    LinearLayout llAgentsearch;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;
    @InjectView(R.id.lv_goldagent)
    XListView lvGoldagent;
    @InjectView(R.id.tv_searchText)
    TextView tvSearchText;
    /**
     * The adapter shows this exact list object. The result methods change it in place and then
     * call notifyDataSetChanged, except searchGoldAgentCallBack, which replaces it along with the
     * adapter.
     */
    List<AgentInfomationEntity> entity;
    GoldAgentAdapter adapter;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Being static, these two values are shared by every instance of this activity. onResume runs
     * a search only when both are non-empty.
     */
    public static String searchContent = "";
    public static String type = "";
    private Handler mHandler;
    GoldAgentListEntity agentEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldagent);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.goldagent));
        lvGoldagent.setPullLoadEnable(true);
        lvGoldagent.setPullRefreshEnable(true);
        lvGoldagent.setXListViewListener(this);
        mHandler = new Handler();
        entity = new ArrayList<>();
        adapter = new GoldAgentAdapter(GoldAgentActivity.this, entity);
        lvGoldagent.setAdapter(adapter);
        mControl.getGoldAgentList(page, 20);
        msgDialogShow(this);
        llAgentsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoldAgentActivity.this, SearchAgentActivity.class);
                startActivity(intent);
            }
        });
    }

    public void getGoldAgentOneNoData() {
        msgDialogDismiss();
        tvNodata.setVisibility(View.VISIBLE);
    }

    public void getGoldAgentOne() {
        msgDialogDismiss();
        tvNodata.setVisibility(View.GONE);
        entity.clear();
        // mModel slot 1 carries list-page results; slot 2 carries search results.
        agentEntity = (GoldAgentListEntity) mModel.get(1);
        List<AgentInfomationEntity> data = agentEntity.getData();
        // A short page ends paging. With pageSize 20, a page of 12 items turns load-more off, and
        // a page of 20 leaves it on. A null data list also takes the else branch and turns
        // load-more on.
        if (data != null && data.size() < pageSize) {
            lvGoldagent.setPullLoadEnable(false);
        } else {
            lvGoldagent.setPullLoadEnable(true);
        }
        if (data != null) {
            entity.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the items already shown and only stops further load-more. It neither dismisses the
     * dialog nor shows tvNodata.
     */
    public void getGoldAgentNoData() {
        adapter.notifyDataSetChanged();
        lvGoldagent.setPullLoadEnable(false);
    }

    /**
     * Unlike getGoldAgentOne it does not clear entity, so each page's data is appended after the
     * items already listed.
     */
    public void getGoldAgentBack() {
        msgDialogDismiss();
        tvNodata.setVisibility(View.GONE);
        agentEntity = (GoldAgentListEntity) mModel.get(1);
        List<AgentInfomationEntity> data = agentEntity.getData();
        if (data != null && data.size() < pageSize) {
            lvGoldagent.setPullLoadEnable(false);
        } else {
            lvGoldagent.setPullLoadEnable(true);
        }
        if (data != null) {
            entity.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void searchGoldAgentNoData() {
        msgDialogDismiss();
        tvNodata.setVisibility(View.VISIBLE);
    }

    public void searchGoldAgentCallBack() {
        msgDialogDismiss();
        tvNodata.setVisibility(View.GONE);
        // The old list is emptied and redrawn before the search data replaces it. The new adapter
        // wraps the list taken from slot 2, so later page results are added to that list.
        entity.clear();
        adapter.notifyDataSetChanged();
        agentEntity = new GoldAgentListEntity();
        agentEntity = (GoldAgentListEntity) mModel.get(2);
        entity = agentEntity.getData();
        adapter = new GoldAgentAdapter(GoldAgentActivity.this, entity);
        lvGoldagent.setAdapter(adapter);
    }

    /**
     * Ends both the refresh and the load-more animation, since either gesture may have started it,
     * and stamps the refresh time.
     */
    private void onLoad() {
        lvGoldagent.stopRefresh();
        lvGoldagent.stopLoadMore();
        lvGoldagent.setRefreshTime(getTime());
    }

    private String getTime() {
        // The pattern gives year, month and day, each followed by a Chinese marker, then two
        // spaces and 24-hour time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String timeNow = formatter.format(curDate);
        return timeNow;
    }

    @Override
    public void onRefresh() {
        // The reload is posted 2000 ms later on this activity's handler. page is reset first so
        // paging starts again from the first page.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mControl.getGoldAgentList(page, pageSize);
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page counter only grows here; onRefresh and onResume reset it to 1.
                page++;
                mControl.getGoldAgentList(page, pageSize);
                onLoad();
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a search, each resume reloads page 1 with size 20 and resets the page counter to
        // 1.
        if (type.length() > 0 && searchContent.length() > 0) {
            // In search mode the query text is shown in tvSearchText and the loading dialog opens.
            // page is left unchanged.
            mControl.searchGoldAgent(type, searchContent);
            tvSearchText.setText(searchContent);
            msgDialogShow(this);
        } else {
            page = 1;
            mControl.getGoldAgentList(page, 20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared search state here makes the next instance start in plain list mode.
        searchContent = "";
        type = "";
    }
}
