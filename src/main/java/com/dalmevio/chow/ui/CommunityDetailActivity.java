/*
 * Shows a community's detail page by filling several section views into one container. onCreate
 * binds the views, reads type from the intent into the static TYPE, builds the section views,
 * wires the back button, then requests the detail for community_id. getCommunityDetailCallBack
 * reads the entity from mModel key 1 and closes the screen when it is null. Otherwise each section
 * is filled from the entity into llContainer in a fixed order.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.views.DetailInfoItemView;
import com.dalmevio.chow.views.DetailLocationView;
import com.dalmevio.chow.views.DetailPhotoGalleryView2;
import com.dalmevio.chow.views.DetailPhotoView;
import com.dalmevio.chow.views.DetailTitleView;

public class CommunityDetailActivity extends BaseActivity<SingleControl> {

    @InjectView(R.id.ll_container)
    LinearLayout llContainer;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_attention)
    ImageView ivAttention;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Static, so one value is shared by every instance; each onCreate overwrites it, and a missing
     * extra sets it to null rather than keeping "sale".
     */
    public static String TYPE = "sale";
    private CommunityDetailEntity detailEntity;
    private DetailTitleView titleView;
    private DetailPhotoView detailPhotoView;
    private DetailInfoItemView infoItemView;
    private DetailLocationView locationDetailView;
    private DetailPhotoGalleryView2 photoGalleryView;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.inject(this);
        // Must run before initView, because the gallery view receives TYPE when it is constructed.
        TYPE = getIntent().getStringExtra("type");
        initView();
        initListener();
        initData();
    }


    private void initData() {
        mControl.getCommunityDetail(this, getIntent().getStringExtra("community_id"), TYPE);
    }

    private void initView() {
        // The follow and share icons are hidden on this screen.
        ivAttention.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        detailPhotoView = new DetailPhotoView(this, getSupportFragmentManager());
        titleView = new DetailTitleView(this);
        infoItemView = new DetailInfoItemView(this);
        locationDetailView = new DetailLocationView(this);
        photoGalleryView = new DetailPhotoGalleryView2(this, getSupportFragmentManager(), TYPE);

    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }


    public void getCommunityDetailCallBack() {
        // Key 1 must hold a CommunityDetailEntity, or the cast throws ClassCastException.
        detailEntity = (CommunityDetailEntity) mModel.get(1);
        // With no detail there is nothing to show, so the screen closes instead of staying empty.
        if (detailEntity == null) {
            finish();
            return;
        }
        dealWithEntity(detailEntity);

    }

    private void dealWithEntity(CommunityDetailEntity entity) {
        // Sections are filled in this order: photos, title, info items, location, gallery; each
        // one receives the same container.
        detailPhotoView.fillView(entity,llContainer);
        titleView.fillView(entity, llContainer);
        infoItemView.fillView(entity, llContainer);
        locationDetailView.fillView(entity, llContainer);
        photoGalleryView.fillView(entity, llContainer);
    }

}
