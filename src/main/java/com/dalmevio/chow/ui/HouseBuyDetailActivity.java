package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.views.DetailCheckRecordView;
import com.dalmevio.chow.views.DetailCommonPhotoGalleryView;
import com.dalmevio.chow.views.DetailIconView;
import com.dalmevio.chow.views.DetailInfoItemView;
import com.dalmevio.chow.views.DetailLineChartView;
import com.dalmevio.chow.views.DetailLocationView;
import com.dalmevio.chow.views.DetailPhotoView;
import com.dalmevio.chow.views.DetailRptCountView;
import com.dalmevio.chow.views.DetailTagView;

/**
 * 二手房详情. NavigateManager.gotoHouseBuyDetailActivity sends the house's "id"; from a fragment it
 * also sends the fragment's "tag" and waits with HOUSE_FOCUS. The agent rows
 * (CallAndMsgLinearLayout, AgentImageView) call hideCall, launchLoginPop and getDetailEntity.
 * The detail is shown as the Detail*View sections that take a HouseBuyDetailEntity: photos,
 * price and layout, tags, facts, market counts, price chart, viewing record, location and the other houses of
 * the community.
 */
public class HouseBuyDetailActivity extends BaseHouseDetailActivity {
    private String mId;
    private String mTag;
    private HouseBuyDetailEntity mDetailEntity;
    private LinearLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_buy_detail);
        initActionBar(true, R.string.screen_title_house_buy_detail);
        mContainer = (LinearLayout) findViewById(R.id.ll_container);
        mId = getIntent().getStringExtra("id");
        mTag = getIntent().getStringExtra("tag");
        // The reply ends in getHouseBuyDetailCallBack, or in finish when there is no such house.
        mControl.getBuyHouseDetail(mId);
    }

    public void getHouseBuyDetailCallBack() {
        mDetailEntity = (HouseBuyDetailEntity) mModel.get("detail");
        mContainer.removeAllViews();
        new DetailPhotoView(this, getSupportFragmentManager()).fillView(mDetailEntity, mContainer);
        new DetailIconView(this).fillView(mDetailEntity, mContainer);
        new DetailTagView(this).fillView(mDetailEntity, mContainer);
        new DetailInfoItemView(this).fillViewWithLine(mDetailEntity, mContainer);
        new DetailRptCountView(this).fillView(mDetailEntity, mContainer);
        new DetailLineChartView(this).fillView(mDetailEntity.getRpt_trend(), mContainer);
        new DetailCheckRecordView(this).fillView(mDetailEntity, mContainer);
        new DetailLocationView(this, mDetailEntity.getCommunity_id()).fillView(mDetailEntity, mContainer);
        new DetailCommonPhotoGalleryView(this, getSupportFragmentManager(),
                DetailCommonPhotoGalleryView.BUY_HOUSE_DATAIL_PHOTO_TYPE).fillView(mDetailEntity, mContainer);
    }

    /**
     * Null until getHouseBuyDetailCallBack has run.
     */
    public HouseBuyDetailEntity getDetailEntity() {
        return mDetailEntity;
    }
}
