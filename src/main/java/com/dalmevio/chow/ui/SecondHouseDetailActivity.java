/*
 * Shows the detail page of one sale or rental listing. onCreate reads the listing id and type from
 * the launching intent and asks the controller for the detail. When getHouseDetailCallBack runs,
 * it stores the SaleHouseDetailEntity in entity and fills the header, tags, agent bar, extra rows,
 * agent comment, price and visit logs, image pager and community map from it. entity is the shared
 * state: the favorite and share handlers, the log links and the pager adapter all read that field.
 * After a favorite is added or cancelled, the callbacks fetch the detail again so the whole page
 * is redrawn; the tag and extra-row containers and the map are cleared before they are refilled.
 * MapView's lifecycle is forwarded from the activity.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.CommunityInfoEntity;
import com.dalmevio.chow.entity.DescriptionEntity;
import com.dalmevio.chow.entity.DetailHouseEntity;
import com.dalmevio.chow.entity.FollowVisitEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.PhotoEntity;
import com.dalmevio.chow.entity.PhotoNewEntity;
import com.dalmevio.chow.entity.PriceListEntity;
import com.dalmevio.chow.entity.RoomImageEntity;
import com.dalmevio.chow.entity.SaleHouseDetailEntity;
import com.dalmevio.chow.ui.adapter.SecondHouseDeatilPriceLogAdapter;
import com.dalmevio.chow.ui.adapter.SecondHouseDetailVisitAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.listener.ShareItemClickListener;
import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.detail.SecondRentShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.views.MyListView;
import com.dalmevio.chow.views.TagView;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房详情
 */

