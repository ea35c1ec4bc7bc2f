/*
 * Shows a pull-to-refresh list of valuations for the house whose uid arrives in the Intent, and
 * lets the user call, chat with, share or commission a sale through each row's agent. Row buttons
 * carry their entity in the view tag. Calls, first-time chats and sale commissions go through
 * blackListFilter with a FROM_ code and a bundle, and continue in blackCallContinue, which
 * switches on that code. The house detail from the "houseDetail" extra feeds both the share sheet
 * and the sale-commission navigation. Calls are placed anonymously through the control, after an
 * optional warning dialog.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.adapter.EvaluateMainAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.ui.listener.ShareItemClickListener;
import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.detail.ValuationHouseShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.views.IDetailValuatePriceAutoEntity;

import java.util.List;

/**
 * 估值详情页
 */
public class HouseManValuationActivity extends BasePullToRefreshListActivity<PageControl, HouseEvaluateMan, EvaluateMainAdapter>
        implements View.OnClickListener {
    /**
     * Bottom share sheet, attached once in onCreate and shown again with a fresh adapter for each
     * share.
     */
    private BottomGirdActionView shareBottomView;
    /**
     * Adapter of the most recent share, kept so onActivityResult can forward results to it; it
     * stays null until the first share.
     */
    private ShareAdapter mShareAdapter;
    /**
     * House detail taken from the Intent; the FROM_ACTION branch overwrites its building, unit and
     * room numbers before navigating.
     */
    private HouseEvaluateDetailR mDetail;
    /**
     * These three distinct codes go through blackListFilter and come back in blackCallContinue to
     * select the follow-up action.
     */
    private final static int FROM_CHAT = 0x8C;
    private final static int FROM_CALL = 0x8D;
    private final static int FROM_ACTION = 0x8E;
    /**
     * Agent of the last tapped call or chat row; removeFinishWithPhone dials this entity's target.
     */
    private UserEntity currentUserEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAdapter = new EvaluateMainAdapter(this, this);
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.title_activity_house_valuation_detail_list);
        // Binds injected views found under fl_root, not under the whole window.
        ButterKnife.inject(this, findViewById(R.id.fl_root));
        mPullToRefreshListView.setDividerHeight(0);
        // Loads the first page. onRefreshStarted repeats this call, and onScrollLast asks for the
        // next page with the same uid.
        mControl.getValuationList(getIntent().getStringExtra("uid"));
        mDetail = (HouseEvaluateDetailR) getIntent().getSerializableExtra("houseDetail");
        initShareView();

    }

    @Override
    int getTitleNoData() {
        return R.string.empty_data;
    }

    @Override
    void onScrollLast() {
        mControl.getValuationListMore(getIntent().getStringExtra("uid"));
    }

    @Override
    public void onRefreshStarted(View view) {
        mControl.getValuationList(getIntent().getStringExtra("uid"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after a share sheet has been opened, because mShareAdapter is
        // null until then.
        if (mShareAdapter != null)
            mShareAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getPullLayout() {
        return R.layout.activity_house_valuation_detail_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // For tv_phone and tv_chat the row tag holds a UserEntity; for share and sale it
                // holds an IDetailValuatePriceAutoEntity.
                currentUserEntity = (UserEntity) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("user_entity", currentUserEntity);
                blackListFilter(currentUserEntity.getTarget(), currentUserEntity.getNickname(), FROM_CALL, bundle);
                break;
            case R.id.tv_share:
                showShareView((IDetailValuatePriceAutoEntity) view.getTag());
                break;
            case R.id.tv_delegation_sale_house:
                authSaleHouse((IDetailValuatePriceAutoEntity) view.getTag());
                break;
            case R.id.tv_chat:
                currentUserEntity = (UserEntity) view.getTag();
                String me = ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).IMCurrentAccount();
                // If a conversation with this agent already exists, chat opens at once. Only a new
                // conversation goes through blackListFilter with FROM_CHAT.
                if (ChowDBManager.isExistedConversation(currentUserEntity.getTarget(), me)) {
                    NavigateManager.Chat.gotoChat(HouseManValuationActivity.this, currentUserEntity);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("user_entity", currentUserEntity);
                    blackListFilter(currentUserEntity.getTarget(), currentUserEntity.getNickname(), FROM_CHAT, bundle2);
                }
                break;
        }

    }

    /**
     * Entities other than HouseEvaluateMan are ignored. For a HouseEvaluateMan, the agent's uid
     * and user name are checked through blackListFilter, and the entity travels in the bundle
     * under "entity" to the FROM_ACTION branch.
     */
    private void authSaleHouse(IDetailValuatePriceAutoEntity entity) {
        if (entity instanceof HouseEvaluateMan) {
            HouseEvaluateMan houseEvaluateMan = (HouseEvaluateMan) entity;
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", houseEvaluateMan);
            blackListFilter(houseEvaluateMan.getAgent().getUid(),
                    houseEvaluateMan.getAgent().getUser_name(), FROM_ACTION, bundle);
        }
    }

    private void hideCall(final String mAgentUid) {
        // Once the stored flag is set, the warning is skipped and the call starts at once.
        // Otherwise the dialog's checkbox writes each toggle to preferences, and only the sure
        // button starts the call.
        if (getDefaultSharePrefrence().is_tip_hide_call()) {
            mControl.anonymousCallUid(mAgentUid);
        } else {
            TipDialog.onWarningDialogWithCheckBox(this, getString(R.string.message_dialog_hide_call),
                    getString(R.string.title_dialog_hide_call), getString(R.string.dialog_hide_call_btn),
                    R.color.font_black_2, new TipDialog.SureListener() {
                        @Override
                        public void onClick(View view) {
                            mControl.anonymousCallUid(mAgentUid);
                        }
                    }, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            getDefaultSharePrefrence().is_tip_hide_call(b);
                        }
                    });
        }
    }

    public void anonymousCallFinish() {
        // Confirms with an OK dialog that the hidden call went through.
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }

    /**
     * Reads currentUserEntity, so a call or chat row must have been tapped before this runs.
     */
    public void removeFinishWithPhone() {
        hideCall(currentUserEntity.getTarget());
    }

    @Override
    public void blackCallContinue(String agent_uid, int from, Bundle extract) {
        switch (from) {
            case FROM_CHAT:
                NavigateManager.Chat.gotoChat(HouseManValuationActivity.this,
                        (UserEntity) extract.getSerializable("user_entity"));
                break;
            case FROM_CALL:
                hideCall(agent_uid);
                break;
            case FROM_ACTION:
                HouseEvaluateMan houseEvaluateMan = (HouseEvaluateMan) extract.getSerializable("entity");
                // For a house already on sale, the detail copies its building, unit and room
                // numbers from the sale_house record and goes straight to confirmation. Otherwise
                // the user is first sent to fill in the house number.
                if (mDetail.isHouseInSaleStatus()) {
                    mDetail.setBuilding_no(mDetail.getSale_house().getBuilding_no());
                    mDetail.setUnit_no(mDetail.getSale_house().getUnit_no());
                    mDetail.setRoom_no(mDetail.getSale_house().getRoom_no());
                    NavigateManager.gotoConfirmAuthSale(HouseManValuationActivity.this,
                            mDetail, houseEvaluateMan);
                } else {
                    NavigateManager.gotoReplenishHouseNo(HouseManValuationActivity.this,
                            mDetail, houseEvaluateMan);
                }
                break;
        }
    }

    private void initShareView() {
        shareBottomView = new BottomGirdActionView(HouseManValuationActivity.this, true, getString(R.string.share), true);
        shareBottomView.attachView();
    }

    private void showShareView(IDetailValuatePriceAutoEntity entity) {
        if (shareBottomView != null) {
            ShareManager shareManager = new ShareManager(HouseManValuationActivity.this);
            List<ShareControlEntity> listData = shareManager.fillData();
            // Combines the house detail with the tapped valuation entity, so the shared content
            // covers both.
            ValuationHouseShareImpl mInfo = new ValuationHouseShareImpl(mDetail,entity);
            mShareAdapter = new ShareAdapter(this, listData, mInfo);
            shareBottomView.show(mShareAdapter, new ShareItemClickListener());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open share sheet and consumes the key; normal back handling runs
        // only when no sheet is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (back()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean back() {
        boolean isFinish = false;
        if (shareBottomView != null && shareBottomView.isShow()) {
            shareBottomView.hide();
            isFinish = true;
        }
        return isFinish;
    }
}
