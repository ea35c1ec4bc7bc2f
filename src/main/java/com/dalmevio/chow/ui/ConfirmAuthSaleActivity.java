/*
 * Shows a confirmation screen for handing a house to an agent for sale: the agent's company, name,
 * rating and avatar, plus prompt texts built from them and the house title. The house detail and
 * the agent arrive as serializable intent extras. Pressing confirm asks the control either to
 * delegate a house already in sale status or to turn a valuation house into a sale house. The two
 * public finish methods open a chat with the agent and close the screen, and the first also hands
 * the updated detail back to the caller.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class ConfirmAuthSaleActivity extends BaseActivity<SingleControl> {

    @InjectView(R.id.tv_point)
    TextView mTvPoint;
    @InjectView(R.id.iv_agent_head)
    FlagCircleImageView mIvAgentHead;
    @InjectView(R.id.tv_agent_user_name)
    TextView mTvAgentUserName;
    @InjectView(R.id.tv_agent_name)
    TextView mTvAgentName;
    @InjectView(R.id.rb_agent_star)
    RatingBar mRbAgentStar;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;
    @InjectView(R.id.tv_point_one)
    TextView mTvPointOne;
    @InjectView(R.id.tv_point_two)
    TextView mTvPointTwo;
    HouseEvaluateDetailR mDetail;//房源详情
    String house_uid;
    HouseEvaluateMan mHouseEvaluateMan;//经纪人实体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_auth_sale);
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_activity_confirm_auth_sale);
        // Either extra may be absent; the screen is filled only when the agent wrapper is present,
        // and initView further needs both the agent and the detail.
        mDetail = (HouseEvaluateDetailR) getIntent().getSerializableExtra("detail");
        mHouseEvaluateMan = (HouseEvaluateMan) getIntent().getSerializableExtra("houseEvaluateMan");
        if (mHouseEvaluateMan != null) {
            AgentBase agentBase = mHouseEvaluateMan.getAgent();
            initView(agentBase);
        }
    }

    private void initView(AgentBase agentBase) {
        if (agentBase != null && mDetail != null) {
            mTvPoint.setText(String.format(getString(R.string.authorize_replenish_confirm), agentBase.getCompany(), agentBase.getUser_name(), mDetail.getTitle(this)));
            mTvPointTwo.setText(String.format(getString(R.string.confirm_point_two), agentBase.getCompany(), agentBase.getUser_name()));
            mTvAgentName.setText(agentBase.getCompany());
            mTvAgentUserName.setText(agentBase.getUser_name());
            // review_rate arrives as a string and is parsed here, so it has to hold a number such
            // as "4.5" for the rating bar to be set.
            mRbAgentStar.setRating(Float.parseFloat(agentBase.getReview_rate()));
            mIvAgentHead.fillCircleHeadView(agentBase);
            if (mDetail.isHouseInSaleStatus()) {
                //委托房源
                mTvPointOne.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm(View view) {
        // The same sale-status check used in initView picks the request, so the hidden first
        // prompt matches the action taken.
        if (mDetail.isHouseInSaleStatus()) {
            //委托房源
            mControl.delegationSaleHouse(this, mDetail, mHouseEvaluateMan);
        } else {
            //等价估价房源 转为在售
            mControl.addSaleHouseFromValuationHouse(this, mDetail, mHouseEvaluateMan);
        }

    }

    /**
     * Opens the chat with the agent, copies the new sale house from slot 3 of mModel into the
     * detail, then returns that detail under result code 202 and closes. If the slot is null, the
     * detail goes back unchanged.
     */
    public void addSaleHouseFromValuationHouseFinish() {
        NavigateManager.Chat.gotoChat(this, mHouseEvaluateMan.getAgent().getUserEntity());
        Intent intent = new Intent();
        HouseSaleEntity houseSaleEntity = (HouseSaleEntity) mModel.get(3);
        if (houseSaleEntity != null) {
            mDetail.setSale_house(houseSaleEntity);
            mDetail.setSale_house_id(houseSaleEntity.getId());
            mDetail.setSale_house_uid(houseSaleEntity.getUid());
        }
        intent.putExtra("detail", mDetail);
        setResult(202, intent);
        finish();
    }

    /**
     * Opens the chat and closes without setting a result, so the caller receives
     * Activity.RESULT_CANCELED and no data.
     */
    public void addChatInfoCallBack() {
        NavigateManager.Chat.gotoChat(this, mHouseEvaluateMan.getAgent().getUserEntity());
        finish();
    }
}