public class SecondHouseDetailActivity extends BaseActivity<SingleControl> {
    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before that call. The
     * layout must contain every id, because each one is looked up as required.
     */
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.iv_agent_photo)
    CircleImageView ivAgentPhoto;
    @InjectView(R.id.ll_photo)
    LinearLayout llPhoto;

    @InjectView(R.id.tv_agent_name)
    TextView tvAgentName;
    @InjectView(R.id.tv_agent_tel)
    TextView tvAgentTel;
    @InjectView(R.id.iv_zan)
    ImageView ivZan;
    @InjectView(R.id.iv_chat)
    ImageView ivChat;
    @InjectView(R.id.iv_call)
    ImageView ivCall;
    @InjectView(R.id.ll_menu)
    LinearLayout llMenu;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.rl_image_bg)
    RelativeLayout rlImageBg;
    @InjectView(R.id.tv_housetitle)
    TextView tvHousetitle;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_avgprice)
    TextView tvAvgprice;
    @InjectView(R.id.tv_spec)
    TextView tvSpec;
    @InjectView(R.id.rl_titleview)
    RelativeLayout rlTitleview;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.iv_agentjudgehouse)
    ImageView ivAgentjudgehouse;
    @InjectView(R.id.viewline)
    View viewline;
    @InjectView(R.id.tv_description)
    TextView tvDescription;
    @InjectView(R.id.rl_angentcommenthouse)
    RelativeLayout rlAngentcommenthouse;
    @InjectView(R.id.rl_visitlog)
    RelativeLayout rlVisitLog;
    @InjectView(R.id.rl_pricelog)
    RelativeLayout rlPriceLog;
    @InjectView(R.id.ll_typeintruduce)
    LinearLayout llTypeintruduce;
    @InjectView(R.id.iv_pricehistory)
    ImageView ivPricehistory;
    @InjectView(R.id.viewline2)
    View viewline2;
    @InjectView(R.id.lv_pricelog)
    MyListView lvPricelog;
    @InjectView(R.id.ll_visithouselog)
    LinearLayout llVisithouselog;
    @InjectView(R.id.iv_visithouselog)
    ImageView ivVisithouselog;
    @InjectView(R.id.viewline3)
    View viewline3;
    @InjectView(R.id.lv_visitehistory)
    MyListView lvVisitehistory;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.tv_locationmap_title)
    TextView tvLocationmapTitle;
    @InjectView(R.id.bmapView)
    MapView mMapView;
    @InjectView(R.id.bt_map)
    Button btMap;
    @InjectView(R.id.images_pager)
    ViewPager imagesPager;
    @InjectView(R.id.tv_imgDes)
    TextView tvImgDes;
    @InjectView(R.id.tv_imgType)
    TextView tvImgType;
    @InjectView(R.id.tv_nodate)
    TextView tvNodate;
    @InjectView(R.id.tv_arrowleft)
    TextView tvArrowleft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.iv_collection)
    ImageView ivCollection;
    @InjectView(R.id.tv_line1)
    TextView tvLine1;
    @InjectView(R.id.tv_line2)
    TextView tvLine2;
    @InjectView(R.id.ll_tagContainer)
    LinearLayout llTagContainer;
    @InjectView(R.id.iv_calculator)
    ImageView ivCalculator;

    private String id;//房源id
    private View view;//动态加入房源信息
    private View viewComunity;//动态加入小区信息
    private String type;//租赁还是二手
    SecondHouseDetailVisitAdapter adapter_visit;//看房记录adpter
    SecondHouseDeatilPriceLogAdapter adapter_price;//变价记录adapter
    /**
     * The parsed detail response. It stays null until the first getHouseDetailCallBack, which is
     * why the favorite and share handlers return early on null. It is replaced on every later
     * fetch.
     */
    SaleHouseDetailEntity entity;

    @InjectView(R.id.ll_container_community)
    LinearLayout llContainerCommunity;
    @InjectView(R.id.ll_container_house)
    LinearLayout llContainerHouse;
    /**
     * Rebuilt on each showShareView call, so it always wraps the current entity.
     */
    private ShareAdapter mShareAdapter;
    /**
     * Created and attached once in initShareView. showShareView reuses it and only supplies a new
     * adapter and listener.
     */
    private BottomGirdActionView shareBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, which throws if a window feature
        // is requested after content is set. Here it also runs before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhousedetail);
        // Must follow setContentView, because the injector looks up views in the inflated layout.
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        // The favorite handler recognises only "sale" and "rent"; with any other value, favorite
        // clicks do nothing. The value is passed unchanged to every getHouseDetail call.
        type = getIntent().getStringExtra("type");
        imagesPager.setFocusable(true);
        imagesPager.setFocusableInTouchMode(true);
        imagesPager.requestFocus();
        initShareView();

        // Only the request is made here; the views are filled in getHouseDetailCallBack, so until
        // then they show their layout defaults.
        mControl.getHouseDetail(id, type);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigateManager.gotoWebViewActivity(SecondHouseDetailActivity.this);
            }
        });

        ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check comes before the entity check, so a user without a token is sent
                // to login even before the detail has loaded.
                if (UrlManager.checkToken()) {
                    // 房源详情尚未加载时不处理
                    if (entity == null) {
                        return;
                    }
                    // type chooses which kind of favorite request is sent, and the cached
                    // If_favorite chooses the action. "0" adds, "1" cancels, and any other value
                    // sends nothing. The icon does not change here; it changes only after the
                    // callback fetches the detail again.
                    if (type.equals("sale")) {
                        if (entity.getHouse().getIf_favorite().equals("0")) {
                            mControl.AddFavorite(id, "sale");
                        } else if (entity.getHouse().getIf_favorite().equals("1")) {
                            mControl.cancelFavorite(id, "sale");
                        }
                    } else if (type.equals("rent")) {
                        if (entity.getHouse().getIf_favorite().equals("0")) {
                            mControl.AddFavorite(id, "rent");
                        } else if (entity.getHouse().getIf_favorite().equals("1")) {
                            mControl.cancelFavorite(id, "rent");
                        }

                    }
                } else {
                    NavigateManager.goToLoginActivity(SecondHouseDetailActivity.this, -1);
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(entity!=null){
                   showShareView();
               }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must be driven by the activity's lifecycle. It resumes after super.onResume, and
        // pauses and is destroyed before the matching super calls.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void initShareView() {
        shareBottomView=new BottomGirdActionView(SecondHouseDetailActivity.this,false,getString(R.string.share),true);
        shareBottomView.attachView();
    }

    private void showShareView(){
        if(shareBottomView!=null&&entity!=null){
            // The share targets and share content are built fresh on every click from the current
            // entity, so a refetched detail is reflected.
            ShareManager shareManager=new ShareManager(SecondHouseDetailActivity.this);
            List<ShareControlEntity> listData=shareManager.fillData();

            SecondRentShareImpl shareInfo=new SecondRentShareImpl(entity,this);

            mShareAdapter=new ShareAdapter<>(SecondHouseDetailActivity.this,listData,shareInfo);

            shareBottomView.show(mShareAdapter,new ShareItemClickListener());
            // The event name is recorded only when the sheet is actually shown, that is, when both
            // the view and entity exist.
            onEvent(this,"click_buy_house_details_share");
        }
    }

    /**
     * Maps the loaded detail into a HouseBuyDetailEntity: price, community name, room counts, rent
     * price as unit price, direction, decoration and one photo. entity, its house and its
     * community info are dereferenced without checks, so the detail must be loaded. Each count
     * string that is null or "" becomes 0; otherwise it is parsed as an int. For example, room "3"
     * gives 3 and "" gives 0, while a non-numeric value such as "abc" throws
     * NumberFormatException.
     */
    private HouseBuyDetailEntity initShareData(){
       HouseBuyDetailEntity entityDetail=new HouseBuyDetailEntity();
        entityDetail.setSale_price(entity.getHouse().getPrice());
        entityDetail.setCommunity(entity.getCommunityInfo().getCommunity_name());
        if(entity.getHouse().getRoom()!=null&&!entity.getHouse().getRoom().equals("")){
            entityDetail.setRoom(Integer.parseInt(entity.getHouse().getRoom()));
        }else{
            entityDetail.setRoom(0);
        }
        if(entity.getHouse().getLiving_room()!=null&&!entity.getHouse().getLiving_room().equals("")){
            entityDetail.setLiving_room(Integer.parseInt(entity.getHouse().getLiving_room()));
        }else{
            entityDetail.setLiving_room(0);
        }
        if(entity.getHouse().getWashroom()!=null&&!entity.getHouse().getWashroom().equals("")){
            entityDetail.setWashroom(Integer.parseInt(entity.getHouse().getWashroom()));
        }else{
            entityDetail.setWashroom(0);
        }
        if(entity.getHouse().getRent_price()!=null&&!entity.getHouse().getRent_price().equals("")){
            entityDetail.setUnit_price(entity.getHouse().getRent_price());
        }else{
            entityDetail.setUnit_price("");
        }
        entityDetail.setDirection(entity.getHouse().getDirection());
        entityDetail.setDecoration(entity.getHouse().getDecoration());
        // The list always holds exactly one photo with empty type and origin. Its thumb is the
        // first room image's small url, or "" when there are no room images.
        ArrayList<PhotoEntity> listPhoto=new ArrayList<>();
        PhotoEntity photoEntity=new PhotoEntity();
        photoEntity.setType("");
        photoEntity.setOrigin("");
        if(entity.getRoomImage()!=null&&entity.getRoomImage().size()!=0){
            photoEntity.setThumb(entity.getRoomImage().get(0).getSmall_url());
        }else{
            photoEntity.setThumb("");
        }
        listPhoto.add(0,photoEntity);
        entityDetail.setPhotos(listPhoto);

        return  entityDetail;
    }

    /**
     * 关注
     */
    public void AddFavoriteCallBack() {
        // Fetches the detail again after success, so If_favorite and the collection icon reflect
        // the change; the whole page is rebuilt by getHouseDetailCallBack.
        TipDialog.onOKDialog(SecondHouseDetailActivity.this, "关注成功");
        mControl.getHouseDetail(id, type);
    }

    /**
     * 取消关注
     */
    public void cancelFavoriteCallBack() {
        TipDialog.onOKDialog(SecondHouseDetailActivity.this, "取消成功");
        mControl.getHouseDetail(id, type);
    }

    public void getHouseDetailCallBack() {
        // Entry 1 of mModel must hold a SaleHouseDetailEntity, or the cast throws
        // ClassCastException. entity is assigned before the init calls because the pager adapter
        // and several click handlers read the field, not the arguments passed here.
        entity = (SaleHouseDetailEntity) mModel.get(1);//房源详情
        initHouseView(entity.getHouse());
        initDescription(entity.getDescription());
        initPriceLog(entity.getPriceList());
        initVisitLog(entity.getFollowVisit());
        initRoomImag(entity.getRoomImage());
        initCommunityInfo(entity.getCommunityInfo());
    }

    /**
     * 处理传过来的房源信息
     *
     * @param data
     */
    private void initHouseView(final DetailHouseEntity data) {
        // The icon follows If_favorite: "0" sets collection, "1" sets collection_r, and any other
        // value keeps the current image.
        if (data.getIf_favorite().equals("0")) {
            ivCollection.setImageResource(R.drawable.collection);
        } else if (data.getIf_favorite().equals("1")) {
            ivCollection.setImageResource(R.drawable.collection_r);
        }
        tvTitle.setText(data.getContract_code());
        tvHousetitle.setText(data.getTitle());
        if (data.getPrice() != null && !data.getPrice().equals("")) {
            // Price and unit are joined with no separator; for example, price "120" with unit "u"
            // shows "120u". A null or empty price leaves tvCount's previous text.
            tvCount.setText(data.getPrice() + data.getUnit());
        }
        tvAvgprice.setText(data.getAvg_price());
        tvSpec.setText(data.getRoom_area());
        // A type other than "售" or "租" leaves the calculator's visibility as the layout or an
        // earlier load set it.
        if (data.getType().equals("售")) {//当类型为售的时候，计算器按钮显示
            ivCalculator.setVisibility(View.VISIBLE);
        } else if (data.getType().equals("租")) {
            ivCalculator.setVisibility(View.GONE);
        }
        // The container is cleared first so a refetch does not duplicate tags. Each tag adds a
        // TagView and then a two-space TextView as a spacer, so n tags give 2n children. Each
        // TagView's width is its measured text width at size 12, and its height is dip2px of 12.
        // The color string must be one Color.parseColor accepts, such as "#FF0000", or it throws
        // IllegalArgumentException.
        if (data.getTag() != null) {
            int font_size=12;
            llTagContainer.removeAllViews();
            for (int i=0;i<data.getTag().size();i++){
                TagView tagView=new TagView(SecondHouseDetailActivity.this);
                tagView.setLineColor(Color.parseColor(data.getTag().get(i).getColor()));
                tagView.setText(data.getTag().get(i).getDesc());
                tagView.setTextSize(font_size);
                LinearLayout.LayoutParams lp_tag=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                float tWidth= DisplayUtil.getTextWidth(SecondHouseDetailActivity.this,data.getTag().get(i).getDesc(),font_size);
                lp_tag.width=(int)tWidth;
                lp_tag.height= DisplayUtil.dip2px(SecondHouseDetailActivity.this, font_size);
                tagView.setLayoutParams(lp_tag);
                llTagContainer.addView(tagView);
                TextView textView=new TextView(SecondHouseDetailActivity.this);
                textView.setText("  ");
                llTagContainer.addView(textView);
            }
        }

        // The agent bar is filled only when userInfo is present and its id is a number above 0;
        // any other case (also an empty or non-numeric id) hides llBottom.
        if (data.getUserInfo()!=null&&String.valueOf(data.getUserInfo().getId()).matches("0*[1-9]\\d*")) {
            ImageLoader.getInstance().displayImage(data.getUserInfo().getAvatar(), ivAgentPhoto);
            tvAgentName.setText(data.getUserInfo().getUsername());
            tvAgentTel.setText(data.getUserInfo().getTel());
            // The call and chat listeners capture this load's data. Each refetch replaces them
            // with listeners bound to the new data.
            ivZan.setVisibility(View.GONE);
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty tel shows a toast. Otherwise ACTION_CALL dials the number
                    // directly, which on Android requires the CALL_PHONE permission.
                    if (data.getUserInfo().getTel()!=null&&!data.getUserInfo().getTel().equals("")){
                        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getUserInfo().getTel()));
                        startActivity(intent);
                    }else{
                        Toast.makeText(SecondHouseDetailActivity.this,"经纪人没有留下联系方式",Toast.LENGTH_SHORT).show();
                    }



                }
            });
            ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the chat screen with the agent's im id, username and avatar when the
                    // parsed id is positive.
                    if(Integer.parseInt(data.getUserInfo().getId())>0){
                        NavigateManager.gotoEmChatActivity(SecondHouseDetailActivity.this,data.getUserInfo().getIm(),data.getUserInfo().getUsername(),data.getUserInfo().getAvatar());
                    }
                }
            });
        } else {
            llBottom.setVisibility(View.GONE);
        }

        // Clearing runs before the null check, so rows from a previous load never remain. A type 1
        // entry inflates one "key1:value1" row, and a type 2 entry inflates a row with two such
        // columns; any other type adds nothing. The field view is reassigned for each inflated
        // row.
        llContainerHouse.removeAllViews();
        if (data.getExtra() != null) {
            for (int i = 0; i < data.getExtra().size(); i++) {
                if (data.getExtra().get(i).getType() == 1) {
                    view = LayoutInflater.from(this).inflate(R.layout.layout_singletext, null);
                    TextView textView01 = (TextView) view.findViewById(R.id.text01);
                    textView01.setText(data.getExtra().get(i).getKey1() + ":" + data.getExtra().get(i).getValue1());
                    llContainerHouse.addView(view);
                } else if (data.getExtra().get(i).getType() == 2) {
                    view = LayoutInflater.from(this).inflate(R.layout.layout_doubletext, null);
                    TextView textView01 = (TextView) view.findViewById(R.id.text01);
                    TextView textView02 = (TextView) view.findViewById(R.id.text02);
                    textView01.setText(data.getExtra().get(i).getKey1() + ":" + data.getExtra().get(i).getValue1());
                    textView02.setText(data.getExtra().get(i).getKey2() + ":" + data.getExtra().get(i).getValue2());
                    llContainerHouse.addView(view);
                }
            }
        } else {
            llContainerHouse.setVisibility(View.GONE);
        }

    }

    /**
     * 经纪人点评描述
     *
     * @param data
     */
    private void initDescription(DescriptionEntity data) {
        // data itself must be non-null. A null or "" content hides the whole agent comment block.
        // Otherwise the text is shown, and the arrow opens AgentJudgeListActivity.
        if (data.getContent() != null && !data.getContent().equals("")) {
            tvDescription.setText(data.getContent());
            ivAgentjudgehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SecondHouseDetailActivity.this, AgentJudgeListActivity.class);
                    // The house id is read from entity at click time, not when the listener is
                    // bound.
                    intent.putExtra("id", entity.getHouse().getId());
                    intent.putExtra("title", "经纪人评房");
                    startActivity(intent);
                }
            });
        } else {
            rlAngentcommenthouse.setVisibility(View.GONE);
        }
    }

    /**
     * 价格记录处理
     *
     * @param data
     */
    private void initPriceLog(final List<PriceListEntity> data) {
        // A null or empty list hides the whole price log section. Otherwise the list shows every
        // entry, and the arrow opens PriceListActivity for the house id.
        if (data != null && data.size() > 0) {
            adapter_price = new SecondHouseDeatilPriceLogAdapter(SecondHouseDetailActivity.this, data);
            lvPricelog.setAdapter(adapter_price);
            ivPricehistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SecondHouseDetailActivity.this, PriceListActivity.class);
                    intent.putExtra("id", entity.getHouse().getId());
                    intent.putExtra("title", "变价历史");
                    startActivity(intent);
                }
            });

        } else {
            rlPriceLog.setVisibility(View.GONE);
        }
    }

    /**
     * 看房记录加载
     *
     * @param data
     */
    private void initVisitLog(final List<FollowVisitEntity> data) {
        // Same pattern as the price log: a null or empty list hides the visit section. Otherwise
        // every visit is listed, and the arrow opens VisitListActivity.
        if (data != null && data.size() > 0) {
            adapter_visit = new SecondHouseDetailVisitAdapter(SecondHouseDetailActivity.this, data);
            lvVisitehistory.setAdapter(adapter_visit);
            ivVisithouselog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SecondHouseDetailActivity.this, VisitListActivity.class);
                    intent.putExtra("id", entity.getHouse().getId());
                    intent.putExtra("title", "客户看房记录");
                    startActivity(intent);
                }
            });

        } else {
            rlVisitLog.setVisibility(View.GONE);
        }
    }

    /**
     * 房源图片地址处理
     *
     * @param data
     */
    private void initRoomImag(final List<RoomImageEntity> data) {
        if (data != null && data.size() > 0) {
            // pagerAdapter reads entity.getRoomImage(), not data. Both refer to the same list,
            // because getHouseDetailCallBack passes entity.getRoomImage() here. The counter starts
            // at "1/n" with the first image's type.
            imagesPager.setAdapter(pagerAdapter);
            tvImgDes.setText("1/" + data.size());
            tvImgType.setText(data.get(0).getImage_type());
            imagesPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is 0-based. On the third of 5 pages, position is 2; position + 1 is
                    // evaluated first, because + associates left, so the text is "3/5" rather than
                    // "21/5".
                    tvImgDes.setText(position + 1 + "/" + data.size());
                    tvImgType.setText(data.get(position).getImage_type());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With no images, the no-data text is shown and the image block is hidden.
            tvNodate.setVisibility(View.VISIBLE);
            rlImageBg.setVisibility(View.GONE);
        }
    }

    /**
     * 小区信息与地图详情
     *
     * @param data
     */
    private void initCommunityInfo(final CommunityInfoEntity data) {
        // A null community skips this whole section, including the map and the btMap listener.
        // Extra rows are built the same way as the house extras in initHouseView.
        if (data != null) {
            llContainerCommunity.removeAllViews();
            if (data.getExtra() != null) {
                for (int i = 0; i < data.getExtra().size(); i++) {
                    if (data.getExtra().get(i).getType() == 1) {
                        viewComunity = LayoutInflater.from(this).inflate(R.layout.layout_singletext, null);
                        TextView textView01 = (TextView) viewComunity.findViewById(R.id.text01);
                        textView01.setText(data.getExtra().get(i).getKey1() + ":" + data.getExtra().get(i).getValue1());
                        llContainerCommunity.addView(viewComunity);
                    } else if (data.getExtra().get(i).getType() == 2) {
                        viewComunity = LayoutInflater.from(this).inflate(R.layout.layout_doubletext, null);
                        TextView textView01 = (TextView) viewComunity.findViewById(R.id.text01);
                        TextView textView02 = (TextView) viewComunity.findViewById(R.id.text02);
                        textView01.setText(data.getExtra().get(i).getKey1() + ":" + data.getExtra().get(i).getValue1());
                        textView02.setText(data.getExtra().get(i).getKey2() + ":" + data.getExtra().get(i).getValue2());
                        llContainerCommunity.addView(viewComunity);
                    }
                }
            } else {
                llContainerCommunity.setVisibility(View.GONE);
            }
            BaiduMap mBaidumap = mMapView.getMap();
            // The map is a fixed preview: gestures are off, zoom controls are hidden, and the view
            // is centred at zoom 18 on the latitude and longitude parsed from strings. A null or
            // non-numeric coordinate makes Double.parseDouble throw.
            mBaidumap.getUiSettings().setAllGesturesEnabled(false);
            LatLng cenpt = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt).zoom(18)
                    .build();
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.marker);
            OverlayOptions option = new MarkerOptions()
                    .position(cenpt)
                    .icon(bitmap);
            // Clearing before addOverlay leaves exactly one marker after each reload.
            mBaidumap.clear();
            mBaidumap.addOverlay(option);
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mMapStatus);
            mBaidumap.setMapStatus(mMapStatusUpdate);
            mMapView.showZoomControls(false);


            btMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arguments are the title, then longitude, then latitude, in that order.
                    NavigateManager.gotoBaiduMapActivity(SecondHouseDetailActivity.this, "位置及周边", data.getLongitude(), data.getLatitude());

                }
            });

        }
    }


    /**
     * Created at field initialisation, before entity exists. getCount and instantiateItem
     * dereference entity, so the adapter is set on the pager only after entity has been assigned.
     * Each page is a new centre-cropped ImageView that opens the full-screen viewer on tap.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return entity.getRoomImage() != null ? entity.getRoomImage().size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RoomImageEntity imageEntity = entity.getRoomImage().get(position);
            // Only small urls that start with "http" are loaded; any other value is replaced by an
            // empty uri.
            if (imageEntity.getSmall_url().startsWith("http")) {
                ImageLoader.getInstance().displayImage(imageEntity.getSmall_url(), view);
            } else {
                ImageLoader.getInstance().displayImage("", view);
            }
            container.addView(view);
            // Every page builds lists covering all images for the viewer. date holds every image
            // type. photodata holds one PhotoNewEntity with every full url, and because setType
            // runs on each pass, that entity keeps the last image's type. For example, 3 images
            // give 3 urls, 3 types and one entity.
            final ArrayList<String> dateArrayList = new ArrayList<>();
            final ArrayList<PhotoNewEntity> photodata = new ArrayList<>();
            PhotoNewEntity photoList = new PhotoNewEntity();
            ArrayList<String> list = new ArrayList<>();

            for (int i = 0; i < entity.getRoomImage().size(); i++) {
                list.add(entity.getRoomImage().get(i).getUrl());
                dateArrayList.add(entity.getRoomImage().get(i).getImage_type());

                photoList.setPhoto_url(list);
                photoList.setType(entity.getRoomImage().get(i).getImage_type());

            }
            photodata.add(photoList);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SecondHouseDetailActivity.this,
                            ImagePagerActivity.class);
                    intent.putExtra("date", dateArrayList);
                    intent.putExtra("list", photodata);
                    // Passing the page index lets the viewer open on the image that was tapped.
                    intent.putExtra("position", position);
                    intent.putExtra("title", "图片浏览");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in,
                            R.anim.slide_left_out);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView added in instantiateItem. isViewFromObject can compare by
            // identity because instantiateItem returns the view itself as the page's key.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, 0, object);
        }

    };
}
