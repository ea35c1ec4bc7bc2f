/*
 * Renders a list of SaleHouseEntityV27 items, using one of eight row layouts chosen by each item's
 * status. getItemViewType returns the status as the view type, and getView switches on it. The
 * matching init method either inflates the layout and tags it with a new holder, or takes the
 * holder back from a recycled view's tag; an initView overload then fills the widgets. Those
 * overloads attach listener objects that capture the item's ids and payloads and navigate through
 * NavigateManager to agent, house detail, chat, price change or transaction screens. Chat and
 * price listeners are attached only when the item has agent info.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.entity.SaleHouseAgentInfo;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DateUtils;
import com.dalmevio.chow.widget.TodoAndDoneAgentInfoView;

/**
 * Adapter over SaleHouseEntityV27 items, which come from BaseListAdapter and are read through
 * getItem and getData.
 */
public class NewHouseSaleGridAdapter extends BaseListAdapter<SaleHouseEntityV27> {

    /**
     * Returned by getViewTypeCount. ListView keeps a separate pool of recycled rows per view type,
     * so the status values used as types select among these ten pools.
     */
    public static final int DEFALT_MAX_TYPE_NUMBER = 10;

    /**
     * Status codes returned by the entity's getStatus and matched in getView. Each one selects a
     * layout, a holder class and an initView overload.
     */
    private static final int NOT_GRAB_A_SINGLE = 0;
    private static final int NOT_REAL_PROSPECTING = 1;
    private static final int HAS_REAL_PROSPECTING = 2;
    private static final int HAS_REPORT = -2;
    private static final int HOUSE_DEALING = 4;
    private static final int HOUSE_DEAL_SUCCESS = 5;
    private static final int HOUSE_TEMP_NOT_SALE = 6;
    private static final int GRAB_DEAL_NOT_REAL_PROSPECTING = 7;

    /**
     * View type of the item most recently passed to getView. It is rewritten on each call and only
     * read by that call's switch.
     */
    private int status = 0;
    private Resources mResources;
    /**
     * Activity used to inflate rows, read string resources and start navigation from click
     * listeners.
     */
    private Activity mContext;

    public void removeItem(HouseSaleEntity item) {
        getData().remove(item);
    }


    /**
     * Keeps the activity both in the base adapter and in mContext, which every listener and
     * inflate call uses.
     */
    public NewHouseSaleGridAdapter(Activity context) {
        super(context);
        mContext = context;
        mResources = mContext.getResources();
    }

    /**
     * Delegates to the one-argument constructor first, so mContext and mResources are set before
     * the fragment is stored.
     */
    public NewHouseSaleGridAdapter(Activity context, Fragment mFragment) {
        this(context);
        this.mFragment = mFragment;
    }


    private Fragment mFragment;

    @Override
    public int getViewTypeCount() {
        return DEFALT_MAX_TYPE_NUMBER;
    }

