/*
 * Shows a new-house project's detail page. It requests the detail by the Intent's "id", then
 * builds the page from a stack of section views once the control reports back.
 * getHouseNewDetailCallBack reads the entity from mModel under "detail", creates fresh section
 * views, clears llContainer, fills each section in a fixed order and then sets the attention icon.
 * Dial, favourite and share act only after the entity has loaded. Favouriting needs a login token;
 * without one the login screen opens, and the favourite is retried in onActivityResult. On finish,
 * the entity is handed back as the activity's result.
 */
package com.dalmevio.chow.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.listener.ShareItemClickListener;
import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.detail.ErpHouseDetailShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.views.DetailExpandableTextView;
import com.dalmevio.chow.views.DetailInfoItemView;
import com.dalmevio.chow.views.DetailLocationView;
import com.dalmevio.chow.views.DetailPhotoGalleryView;
import com.dalmevio.chow.views.DetailPhotoView;
import com.dalmevio.chow.views.DetailPropertyDevelopView;
import com.dalmevio.chow.views.DetailTitleView;
import com.manuelpeinado.fadingactionbar.view.ObservableScrollView;
import com.manuelpeinado.fadingactionbar.view.OnScrollChangedCallback;

import java.util.List;

/**
 * 描述：新房的详情页发展页
 */
public class HouseNewDetailActivity extends BaseActivity<SingleControl> implements View.OnClickListener {

    /**
     * Share sheet attached once in onCreate; showShareView builds a new adapter for it each time.
     */
    private BottomGirdActionView shareBottomView;
    private ShareAdapter mShareAdapter;

    /**
     * Assigned by ButterKnife.inject in onCreate; every section view is filled into this
     * container.
     */
    @InjectView(R.id.ll_container)
    LinearLayout llContainer;

