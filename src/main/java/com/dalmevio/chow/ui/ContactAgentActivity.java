/*
 * Shows a grid of agents passed in the intent and lets the user contact one, either by phone or by
 * chat according to the "type" extra. onCreate reads the extras and builds the adapter, then sizes
 * and fills the grid, then attaches the listeners. That order matters because each later step uses
 * the list and adapter made in the first. The close icon ends the screen.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.adapter.AgentGridAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.views.SlidingDrawerGridView;

import java.util.ArrayList;

public class ContactAgentActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.gv_agents)
    SlidingDrawerGridView gvAgents;
    /**
     * Supplied by the caller under "agentEntities"; grid positions index straight into it.
     */
    private ArrayList<HouseBuyAgentEntity> agentEntities;
    private AgentGridAdapter agentGridAdapter;
    /**
     * With "phone", a tap offers a call; any other value opens a chat.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_agent);
        ButterKnife.inject(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        type = getIntent().getStringExtra("type");
        agentEntities = (ArrayList<HouseBuyAgentEntity>) getIntent().getSerializableExtra("agentEntities");
        agentGridAdapter = new AgentGridAdapter(this, agentEntities);
    }

    private void initView() {
        // Columns are capped at three: 2 agents give 2 columns in one row, and 5 agents give 3
        // columns over two rows.
        int size = agentEntities.size();
        if (size >= 3) {
            gvAgents.setNumColumns(3);
        } else {
            gvAgents.setNumColumns(size);
        }
        gvAgents.setAdapter(agentGridAdapter);
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        gvAgents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dealWithOnClickEvent(position);
            }
        });
    }


    /**
     * 根据前面的分支再细分分支
     */
    private void dealWithOnClickEvent(int position) {
        HouseBuyAgentEntity client = agentEntities.get(position);
        // Final so the dialog's listener can still read it after this method returns.
        final String tel = client.getTel();
        if (type.equals("phone")) {
            TipDialog.onWarningDialog(this, getString(R.string.contact_activity_call_phone_title), getString(R.string.contact_activity_call_phone_ok), new TipDialog.SureListener() {
                @Override
                public void onClick(View view) {
                    // Once confirmed, ACTION_CALL dials straight away, which needs the CALL_PHONE
                    // permission; the number is appended as is after "tel:".
                    startActivity(new Intent("android.intent.action.CALL",
                            Uri.parse("tel:" + tel)));
                }
            }, false);
        } else {
            // A chat contact is built from the agent's IM id, name, company and avatar before the
            // chat opens.
            UserEntity userEntity = new UserEntity(client.getIm(), client.getUser_name(), client.getCompany_name(), client.getAvatar(), 0, 0);
            NavigateManager.Chat.gotoChat(this, userEntity);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
