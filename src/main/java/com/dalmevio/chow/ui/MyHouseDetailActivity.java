/*
 * Shows one listing of type sale or rent, reading its type and id from the launching intent. It
 * lets the user cancel the listing and open screens to change its price, upload photos and add a
 * description. onCreate binds the views, wires the click handlers and requests the detail through
 * mControl. getMyHouseDetailCallBack then takes the result from mModel into the entity field and
 * fills the header, visit log, description, photo pager and change notes. The handlers and the
 * pager adapter read entity when they run, and onResume and myHouseCancel request the detail
 * again, so most sections show or hide themselves on every load.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.DescriptionEntity;
import com.dalmevio.chow.entity.DetailHouseEntity;
import com.dalmevio.chow.entity.FollowVisitEntity;
import com.dalmevio.chow.entity.MyHouseModifyEntity;
import com.dalmevio.chow.entity.PhotoNewEntity;
import com.dalmevio.chow.entity.RoomImageEntity;
import com.dalmevio.chow.entity.SaleHouseDetailEntity;
import com.dalmevio.chow.ui.adapter.SecondHouseDetailVisitAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.views.MyListView;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity<SingleControl> supplies mControl, which sends the detail and cancel requests, and
 * mModel, from which the callback reads the loaded detail.
 */
public class MyHouseDetailActivity extends BaseActivity<SingleControl> {