    @InjectView(R.id.tv_dail)
    TextView tvDail;

    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.iv_attention)
    ImageView ivAttention;

    @InjectView(R.id.iv_share)
    ImageView ivShare;

    @InjectView(R.id.goto_top)
    ImageView ivGotoTop;

    @InjectView(R.id.wrap_scroll)
    ObservableScrollView wrapScroll;

    /*
    * 版区图
    * */
    private DetailPhotoGalleryView photoGalleryView;
    private DetailInfoItemView infoItemTimeView;
    /*
    *项目详情
    * */
    private DetailInfoItemView infoItemView;
    /*
    *小区规划
    * */
    private DetailExpandableTextView projectIntroduceDetailView;
    /*
    核心卖点
    * */
    private DetailExpandableTextView sellingPointDetailView;

    private DetailLocationView locationView;

    private DetailPropertyDevelopView propertyDevelopView;
    private DetailPhotoView photoDetailView;

    private DetailTitleView titleView;

    private HouseNewDetailEntity detailEntity;

    /**
     * Request code handed to loginFilter for the report action.
     */
    private final static int FILTER_LOGIN_REPORT = 0x05;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_new_detail);
        ButterKnife.inject(this);
        // detailEntity stays null until getHouseNewDetailCallBack runs, which is why the click
        // handlers check it first.
        mControl.getNewHouseDetailold(getIntent().getStringExtra("id"));
        initShareView();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivAttention.setOnClickListener(this);
        tvDail.setOnClickListener(this);
        wrapScroll.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y) {
                // The back-to-top button shows once the vertical scroll offset passes 400. At 400
                // or less it is set to GONE, so it takes no layout space.
                if (y > 400) {
                    ivGotoTop.setVisibility(View.VISIBLE);
                } else {
                    ivGotoTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dail:
                if (detailEntity != null) {
                    // Asks for confirmation first; only the sure button starts ACTION_CALL with
                    // the entity's phone as a tel: URI.
                    TipDialog.onWarningDialog(HouseNewDetailActivity.this, "确认拨打电话么？", "提示", "确认", new TipDialog.SureListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detailEntity.getPhone())));
                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_attention:
                if (detailEntity != null) {
                    onEvent(HouseNewDetailActivity.this,"click_buy_house_details_fav");
                    // Without a token, the login screen opens with DEFAULT_RESULT and the
                    // favourite code, and the favourite is retried when that code comes back as
                    // the resultCode.
                    if (UrlManager.checkToken()){
                        addFavourite();
                    } else {
                        NavigateManager.goToLoginActivity(HouseNewDetailActivity.this, DEFAULT_RESULT, DEFAULT_RESULT_FAVOURITE_CODE);
                    }
                }
                break;
            case R.id.iv_share:
                showShareView();
                break;
            case R.id.tv_report:
                // Closes the sheet, then passes the report action to loginFilter with
                // FILTER_LOGIN_REPORT and no extras.
                if (shareBottomView != null && detailEntity != null) {
                    shareBottomView.hide();
                    loginFilter(FILTER_LOGIN_REPORT,null);
                }
            default:
                break;
        }
    }

    private void initShareView() {
        shareBottomView = new BottomGirdActionView(HouseNewDetailActivity.this, false, getString(R.string.share), true,null);
        shareBottomView.attachView();
    }

    private void showShareView() {
        if (shareBottomView != null && detailEntity != null) {
            ShareManager shareManager = new ShareManager(this);
            List<ShareControlEntity> listData = shareManager.fillData();
            // The shared content is built from the entity's house-buy data, not from the detail
            // entity itself.
            ErpHouseDetailShareImpl shareInfo = new ErpHouseDetailShareImpl(detailEntity.getHouseBuyEntity(),this, 1);
            mShareAdapter = new ShareAdapter(HouseNewDetailActivity.this, listData, shareInfo);
            shareBottomView.show(mShareAdapter, new ShareItemClickListener());
        }
    }

    /**
     * Both values go to the login screen; onActivityResult compares the returned resultCode with
     * the favourite code.
     */
    private static final String DEFAULT_RESULT = "result";
    private static final int DEFAULT_RESULT_FAVOURITE_CODE = 0x06;

    private void addFavourite() {
        if (detailEntity != null) {
            mControl.newHouseFavourite(detailEntity.getUid());
        } else {
            TipTool.onCreateToastDialog(HouseNewDetailActivity.this, getString(R.string.house_attention_fail));
        }
    }

    /**
     * A deleted record (getDeleted() == 1) always ends unfocused with the un-attention icon.
     * Otherwise the focus toggles: focused 0 shows the attention icon and success tip and becomes
     * 1, while focused 1 shows the un-attention tip and becomes 0.
     */
    public void favouriteSuccessCallBack() {
        if (detailEntity!= null && detailEntity.getDeleted() ==1) {
            ivAttention.setImageResource(R.drawable.icon_menu_un_attention_house);
            TipTool.onCreateTip(this, getString(R.string.house_un_attention_success));
            detailEntity.setFocused(0);
        }else {
            ivAttention.setImageResource(detailEntity.getFocused() == 0 ? R.drawable.icon_menu_attention_house : R.drawable.icon_menu_un_attention_house);
            TipTool.onCreateTip(this, detailEntity.getFocused() == 0 ? getString(R.string.house_attention_success) : getString(R.string.house_un_attention_success));
            detailEntity.setFocused(detailEntity.getFocused() == 0 ? 1 : 0);
        }
    }

    private void initData() {
        // Fresh section views are made on every load and the container is cleared right after, so
        // a reload never stacks duplicate sections.
        photoDetailView = new DetailPhotoView(this, getSupportFragmentManager());
        titleView = new DetailTitleView(this);
        infoItemTimeView = new DetailInfoItemView(this, 1);
        locationView = new DetailLocationView(this);
        photoGalleryView = new DetailPhotoGalleryView(this, getSupportFragmentManager());
        propertyDevelopView = new DetailPropertyDevelopView(this);
        infoItemView = new DetailInfoItemView(this, 2);
        sellingPointDetailView = new DetailExpandableTextView(this, 1);
        projectIntroduceDetailView = new DetailExpandableTextView(this, 2);
    }

    public void getHouseNewDetailCallBack() {
        detailEntity = (HouseNewDetailEntity) mModel.get("detail");
        initData();
        llContainer.removeAllViews();
        dealWithEntity(detailEntity);
        initStatus();

    }

    /**
     * For a live record (deleted 0), any nonzero focused value shows the attention icon. Otherwise
     * the first icon is replaced at once, so only focused == 1 shows the attention icon.
     */
    private void initStatus() {
        if (detailEntity != null && detailEntity.getDeleted() == 0) {
            ivAttention.setImageResource(detailEntity.getFocused() != 0 ? R.drawable.icon_menu_attention_house : R.drawable.icon_menu_un_attention_house);
        } else {
            ivAttention.setImageResource(R.drawable.icon_un_share);
            if (detailEntity != null && detailEntity.getFocused() == 1) {
                ivAttention.setImageResource(R.drawable.icon_menu_attention_house);
            } else {
                ivAttention.setImageResource(R.drawable.icon_menu_un_attention_house);
            }
        }
    }

    private void dealWithEntity(HouseNewDetailEntity detailEntity) {

        // Sections are filled into llContainer in this fixed order. The project introduction is
        // first converted with StringUtils.toDBC, while families and the selling point are passed
        // as raw fields.
        if (detailEntity != null) {
            photoDetailView.fillView(detailEntity, llContainer);
            titleView.fillView(detailEntity, llContainer);
            infoItemTimeView.fillView(detailEntity, llContainer);
            locationView.fillView(detailEntity, llContainer);
            photoGalleryView.fillView(detailEntity.getFamilies(), llContainer);
            propertyDevelopView.fillView(detailEntity, llContainer);
            infoItemView.fillView(detailEntity, llContainer);
            sellingPointDetailView.fillView(detailEntity.getSelling_point(), llContainer);
            projectIntroduceDetailView.fillView(StringUtils.toDBC(detailEntity.getProject_introduce()), llContainer);
        }



    }

    public HouseNewDetailEntity getDetailEntity() {
        return detailEntity;
    }

    /**
     * Puts a new-house entity built from the detail into the launching Intent and returns it as
     * RESULT_OK. Nothing is set if the detail never loaded.
     */
    public void setResultToRefreshListView() {
        if (detailEntity != null){
            Intent intent = getIntent();
            intent.putExtra("entity", detailEntity.createNewHouseEntity());
            setResult(Activity.RESULT_OK,intent);
        }
    }

    @Override
    public void finish() {
        // Called from finish, so every exit, including the back key and iv_back, returns the
        // current focus state.
        setResultToRefreshListView();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Compared against resultCode rather than requestCode, so the retry runs whenever the
        // returning screen sets that code.
        if (resultCode == DEFAULT_RESULT_FAVOURITE_CODE) {
            addFavourite();
        }
            super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.goto_top)
    public void goto_top() {
        // Smoothly scrolls the page to the top; the injector wires this method to the goto_top
        // click.
        wrapScroll.smoothScrollTo(0, 0);
    }

}
