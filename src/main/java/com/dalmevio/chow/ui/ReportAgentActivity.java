package com.dalmevio.chow.ui;

import android.os.Bundle;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipTool;

/**
 * 举报经纪人: the report form of BaseReportActivity (its ll_report_agent block) for one agent.
 * NavigateManager.gotoReport sends the agent's "uid" and "name"; the form sends what it reads as
 * "id" and "type", so they are set from those before it starts.
 */
public class ReportAgentActivity extends BaseReportActivity<SingleControl> {
    private static final String REPORT_TYPE_AGENT = "agent";

    private String mAgentUid;
    private String mAgentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAgentUid = getIntent().getStringExtra("uid");
        mAgentName = getIntent().getStringExtra("name");
        getIntent().putExtra("id", mAgentUid);
        getIntent().putExtra("type", REPORT_TYPE_AGENT);
        super.onCreate(savedInstanceState);
        initActionBar(true, mAgentName == null || mAgentName.length() == 0
                ? getString(R.string.screen_title_report_agent)
                : getString(R.string.report_agent_title, mAgentName));
    }

    @Override
    protected void executeReport(String id, String type, String reason) {
        mControl.reportAgent(id, reason);
    }

    public void reportAgentFinish() {
        TipTool.onCreateTip(this, getString(R.string.report_agent_success));
        finish();
    }
}