    /**
     * These fields are null until ButterKnife.inject runs in onCreate. They stay package-private
     * so the injector class in this package can assign them.
     */
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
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
    @InjectView(R.id.tv_housetitle)
    TextView tvHousetitle;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.fl_housetitle)
    FrameLayout flHousetitle;
    @InjectView(R.id.ll_updateprice)
    LinearLayout llUpdateprice;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_pricechangelog)
    TextView tvPricechangelog;
    @InjectView(R.id.ll_container_house)
    LinearLayout llContainerHouse;
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.rl_addspec)
    RelativeLayout rlAddspec;
    @InjectView(R.id.ll_visitmyhouselog)
    LinearLayout llVisitmyhouselog;
    @InjectView(R.id.iv_visitmyhouselog)
    ImageView ivVisitmyhouselog;
    @InjectView(R.id.viewline3)
    View viewline3;
    @InjectView(R.id.lv_visitmyhouselog)
    MyListView lvVisitmyhouselog;
    @InjectView(R.id.rl_visitmyhouselog)
    RelativeLayout rlVisitmyhouselog;
    @InjectView(R.id.ll_submitphoto)
    LinearLayout llSubmitphoto;
    @InjectView(R.id.tv_housedesc)
    TextView tvHousedesc;
    @InjectView(R.id.view_housedesc)
    View viewHousedesc;
    @InjectView(R.id.tv_waitjudge)
    TextView tvWaitjudge;
    @InjectView(R.id.tv_ownerdesc)
    TextView tvOwnerdesc;
    @InjectView(R.id.ll_ownerdesc)
    LinearLayout llOwnerdesc;
    @InjectView(R.id.ll_housedesc)
    LinearLayout llHousedesc;
    @InjectView(R.id.images_pager)
    ViewPager imagesPager;
    @InjectView(R.id.ll_photoview)
    LinearLayout llPhotoview;
    @InjectView(R.id.images_indicator)
    CirclePageIndicator imagesIndicator;
    @InjectView(R.id.ll_image_bg)
    RelativeLayout llImageBg;
    @InjectView(R.id.tv_photoshenhe)
    TextView tvPhotoshenhe;
    @InjectView(R.id.ll_photoshenhe)
    LinearLayout llPhotoshenhe;
    @InjectView(R.id.tv_statuschangelog)
    TextView tvStatuschangelog;
    @InjectView(R.id.tv_moredesc)
    TextView tvMoredesc;

    /**
     * Set only in getMyHouseDetailCallBack and replaced on every reload. The click handlers and
     * pagerAdapter read this field when they run, so they always see the latest load rather than
     * the first.
     */
    SaleHouseDetailEntity entity;
    /**
     * A new adapter is created each time a load brings a non-empty visit list.
     */
    SecondHouseDetailVisitAdapter adapter_visit;
    /**
     * Taken from the "type" extra and passed unchanged to every detail request and to the price
     * screen. Only "sale" and "rent" change the title and cancel label; any other value leaves the
     * layout's defaults.
     */
    private String type;
    /**
     * Taken from the "id" extra; it is the key sent with the detail, cancel, upload and
     * description requests.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhousedetail);
        // Must follow setContentView, because injection looks the views up in the layout that was
        // just set.
        ButterKnife.inject(this);
        // initView uses the injected fields, so it can only run after inject.
        initView();
    }

    private void initView() {
        //让标题区域获得焦点
        flHousetitle.setFocusable(true);
        flHousetitle.setFocusableInTouchMode(true);
        flHousetitle.requestFocus();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nothing in this class makes tvRight or ivZan visible again; initHouseView repeats the
        // hide for ivZan on each load.
        tvRight.setVisibility(View.GONE);
        ivZan.setVisibility(View.GONE);

        // type.equals is called on this value right away, so the launching intent must carry a
        // non-null "type" extra.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        if (type.equals("sale")) {
            tvTitle.setText(getResources().getString(R.string.my_sale_house));
            tvCancel.setText("取消出售");
        } else if (type.equals("rent")) {
            tvTitle.setText(getResources().getString(R.string.my_rent_house));
            tvCancel.setText("取消出租");
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the cancel request with only the listing id, and this class shows no
                // confirmation step before it.
                mControl.myHouseCancel(id);
            }
        });
        llUpdateprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the screen the price from the most recent load. Coming back from that
                // screen runs onResume, which reloads the detail so a new price appears.
                NavigateManager.gotoUpdatePriceActivity(MyHouseDetailActivity.this, id, type, entity.getHouse().getPrice());
            }
        });
        llSubmitphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the pending image data from the change section; initModify opens the same
                // screen from the photo-review link.
                NavigateManager.gotoUploadImageActivity(MyHouseDetailActivity.this, entity.getModify().getImg_data(), id);
            }
        });
        rlAddspec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current owner description so the screen starts from it. initModify
                // uses the same value to label tvAdd as new or edit.
                NavigateManager.gotoAddHouseDesActivity(MyHouseDetailActivity.this, id, entity.getModify().getDesc());
            }
        });
        tvMoredesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing id here comes from entity.getHouse(), not from the intent's "id"
                // extra.
                Intent intent = new Intent(MyHouseDetailActivity.this, AgentJudgeListActivity.class);
                intent.putExtra("id", entity.getHouse().getId());
                intent.putExtra("title", "经纪人评房");
                startActivity(intent);
            }
        });
        // First request for the detail. onResume runs right after onCreate, so the detail is
        // requested again as the page first appears.
        mControl.getMyHouseDetail(id, type);
    }

    /**
     * Shows the success dialog, then requests the detail again so every section redraws from the
     * listing's state after cancellation.
     */
    public void myHouseCancel(){
        TipDialog.onOKDialog(this,"取消成功");
        mControl.getMyHouseDetail(id, type);
    }

    public void getMyHouseDetailCallBack() {
        // The cast expects entry 1 of mModel to hold a SaleHouseDetailEntity for both sale and
        // rent. entity has to be assigned before the init calls, because initModify and
        // pagerAdapter read the field instead of their argument.
        entity = (SaleHouseDetailEntity) mModel.get(1);

        initHouseView(entity.getHouse());  // 房源头部信息展示
        initVisitLog(entity.getFollowVisit()); // 带看记录
        initDescription(entity.getDescription()); //房源描述
        initRoomImag(entity.getRoomImage());  //实景图和户型图
        initModify(entity.getModify());  //图片审核，价格变动，状态变动，房源添加描述
    }

    /**
     * Shows the price as price and unit joined with nothing between them; for example "120" and
     * "k" give "120k". If userInfo is null, the agent texts and the call and chat handlers are
     * left as an earlier load set them.
     */
    private void initHouseView(final DetailHouseEntity data) {

        tvHousetitle.setText(data.getTitle());
        tvPrice.setText(data.getPrice() + data.getUnit());

        if (data.getUserInfo() != null) {
            ImageLoader.getInstance().displayImage(data.getUserInfo().getAvatar(), ivAgentPhoto);
            tvAgentName.setText(data.getUserInfo().getUsername());
            tvAgentTel.setText(data.getUserInfo().getTel());

            ivZan.setVisibility(View.GONE);
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read again at tap time from this load's data. ACTION_CALL
                    // dials at once, which Android allows only when the app holds the CALL_PHONE
                    // permission.
                    if (data.getUserInfo().getTel() != null && !data.getUserInfo().getTel().equals("")) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + data.getUserInfo().getTel()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(MyHouseDetailActivity.this, "经纪人没有留下联系方式", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
            ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only user ids above 0 open the chat; an empty or non-numeric id opens
                    // nothing.
                    if (String.valueOf(data.getUserInfo().getId()).matches("0*[1-9]\\d*")) {
                        NavigateManager.gotoEmChatActivity(MyHouseDetailActivity.this, data.getUserInfo().getIm(), data.getUserInfo().getUsername()
                                , data.getUserInfo().getAvatar());
                    }
                }
            });
        }

        if (data.getExtra() != null) {
            // This method runs on every reload, including after onResume and after a cancel.
            // Clearing first keeps the rows from earlier loads from piling up.
            llContainerHouse.removeAllViews();
            llContainerHouse.setVisibility(View.VISIBLE);
            // A type 1 entry becomes one "key:value" row and a type 2 entry becomes a row with two
            // pairs; for example key1 "Floor" and value1 "5" give "Floor:5". Entries of any other
            // type add nothing.
            for (int i = 0; i < data.getExtra().size(); i++) {
                if (data.getExtra().get(i).getType() == 1) {
                    // Inflates into the activity's view field, which each row overwrites; only the
                    // container keeps the rows.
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
     * A null or empty list hides the whole visit-log section; otherwise a fresh adapter replaces
     * the one from the previous load.
     */
    private void initVisitLog(List<FollowVisitEntity> data) {
        if (data != null && data.size() > 0) {
            adapter_visit = new SecondHouseDetailVisitAdapter(this, data);
            lvVisitmyhouselog.setAdapter(adapter_visit);
            rlVisitmyhouselog.setVisibility(View.VISIBLE);
        } else {
            rlVisitmyhouselog.setVisibility(View.GONE);
        }
    }

    private void initDescription(DescriptionEntity data) {
        // data itself must not be null. Null or empty content hides both the description block and
        // the tvMoredesc link to the judge list.
        if (data.getContent() != null && !data.getContent().equals("")) {
            tvHousedesc.setText(data.getContent());
            llHousedesc.setVisibility(View.VISIBLE);
            tvMoredesc.setVisibility(View.VISIBLE);
        } else {
            llHousedesc.setVisibility(View.GONE);
            tvMoredesc.setVisibility(View.GONE);
        }
    }

    private void initModify(final MyHouseModifyEntity data) {
        // Each of the four change notes follows the same rule: null or "" hides its view,
        // otherwise the text is shown. The photo-review note is also underlined and opens the
        // upload screen when tapped.
        if (data.getImg() != null && !data.getImg().equals("")) {
            tvPhotoshenhe.setText(data.getImg());
            llPhotoshenhe.setVisibility(View.VISIBLE);
            tvPhotoshenhe.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvPhotoshenhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same upload screen as llSubmitphoto, using the image data captured
                    // for this load.
                    NavigateManager.gotoUploadImageActivity(MyHouseDetailActivity.this, data.getImg_data(), id);
                }
            });
        } else {
            llPhotoshenhe.setVisibility(View.GONE);
        }
        if (data.getPrice() != null && !data.getPrice().equals("")) {
            tvPricechangelog.setText(data.getPrice());
            tvPricechangelog.setVisibility(View.VISIBLE);
        } else {
            tvPricechangelog.setVisibility(View.GONE);
        }
        if (data.getStatus() != null && !data.getStatus().equals("")) {
            tvStatuschangelog.setText(data.getStatus());
            tvStatuschangelog.setVisibility(View.VISIBLE);
        } else {
            tvStatuschangelog.setVisibility(View.GONE);
        }
        if (data.getDesc() != null && !data.getDesc().equals("")) {
            tvOwnerdesc.setText(data.getDesc());
            tvOwnerdesc.setVisibility(View.VISIBLE);
        } else {
            tvOwnerdesc.setVisibility(View.GONE);
        }
        //新增房源描述 如果已经填写则只能修改
        if (entity.getModify().getDesc() != null && !entity.getModify().getDesc().equals("")) {
            llOwnerdesc.setVisibility(View.VISIBLE);
            tvAdd.setText("修改描述");
        } else {
            llOwnerdesc.setVisibility(View.GONE);
            tvAdd.setText("新增描述");
        }
    }

    /**
     * The adapter is attached only when at least one image exists. entity is already set at this
     * point, so getCount can read it as soon as the pager asks.
     */
    private void initRoomImag(List<RoomImageEntity> data) {

        if (data != null && data.size() > 0) {
            llPhotoview.setVisibility(View.VISIBLE);
            imagesPager.setAdapter(pagerAdapter);
            imagesIndicator.setViewPager(imagesPager);
            // With snap on, the indicator moves only when a page change completes, not while the
            // pages are dragged.
            imagesIndicator.setSnap(true);
        } else {
            llPhotoview.setVisibility(View.GONE);
        }

    }

    private static final int IO_BUFFER_SIZE = 2 * 1024;


    /**
     * Scratch reference used by initHouseView while inflating extra rows. instantiateItem declares
     * its own local view, which hides this field.
     */
    private View view;
    /**
     * Page views in the order instantiateItem creates them.
     */
    ArrayList<View> viewContainter = new ArrayList<View>();
    /**
     * Each page shows up to three images from entity.getRoomImage(). The adapter reads the field
     * on every call rather than the list passed to initRoomImag, so the list from the current load
     * is used.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {

            // Rounds up to whole pages of three: 6 images give 2 pages, 7 give 3, and an empty
            // list gives 0.
            int size = 0;
            if (entity.getRoomImage() != null) {
                if ((entity.getRoomImage().size() % 3) == 0) {
                    size = entity.getRoomImage().size() / 3;
                } else {
                    size = (entity.getRoomImage().size() / 3) + 1;
                }
            } else if (entity.getRoomImage() == null || entity.getRoomImage().equals("")) {
                size = 0;
            }

            return size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The grouping below is rebuilt from the full image list every time a page is created.
            View view = LayoutInflater.from(MyHouseDetailActivity.this).inflate(R.layout.layout_threeimage, null);
            ImageView iv_01 = (ImageView) view.findViewById(R.id.iv_01);
            ImageView iv_02 = (ImageView) view.findViewById(R.id.iv_02);
            ImageView iv_03 = (ImageView) view.findViewById(R.id.iv_03);
            int flag = 0;
            // Holds consecutive slices of at most three images; page position p uses
            // images.get(p).
            List<List<RoomImageEntity>> images = new ArrayList<>();

            if (entity.getRoomImage().size() == 1) {
                images.add(0, entity.getRoomImage().subList(0, 1));
            } else if (entity.getRoomImage().size() == 2) {
                images.add(0, entity.getRoomImage().subList(0, 2));
            } else if (entity.getRoomImage().size() == 3) {
                images.add(0, entity.getRoomImage().subList(0, 3));
            } else if (entity.getRoomImage().size() > 3) {
                // For 9 images the loop adds slices [0,3), [3,6) and [6,9), with flag moving
                // forward by 3 each time.
                if ((entity.getRoomImage().size() % 3) == 0) { //如果是3的倍数即将图片分为小组，每个小组3张
                    int size = entity.getRoomImage().size() / 3;
                    for (int i = 0; i < size; i++) {
                        images.add(i, entity.getRoomImage().subList(flag, flag + 3));
                        flag = flag + 3;
                    }
                } else {  //如果不是，剩余的图片放入最后一组，最后一组只有一张或两张
                    // For 8 images size is 3: the loop adds [0,3) and [3,6), and the remainder of
                    // 2 adds [6,8) as the last group.
                    int size = (entity.getRoomImage().size() / 3) + 1;
                    for (int i = 0; i < size - 1; i++) {
                        images.add(i, entity.getRoomImage().subList(flag, flag + 3));
                        flag = flag + 3;
                    }

                    if ((entity.getRoomImage().size() % 3) == 2) {
                        images.add(size - 1, entity.getRoomImage().subList(entity.getRoomImage().size() - 2, entity.getRoomImage().size()));
                    } else if ((entity.getRoomImage().size() % 3) == 1) {
                        images.add(size - 1, entity.getRoomImage().subList(entity.getRoomImage().size() - 1, entity.getRoomImage().size()));

                    }

                }
            }

            // 每页显示3张，最后一页按余数1、2分别单独处理

            if (position >= images.size() - 1 && entity.getRoomImage().size() % 3 != 0) {
                if (entity.getRoomImage().size() % 3 == 1 && position == images.size() - 1) {
                    // The http test is made on the full url while the smaller url is the one
                    // loaded; a non-http url sends an empty uri to the loader instead.
                    if (images.get(images.size() - 1).get(0).getUrl().startsWith("http")) {
                        ImageLoader.getInstance().displayImage(images.get(images.size() - 1).get(0).getSmall_url(), iv_01);
                    } else {
                        ImageLoader.getInstance().displayImage("", iv_01);
                    }
                    viewContainter.add(view);

                } else if (entity.getRoomImage().size() % 3 == 2 && position == images.size() - 1) {
                    if (images.get(images.size() - 1).get(0).getUrl().startsWith("http")) {
                        ImageLoader.getInstance().displayImage(images.get(images.size() - 1).get(0).getSmall_url(), iv_01);
                    } else {
                        ImageLoader.getInstance().displayImage("", iv_01);
                    }
                    if (images.get(images.size() - 1).get(1).getUrl().startsWith("http")) {
                        ImageLoader.getInstance().displayImage(images.get(images.size() - 1).get(1).getSmall_url(), iv_02);
                    } else {
                        ImageLoader.getInstance().displayImage("", iv_02);
                    }
                    viewContainter.add(view);
                }
            } else {
                if (images.get(position).get(0).getUrl().startsWith("http")) {
                    ImageLoader.getInstance().displayImage(images.get(position).get(0).getSmall_url(), iv_01);
                } else {
                    ImageLoader.getInstance().displayImage("", iv_01);
                }
                if (images.get(position).get(1).getUrl().startsWith("http")) {
                    ImageLoader.getInstance().displayImage(images.get(position).get(1).getSmall_url(), iv_02);
                } else {
                    ImageLoader.getInstance().displayImage("", iv_02);
                }
                if (images.get(position).get(2).getUrl().startsWith("http")) {
                    ImageLoader.getInstance().displayImage(images.get(position).get(2).getSmall_url(), iv_03);
                } else {
                    ImageLoader.getInstance().displayImage("", iv_03);
                }
                viewContainter.add(view);
            }
            // The page must be added to the container before it is returned, as the PagerAdapter
            // contract requires.
            container.addView(view);


            // One PhotoNewEntity collects the url of every image on the listing, not just this
            // page. The viewer then gets the whole list and a start index.
            final PhotoNewEntity photoList = new PhotoNewEntity();
            final ArrayList<String> photoUrlS = new ArrayList<>();
            final ArrayList<String> dateArrayList = new ArrayList<String>();
            final ArrayList<PhotoNewEntity> photodata = new ArrayList<>();

            // setPhoto_url gets the same growing list on each pass. setType is overwritten, so
            // after the loop it holds the last image's type, while dateArrayList keeps each
            // image's type in order.
            for (int i = 0; i < entity.getRoomImage().size(); i++) {
                photoUrlS.add(entity.getRoomImage().get(i).getUrl());
                dateArrayList.add(entity.getRoomImage().get(i).getImage_type());
                photoList.setPhoto_url(photoUrlS);
                photoList.setType(entity.getRoomImage().get(i).getImage_type());
            }

            photodata.add(photoList);


            iv_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyHouseDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("date", dateArrayList);
                    intent.putExtra("list", photodata);
                    // The start index is the image's place in the full list. For example, page 2
                    // gives 6 here, the same offset its slice began at.
                    intent.putExtra("position", position * 3);//本组第1张
                    intent.putExtra("title", "图片浏览");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });

            iv_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyHouseDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("date", dateArrayList);
                    intent.putExtra("list", photodata);
                    // Second slot of the page; for example, page 1 gives index 4.
                    intent.putExtra("position", position * 3 + 1);//本组第2张
                    intent.putExtra("title", "图片浏览");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });

            iv_03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyHouseDetailActivity.this, ImagePagerActivity.class);
                    intent.putExtra("date", dateArrayList);
                    intent.putExtra("list", photodata);
                    // Third slot of the page; this slot is filled only on full pages of three.
                    intent.putExtra("position", position * 3 + 2);//本组第3张
                    intent.putExtra("title", "图片浏览");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page that instantiateItem added to the container.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, 0, object);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again whenever the user returns from the price, upload,
        // description or judge-list screens, so the detail is reloaded each time.
        mControl.getMyHouseDetail(id, type);
    }


}
