package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.BlacklistAdapter;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单: the agents the user has blocked, grouped by the first letter of their names, with a box
 * that narrows the list by name, company or store. A row's action button (BlacklistAdapter calls
 * call(name, uid)) offers to unblock that agent; a row opens the agent's detail, and coming back
 * from it reloads the list, since the agent may have been unblocked there.
 */
public class BlacklistActivity extends BaseActivity<SingleControl> {
    private static final int REQUEST_AGENT_DETAIL = 1;

    private EditText etSearch;
    private ListView lvBlacklist;
    private TextView tvNoData;
    private BlacklistAdapter mAdapter;
    /**
     * The whole list as last loaded; the search works on it.
     */
    private List<AgentBase> mBlacklist = new ArrayList<AgentBase>();
    private String mUnblockingUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        initActionBar(true, R.string.screen_title_blacklist);
        etSearch = (EditText) findViewById(R.id.et_blacklist_search);
        lvBlacklist = (ListView) findViewById(R.id.lv_blacklist);
        tvNoData = (TextView) findViewById(R.id.tv_blacklist_no_data);
        mAdapter = new BlacklistAdapter(this, mBlacklist);
        lvBlacklist.setAdapter(mAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        mControl.getBlacklist();
    }

    private void search(String queryText) {
        if (IsNullOrEmpty.isEmpty(queryText) || mBlacklist.isEmpty()) {
            showList(mBlacklist);
        } else {
            mControl.getSearchContacts(mBlacklist, queryText);
        }
    }

    private void showList(List<AgentBase> list) {
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        tvNoData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void getBlacklistCallBack() {
        List<AgentBase> list = mModel.get(new ModelMap.GString("blacklist"));
        mBlacklist = list == null ? new ArrayList<AgentBase>() : list;
        // Every listed agent is blocked: the shared black-list cache learns so.
        for (AgentBase agent : mBlacklist) {
            blackListInit(true, agent.getUid());
        }
        search(etSearch.getText().toString().trim());
    }

    public void getSearchContactsCallBack() {
        List<AgentBase> list = (List<AgentBase>) mModel.get("searchResultList");
        showList(list);
    }

    /**
     * Offers to unblock the agent of a row.
     */
    public void call(String name, final String uid) {
        TipDialog.onWarningDialog(this, getString(R.string.blacklist_remove_message, name),
                getString(R.string.remove), new TipDialog.SureListener() {
                    @Override
                    public void onClick(View v) {
                        mUnblockingUid = uid;
                        mControl.setBlocked(uid, 0);
                    }
                }, true);
    }

    public void setBlockCallBack() {
        if (mUnblockingUid != null) {
            blackListInit(false, mUnblockingUid);
            mUnblockingUid = null;
        }
        TipTool.onCreateTip(this, getString(R.string.blacklist_remove_success));
        mControl.getBlacklist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AGENT_DETAIL) {
            mControl.getBlacklist();
        }
    }
}
