/*
 * Binds visit records (VistInfoEntity) to list rows and wires each row's buttons for commenting on
 * the agent, paying a visit bonus, and opening a discuss or arbitration screen. getView picks one
 * of two layouts per item: the notification layout when the item has a sale house whose tag is
 * false, and the plain list layout otherwise. It reuses a recycled view only when that view's
 * layout kind matches. The visit type (1, 2 or 3), the bonus id and the string bonus status decide
 * which parts of the row are visible. Paying a bonus goes through the inherited mControl and ends
 * in offerVisitBonusCallBack, while arbitration results come in through updateArbitration; both
 * rewrite the item's status and redraw the list.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.LaunchArbitrationActivity;
import com.dalmevio.chow.ui.LaunchDiscussActivity;
import com.dalmevio.chow.ui.NotificationActivity;
import com.dalmevio.chow.ui.blacklist.IBlacklistBridge;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.util.ViewVisibilityTool;
import com.dalmevio.chow.widget.FlagCircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * mContext, mControl, mModel and getItem come from BaseAsyncListAdapter. actionCallback is this
 * class's side of IBlacklistBridge.ActionCallbackListener, and it handles the comment codes that
 * getView hands to the listener.
 */
public class HouseVistListAdapter extends BaseAsyncListAdapter<SingleControl, VistInfoEntity> implements IBlacklistBridge.ActionCallbackListener {
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    /**
     * Recomputed at the start of every getView for the item being bound, so it only describes the
     * current bind. The click listeners read the final copy named notification instead, because by
     * the time a click arrives this field holds whichever row was bound last.
     */
    private boolean isNotification;
    /**
     * Host fragment. Its activity owns the bonus confirmation dialog, and it receives the DISCUSS
     * and ARBITRATION results, so it must still be attached when those clicks happen.
     */
    private Fragment fragment;

    /**
     * Bonus statuses arrive as strings and are matched against these constants in getView's
     * switch. The literals written by offerVisitBonusCallBack ("4") and updateArbitration ("6")
     * equal BONUS_INITIATIVE_OFFERED and BONUS_ARBITRATION.
     */
    private static final String AGENT_BONUS_REQUESTING = "1"; //请求等待中
    private static final String AGENT_BONUS_REQUEST_REJECTED = "-1";//请求已拒绝
    private static final String AGENT_BONUS_REQUEST_APPROVED = "2";//已同意发放
    private static final String AGENT_BONUS_REQUEST_EXPIRED = "-4";//请求已过期
    private static final String AGENT_BONUS_TASK_EXPIRED = "-3";//红包任务已过期
    private static final String AGENT_BONUS_TASK_INITIATIVE_STOPPED = "-2";//红包任务被主动终止
    private static final String AGENT_BONUS_TASK_WAITING_BONUS = "3";//红包任务等待结果
    private static final String AGENT_BONUS_TASK_BONUS_INITIATIVE_OFFERED = "4";//红包已主动发放
    private static final String AGENT_BONUS_TASK_BONUS_ON_TIME_OFFERED = "5";//到期红包已发放
    private static final String AGENT_BONUS_TASK_BONUS_ARBITRATION = "6";//仲裁成功
    private static final String AGENT_BONUS_TASK_BONUS_GIVE_UP = "-5";//仲裁失败
    private static final String AGENT_BONUS_TASK_BONUS_ARBITRATION_OFFERED = "7";//仲裁成功
    private static final String AGENT_BONUS_TASK_BONUS_ARBITRATION_REJECTED = "-7";//仲裁失败
    private static final String AGENT_BONUS_TASK_BONUS_ARBITRATION_DEFENSED = "8";//取消仲裁
    private static final String AGENT_BONUS_TASK_VISIT_INPUT_EXPIRED = "-6";//到访过期未录入

    /**
     * ARBITRATION and DISCUSS are request codes for the fragment's startActivityForResult.
     * ACTION_COMMENT is the action code that list rows pass to the listener; notification rows
     * pass the literal 3 instead, and actionCallback treats both codes the same.
     */
    public static final int ARBITRATION = 100;
    public static final int DISCUSS = 101;
    public static final int ACTION_COMMENT = 102;
    /**
     * Called from the comment button with no null check, so setActionListener must run before any
     * comment button is tapped.
     */
    private IBlacklistBridge.ActionListener listener;

