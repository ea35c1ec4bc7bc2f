/*
 * Drives the home screen RecyclerView, whose rows are all held in FormatMainManager: head rows
 * come first, then content rows, each with a view type and an entity. getItemViewType reads the
 * type from the manager, onCreateViewHolder picks a layout and holder per type, and
 * onBindViewHolder branches on the holder's class and casts that row's entity to the class it
 * expects. A single MainViewPagerView and a single MainOptionalView are shared by the whole
 * adapter and moved into whichever holder is bound; tab changes in the pager come back through
 * updateViewPager, and cell taps through performClickCell. The data-loading methods finish with
 * notifyDataSetChanged because the row count may change. Several click handlers cast the Context
 * to NewMainEntryActivity or Activity, so the adapter has to be built with that activity.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.ADEntity;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.HomeConfigEntity;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.TypeName;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.main.entity.MainUIEntity;
import com.dalmevio.chow.ui.main.manager.FormatMainManager;
import com.dalmevio.chow.util.AnimationUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.MainOptionalView;
import com.dalmevio.chow.views.MainViewPagerView;
import com.dalmevio.chow.views.TagView;
import com.dalmevio.chow.widget.FlagCircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MainViewPagerView.OnChangedViewPagerListener, MainOptionalView.OnTableCellClickListener {
    LinearLayout llHouserentdR;
    private ArrayList<ErpHouseListEntity> newHouseList = new ArrayList<>();
    private ArrayList<AgentBase> agentList = new ArrayList<>();
    private ArrayList<SaleHouseListEntity> secondHouseList = new ArrayList<>();
    /**
     * Together with titleEntity and adsEntity, this is replaced wholesale by updateOptional from
     * one HomeConfigEntity. adsEntity also sets the page count of pagerAdapter.
     */
    private ArrayList<TypeName> optionEntity = new ArrayList<>();
    private ArrayList<TypeName> titleEntity = new ArrayList<>();
    private ArrayList<ADEntity> adsEntity = new ArrayList<>();
    /**
     * Never null: updateConfig and updateConfigCountEntity substitute a fresh InitCountEntity for
     * null, so gotoSaleHouse can read its count without a check.
     */
    private InitCountEntity initCountEntity = new InitCountEntity();
    /**
     * Source for the header's city grid. initCityAdapter builds one column 100 dp wide per city.
     */
    private ArrayList<City> cities = new ArrayList<>();
    /**
     * Set once by the constructor and written into the ads row's city label on every bind.
     */
    private String cityName;
    private Context mContext;
    private DisplayImageOptions options;
    private DisplayImageOptions houseOptions;
    /**
     * One instance serves every pager row. onBindViewHolder detaches its view from the previous
     * parent before adding it to the holder being bound.
     */
    private MainViewPagerView mainViewPagerView;
    private MainOptionalView mainOptionalView;

    /**
     * setPrimaryItem in pagerAdapter reports this index in place of the position the pager passes.
     */
    private int currentAdsPosition = 0;
    /**
     * Start of the range that updateViewPager refreshes. With 10 rows it refreshes positions 4 to
     * 9, a count of 10 - 4 = 6.
     */
    private int adsViewPagerIndex = 4;

    private ArrayList<MainUIEntity> mainUIEntities = new ArrayList<>();
    /**
     * The only source of row count, type and entity. Every public data method changes it and then
     * notifies the adapter.
     */
    private FormatMainManager formatMainManager;
    /**
     * Must be set before updateViewPager meets an empty list, because it is called there without a
     * null check.
     */
    private OnDataListChangeListener onDataListChangeListener;
    /**
     * When non-null, its name replaces the header's city text; it is also passed on when the
     * second-house list is opened.
     */
    private City city;

    public ArrayList<MainUIEntity> getData() {
        return mainUIEntities;
    }

    /**
     * Lets the owner load data for a tab. updateViewPager calls it with the selected TypeName only
     * when this adapter holds no items of that kind.
     */
    public interface OnDataListChangeListener {
        void changeTo(TypeName type);
    }

    /**
     * Seeds the head rows, builds three image option sets that differ only in their placeholder
     * drawable, and creates the two shared views. The views are wired to call back into this
     * adapter.
     */
    public MainRecyclerAdapter(Activity context, String cityName) {
        mContext = context;
        this.cityName = cityName;

        initData();

        // Loading, empty-URI and failed images all show the same drawable, and results are cached
        // in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .build();
        // Used for house cover photos, so an empty or failed URL shows default_img_null.
        houseOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null)
                .build();
        // adOption is declared further down but is set here, before any ad page can be
        // instantiated.
        adOption = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true).showImageOnLoading(R.drawable.banner)
                .showImageForEmptyUri(R.drawable.banner)
                .showImageOnFail(R.drawable.banner)
                .build();
        // Both views report back to this adapter: tab changes reach updateViewPager, and cell taps
        // reach performClickCell.
        mainViewPagerView = new MainViewPagerView(mContext);
        mainViewPagerView.setOnChangedViewPagerListener(this);
        mainOptionalView = new MainOptionalView(mContext);
        mainOptionalView.setOnTableCellClickListener(this);

    }

    /**
     * Seeds the head with types 0, 1 and 2, then 8. Type 8 has no case of its own in
     * onCreateViewHolder; it stays until updateOptional removes it with removeHeadLoading(8) and
     * adds types 3 and 4.
     */
    private void initData() {
        formatMainManager = new FormatMainManager();
        formatMainManager.addHeadItem(new MainUIEntity<>(0));
        formatMainManager.addHeadItem(new MainUIEntity<>(1));//广告
        formatMainManager.addHeadItem(new MainUIEntity<>(2));//常用
        formatMainManager.addHeadItem(new MainUIEntity<>(8));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type not listed here, including 3 and 8, gets a plain DefaultViewHolder with the
        // header layout and no bound content.
        switch (viewType) {
            case 0:
                // Inflating with attachToRoot false applies the parent's layout params but leaves
                // adding the view to RecyclerView.
                viewHolder = new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_home_header, parent, false));
                break;
            case 1:
                View viewAds = LayoutInflater.from(mContext).inflate(R.layout.main_home_ads, parent, false);
                viewHolder = new AdsViewHolder(viewAds);
                break;
            case 2:
                View viewAlways = LayoutInflater.from(mContext).inflate(R.layout.main_home_always, parent, false);
                viewHolder = new AlwaysViewHolder(viewAlways);
                break;
            case 4:
                View viewViewPager = LayoutInflater.from(mContext).inflate(R.layout.main_viewpager_layout, parent, false);
                viewHolder = new ViewPagerViewHolder(viewViewPager);
                break;
            case 5:
                // Types 5, 6 and 7 are the content rows: new houses, agents and second-hand
                // houses.
                viewHolder = new NewHouseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recommended_new_item, parent, false));
                break;
            case 6:
                viewHolder = new AgentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recommended_agent_item, parent, false));
                break;
            case 7:
                viewHolder = new SecondHouseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.house_item_layout, parent, false));
                break;
            default:
                viewHolder = new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_home_header, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecondHouseViewHolder) {
            final SecondHouseViewHolder viewHolder = (SecondHouseViewHolder) holder;
            final SaleHouseListEntity erpHouseListEntity = (SaleHouseListEntity) formatMainManager.getItem(position).getEntity();
            // A row without a cover URL hides the image. The visibility is set explicitly both
            // ways because a recycled holder may carry the other state.
            if(IsNullOrEmpty.isEmpty(erpHouseListEntity.getCover_image_url())){
                viewHolder.mIvCoverPhoto.setVisibility(View.GONE);
            }else {
                viewHolder.mIvCoverPhoto.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(erpHouseListEntity.getCover_image_url(), viewHolder.mIvCoverPhoto, houseOptions);
            }

            viewHolder.mTvTitle.setText(erpHouseListEntity.getTitle());
            viewHolder.mTvHouseCommunity.setText(erpHouseListEntity.getCommunity());
            viewHolder.mTvHouseSalePrice.setText(erpHouseListEntity.getPrice(mContext));
            viewHolder.mTvUnit.setText(erpHouseListEntity.getUnit());
            viewHolder.mTvAvgPrice.setText(erpHouseListEntity.getAvg_price());
            // Both views are hidden on every bind, and the spec text is cleared first. Without the
            // clear, a recycled holder would keep the previous row's spec when neither branch
            // below sets one.
            viewHolder.mIvUpdown.setVisibility(View.GONE);
            viewHolder.mTvType.setVisibility(View.GONE);
            viewHolder.mTvHouseSpec.setText("");
            // With room 3, living room 2, area 89 and direction S, the text is "3室2厅  89㎡  S".
            // Without room counts it falls back to area and direction, but only when both are
            // non-null; otherwise the spec stays empty.
            if (erpHouseListEntity.getRoom() != null&&erpHouseListEntity.getLiving_room()!=null) {
                viewHolder.mTvHouseSpec.setText(erpHouseListEntity.getRoom() + "室" + erpHouseListEntity.getLiving_room() + "厅  " + erpHouseListEntity.getArea() + "㎡  " + erpHouseListEntity.getDirection());
            }else {
                if(erpHouseListEntity.getArea() != null&&erpHouseListEntity.getDirection() != null){
                    viewHolder.mTvHouseSpec.setText(erpHouseListEntity.getArea() + "㎡  " + erpHouseListEntity.getDirection());
                }
            }
            // Tags are rebuilt from scratch on each bind. Each tag adds a TagView plus a TextView
            // of two spaces as a gap, so n tags leave 2n children.
            viewHolder.llItemTagcontainer.removeAllViews();
            if (erpHouseListEntity.getTag() != null) {
                final int font_size = 12;
                for (int i = 0; i < erpHouseListEntity.getTag().size(); i++) {
                    TagView tagView = new TagView(mContext);
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, so each tag's color must be in a format it accepts.
                    tagView.setLineColor(Color.parseColor(erpHouseListEntity.getTag().get(i).getColor()));
                    tagView.setText(erpHouseListEntity.getTag().get(i).getDesc());
                    tagView.setTextSize(font_size);
                    LinearLayout.LayoutParams lp_tag = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The width is the measured width of the text at size 12, and the height is 12
                    // dp converted to pixels, which fits the tag tightly around its label.
                    lp_tag.width = (int) DisplayUtil.getTextWidth(mContext, erpHouseListEntity.getTag().get(i).getDesc(), font_size);
                    lp_tag.height = DisplayUtil.dip2px(mContext, font_size);
                    tagView.setLayoutParams(lp_tag);
                    viewHolder.llItemTagcontainer.addView(tagView);
                    TextView textView = new TextView(mContext);
                    textView.setText("  ");
                    viewHolder.llItemTagcontainer.addView(textView);
                }
            }
            // Opens the detail screen for this entity's id, with the fixed kind "sale".
            viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigateManager.gotoSecondHouseDetailActivity(mContext, erpHouseListEntity.getId(), "sale");
                }
            });
        }
        if (holder instanceof NewHouseViewHolder) {
            NewHouseViewHolder viewHolder = (NewHouseViewHolder) holder;
            final NewHouseEntity newHouseEntity = (NewHouseEntity) formatMainManager.getItem(position).getEntity();
            // No empty check here: an empty URL falls to showImageForEmptyUri and shows the house
            // placeholder.
            ImageLoader.getInstance().displayImage(newHouseEntity.getCover_image_url(), viewHolder.mIvCoverPhoto, houseOptions);
            viewHolder.mTvTitle.setText(newHouseEntity.getName());
            // When IsNullOrEmpty.isEmptyZero accepts the unit price, the whole price block is
            // hidden rather than only its text.
            if (IsNullOrEmpty.isEmptyZero(newHouseEntity.getUnit_pay())){
               viewHolder.mLSalePrice.setVisibility(View.GONE);
            }else {
                viewHolder.mLSalePrice.setVisibility(View.VISIBLE);
                viewHolder.mTvHouseSalePrice.setText(newHouseEntity.getUnit_pay());
            }
            // Decoration, purpose and address each follow one pattern: hidden when empty,
            // otherwise made visible again and filled. Resetting VISIBLE matters for recycled
            // holders.
            if(IsNullOrEmpty.isEmpty(newHouseEntity.getDecoration())){
                viewHolder.mTagDecoration.setVisibility(View.GONE);
            }else {
                viewHolder.mTagDecoration.setVisibility(View.VISIBLE);
                viewHolder.mTagDecoration.setText(newHouseEntity.getDecoration());
            }
            if(IsNullOrEmpty.isEmpty(newHouseEntity.getPurpose())){
                viewHolder.mTagPurpose.setVisibility(View.GONE);
            }else {
                viewHolder.mTagPurpose.setVisibility(View.VISIBLE);
                viewHolder.mTagPurpose.setText(newHouseEntity.getPurpose());
            }
            if (IsNullOrEmpty.isEmpty(newHouseEntity.getAddress())){
                viewHolder.mTvHouseAddress.setVisibility(View.GONE);
            }else {
                viewHolder.mTvHouseAddress.setVisibility(View.VISIBLE);
                viewHolder.mTvHouseAddress.setText(newHouseEntity.getAddress());
            }
            viewHolder.mWrapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigateManager.gotoNewHouseDetailActivity(mContext, newHouseEntity.getId());
                }
            });
        }
        if (holder instanceof AgentViewHolder) {
            AgentViewHolder viewHolder = (AgentViewHolder) holder;
            // Name, company and avatar come from this entity. fillCircleHeadView draws the head
            // image from its AgentBase.
            final HouseBuyAgentEntity houseBuyAgentEntity = (HouseBuyAgentEntity) formatMainManager.getItem(position).getEntity();
            viewHolder.mAgentCompany.setText(houseBuyAgentEntity.getCompany_name());
            viewHolder.mAgentName.setText(houseBuyAgentEntity.getUser_name());
            viewHolder.flagCircleImageView.fillCircleHeadView(houseBuyAgentEntity.getAgentBase(), mContext, true);
            // Built once per bind and shared by the phone and chat handlers, so both act on the
            // same agent.
            final UserEntity userEntity = new UserEntity(houseBuyAgentEntity.getIm(), houseBuyAgentEntity.getUser_name(), houseBuyAgentEntity.getCompany_name(),
                    houseBuyAgentEntity.getAvatar(), 0, 0);
            viewHolder.mPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons require a token. With a token they pass different codes to
                    // blackFilter along with the same user; without one they open the login popup.
                    if (UrlManager.checkToken()) {
                        ((NewMainEntryActivity) mContext).blackFilter(171,userEntity);
                    } else {
                        ((NewMainEntryActivity) mContext).launchLoginPop();
                    }
                }
            });
            viewHolder.mChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UrlManager.checkToken()) {
                        ((NewMainEntryActivity) mContext).blackFilter(170,userEntity);
                    } else {
                        ((NewMainEntryActivity) mContext).launchLoginPop();
                    }
                }
            });
        }
        if (holder instanceof ViewPagerViewHolder) {
            ViewPagerViewHolder viewHolder = (ViewPagerViewHolder) holder;
            // The shared pager view is refreshed with this row's entity list and moved into this
            // holder. A view can have only one parent, so it is detached from its previous parent
            // and the container is emptied first.
            mainViewPagerView.updateEntity((ArrayList<TypeName>) formatMainManager.getItem(position).getEntity());
            ViewGroup oldPagerParent = (ViewGroup) mainViewPagerView.getView().getParent();
            if (oldPagerParent != null) {
                oldPagerParent.removeView(mainViewPagerView.getView());
            }
            viewHolder.mViewPagerContainer.removeAllViews();
            viewHolder.mViewPagerContainer.addView(mainViewPagerView.getView());
        }
        // Like the pager row, but the shared optional view is added after only emptying this
        // container.
        if (holder instanceof OptionalViewHolder) {
            OptionalViewHolder viewHolder = (OptionalViewHolder) holder;
            mainOptionalView.updateEntity((ArrayList<TypeName>) formatMainManager.getItem(position).getEntity());
            viewHolder.mOptionalContainer.removeAllViews();
            viewHolder.mOptionalContainer.addView(mainOptionalView.getView());
        }
        // Wires the eight shortcuts. Second-hand houses go through gotoSecondHouse so that the
        // current city is passed along.
        if(holder instanceof AlwaysViewHolder){
            AlwaysViewHolder viewHolder=(AlwaysViewHolder) holder;
            viewHolder.llSecondHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSecondHouse();
                }
            });
            viewHolder.llNewHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoHouseContainer(mContext, EFilterList.TYPE_HOUSE_NEW);
                }
            });
            viewHolder.llRentHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoHouseContainer(mContext, EFilterList.TYPE_HOUSE_RENT);
                }
            });

            viewHolder.llSaleHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entrusting a house for sale needs a token; without one the login screen
                    // opens with 1.
                    if(UrlManager.checkToken()){
                        NavigateManager.gotoEntrustActivity(mContext, "house_sale", mContext.getResources().getString(R.string.main_housesaled));
                    }else{
                        NavigateManager.goToLoginActivity(mContext, 1);
                    }

                }
            });
            viewHolder.llMapHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires the Context to be an Activity.
                    NavigateManager.MapView.gotoMapHouseActivity((Activity) mContext);
                }
            });
            viewHolder.ll_GlodAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoGoldAgent(mContext);
                }
            });
            viewHolder.llQueryTaxation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoNewWebViewActivity(mContext, mContext.getResources().getString(R.string.option_query_taxation), EALLParameters.Url_Taxation);
                }
            });
            viewHolder.ll_QueryDeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateManager.gotoNewWebViewActivity(mContext,mContext.getResources().getString(R.string.option_query_calculator),EALLParameters.Url_Deal);
                }
            });
        }
        // Both grid adapters are rebuilt on every bind, so a change to cities appears the next
        // time the header is bound.
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            initCityAdapter(viewHolder.mCityGridView);
            initCalculatorAdapter(viewHolder.mCalculateGridView);
            viewHolder.mCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing a city only hides the grid; nothing else reacts to the position.
                    viewHolder.mCityGridView.setVisibility(View.GONE);
                }
            });
            viewHolder.mCurrentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the city strip. Opening it hides the calculator grid first so only
                    // one panel is open at a time. The grid is kept INVISIBLE rather than GONE so
                    // it is still laid out; after 100 ms it becomes visible, and
                    // AnimationUtil.animateScaleAlpha runs on each child it has created.
                    if (viewHolder.mWrapCity.getVisibility() == View.VISIBLE) {
                        viewHolder.mWrapCity.setVisibility(View.GONE);
                    } else {
                        viewHolder.mCalculateGridView.setVisibility(View.GONE);
                        viewHolder.mWrapCity.setVisibility(View.VISIBLE);
                        viewHolder.mCityGridView.setVisibility(View.INVISIBLE);
                        viewHolder.mCityGridView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.mCityGridView.setVisibility(View.VISIBLE);
                                int size = viewHolder.mCityGridView.getChildCount();
                                for (int i = 0; i < size; i++) {
                                    AnimationUtil.animateScaleAlpha(viewHolder.mCityGridView.getChildAt(i), 500, 0f, 1f, 0f, 1f);
                                }
                            }
                        }, 100);

                    }
                }
            });
            viewHolder.mCalculateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The grid holds exactly the two entries from initCalculatorAdapter. Whichever
                    // is tapped, the grid is hidden afterwards.
                    switch (i) {
                        case 0: //房贷计算器
                            NavigateManager.gotoCalculator(mContext, 0.0);
                            break;
                        case 1: //交易税费计算器
                            NavigateManager.gotoTaxCalculatorActivity(mContext);
                            break;
                        default:
                            break;
                    }
                    viewHolder.mCalculateGridView.setVisibility(View.GONE);
                }
            });
            viewHolder.mCalculateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the calculator grid. When the header's city text contains "北京", the
                    // grid opens with the same delayed animation and the city strip closes; for
                    // any other city, a tap goes straight to the loan calculator with 0.0.
                    if (viewHolder.mCalculateGridView.getVisibility() == View.VISIBLE) {
                        viewHolder.mCalculateGridView.setVisibility(View.GONE);
                    } else {
                        if (viewHolder.mCurrentCityView.getText().toString().contains("北京")) {
                            viewHolder.mWrapCity.setVisibility(View.GONE);
                            viewHolder.mCalculateGridView.setVisibility(View.INVISIBLE);
                            viewHolder.mCalculateGridView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.mCalculateGridView.setVisibility(View.VISIBLE);
                                    int size = viewHolder.mCalculateGridView.getChildCount();
                                    for (int i = 0; i < size; i++) {
                                        AnimationUtil.animateScaleAlpha(viewHolder.mCalculateGridView.getChildAt(i), 500, 0f, 1f, 0f, 1f);
                                    }
                                }
                            }, 100);
                        } else {
                            NavigateManager.gotoCalculator(mContext, 0.0);
                        }
                    }
                }
            });

            // If city is null, the header keeps whatever text the layout already holds.
            if(city != null){
                viewHolder.mCurrentCityView.setText(city.getName());
            }
        }
        if (holder instanceof AdsViewHolder) {
            AdsViewHolder viewHolder = (AdsViewHolder) holder;
            // The city label opens the city list. Its text is the name given to the constructor,
            // not city.
            viewHolder.tvCity.setText(cityName);
            viewHolder.tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigateManager.gotoCityListActivity(mContext);
                }
            });

            // Switches the activity to search by unchecking chat and home, checking search and
            // calling controlShow(1). This relies on public fields of NewMainEntryActivity.
            viewHolder.ll_home_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewMainEntryActivity)mContext).mChat.setChecked(false);
                    ((NewMainEntryActivity)mContext).mHome.setChecked(false);
                    ((NewMainEntryActivity)mContext).mSearch.setChecked(true);
                    ((NewMainEntryActivity)mContext).controlShow(1);
                }
            });
        }
    }

    /**
     * Maps each city to CityImage, CityName and CityId, which IconAdapter matches in order to
     * city_icon, city_name and city_id in city_item. With 5 cities the grid becomes 5 × 100 dp
     * wide with 5 columns: a single row that scrolls inside the HorizontalScrollView. With no
     * cities, the width and column count are both 0.
     */
    private void initCityAdapter(GridView gridView) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < cities.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("CityImage", cities.get(i).getImage());
            map.put("CityName", cities.get(i).getName());
            map.put("CityId",cities.get(i).getId());
            list.add(map);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        int size = list.size();
        params.width = DisplayUtil.dip2px(mContext, 100) * size;
        gridView.setLayoutParams(params);
        gridView.setNumColumns(size);
        IconAdapter cityIconAdapter = new IconAdapter(mContext, list, R.layout.city_item,
                new String[]{"CityImage", "CityName","CityId"}, new int[]{R.id.city_icon, R.id.city_name,R.id.city_id});
        gridView.setAdapter(cityIconAdapter);
    }

    private void initCalculatorAdapter(GridView gridView) {
        int[] calculatorIcon = {R.drawable.cash_calculator_icon, R.drawable.tax_calculator_icon};
        String[] calcultorName = {mContext.getString(R.string.calculator_title), mContext.getString(R.string.title_activity_tax_calculator)};
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < calculatorIcon.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("CityImage", "drawable://" + calculatorIcon[i]);
            map.put("CityName", calcultorName[i]);
            list.add(map);
        }
        IconAdapter calculatorAdapter = new IconAdapter(mContext, list, R.layout.city_item,
                new String[]{"CityImage", "CityName"}, new int[]{R.id.city_icon, R.id.city_name});
        gridView.setAdapter(calculatorAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        // Each type returned here must have a case in onCreateViewHolder to get its own holder.
        return formatMainManager.getType(position);
    }

    @Override
    public int getItemCount() {
        // Reports 0 while the manager is null.
        return formatMainManager != null ? formatMainManager.getCount():0;
    }


    /**
     * Serves one new ImageView per ad. The view itself is the key object, hence the identity test
     * in isViewFromObject and the plain removal in destroyItem.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        public int getCount() {
            // A null ad list counts as zero pages.
            return adsEntity != null ? adsEntity.size() : 0;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final ADEntity adEntity = adsEntity.get(position);
            // Only images starting with "http" are loaded. Any other value loads "", which shows
            // the banner placeholder through showImageForEmptyUri. getImage must not return null.
            if(adEntity.getImage().startsWith("http")){
                ImageLoader.getInstance().displayImage(adEntity.getImage(), view, adOption);
            }else {
                ImageLoader.getInstance().displayImage("", view, adOption);
            }


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // the current ad page is always reported as the primary item
            super.setPrimaryItem(container, currentAdsPosition, object);
        }
    };
    private DisplayImageOptions adOption;

    @Override
    public void updateViewPager(TypeName typeName) {
        if (typeName != null) {
            formatMainManager.updateHead(4, mainViewPagerView.getViewEntities());
            switch (typeName.getType()) {
                case "new_house":
                    if (newHouseList == null || newHouseList.size() == 0) {
                        onDataListChangeListener.changeTo(typeName);
                    }
                    break;
                case "sale_house":
                    if (secondHouseList == null || secondHouseList.size() == 0) {
                        onDataListChangeListener.changeTo(typeName);
                    }
                    break;
                case "agent":
                    if (agentList == null || agentList.size() == 0) {
                        onDataListChangeListener.changeTo(typeName);
                    }
                    break;
            }
            notifyItemRangeChanged(adsViewPagerIndex, getItemCount() - adsViewPagerIndex);
        }

    }

    @Override
    public void performClickCell(String type) {
        switch (type) {
            case "valuation_house":
                gotoValuationHouse();
                break;
            case "new_house":
                NavigateManager.gotoHouseContainer(mContext, EFilterList.TYPE_HOUSE_NEW);
                break;
            case "second_house":
                gotoSecondHouse();
                break;
            case "gold_agent":
                gotoGoldAgent();
                break;
            case "rent_house":
                NavigateManager.gotoHouseContainer(mContext, EFilterList.TYPE_HOUSE_RENT);
                break;
        }
    }


    public void gotoValuationHouse() {
    }

    private void gotoSecondHouse() {
        // city may be null here if no city was ever set.
        NavigateManager.gotoHouseContainer(mContext, EFilterList.TYPE_HOUSE_ERP,city);
    }

    private void gotoGoldAgent() {
        NavigateManager.gotoGoldAgent(mContext);
    }

    private void gotoMapHouse() {
        NavigateManager.MapView.gotoMapHouseActivity((com.dalmevio.chow.ui.NewMainEntryActivity) mContext);
    }


    public void gotoSaleHouse() {
        // Tells the next screen whether any sale house exists, using the count in initCountEntity,
        // which is never null.
        NavigateManager.gotoAddSaleHouse((com.dalmevio.chow.ui.NewMainEntryActivity) mContext, initCountEntity.getSale_house_count() > 0);
    }


    /**
     * ButterKnife.inject fills these fields through
     * MainRecyclerAdapter$SecondHouseViewHolder$$ViewInjector. That class writes them directly, so
     * they cannot be private.
     */
    static class SecondHouseViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_cover_photo)
        ImageView mIvCoverPhoto;
        @InjectView(R.id.tv_house_title)
        TextView mTvTitle;
        @InjectView(R.id.tv_community)
        TextView mTvHouseCommunity;
        @InjectView(R.id.tv_house_sale_price)
        TextView mTvHouseSalePrice;
        @InjectView(R.id.tv_unit)
        TextView mTvUnit;
        @InjectView(R.id.ll_item_tagcontainer)
        LinearLayout llItemTagcontainer;
        @InjectView(R.id.tv_housetype)
        TextView mTvType;
        @InjectView(R.id.tv_avg_price)
        TextView mTvAvgPrice;
        @InjectView(R.id.tv_house_spec)
        TextView mTvHouseSpec;
        @InjectView(R.id.iv_updown)
        ImageView mIvUpdown;
        @InjectView(R.id.container)
        RelativeLayout mContainer;
        @InjectView(R.id.tv_flag_sale)
        TextView mTvFlagSale;
        @InjectView(R.id.tv_flag_valid)
        TextView mTvFlagValid;

        SecondHouseViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Fields are filled by the matching injector when the constructor calls ButterKnife.inject.
     */
    static class NewHouseViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_cover_photo)
        ImageView mIvCoverPhoto;
        @InjectView(R.id.tv_house_name)
        TextView mTvTitle;
        @InjectView(R.id.tv_house_address)
        TextView mTvHouseAddress;
        @InjectView(R.id.tv_house_sale_price)
        TextView mTvHouseSalePrice;
        @InjectView(R.id.tag_purpose)
        TextView mTagPurpose;
        @InjectView(R.id.tag_decoration)
        TextView mTagDecoration;
        @InjectView(R.id.wrap_layout)
        LinearLayout mWrapLayout;
        @InjectView(R.id.layout_sale_price)
        LinearLayout mLSalePrice;

        NewHouseViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * ButterKnife.inject in the constructor sets all six fields from recommended_agent_item; a
     * missing id fails there.
     */
    static class AgentViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_agent_name)
        TextView mAgentName;
        @InjectView(R.id.tv_agent_company)
        TextView mAgentCompany;
        @InjectView(R.id.tv_phone)
        TextView mPhone;
        @InjectView(R.id.tv_chat)
        TextView mChat;
        @InjectView(R.id.wrap_layout)
        LinearLayout mWrapLayout;
        @InjectView(R.id.iv_account)
        FlagCircleImageView flagCircleImageView;

        AgentViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    static class FootLoadingViewHolder extends RecyclerView.ViewHolder {

        public FootLoadingViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The one status TextView is injected when the holder is constructed.
     */
    static class FootNoDataViewHolder extends RecyclerView.ViewHolder {
        public FootNoDataViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.status)
        TextView mStatus;
    }

    static class FootFailedViewHolder extends RecyclerView.ViewHolder {

        public FootFailedViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.status)
        TextView mStatus;
    }

    static class FootNoMoreViewHolder extends RecyclerView.ViewHolder {

        public FootNoMoreViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.status)
        TextView mStatus;
    }

    /**
     * Built for type 0 from main_home_header; the constructor injects all eight views.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.current_layout)
        LinearLayout mCurrentLayout;
        @InjectView(R.id.choose_city)
        LinearLayout mChooseCity;
        @InjectView(R.id.current_city)
        TextView mCurrentCityView;
        @InjectView(R.id.city_gridview)
        GridView mCityGridView;
        @InjectView(R.id.calculate_gridview)
        GridView mCalculateGridView;
        @InjectView(R.id.main_calculate)
        ImageView mCalculate;
        @InjectView(R.id.calculate_layout)
        LinearLayout mCalculateLayout;
        @InjectView(R.id.city_wrap)
        HorizontalScrollView mWrapCity;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Built for type 1 from main_home_ads.
     */
    static class AdsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ll_home_search)
        LinearLayout ll_home_search;
        @InjectView(R.id.layout_ad_search)
        RelativeLayout layout_adsearch;
        @InjectView(R.id.tv_homecity)
        TextView tvCity;

        public AdsViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Built for type 2 from main_home_always; its eight fields are set by the injector.
     */
    static class AlwaysViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.ll_secondhouse)
        LinearLayout llSecondHouse;
        @InjectView(R.id.ll_newhouse)
        LinearLayout llNewHouse;
        @InjectView(R.id.ll_renthouse)
        LinearLayout llRentHouse;
        @InjectView(R.id.ll_salehouse)
        LinearLayout llSaleHouse;
        @InjectView(R.id.ll_maphouse)
        LinearLayout llMapHouse;
        @InjectView(R.id.ll_glodagent)
        LinearLayout ll_GlodAgent;
        @InjectView(R.id.ll_querytaxation)
        LinearLayout llQueryTaxation;
        @InjectView(R.id.ll_querydeal)
        LinearLayout ll_QueryDeal;

        public  AlwaysViewHolder(View view){
            super(view);
            ButterKnife.inject(this,view);
        }
    }


    /**
     * Holds the inflated header layout with no fields, for any type without its own case.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        public DefaultViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Built for type 4; its container receives the shared pager view on bind.
     */
    static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.viewpager_container)
        LinearLayout mViewPagerContainer;


        public ViewPagerViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    static class OptionalViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.optional_container)
        LinearLayout mOptionalContainer;

        public OptionalViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Replaces null with an empty entity, then rebinds position 0 only.
     */
    public void updateConfig(InitCountEntity entity) {
        initCountEntity = entity == null ? new InitCountEntity() : entity;
        notifyItemChanged(0);
    }

    /**
     * Same replacement as updateConfig, but without refreshing any row.
     */
    public void updateConfigCountEntity(InitCountEntity entity) {
        initCountEntity = entity == null ? new InitCountEntity() : entity;
    }

    /**
     * The text comes from getDiff. A rising value gets the red background and a falling one the
     * green; any other text hides the view. Padding is 5, 1, 5 and 5 dp for left, top, right and
     * bottom.
     */
    private void setPriceView(TextView view, ErpHouseListEntity entity) {
        String priceDiff = entity.getDiff(mContext);
        view.setText(priceDiff);
        if (priceDiff.contains(mContext.getString(R.string.unit_price_diff_up))) {
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.price_diff_red_bk);
        } else if (priceDiff.contains(mContext.getString(R.string.unit_price_diff_down))) {
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.price_diff_green_bk);
        } else {
            view.setVisibility(View.GONE);
        }
        view.setPadding(DisplayUtil.dip2px(mContext, 5),
                DisplayUtil.dip2px(mContext, 1),
                DisplayUtil.dip2px(mContext, 5),
                DisplayUtil.dip2px(mContext, 5));
    }

    public void setOnDataListChangeListener(OnDataListChangeListener onDataListChangeListener) {
        // Required before updateViewPager meets an empty list.
        this.onDataListChangeListener = onDataListChangeListener;
    }

    /**
     * The manager's content changes first, then all rows are refreshed, since the new content may
     * have another row count; a range refresh would leave the RecyclerView with the old count.
     */
    public void change(int type, FormatMainManager.OnCallNetworkDataListener onCallNetworkDataListener) {
        formatMainManager.change(type, onCallNetworkDataListener);
        notifyDataSetChanged();
    }

    /**
     * Hands the rows for this type to the manager, then redraws everything, since the count may
     * change.
     */
    public void initContentData(int type, ArrayList<MainUIEntity> mainUIEntities) {
        formatMainManager.initContentData(type, mainUIEntities);
        notifyDataSetChanged();
    }

    /**
     * Appends rows for this type through the manager, followed by a full refresh.
     */
    public void addContentData(int type, ArrayList<MainUIEntity> mainUIEntities) {
        formatMainManager.addContentData(type, mainUIEntities);
        notifyDataSetChanged();
    }

    public boolean isLoadingMore() {
        // Reports the manager's state; the adapter keeps none of its own.
        return formatMainManager.isLoadingMore();
    }
    public void addFootItem(MainUIEntity mainUIEntity){
        // The foot row goes to the manager's content, and the full refresh picks up the new count.
        formatMainManager.addContentFootItem(mainUIEntity);
        notifyDataSetChanged();
    }

    public void updateOptional(HomeConfigEntity homeConfigEntity) {
        // homeConfigEntity must be non-null. Head type 8 is swapped for type 3, carrying the
        // options, and type 4, carrying the titles, so the head grows by one, from 4 rows to 5 if
        // nothing else was added. That change in count is why everything is refreshed.
        optionEntity = homeConfigEntity.getItem();
        titleEntity = homeConfigEntity.getList();
        adsEntity = homeConfigEntity.getAd();
        formatMainManager.removeHeadLoading(8);
        formatMainManager.addHeadItem(new MainUIEntity<>(3, optionEntity));
        formatMainManager.addHeadItem(new MainUIEntity<>(4, titleEntity));
        notifyDataSetChanged();
    }

    public View getViewPagerView() {
        // Returns the shared pager view, which may currently sit inside a holder's container.
        return mainViewPagerView.getView();
    }

    public void changeTab(int type) {
        // Empties the content for this type and adds a foot row of type 203. Type 203 has no case
        // in onCreateViewHolder, so it is shown with DefaultViewHolder.
        formatMainManager.initContentData(type, new ArrayList<>());
        formatMainManager.addContentFootItem(new MainUIEntity<>(203));
        notifyDataSetChanged();
    }
}
