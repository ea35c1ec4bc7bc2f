/*
 * Shows an agent's profile header above a pull-to-refresh list of that agent's evaluations. The
 * agent id comes from the "id" intent extra; PageControl loads the profile and the first
 * evaluation page, and the profile answers through getAgentInfoCallBack, which fills the header
 * and wires the call, chat and evaluate actions. Pull-to-refresh and a return from the evaluation
 * screen with request code 100 both repeat the two loads, while reaching the list end asks for
 * more evaluations.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentDetailEntity;
import com.dalmevio.chow.entity.AgentEvaluationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.adapter.AgentEvaluationEntityAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 经纪人详情
 */
public class AgentInfoActivity extends BasePullToRefreshListActivity<PageControl, AgentEvaluationEntity, AgentEvaluationEntityAdapter> {

    @InjectView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_company)
    TextView tvCompany;
    @InjectView(R.id.rb_agent_star)
    RatingBar rbAgentStar;
    @InjectView(R.id.iv_call)
    ImageView ivCall;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.ll_call_msg)
    LinearLayout llCallMsg;
    @InjectView(R.id.tv_introduce)
    TextView tvIntroduce;
    @InjectView(R.id.tv_evaluate_agent)
    TextView tvEvaluateAgent;
    /**
     * Agent id from the intent, reused for every reload, paging call and the comment screen.
     */
    private String id;
    private DisplayImageOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mAdapter = new AgentEvaluationEntityAdapter(this);
        super.onCreate(savedInstanceState);
        initActionBar(true, "经纪人详情");
        initData();
    }

    private void initData() {
        // The loading, empty-URI and failure cases all show default_head; images are cached in
        // memory and on disc, and FadeInBitmapDisplayer(0) gives a zero-length fade.
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .build();

        // A missing extra leaves id null, and that null is passed as is to both loads.
        id = getIntent().getStringExtra("id");
        mControl.getAgentInfo(id);
        mControl.getAgentEvaluationList(id);
    }

    /**
     * Reads the agent at model key "agent_info". A null entity leaves the header as it was.
     */
    public void getAgentInfoCallBack() {
        final AgentDetailEntity entity = (AgentDetailEntity) mModel.get("agent_info");
        if (entity == null)
            return;
        initActionBar(true, "经纪人－" + entity.getUser_name());
        // Concatenating with "" turns a null name or company into the text "null" instead of
        // passing null to setText.
        tvUserName.setText("" + entity.getUser_name());
        tvCompany.setText("" + entity.getCompany());
        rbAgentStar.setRating(entity.getAverage_grade());
        if (!TextUtils.isEmpty(entity.getUser_avatar())) {
            ImageLoader.getInstance().displayImage(entity.getUser_avatar(), ivUserAvatar, options);
            tvIntroduce.setVisibility(View.GONE);
        }
        // This check runs after the avatar branch and sets the intro's visibility in both cases,
        // so self_intro alone decides whether the intro shows.
        if (TextUtils.isEmpty(entity.getSelf_intro())) {
            tvIntroduce.setVisibility(View.GONE);
        } else {
            tvIntroduce.setVisibility(View.VISIBLE);
            tvIntroduce.setText(entity.getSelf_intro());
        }
        // The entry is hidden again whenever a later refresh reports can_evaluate 0.
        if (entity.getCan_evaluate() > 0) {
            tvEvaluateAgent.setVisibility(View.VISIBLE);
            tvEvaluateAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 100 makes onActivityResult reload the profile and evaluations
                    // when the comment screen returns.
                    NavigateManager.gotoAgentComment(AgentInfoActivity.this, id, entity.getUser_name(), 100);
                }
            });
        } else {
            tvEvaluateAgent.setVisibility(View.GONE);
        }
        // The listeners are set again on each callback and capture the latest entity, so calls and
        // chats use the most recent phone and IM data.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.onWarningDialog(AgentInfoActivity.this, getString(R.string.contact_activity_call_phone_title), getString(R.string.contact_activity_call_phone_ok), new TipDialog.SureListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_CALL dials straight away once the dialog is confirmed, which
                        // needs the call-phone permission; a null phone gives the URI "tel:null".
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + entity.getPhone())));
                    }
                }, false);
            }
        });
        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens for the agent's IM id, with name, company and avatar taken from the
                // same entity.
                UserEntity userEntity = new UserEntity(entity.getIm(), entity.getUser_name(), entity.getCompany(), entity.getUser_avatar(),0,0);
                NavigateManager.Chat.gotoChat(AgentInfoActivity.this, userEntity);
            }
        });
    }

    public void anonymousCallFinish() {
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }


    @Override
    public void beforeSetAdapter() {
        super.beforeSetAdapter();
        // The header is added here so it is attached to the list before the adapter is set, which
        // older ListView versions require.
        initHeadView();
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_agent_layout, null);
        // Injects into the header view, not the content view, so the header fields are usable only
        // after this runs; getAgentInfoCallBack depends on them.
        ButterKnife.inject(this, headView);
        mPullToRefreshListView.addHeaderView(headView);
    }

    @Override
    int getTitleNoData() {
        return R.string.no_data;
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getAgentInfo(id);
        mControl.getAgentEvaluationList(id);
    }

    @Override
    void onScrollLast() {
        // Only the next evaluation page is requested; the profile is not reloaded.
        mControl.getAgentEvaluationListMore(id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, from the evaluate entry, triggers a reload; resultCode is not
        // checked, so a cancelled comment screen reloads too.
        switch (requestCode) {
            case 100:
                mControl.getAgentInfo(id);
                mControl.getAgentEvaluationList(id);
                break;
        }
    }
}