    public void setActionListener(IBlacklistBridge.ActionListener listener) {
        this.listener = listener;
    }

    public HouseVistListAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .build();
    }

    /**
     * Sets every row element on each call, because a recycled convertView still holds the previous
     * item's texts, visibilities and click listeners. Preconditions: the item's agent must be
     * non-null, and create_time must parse as a long for every type except 3.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VistInfoEntity vistInfoEntity = getItem(position);
        // A null sale house, or one whose tag is true, selects the list layout. Only a present,
        // untagged sale house selects the notification layout.
        if (vistInfoEntity.getSale_house() != null && !vistInfoEntity.getSale_house().isTag())
            isNotification = true;
        else isNotification = false;
        final boolean notification = isNotification;
        ViewHolder viewHolder = null;
        // Only the notification layout has a tv_house view, so its presence tells the two layouts
        // apart. Example: the recycled view is a notification row (tv_house found, true) and the
        // current item is a list row (false). The comparison then fails and a fresh
        // house_vist_list_item is inflated, so a holder is never reused across layouts.
        if (convertView != null && (convertView.findViewById(R.id.tv_house) != null) == isNotification) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            if (isNotification)
                convertView = inflater.inflate(R.layout.notification_visit, parent, false);
            else
                convertView = inflater.inflate(R.layout.house_vist_list_item, parent, false);
            // The constructor injects all 23 required views, so both layouts must define every id
            // listed in ViewHolder.
            viewHolder = new ViewHolder(convertView);
            if (isNotification) {
                // The visit title is not injected by ButterKnife and is looked up by hand, since
                // only the notification layout is handled here. Its text is set on every bind.
                // Type 2 gets agent_visit, type 1 gets agent_look, and other types
                // keep the layout's text.
                viewHolder.mVisitTitle = (TextView) convertView.findViewById(R.id.visit_title);
            }
            // Storing the holder as the tag is what lets the reuse branch above recover it without
            // repeating the lookups.
            convertView.setTag(viewHolder);
        }
        if (isNotification) {
            if (vistInfoEntity.getType() == 2) {
                viewHolder.mVisitTitle.setText(R.string.agent_visit);
            } else if (vistInfoEntity.getType() == 1) {
                viewHolder.mVisitTitle.setText(R.string.agent_look);
            }
        }
        viewHolder.mHvUserName.setText(vistInfoEntity.getAgent().getUser_name());
        viewHolder.mHvCustomerText.setText(FormatUtil.getNameWithGender(vistInfoEntity.getClient_name(), vistInfoEntity.getClient_gender()));
        // Only type 2 shows the customer; other types hide it. Other types than 1 and 2 have no
        // date, so a recycled row keeps neither the customer nor the date it showed before.
        if (vistInfoEntity.getType() == 2) {
            viewHolder.mHvCustomerText.setVisibility(View.VISIBLE);
            viewHolder.mHvCustomer.setVisibility(View.VISIBLE);
            // visit_time must be decimal long text, because Long.parseLong throws
            // NumberFormatException on null or non-digit input. Type 2 wraps the formatted date in
            // notification_date, and type 1 below wraps it in reconnaissance_date.
            viewHolder.mHvDate.setText(mContext.getString(R.string.notification_date, FormatUtil.convertDateToString(Long.parseLong(vistInfoEntity.getVisit_time()))));
        } else if (vistInfoEntity.getType() == 1) {
            viewHolder.mHvCustomerText.setVisibility(View.GONE);
            viewHolder.mHvCustomer.setVisibility(View.GONE);
            viewHolder.mHvDate.setText(mContext.getString(R.string.reconnaissance_date, FormatUtil.convertDateToString(Long.parseLong(vistInfoEntity.getVisit_time()))));
        } else {
            viewHolder.mHvCustomerText.setVisibility(View.GONE);
            viewHolder.mHvCustomer.setVisibility(View.GONE);
            viewHolder.mHvDate.setText("");
        }
        viewHolder.mHvCompany.setText(vistInfoEntity.getAgent().getCompany());
        // An empty or null note hides the whole line instead of showing the note format string
        // with nothing in it.
        if (IsNullOrEmpty.isEmpty(vistInfoEntity.getNote())) {
            viewHolder.mTvNote.setVisibility(View.GONE);
        } else {
            viewHolder.mTvNote.setVisibility(View.VISIBLE);
            viewHolder.mTvNote.setText(mContext.getString(R.string.note, vistInfoEntity.getNote()));
        }
        // The report-visit button appears only for types 1 and 2. Its click listener below is
        // attached for every type, but a hidden button cannot be tapped.
        if (vistInfoEntity.getType() == 1 || vistInfoEntity.getType() == 2)
            viewHolder.mTvReportVisit.setVisibility(View.VISIBLE);
        else viewHolder.mTvReportVisit.setVisibility(View.GONE);
        // Captures this bind's item, so a tap reports the id and agent_id of the row as it was
        // last bound.
        viewHolder.mTvReportVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoReportVisitHouseActivity(mContext, vistInfoEntity.getId(), vistInfoEntity.getAgent_id());
            }
        });

        // Type 3 hides the creation time. Every other type parses create_time with Long.parseLong,
        // which throws if the text is not numeric.
        if (vistInfoEntity.getType() != 3) {
            viewHolder.mHvCreateTime.setVisibility(View.VISIBLE);
            viewHolder.mHvCreateTime.setText(FormatUtil.convertDateToStringWithoutWeek(Long.parseLong(vistInfoEntity.getCreate_time())));
        } else viewHolder.mHvCreateTime.setVisibility(View.GONE);

        // A bonus_id of "0" means the visit has no bonus, and all bonus and status views are
        // hidden. A null bonus_id fails the equals test and is handled as a visit with a bonus.
        if ("0".equals(vistInfoEntity.getBonus_id())) {
            ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvBonusView, viewHolder.mHvAgentStatus1, viewHolder.mHvStatusView2, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
        } else {
            ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvBonusView);
            viewHolder.mHvUnit.setText(mContext.getString(R.string.bonus_unit, vistInfoEntity.getBonus()));
            // A switch on a String throws NullPointerException when the bonus status is null. The
            // first six codes change nothing else, so a recycled view keeps the status texts it
            // last showed.
            ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
            // Reward and symbol were just hidden, so among the listed codes only "3" shows them
            // again. A code that matches no case leaves those two views hidden and the status
            // views as they were.
            switch (vistInfoEntity.getBonus_status()) {
                case AGENT_BONUS_REQUESTING:
                case AGENT_BONUS_REQUEST_REJECTED:
                case AGENT_BONUS_REQUEST_APPROVED:
                    break;
                case AGENT_BONUS_REQUEST_EXPIRED:

                    break;
                case AGENT_BONUS_TASK_EXPIRED:
                    break;
                case AGENT_BONUS_TASK_INITIATIVE_STOPPED:
                    break;
                // Status "3" is the only state offering actions: the status lines go away, and the
                // reward button (pay) and the symbol button (discuss or arbitrate) appear.
                case AGENT_BONUS_TASK_WAITING_BONUS:
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvStatusView2, viewHolder.mHvAgentStatus1);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    break;
                case AGENT_BONUS_TASK_BONUS_INITIATIVE_OFFERED://主动发放
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvStatusView2, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvAgentStatus1);
                    viewHolder.mHvAgentStatus1.setText(R.string.bonus_status4);
                    viewHolder.mHvAgentStatus1.setTextColor(mContext.getResources().getColor(R.color.appoinitment_green));
                    break;
                // Status "5" shows two lines: bonus_status4 in green and bonus_status5 in grey
                // beneath it, inside status view 2.
                case AGENT_BONUS_TASK_BONUS_ON_TIME_OFFERED:// 到时发放
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvStatusView2, viewHolder.mHvAgentStatus2, viewHolder.mHvAgentStatus1);
                    viewHolder.mHvAgentStatus1.setText(R.string.bonus_status4);
                    viewHolder.mHvAgentStatus1.setTextColor(mContext.getResources().getColor(R.color.appoinitment_green));
                    viewHolder.mHvAgentStatus2.setText(R.string.bonus_status5);
                    viewHolder.mHvAgentStatus2.setTextColor(mContext.getResources().getColor(R.color.appoinitment_grey));
                    break;
                // Statuses "6" and "8" below render identically: bonus_status6 in green over
                // bonus_status_tip in grey.
                case AGENT_BONUS_TASK_BONUS_ARBITRATION://仲裁成功
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvStatusView2, viewHolder.mHvAgentStatus2, viewHolder.mHvAgentStatus1);
                    viewHolder.mHvAgentStatus1.setText(R.string.bonus_status6);
                    viewHolder.mHvAgentStatus1.setTextColor(mContext.getResources().getColor(R.color.appoinitment_green));
                    viewHolder.mHvAgentStatus2.setText(R.string.bonus_status_tip);
                    viewHolder.mHvAgentStatus2.setTextColor(mContext.getResources().getColor(R.color.appoinitment_grey));
                    break;
                case AGENT_BONUS_TASK_BONUS_GIVE_UP://仲裁放弃
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvStatusView2, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvAgentStatus1);
                    viewHolder.mHvAgentStatus1.setText(R.string.bonus_status_5);
                    viewHolder.mHvAgentStatus1.setTextColor(mContext.getResources().getColor(R.color.appoinitment_red));
                    break;
                case AGENT_BONUS_TASK_BONUS_ARBITRATION_OFFERED://仲裁打款
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvStatusView2, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvAgentStatus1);
                    viewHolder.mHvAgentStatus1.setText(R.string.bonus_status7);
                    viewHolder.mHvAgentStatus1.setTextColor(mContext.getResources().getColor(R.color.appoinitment_green));
                    break;
                case AGENT_BONUS_TASK_BONUS_ARBITRATION_REJECTED://仲裁拒绝发放
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvStatusView2, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvAgentStatus1);
                    viewHolder.mHvAgentStatus1.setText(R.string.bonus_status_7);
                    viewHolder.mHvAgentStatus1.setTextColor(mContext.getResources().getColor(R.color.appoinitment_red));
                    break;
                case AGENT_BONUS_TASK_BONUS_ARBITRATION_DEFENSED://取消仲裁
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvStatusView2, viewHolder.mHvAgentStatus2, viewHolder.mHvAgentStatus1);
                    viewHolder.mHvAgentStatus1.setText(R.string.bonus_status6);
                    viewHolder.mHvAgentStatus1.setTextColor(mContext.getResources().getColor(R.color.appoinitment_green));
                    viewHolder.mHvAgentStatus2.setText(R.string.bonus_status_tip);
                    viewHolder.mHvAgentStatus2.setTextColor(mContext.getResources().getColor(R.color.appoinitment_grey));
                    break;
                // Status "-6" shows bonus_status_tip_2 in grey on the first line and sets
                // bonus_status_tip_1 on the second. The second line's colour and visibility are
                // left as they were.
                case AGENT_BONUS_TASK_VISIT_INPUT_EXPIRED://到访过期未录入
                    ViewVisibilityTool.setVisible(View.GONE, viewHolder.mHvAgentReward, viewHolder.mHvAgentSymbol);
                    ViewVisibilityTool.setVisible(View.VISIBLE, viewHolder.mHvAgentStatus1, viewHolder.mHvStatusView2);
                    viewHolder.mHvAgentStatus1.setText(R.string.bonus_status_tip_2);
                    viewHolder.mHvAgentStatus1.setTextColor(mContext.getResources().getColor(R.color.appoinitment_grey));
                    viewHolder.mHvAgentStatus2.setText(R.string.bonus_status_tip_1);
                    break;
            }
        }

        // Notification rows send action code 3 and list rows send ACTION_COMMENT (102). The
        // agent's name travels both as an argument and under agent_name in the extras.
        viewHolder.mHvAgentComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EallApplication.getInstance().getMobclickAgent().onEvent(mContext, "click_sell_house_have_look_mark_comment");
                Bundle extra = new Bundle();
                extra.putString("agent_name", vistInfoEntity.getAgent().getUser_name());
                if (notification)
                    listener.action(vistInfoEntity.getAgent().getUid(), vistInfoEntity.getAgent().getUser_name(), 3, extra);//3是评论经纪人
                else
                    listener.action(vistInfoEntity.getAgent().getUid(), vistInfoEntity.getAgent().getUser_name(), ACTION_COMMENT, extra);
            }
        });
        // Shows a confirmation dialog on the fragment's activity, with the agent's name and bonus
        // amount filled into bonus_offer_bonus. Only its confirm button sends the payment request.
        viewHolder.mHvAgentReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EallApplication.getInstance().getMobclickAgent().onEvent(mContext, "click_sell_house_lucky_mone_details_send");
                String message = mContext.getString(R.string.bonus_offer_bonus, vistInfoEntity.getAgent().getUser_name(), vistInfoEntity.getBonus());
                TipDialog.onWarningDialog(fragment.getActivity(), message, mContext.getString(R.string.point), mContext.getString(R.string.bonus_offer), new TipDialog.SureListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured when this row was bound. If the list
                        // changes before the user confirms, it can refer to a different item.
                        mControl.offerVisitBonus(vistInfoEntity.getId(), position);
                    }
                });
            }
        });

        viewHolder.mHvAgentSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final AlertDialog dia = builder.create();
                // The dialog is shown before setContentView, because AlertDialog installs its own
                // content when it is first shown. Replacing the window content afterwards keeps
                // the custom discuss_arbitration layout on screen.
                dia.show();
                Window window = dia.getWindow();
                window.setContentView(R.layout.discuss_arbitration);
                TextView mDiscuss = (TextView) window.findViewById(R.id.discuss);
                TextView mArbitration = (TextView) window.findViewById(R.id.arbitration);
                TextView mCancel = (TextView) window.findViewById(R.id.cancel);
                //发起协商
                mDiscuss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EallApplication.getInstance().getMobclickAgent().onEvent(mContext, "click_sell_house_lucky_mone_details_transact");
                        Intent i = new Intent(mContext, LaunchDiscussActivity.class);
                        i.putExtra("visit_id", vistInfoEntity.getId());
                        i.putExtra("uid", vistInfoEntity.getAgent().getUid());
                        i.putExtra("entity", vistInfoEntity);
                        // The result arrives in the fragment's onActivityResult with request code
                        // DISCUSS. The dialog is closed only after the launch call.
                        fragment.startActivityForResult(i, DISCUSS);
                        dia.dismiss();
                    }
                });
                //发起仲裁
                mArbitration.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EallApplication.getInstance().getMobclickAgent().onEvent(mContext, "click_sell_house_lucky_mone_details_arbitrament");
                        Intent intent = new Intent(mContext, LaunchArbitrationActivity.class);
                        // The row position goes into the intent beside the visit id, so the
                        // handler of the ARBITRATION result can tell which row it concerns.
                        intent.putExtra("position", position);
                        intent.putExtra("visit_id", vistInfoEntity.getId());
                        fragment.startActivityForResult(intent, ARBITRATION);
                        dia.dismiss();
                    }
                });
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dia.dismiss();
                    }
                });

            }
        });
        // Type 3 visits whose agent has only_erp equal to 1 hide the comment button and pass false
        // to fillCircleHeadView; all other rows show the button and pass true.
        if (vistInfoEntity.getType() == 3 && vistInfoEntity.getAgent().getOnly_erp() == 1) {
            viewHolder.mHvAgentComment.setVisibility(View.GONE);
            viewHolder.mIvAgentHead.fillCircleHeadView(vistInfoEntity.getAgent(), mContext, false);
        } else {
            viewHolder.mHvAgentComment.setVisibility(View.VISIBLE);
            viewHolder.mIvAgentHead.fillCircleHeadView(vistInfoEntity.getAgent(), mContext, true);
        }
        // A non-null sale house is guaranteed here, because isNotification is only true when
        // getSale_house() returned one. The text is the community name followed by the hall string
        // built from the building, unit and room numbers.
        if (isNotification) {
            ((TextView) convertView.findViewById(R.id.tv_house)).setText(vistInfoEntity.getSale_house().getCommunity() + FormatUtil.getHouseHallString(vistInfoEntity.getSale_house().getBuilding_no(), vistInfoEntity.getSale_house().getUnit_no(), vistInfoEntity.getSale_house().getRoom_no()));
        }
        // Reset on every bind so that a recycled row never keeps the previous item's handler. For
        // list rows the click does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes that, for notification rows, the adapter was created with a
                // NotificationActivity as its context. A deleted value of "1" triggers the OK
                // dialog.
                if (notification && "1".equals(vistInfoEntity.getSale_house().getDeleted()))
                    TipDialog.onOKDialog((NotificationActivity) mContext, mContext.getString(R.string.house_been_deleted), null, mContext.getString(R.string.ok));//if you clicked a deleted house,you'll be tip
            }
        });
        return convertView;
    }

    /**
     * Both action codes lead to the same agent comment screen. Any other code is ignored.
     */
    @Override
    public void actionCallback(String agent_uid, String agent_name, int from, Bundle extra) {
        switch (from) {
            case 3:
                NavigateManager.gotoAgentComment(mContext, agent_uid, agent_name);
                break;
            case ACTION_COMMENT:
                NavigateManager.gotoAgentComment(mContext, agent_uid, agent_name);
                break;
        }
    }

    /**
     * Reads the row position from the inherited mModel under the key GInteger(1); if no Integer is
     * stored there, the unboxing throws NullPointerException. Setting the status to "4" makes the
     * next bind show bonus_status4 in green with the pay and dispute buttons hidden. The success
     * tip then names the bonus and the agent of that same item.
     */
    public void offerVisitBonusCallBack() {
        int position = (Integer) mModel.get(new ModelMap.GInteger((Integer) 1));
        getItem(position).setBonus_status("4");
        notifyDataSetChanged();
        TipTool.onCreateTip(mContext, mContext.getString(R.string.bonus_offer_bonus_success, getItem(position).getBonus(), getItem(position).getAgent().getUser_name()));
    }

    /**
     * Status "6" redraws the row on the next bind as bonus_status6 in green with bonus_status_tip
     * below it. position must be a valid index into the current list.
     */
    public void updateArbitration(int position) {
        getItem(position).setBonus_status("6");
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, so that a recycled row is rebound without repeating the findViewById
     * lookups. Every annotated field is filled in the constructor, which means both row layouts
     * must contain all of these ids.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_agent_head)
        FlagCircleImageView mIvAgentHead;
        @InjectView(R.id.hv_user_name)
        TextView mHvUserName;
        @InjectView(R.id.hv_company)
        TextView mHvCompany;
        @InjectView(R.id.hv_user_view)
        RelativeLayout mHvUserView;
        @InjectView(R.id.hv_bonus_name)
        TextView mHvBonusName;
        @InjectView(R.id.hv_unit)
        TextView mHvUnit;
        @InjectView(R.id.hv_bonus_view)
        RelativeLayout mHvBonusView;
        @InjectView(R.id.hv_customer)
        TextView mHvCustomer;
        @InjectView(R.id.hv_customer_text)
        TextView mHvCustomerText;
        @InjectView(R.id.hv_customer_view)
        RelativeLayout mHvCustomerView;
        @InjectView(R.id.tv_note)
        TextView mTvNote;
        @InjectView(R.id.hv_create_time)
        TextView mHvCreateTime;
        @InjectView(R.id.create_time_view)
        RelativeLayout mCreateTimeView;
        @InjectView(R.id.hv_agent_reward)
        TextView mHvAgentReward;
        @InjectView(R.id.hv_agent_comment)
        TextView mHvAgentComment;
        @InjectView(R.id.hv_agent_symbol)
        TextView mHvAgentSymbol;
        @InjectView(R.id.hv_agent_status1)
        TextView mHvAgentStatus1;
        @InjectView(R.id.hv_status_view1)
        LinearLayout mHvStatusView1;
        @InjectView(R.id.hv_agent_status2)
        TextView mHvAgentStatus2;
        @InjectView(R.id.hv_status_view2)
        RelativeLayout mHvStatusView2;
        @InjectView(R.id.main_view)
        LinearLayout mMainView;
        @InjectView(R.id.hv_date)
        TextView mHvDate;
        @InjectView(R.id.tv_report_visit)
        TextView mTvReportVisit;
        /**
         * Filled by hand only when the holder is created for the notification layout, and null for
         * list rows. getView reads it only for notification rows, and the layout check on reuse
         * keeps the two kinds of holder apart.
         */
        TextView mVisitTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
