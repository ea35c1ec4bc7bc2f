package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipTool;

/**
 * 评价经纪人. NavigateManager.gotoAgentComment sends the agent's "id" and "agent_name"; the user
 * gives three grades (service, professional, honest) and may add a few words. The Activity
 * overload of gotoAgentComment waits for the result: RESULT_OK once the evaluation is stored,
 * so the agent's screen reloads its evaluations; the Context overload does not wait.
 */
public class AgentCommentActivity extends BaseActivity<SingleControl> {
    private String mAgentId;
    private String mAgentName;

    private TextView tvAgentName;
    private RatingBar rbService;
    private RatingBar rbProfessional;
    private RatingBar rbHonest;
    private EditText etContent;
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_comment);
        initActionBar(true, R.string.screen_title_agent_comment);
        mAgentId = getIntent().getStringExtra("id");
        mAgentName = getIntent().getStringExtra("agent_name");

        tvAgentName = (TextView) findViewById(R.id.tv_agent_name);
        rbService = (RatingBar) findViewById(R.id.rb_service_grade);
        rbProfessional = (RatingBar) findViewById(R.id.rb_professional_grade);
        rbHonest = (RatingBar) findViewById(R.id.rb_honest_grade);
        etContent = (EditText) findViewById(R.id.et_comment_content);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        tvAgentName.setText(mAgentName == null ? "" : mAgentName);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Every grade must be given (at least one star); the text may stay empty.
     */
    private void submit() {
        float service = rbService.getRating();
        float professional = rbProfessional.getRating();
        float honest = rbHonest.getRating();
        if (service <= 0 || professional <= 0 || honest <= 0) {
            TipTool.onCreateTip(this, getString(R.string.agent_comment_grade_needed));
            return;
        }
        mControl.addAgentEvaluation(mAgentId, service, professional, honest, etContent.getText().toString().trim());
    }

    public void addAgentEvaluationCallback() {
        TipTool.onCreateTip(this, getString(R.string.agent_comment_success));
        setResult(RESULT_OK);
        finish();
    }
}