    /**
     * The status doubles as the view type, so any convertView the list hands back was built for
     * the same status. That is what lets each init method cast its tag to one holder class.
     * Example: an item with status 5 gets type 5 and only ever reuses HouseDealSuccessViewHolder
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getStatus();
    }

    /**
     * Looks up the item, computes its type and hands convertView to the init method for that
     * status. That method returns either the same view rebound or a newly inflated one. Example:
     * status 4 (HOUSE_DEALING) goes to initHouseDealingView, which binds the title, price, agent
     * and detail link.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SaleHouseEntityV27 entity = getItem(position);
        View rootView = convertView;
        status = getItemViewType(position);
        switch (status) {
            case NOT_GRAB_A_SINGLE:
                rootView = initNotGrabASingleView(rootView, parent, entity);
                break;
            case NOT_REAL_PROSPECTING:
                rootView = initNotRealProSpetingView(rootView, parent, entity);
                break;
            case HAS_REAL_PROSPECTING:
                rootView = initHasRealProspectingView(rootView, parent, entity);
                break;
            case HAS_REPORT:
                rootView = initHasReportView(rootView, parent, entity);
                break;
            case GRAB_DEAL_NOT_REAL_PROSPECTING:
                rootView = initGrabDealNotHasReportView(rootView, parent, entity);
                break;
            case HOUSE_DEALING:
                rootView = initHouseDealingView(rootView, parent, entity);
                break;
            case HOUSE_DEAL_SUCCESS:
                rootView = initHouseDealSuccessView(rootView, parent, entity);
                break;
            case HOUSE_TEMP_NOT_SALE:
                rootView = initHouseTempNotSaleView(rootView, parent, entity);
                break;
        }
        return rootView;
    }


    /**
     * Reuses convertView when the list passes one. Otherwise it inflates sale_house_temp_not_sale,
     * creates a TempNotSaleViewHolder (whose constructor binds its widgets) and keeps that holder
     * in the view's tag for later reuse. Either way the holder is also written to the adapter
     * field and bound through initView before the row is returned, so the returned view is never
     * null.
     */
    @NonNull
    private View initHouseTempNotSaleView(View converView, ViewGroup parent, SaleHouseEntityV27 entity) {
        View view;
        if (converView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row, because the list adds the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.sale_house_temp_not_sale, parent, false);
            tempNotSaleViewHolder = new TempNotSaleViewHolder(view);
            view.setTag(tempNotSaleViewHolder);
        } else {
            // The cast holds because getItemViewType keeps rows of each status in their own
            // recycle pool.
            tempNotSaleViewHolder = (TempNotSaleViewHolder) converView.getTag();
            view = converView;
        }
        initView(entity, tempNotSaleViewHolder);
        return view;
    }

    @NonNull
    private View initHouseDealSuccessView(View converView, ViewGroup parent, SaleHouseEntityV27 entity) {
        View view;
        if (converView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sale_house_deal_success_layout, parent, false);
            houseDealSuccessViewHolder = new HouseDealSuccessViewHolder(view);
            view.setTag(houseDealSuccessViewHolder);
        } else {
            houseDealSuccessViewHolder = (HouseDealSuccessViewHolder) converView.getTag();
            view = converView;
        }
        initView(entity, houseDealSuccessViewHolder);
        return view;
    }

    @NonNull
    private View initHouseDealingView(View converView, ViewGroup parent, SaleHouseEntityV27 entity) {
        View view;
        if (converView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sale_house_house_dealing_layout, parent, false);
            hasDealingViewHolder = new HasDealingViewHolder(view);
            view.setTag(hasDealingViewHolder);
        } else {
            hasDealingViewHolder = (HasDealingViewHolder) converView.getTag();
            view = converView;
        }
        initView(entity, hasDealingViewHolder);
        return view;
    }

    @NonNull
    private View initHasReportView(View converView, ViewGroup parent, SaleHouseEntityV27 entity) {
        View view;
        if (converView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sale_house_has_report_layout, parent, false);
            hasReportViewHolder = new HasReportViewHolder(view);
            view.setTag(hasReportViewHolder);
        } else {
            hasReportViewHolder = (HasReportViewHolder) converView.getTag();
            view = converView;
        }
        initView(entity, hasReportViewHolder);
        return view;
    }

    @NonNull
    private View initGrabDealNotHasReportView(View converView, ViewGroup parent, SaleHouseEntityV27 entity) {
        View view;
        if (converView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sale_house_grab_deal_not_hase_report_layout, parent, false);
            grabDealNotHasReportViewHolder = new GrabDealNotHasReportViewHolder(view);
            view.setTag(grabDealNotHasReportViewHolder);
        } else {
            grabDealNotHasReportViewHolder = (GrabDealNotHasReportViewHolder) converView.getTag();
            view = converView;
        }
        initView(entity, grabDealNotHasReportViewHolder);
        return view;
    }

    @NonNull
    private View initHasRealProspectingView(View converView, ViewGroup parent, SaleHouseEntityV27 entity) {
        View view;
        if (converView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sale_house_has_real_prospection_layout, parent, false);
            hasRealProspectiongViewHolder = new HasRealProspectiongViewHolder(view);
            view.setTag(hasRealProspectiongViewHolder);
        } else {
            hasRealProspectiongViewHolder = (HasRealProspectiongViewHolder) converView.getTag();
            view = converView;
        }
        initView(entity, hasRealProspectiongViewHolder);
        return view;
    }

    @NonNull
    private View initNotRealProSpetingView(View converView, ViewGroup parent, SaleHouseEntityV27 entity) {
        View view;
        if (converView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sale_house_not_real_prospection_layout, parent, false);
            notRealProspectingViewHolder = new NotRealProspectingViewHolder(view);
            view.setTag(notRealProspectingViewHolder);
        } else {
            notRealProspectingViewHolder = (NotRealProspectingViewHolder) converView.getTag();
            view = converView;
        }
        initView(entity, notRealProspectingViewHolder);
        return view;
    }

    @NonNull
    private View initNotGrabASingleView(View converView, ViewGroup parent, SaleHouseEntityV27 entity) {
        View view;
        if (converView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sale_house_not_grab_a_single_layout, parent, false);
            notGrabSingleViewHolder = new NotGrabSingleViewHolder(view);
            view.setTag(notGrabSingleViewHolder);
        } else {
            notGrabSingleViewHolder = (NotGrabSingleViewHolder) converView.getTag();
            view = converView;
        }
        initView(entity, notGrabSingleViewHolder);
        return view;
    }

    /**
     * Sets only the title and the price followed by the 万元 unit. For example, an expected price of
     * "85" shows as 85万元, and a null price shows as null万元 because of string concatenation. The
     * status text and the content layout keep whatever the layout or an earlier bind left there.
     */
    private void initView(SaleHouseEntityV27 entity, NotGrabSingleViewHolder viewHolder) {
        viewHolder.tvNotGrabHouseTitle.setText(entity.getTitle());
        viewHolder.tvNotGrabHousePrice.setText(entity.getExpect_price() + "万元");
    }


    /**
     * Fills the survey list, title, price, formatted viewing time and remaining days, then the
     * agent name and the three click targets. Every widget that depends on agent info is reset in
     * the else branches, because the holder may come from a recycled row whose earlier item had an
     * agent. Without the reset, that row would show the old name and open the old agent.
     */
    private void initView(SaleHouseEntityV27 entity, NotRealProspectingViewHolder viewHolder) {
        viewHolder.agentInfoList.fillData(entity.getTodo_survey_list(),entity.getDone_survey_list());
        viewHolder.tvNotRealProspectionHouseTitle.setText(entity.getTitle());
        viewHolder.tvNotRealProspectionHousePrice.setText(entity.getExpect_price() + "万元");
        // Concatenating with an empty string gives DateUtils a String whatever type getSee_time
        // returns.
        String dateTime=DateUtils.getMonthDayWeekHourMimute(""+entity.getSee_time());
        viewHolder.tvNotRealProspectionHouseDealTime.setText(dateTime);
        viewHolder.tvNotRealProspectionHouseBookDealTime.setText(entity.getRemaining_days());
        if (entity.getAgent_info() != null) {
            viewHolder.tvNotRealProspectionHouseAgentName.setText(entity.getAgent_info().getUser_name());
            viewHolder.tvNotRealProspectionHouseAgentName.setOnClickListener(new StepToAgentViewOnClick("" + entity.getAgent_info().getId()));
        } else {
            viewHolder.tvNotRealProspectionHouseAgentName.setText("");
            viewHolder.tvNotRealProspectionHouseAgentName.setOnClickListener(null);
        }
        String textRestSale = mContext.getResources().getString(R.string.cancle_sale_hosue_string);
        String alterPrice = entity.getExpect_price();
        // A fresh UserEntity is created per bind and filled only when agent info exists, so each
        // listener carries its own chat target.
        final UserEntity userEntity = new UserEntity();
        // This check is required: getAgentInfo, getSaleHouseDetailEntity and getHouseDetailEntity
        // all dereference getAgent_info() without checking it.
        if (entity.getAgent_info() != null) {
            getAgentInfo(entity, userEntity);
            // The cancel button opens the chat carrying the cancel-sale payload. The edit-price
            // button below opens the price screen with the resale payload and the current expected
            // price string.
            viewHolder.tvNotRealProspectionCancleSale.setOnClickListener(new StepToImActivityOnClick(EALLParameters.CHAT_SHOW_HOUSE, getSaleHouseDetailEntity(entity), userEntity));
            viewHolder.tvNotRealProspectionEditerPrice.setOnClickListener(new StepToAlterSaleHousePriceActivity(EALLParameters.CHAT_SHOW_HOUSE, getHouseDetailEntity(entity), userEntity, alterPrice));
        } else {
            viewHolder.tvNotRealProspectionCancleSale.setOnClickListener(null);
            viewHolder.tvNotRealProspectionEditerPrice.setOnClickListener(null);
        }
    }

    /**
     * Works like the NOT_REAL_PROSPECTING binding without the remaining-days text, plus a tap on
     * the content layout that opens the house detail for house_id. The content-layout listener is
     * set on every bind, so a recycled row always points at its current house.
     */
    private void initView(SaleHouseEntityV27 entity, HasRealProspectiongViewHolder viewHolder) {
        viewHolder.agentInfoList.fillData(entity.getTodo_survey_list(),entity.getDone_survey_list());
        viewHolder.tvHasRealProspectionHouseTitle.setText(entity.getTitle());
        viewHolder.tvHasRealProspectionHousePrice.setText(entity.getExpect_price() + "万元");
        String dateTime=DateUtils.getMonthDayWeekHourMimute(""+entity.getSee_time());
        viewHolder.tvHasRealProspectionHouseDealTime.setText(dateTime);
        if (entity.getAgent_info() != null) {
            viewHolder.tvHasRealProspectionHouseAgentName.setText(entity.getAgent_info().getUser_name());
            viewHolder.tvHasRealProspectionHouseAgentName.setOnClickListener(new StepToAgentViewOnClick("" + entity.getAgent_info().getId()));
        } else {
            viewHolder.tvHasRealProspectionHouseAgentName.setText("");
            viewHolder.tvHasRealProspectionHouseAgentName.setOnClickListener(null);
        }
        viewHolder.llHasRealProspectionHosueContent.setOnClickListener(new StepDetailHouseOnClick(entity.getHouse_id()));
        String textRestSale = mContext.getResources().getString(R.string.cancle_sale_hosue_string);
        String alterPrice = entity.getExpect_price();
        final UserEntity userEntity = new UserEntity();
        if (entity.getAgent_info() != null) {
            getAgentInfo(entity, userEntity);
            viewHolder.tvHasRealProspectionCancleSale.setOnClickListener(new StepToImActivityOnClick(EALLParameters.CHAT_SHOW_HOUSE, getSaleHouseDetailEntity(entity), userEntity));
            viewHolder.tvHasRealProspectionEditerPrice.setOnClickListener(new StepToAlterSaleHousePriceActivity(EALLParameters.CHAT_SHOW_HOUSE, getHouseDetailEntity(entity), userEntity, alterPrice));
        } else {
            viewHolder.tvHasRealProspectionCancleSale.setOnClickListener(null);
            viewHolder.tvHasRealProspectionEditerPrice.setOnClickListener(null);
        }
    }

    /**
     * Binds the title, price, agent name and content tap. The resale button opens the chat with
     * the payload from getHouseDetailEntity, not the cancel payload used for other statuses. With
     * no agent info, the resale button gets no listener and the agent name is blanked.
     */
    private void initView(SaleHouseEntityV27 entity, TempNotSaleViewHolder viewHolder) {
        viewHolder.tvTempNotSaleHouseTitle.setText(entity.getTitle());
        viewHolder.tvTempNotSaleHousePrice.setText(entity.getExpect_price() + "万元");
        if (entity.getAgent_info() != null) {
            viewHolder.tvTempNotSaleHouseAgentName.setText(entity.getAgent_info().getUser_name());
            viewHolder.tvTempNotSaleHouseAgentName.setOnClickListener(new StepToAgentViewOnClick("" + entity.getAgent_info().getId()));
        } else {
            viewHolder.tvTempNotSaleHouseAgentName.setText("");
            viewHolder.tvTempNotSaleHouseAgentName.setOnClickListener(null);
        }
        viewHolder.llTempNotSaleHouseContent.setOnClickListener(new StepDetailHouseOnClick(entity.getHouse_id()));
        String textRestSale = mContext.getResources().getString(R.string.cancle_sale_hosue_string);
        String alterPrice = entity.getExpect_price();
        final UserEntity userEntity = new UserEntity();
        if (entity.getAgent_info() != null) {
            getAgentInfo(entity, userEntity);
            viewHolder.tvTempNotSaleHouseResale.setOnClickListener(new StepToImActivityOnClick(EALLParameters.CHAT_SHOW_HOUSE, getHouseDetailEntity(entity), userEntity));
        } else {
            viewHolder.tvTempNotSaleHouseResale.setOnClickListener(null);
        }
    }

    /**
     * Binds the title, price, agent name and content tap only. This layout has no chat or price
     * buttons, so no UserEntity is built.
     */
    private void initView(SaleHouseEntityV27 entity, HasReportViewHolder viewHolder) {
        viewHolder.tvHasReportHouseTitle.setText(entity.getTitle());
        viewHolder.tvHasReportHousePrice.setText(entity.getExpect_price() + "万元");
        if (entity.getAgent_info() != null) {
            viewHolder.tvHasReportHouseAgentName.setText(entity.getAgent_info().getUser_name());
            viewHolder.tvHasReportHouseAgentName.setOnClickListener(new StepToAgentViewOnClick("" + entity.getAgent_info().getId()));
        } else {
            viewHolder.tvHasReportHouseAgentName.setText("");
            viewHolder.tvHasReportHouseAgentName.setOnClickListener(null);
        }
        viewHolder.llHasReportHouseContent.setOnClickListener(new StepDetailHouseOnClick(entity.getHouse_id()));
    }

    /**
     * Uses the same title, price, agent, content-tap and cancel/edit-price wiring as
     * HAS_REAL_PROSPECTING, without the survey list or viewing time. The deal-status text view is
     * not written here.
     */
    private void initView(SaleHouseEntityV27 entity, GrabDealNotHasReportViewHolder viewHolder) {
        viewHolder.tvGrabDealNotHasRealProspectionHouseTitle.setText(entity.getTitle());
        viewHolder.tvGrabDealNotHasRealProspectionHousePrice.setText(entity.getExpect_price() + "万元");
        if (entity.getAgent_info() != null) {
            viewHolder.tvGrabDealNotHasRealProspectionHouseAgentName.setText(entity.getAgent_info().getUser_name());
            viewHolder.tvGrabDealNotHasRealProspectionHouseAgentName.setOnClickListener(new StepToAgentViewOnClick("" + entity.getAgent_info().getId()));
        } else {
            viewHolder.tvGrabDealNotHasRealProspectionHouseAgentName.setText("");
            viewHolder.tvGrabDealNotHasRealProspectionHouseAgentName.setOnClickListener(null);
        }
        viewHolder.llGrabDealNotHasRealProspectionHosueContent.setOnClickListener(new StepDetailHouseOnClick(entity.getHouse_id()));
        String textRestSale = mContext.getResources().getString(R.string.cancle_sale_hosue_string);
        String alterPrice = entity.getExpect_price();
        final UserEntity userEntity = new UserEntity();
        if (entity.getAgent_info() != null) {
            getAgentInfo(entity, userEntity);
            viewHolder.tvGrabDealNotHasRealProspectionCancleSale.setOnClickListener(new StepToImActivityOnClick(EALLParameters.CHAT_SHOW_HOUSE, getSaleHouseDetailEntity(entity), userEntity));
            viewHolder.tvGrabDealNotHasRealProspectionEditerPrice.setOnClickListener(new StepToAlterSaleHousePriceActivity(EALLParameters.CHAT_SHOW_HOUSE, getHouseDetailEntity(entity), userEntity, alterPrice));
        } else {
            viewHolder.tvGrabDealNotHasRealProspectionCancleSale.setOnClickListener(null);
            viewHolder.tvGrabDealNotHasRealProspectionEditerPrice.setOnClickListener(null);
        }
    }

    /**
     * The detail link is attached before, and independently of, the agent check, so it works even
     * without agent info. It passes house_id and the entity's type, which
     * StepToMyTradingViewOnClick turns into the isSale flag.
     */
    private void initView(SaleHouseEntityV27 entity, HasDealingViewHolder viewHolder) {
        viewHolder.tvDealingHouseTitle.setText(entity.getTitle());
        viewHolder.tvDealingHousePrice.setText(entity.getExpect_price() + "万元");
        viewHolder.tvDealingHouseLookDealInfoDetail.setOnClickListener(new StepToMyTradingViewOnClick(entity.getHouse_id(), entity.getType()));
        if (entity.getAgent_info() != null) {
            viewHolder.tvDealingHouseAgentName.setText(entity.getAgent_info().getUser_name());
            viewHolder.tvDealingHouseAgentName.setOnClickListener(new StepToAgentViewOnClick("" + entity.getAgent_info().getId()));
        } else {
            viewHolder.tvDealingHouseAgentName.setText("");
            viewHolder.tvDealingHouseAgentName.setOnClickListener(null);
        }

    }

    /**
     * Binds exactly like the HOUSE_DEALING row, using the deal-success widgets. The status text
     * and status layout are left as inflated.
     */
    private void initView(SaleHouseEntityV27 entity, HouseDealSuccessViewHolder viewHolder) {
        viewHolder.tvDealSuccessHouseTitle.setText(entity.getTitle());
        viewHolder.tvDealSuccessHousePrice.setText(entity.getExpect_price() + "万元");
        viewHolder.tvDealSuccessHouseLookDealInfoDetail.setOnClickListener(new StepToMyTradingViewOnClick(entity.getHouse_id(), entity.getType()));
        if (entity.getAgent_info() != null) {
            viewHolder.tvDealSuccessHouseAgentName.setText(entity.getAgent_info().getUser_name());
            viewHolder.tvDealSuccessHouseAgentName.setOnClickListener(new StepToAgentViewOnClick("" + entity.getAgent_info().getId()));
        } else {
            viewHolder.tvDealSuccessHouseAgentName.setText("");
            viewHolder.tvDealSuccessHouseAgentName.setOnClickListener(null);
        }
    }

    class NotGrabSingleViewHolder {
        @InjectView(R.id.tv_not_grab_house_title)
        TextView tvNotGrabHouseTitle;
        @InjectView(R.id.tv_not_grab_house_price)
        TextView tvNotGrabHousePrice;
        @InjectView(R.id.tv_not_grab_house_deal_status)
        TextView tvNotGrabHouseDealStatus;
        @InjectView(R.id.ll_not_grab_hosue_content)
        LinearLayout llNotGrabHosueContent;

        NotGrabSingleViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }


    class NotRealProspectingViewHolder {
        @InjectView(R.id.tv_not_real_prospection_house_title)
        TextView tvNotRealProspectionHouseTitle;
        @InjectView(R.id.tv_not_real_prospection_house_price)
        TextView tvNotRealProspectionHousePrice;
        @InjectView(R.id.tv_not_real_prospection_house_deal_status)
        TextView tvNotRealProspectionHouseDealStatus;
        @InjectView(R.id.tv_not_real_prospection_house_deal_time)
        TextView tvNotRealProspectionHouseDealTime;
        @InjectView(R.id.tv_not_real_prospection_house_book_deal_time)
        TextView tvNotRealProspectionHouseBookDealTime;
        @InjectView(R.id.tv_not_real_prospection_house_agent_name)
        TextView tvNotRealProspectionHouseAgentName;
        @InjectView(R.id.ll_not_real_prospection_hosue_content)
        LinearLayout llNotRealProspectionHosueContent;
        @InjectView(R.id.tv_not_real_prospection_editer_price)
        TextView tvNotRealProspectionEditerPrice;
        @InjectView(R.id.tv_not_real_prospection_cancle_sale)
        TextView tvNotRealProspectionCancleSale;
        /**
         * HasRealProspectiongViewHolder injects the same id. Lookups are scoped to each holder's
         * own row view.
         */
        @InjectView(R.id.agent_info_list)
        TodoAndDoneAgentInfoView agentInfoList;

        NotRealProspectingViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for HAS_REAL_PROSPECTING rows. It has the same widgets as
     * NotRealProspectingViewHolder except the remaining-days text view.
     */
    class HasRealProspectiongViewHolder {
        @InjectView(R.id.tv_has_real_prospection_house_title)
        TextView tvHasRealProspectionHouseTitle;
        @InjectView(R.id.tv_has_real_prospection_house_price)
        TextView tvHasRealProspectionHousePrice;
        @InjectView(R.id.tv_has_real_prospection_house_deal_status)
        TextView tvHasRealProspectionHouseDealStatus;
        @InjectView(R.id.tv_has_real_prospection_house_deal_time)
        TextView tvHasRealProspectionHouseDealTime;
        @InjectView(R.id.tv_has_real_prospection_house_agent_name)
        TextView tvHasRealProspectionHouseAgentName;
        @InjectView(R.id.ll_has_real_prospection_hosue_content)
        LinearLayout llHasRealProspectionHosueContent;
        @InjectView(R.id.tv_has_real_prospection_editer_price)
        TextView tvHasRealProspectionEditerPrice;
        @InjectView(R.id.tv_has_real_prospection_cancle_sale)
        TextView tvHasRealProspectionCancleSale;
        @InjectView(R.id.agent_info_list)
        TodoAndDoneAgentInfoView agentInfoList;

        HasRealProspectiongViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for HOUSE_TEMP_NOT_SALE rows. llHouseDealStatusContent shares its id with the
     * deal-success holder, and each is bound from its own row.
     */
    class TempNotSaleViewHolder {

        @InjectView(R.id.tv_temp_not_sale_house_title)
        TextView tvTempNotSaleHouseTitle;
        @InjectView(R.id.tv_temp_not_sale_house_price)
        TextView tvTempNotSaleHousePrice;
        @InjectView(R.id.tv_temp_not_sale_status)
        TextView tvTempNotSaleStatus;
        @InjectView(R.id.ll_house_deal_status_content)
        LinearLayout llHouseDealStatusContent;
        @InjectView(R.id.tv_temp_not_sale_house_agent_pre_name)
        TextView tvTempNotSaleHouseAgentPreName;
        @InjectView(R.id.tv_temp_not_sale_house_agent_name)
        TextView tvTempNotSaleHouseAgentName;
        @InjectView(R.id.tv_temp_not_sale_house_resale)
        TextView tvTempNotSaleHouseResale;
        @InjectView(R.id.ll_temp_not_sale_house_content)
        LinearLayout llTempNotSaleHouseContent;

        TempNotSaleViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for HAS_REPORT rows, the smallest layout: title, price, agent name and the tappable
     * content layout.
     */
    class HasReportViewHolder {
        @InjectView(R.id.tv_has_report_house_title)
        TextView tvHasReportHouseTitle;
        @InjectView(R.id.tv_has_report_house_price)
        TextView tvHasReportHousePrice;
        @InjectView(R.id.tv_has_report_house_agent_name)
        TextView tvHasReportHouseAgentName;
        @InjectView(R.id.ll_has_report_house_content)
        LinearLayout llHasReportHouseContent;

        HasReportViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for GRAB_DEAL_NOT_REAL_PROSPECTING rows. It adds the edit-price and cancel buttons,
     * plus a status text view, to the HAS_REPORT widgets.
     */
    class GrabDealNotHasReportViewHolder {
        @InjectView(R.id.tv_grab_deal_not_has_real_prospection_house_deal_status)
        TextView tvGrabDealNotHasRealProspectionHouseDealStatus;
        @InjectView(R.id.tv_grab_deal_not_has_real_prospection_house_title)
        TextView tvGrabDealNotHasRealProspectionHouseTitle;
        @InjectView(R.id.tv_grab_deal_not_has_real_prospection_house_price)
        TextView tvGrabDealNotHasRealProspectionHousePrice;
        @InjectView(R.id.tv_grab_deal_not_has_real_prospection_house_agent_name)
        TextView tvGrabDealNotHasRealProspectionHouseAgentName;
        @InjectView(R.id.tv_grab_deal_not_has_real_prospection_editer_price)
        TextView tvGrabDealNotHasRealProspectionEditerPrice;
        @InjectView(R.id.tv_grab_deal_not_has_real_prospection_cancle_sale)
        TextView tvGrabDealNotHasRealProspectionCancleSale;
        @InjectView(R.id.ll_grab_deal_not_has_real_prospection_hosue_content)
        LinearLayout llGrabDealNotHasRealProspectionHosueContent;

        GrabDealNotHasReportViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for HOUSE_DEALING rows. initView writes neither the agent prefix text nor the content
     * layout, so they stay as inflated.
     */
    class HasDealingViewHolder {
        @InjectView(R.id.tv_dealing_house_title)
        TextView tvDealingHouseTitle;
        @InjectView(R.id.tv_dealing_house_price)
        TextView tvDealingHousePrice;
        @InjectView(R.id.tv_dealing_house_agent_pre_name)
        TextView tvDealingHouseAgentPreName;
        @InjectView(R.id.tv_dealing_house_agent_name)
        TextView tvDealingHouseAgentName;
        @InjectView(R.id.tv_dealing_house_look_deal_info_detail)
        TextView tvDealingHouseLookDealInfoDetail;
        @InjectView(R.id.ll_dealing_house_house_content)
        LinearLayout llDealingHouseHouseContent;

        HasDealingViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for HOUSE_DEAL_SUCCESS rows. The constructor omits super(), which Java inserts
     * implicitly, so it binds the same way as the other holders.
     */
    class HouseDealSuccessViewHolder {
        @InjectView(R.id.tv_deal_success_house_title)
        TextView tvDealSuccessHouseTitle;
        @InjectView(R.id.tv_deal_success_house_price)
        TextView tvDealSuccessHousePrice;
        @InjectView(R.id.tv_house_deal_status)
        TextView tvHouseDealStatus;
        @InjectView(R.id.ll_house_deal_status_content)
        LinearLayout llHouseDealStatusContent;
        @InjectView(R.id.tv_deal_success_house_agent_pre_name)
        TextView tvDealSuccessHouseAgentPreName;
        @InjectView(R.id.tv_deal_success_house_agent_name)
        TextView tvDealSuccessHouseAgentName;
        @InjectView(R.id.tv_deal_success_house_look_deal_info_detail)
        TextView tvDealSuccessHouseLookDealInfoDetail;
        @InjectView(R.id.ll_deal_success_house_content)
        LinearLayout llDealSuccessHouseContent;

        HouseDealSuccessViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Each init method writes the holder it created or reused into its field. These fields
     * therefore hold the most recently bound row of each type, not any particular row, and the
     * binding code reads only the value just written, within the same call.
     */
    NotGrabSingleViewHolder notGrabSingleViewHolder;
    NotRealProspectingViewHolder notRealProspectingViewHolder;
    HasRealProspectiongViewHolder hasRealProspectiongViewHolder;
    HasReportViewHolder hasReportViewHolder;
    TempNotSaleViewHolder tempNotSaleViewHolder;
    GrabDealNotHasReportViewHolder grabDealNotHasReportViewHolder;
    HasDealingViewHolder hasDealingViewHolder;
    HouseDealSuccessViewHolder houseDealSuccessViewHolder;

    /**
     * Builds the chat payload used by the edit-price buttons and the resale button. Text and
     * description are both the agent's name, a colon and space, a fixed Chinese greeting and the
     * title; for user name "U" and title "T", both start with "U: " and end with "T". The image is
     * empty, the type is sale, alter_info comes from R.string.reset_house_type, and the id is the
     * entity id as a string. Calling it with no agent info throws a NullPointerException.
     */
    private HouseDetailEntity getHouseDetailEntity(SaleHouseEntityV27 entity) {
        HouseDetailEntity houseDetailEntity = new HouseDetailEntity();
        String textRestSale = mContext.getResources().getString(R.string.reset_house_type);
        String text = entity.getAgent_info().getUser_name() + ": " + "你好,我要将";
        houseDetailEntity.setText(text + entity.getTitle());
        houseDetailEntity.setDesc(text + entity.getTitle());
        houseDetailEntity.setImg("");
        houseDetailEntity.setType("sale");
        houseDetailEntity.setAlter_info(textRestSale);
        houseDetailEntity.setId("" + entity.getId());
        return houseDetailEntity;
    }

    /**
     * Variant used by the cancel buttons. It builds the same text as getHouseDetailEntity, but the
     * description gets a fixed cancel-sale phrase after the title, and alter_info comes from
     * R.string.cancle_house_type. It needs non-null agent info for the same reason.
     */
    private HouseDetailEntity getSaleHouseDetailEntity(SaleHouseEntityV27 entity) {
        HouseDetailEntity houseDetailEntity = new HouseDetailEntity();
        String textRestSale = mContext.getResources().getString(R.string.cancle_house_type);
        String text = entity.getAgent_info().getUser_name() + ": " + "你好,我要将";
        houseDetailEntity.setText(text + entity.getTitle());
        houseDetailEntity.setDesc(text + entity.getTitle() + "取消出售");
        houseDetailEntity.setImg("");
        houseDetailEntity.setType("sale");
        houseDetailEntity.setAlter_info(textRestSale);
        houseDetailEntity.setId("" + entity.getId());
        return houseDetailEntity;
    }

    /**
     * Builds a TextEntity with the same greeting text and alter_info from
     * R.string.cancle_sale_hosue_string. It matches the TextEntity constructors of
     * StepToImActivityOnClick and StepToAlterSaleHousePriceActivity, and it needs agent info like
     * the other builders.
     */
    private TextEntity getTextDetailEntity(SaleHouseEntityV27 entity) {
        TextEntity houseDetailEntity = new TextEntity();
        String textRestSale = mContext.getResources().getString(R.string.cancle_sale_hosue_string);
        String text = entity.getAgent_info().getUser_name() + ": " + "你好,我要将";
        houseDetailEntity.setText(text + entity.getTitle());
        houseDetailEntity.setAlter_info(textRestSale);
        return houseDetailEntity;
    }

    /**
     * Despite its name, returns nothing and instead fills the passed UserEntity. The agent's IM id
     * becomes the chat target as a string (IM 1024 gives target "1024"), the user name becomes the
     * nickname, and the host is EALLParameters.BEAVER_IM_HOST. The caller must check
     * getAgent_info() for null first.
     */
    private void getAgentInfo(SaleHouseEntityV27 entity, UserEntity userEntity) {
        final SaleHouseAgentInfo agentInfo = entity.getAgent_info();
        userEntity.setTarget(agentInfo.getIm() + "");
        userEntity.setNickname(agentInfo.getUser_name());
        userEntity.setHost(EALLParameters.BEAVER_IM_HOST);
    }


    /**
     * Opens the agent page for the id captured at bind time. A new instance per bind keeps
     * recycled rows from opening the previous item's agent.
     */
    public class StepToAgentViewOnClick implements View.OnClickListener {
        String agent_id;

        StepToAgentViewOnClick(String agent_id) {
            this.agent_id = agent_id;
        }

        @Override
        public void onClick(View view) {
            NavigateManager.gotoAgentInfoActivity(mContext, agent_id);
        }
    }

    /**
     * Holds the house_id given at bind time; onClick opens the buy detail activity for it.
     */
    public class StepDetailHouseOnClick implements View.OnClickListener {

        String uid;

        StepDetailHouseOnClick(String uid) {
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            NavigateManager.gotoHouseBuyDetailActivity(mContext, uid);
        }
    }

    /**
     * Chat launcher with two payload forms: one constructor keeps a HouseDetailEntity and the
     * other a TextEntity, leaving the other field null. onClick picks which payload to send from
     * show_type. Every call site here passes CHAT_SHOW_HOUSE with a HouseDetailEntity.
     */
    public class StepToImActivityOnClick implements View.OnClickListener {
        String show_type;
        UserEntity userEntity;
        HouseDetailEntity houseDetailEntity;
        TextEntity textEntity;

        StepToImActivityOnClick(String show_type, HouseDetailEntity houseDetailEntity, UserEntity userEntity) {
            this.show_type = show_type;
            this.houseDetailEntity = houseDetailEntity;
            this.userEntity = userEntity;
        }

        StepToImActivityOnClick(String show_type, TextEntity textEntity, UserEntity userEntity) {
            this.show_type = show_type;
            this.textEntity = textEntity;
            this.userEntity = userEntity;
        }


        @Override
        public void onClick(View v) {
            // show_type must be non-null, since equals is called on it. A value equal to neither
            // constant makes the click do nothing.
            if (show_type.equals(EALLParameters.CHAT_SHOW_TEXT)) {
                NavigateManager.Chat.gotoChatSaleHouse(mContext, show_type, userEntity, textEntity);
            } else if (show_type.equals(EALLParameters.CHAT_SHOW_HOUSE)) {
                NavigateManager.Chat.gotoChatSaleHouse(mContext, show_type, userEntity, houseDetailEntity);
            }
        }
    }

    /**
     * Opens the price change screen with the agent as chat target, one payload, and the expected
     * price string as shown in the row, for example "85" without the unit.
     */
    public class StepToAlterSaleHousePriceActivity implements View.OnClickListener {

        String show_type;
        UserEntity userEntity;
        TextEntity textEntity;
        HouseDetailEntity houseDetailEntity;
        String price;

        StepToAlterSaleHousePriceActivity(String show_type, HouseDetailEntity houseDetailEntity, UserEntity userEntity, String price) {
            this(show_type, houseDetailEntity, userEntity, price, null);
        }

        StepToAlterSaleHousePriceActivity(String show_type, TextEntity textEntity, UserEntity userEntity, String price) {
            this(show_type, null, userEntity, price, textEntity);
        }

        /**
         * Both four-argument constructors end here, passing null for the payload they do not take.
         * When called through them, exactly one of houseDetailEntity and textEntity is set.
         */
        StepToAlterSaleHousePriceActivity(String show_type, HouseDetailEntity houseDetailEntity, UserEntity userEntity, String price, TextEntity textEntity) {
            this.show_type = show_type;
            this.textEntity = textEntity;
            this.houseDetailEntity = houseDetailEntity;
            this.userEntity = userEntity;
            this.price = price;
        }

        @Override
        public void onClick(View v) {
            if (show_type.equals(EALLParameters.CHAT_SHOW_HOUSE)) {
                NavigateManager.gotoSaleHouseAlterPriceActivity(mContext, show_type, userEntity, houseDetailEntity, price);
            } else if (show_type.equals(EALLParameters.CHAT_SHOW_TEXT)) {
                NavigateManager.gotoSaleHouseAlterPriceActivity(mContext, show_type, userEntity, textEntity, price);
            }

        }
    }

    /**
     * 查看交易详情
     */
    public class StepToMyTradingViewOnClick implements View.OnClickListener {
        /**
         * Captured at bind time from the entity's house_id. An empty or null value makes onClick
         * do nothing.
         */
        private String house_id;
        /**
         * Compared with the literal 出售 to decide isSale, so it must be non-null whenever house_id
         * is non-empty.
         */
        private String type;


        public StepToMyTradingViewOnClick(String house_id, String type) {
            this.house_id = house_id;
            this.type = type;
        }

        /**
         * Example: house_id "12" with type 出售 opens the transaction detail with isSale true; any
         * other type text gives false.
         */
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(house_id)) {
                boolean isSale;
                if (type.equals("出售")) {
                    isSale = true;
                } else {
                    isSale = false;
                }
                NavigateManager.goToTransactionDetailActivity(mContext, house_id, isSale);
            }

        }
    }
}
