package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;

/**
 * 验证房源成功. NavigateManager.gotoHouseHasAuth sends the verified house as "entity" (a
 * HouseSaleEntity), the agent's valuation as "houseEvaluateMan" and "isSale" (true when the house
 * was already on sale). The screen shows the house and the agent who valued it; confirming goes on
 * to fill in the house's description.
 */
public class HouseHasAuthActivity extends BaseHouseHasAddActivity {
    /**
     * Key the verified house is kept under here; the base class reads "entity" as a
     * SaleHouseEntityV27, so the HouseSaleEntity is moved out of that key before it runs.
     */
    private static final String EXTRA_SALE_HOUSE = "houseSaleEntity";

    private HouseSaleEntity mSaleHouse;
    private HouseEvaluateMan mHouseEvaluateMan;
    private boolean mIsSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Object entity = getIntent().getSerializableExtra("entity");
        if (entity instanceof HouseSaleEntity) {
            getIntent().putExtra(EXTRA_SALE_HOUSE, (HouseSaleEntity) entity);
            getIntent().removeExtra("entity");
        }
        mSaleHouse = (HouseSaleEntity) getIntent().getSerializableExtra(EXTRA_SALE_HOUSE);
        mHouseEvaluateMan = (HouseEvaluateMan) getIntent().getSerializableExtra("houseEvaluateMan");
        mIsSale = getIntent().getBooleanExtra("isSale", false);
        super.onCreate(savedInstanceState);
        setTitle(R.string.screen_title_house_has_auth);
    }

    @Override
    public void initView() {
        String community = mSaleHouse == null || mSaleHouse.getCommunity() == null ? "" : mSaleHouse.getCommunity();
        mTvTopPoint.setText(getString(R.string.house_has_auth_top_point, community));
        mTvBottomPoint.setText(mIsSale ? R.string.house_has_auth_bottom_point_sale
                : R.string.house_has_auth_bottom_point_entrust);
        AgentBase agent = mHouseEvaluateMan == null ? null : mHouseEvaluateMan.getAgent();
        if (agent != null) {
            mRlAgentInfo.setVisibility(View.VISIBLE);
            mTvAgentUserName.setText(agent.getUser_name());
            mTvAgentName.setText(agent.getCompany());
            if (!IsNullOrEmpty.isEmpty(agent.getReview_rate())) {
                try {
                    mRbAgentStar.setRating(Float.parseFloat(agent.getReview_rate()));
                } catch (NumberFormatException e) {
                    mRbAgentStar.setRating(0);
                }
            }
            mIvAgentHead.fillCircleHeadView(agent);
        } else {
            mRlAgentInfo.setVisibility(View.GONE);
        }
        // Without the house there is nothing to describe. The base's view injector binds btn_sure
        // without a listener, so it is set here.
        mBtnSure.setEnabled(mSaleHouse != null);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBtnSure();
            }
        });
    }

    /**
     * Goes on to the description of the verified house and closes this screen.
     */
    public void onClickBtnSure() {
        if (mSaleHouse != null) {
            NavigateManager.gotoAddHouseDesActivity(this, mSaleHouse.getId(), mSaleHouse.getNote());
            finish();
        }
    }
}
