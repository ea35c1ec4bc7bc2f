package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.views.DetailCheckRecordView;
import com.dalmevio.chow.views.DetailCommunityHouseView;
import com.dalmevio.chow.views.DetailIconView;
import com.dalmevio.chow.views.DetailInfoItemView;
import com.dalmevio.chow.views.DetailLocationView;
import com.dalmevio.chow.views.DetailPhotoView;

/**
 * 租房详情. NavigateManager.gotoHouseRentDetailActivity sends the house's "uid"; from a fragment
 * it waits with HOUSE_FOCUS. The agent rows (CallAndMsgLinearLayout) call hideCall and
 * launchLoginPop. The detail is shown as the Detail*View sections that take a
 * HouseRentDetailEntity: photos, rent and layout, facts, viewing record, location and the
 * community's other houses to let.
 */
public class HouseRentDetailActivity extends BaseHouseDetailActivity {
    private String mUid;
    private HouseRentDetailEntity mDetailEntity;
    private LinearLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_buy_detail);
        initActionBar(true, R.string.screen_title_house_rent_detail);
        mContainer = (LinearLayout) findViewById(R.id.ll_container);
        mUid = getIntent().getStringExtra("uid");
        // The reply ends in getHouseRentDetailCallBack, or in finish when there is no such house.
        mControl.getRentHouseDetail(mUid);
    }

    public void getHouseRentDetailCallBack() {
        mDetailEntity = (HouseRentDetailEntity) mModel.get("detail");
        mContainer.removeAllViews();
        new DetailPhotoView(this, getSupportFragmentManager()).fillView(mDetailEntity, mContainer);
        new DetailIconView(this).fillView(mDetailEntity, mContainer);
        new DetailInfoItemView(this).fillViewWithLine(mDetailEntity, mContainer);
        new DetailCheckRecordView(this).fillView(mDetailEntity, mContainer);
        new DetailLocationView(this, mDetailEntity.getCommunity_id()).fillView(mDetailEntity, mContainer);
        new DetailCommunityHouseView(this, DetailCommunityHouseView.TYPE_HOUSE_RENT_DETAIL)
                .fillView(mDetailEntity, mContainer);
    }
}
