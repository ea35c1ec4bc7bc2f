/*
 * Lets a layout act as an agent's call or message button: it listens to its own clicks and picks
 * the action from its string tag. setParameters must run before any click. It stores the host
 * screen and agent, and casts the host into the one typed field that matches one of six screen
 * types. callAgent and messageAgent then test the host's type again and call into the matching
 * screen. A message needs the agent's IM id and a login token. A chat screen opens through
 * NavigateManager, and the optional OnCheckRecentListener is told afterwards unless the login
 * popup was shown instead.
 */
package com.dalmevio.chow.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.HouseBuyDetailActivity;
import com.dalmevio.chow.ui.HouseBuyListActivity;
import com.dalmevio.chow.ui.HouseRentDetailActivity;
import com.dalmevio.chow.ui.SearchHouseBuyAgentActivity;
import com.dalmevio.chow.ui.VisitHouseRentActivity;
import com.dalmevio.chow.ui.VisitedAgentsActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.StringUtils;

public class CallAndMsgLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Host screen, tested with instanceof by both actions; null until setParameters runs.
     */
    private Activity mActivity;
    private HouseBuyAgentEntity mAgentEntity;
    /**
     * At most one of these six typed fields is assigned per setParameters call. The actions choose
     * the branch from mActivity, so a field set by an earlier call is not used once the host type
     * changes.
     */
    private HouseBuyDetailActivity mHouseBuyDetailActivity;
    private VisitedAgentsActivity mVisitedAgentsActivity;
    private HouseBuyListActivity mHouseBuyListActivity;
    private SearchHouseBuyAgentActivity mSearchHouseBuyAgentActivity;
    private HouseRentDetailActivity mHouseRentDetailActivity;
    private VisitHouseRentActivity mVisitHouseRentActivity;

    /**
     * Optional; when null, messaging simply skips the recent-entry callback.
     */
    private OnCheckRecentListener onCheckRecentListener;

    public CallAndMsgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is its own listener, so onClick receives this layout and reads this layout's
        // tag.
        setOnClickListener(this);
    }

    /**
     * Call this before the layout can be clicked. If the activity matches none of the six types,
     * only mActivity and mAgentEntity change and callAgent then does nothing.
     */
    public void setParameters(Activity activity, HouseBuyAgentEntity agentEntity) {
        mActivity = activity;
        mAgentEntity = agentEntity;
        if (mActivity instanceof HouseBuyDetailActivity) {
            mHouseBuyDetailActivity = (HouseBuyDetailActivity) mActivity;
        } else if (mActivity instanceof VisitedAgentsActivity) {
            mVisitedAgentsActivity = (VisitedAgentsActivity) mActivity;
        } else if (mActivity instanceof HouseBuyListActivity) {
            mHouseBuyListActivity = (HouseBuyListActivity) mActivity;
        } else if (mActivity instanceof SearchHouseBuyAgentActivity) {
            mSearchHouseBuyAgentActivity = (SearchHouseBuyAgentActivity) mActivity;
        } else if (mActivity instanceof HouseRentDetailActivity) {
            mHouseRentDetailActivity = (HouseRentDetailActivity) mActivity;
        }else if (mActivity instanceof  VisitHouseRentActivity){
            mVisitHouseRentActivity=(VisitHouseRentActivity)mActivity;
        }
    }

    /**
     * The tag must be a String, or the cast throws ClassCastException. A null or empty tag throws
     * RuntimeException, and any tag other than the two below is ignored.
     */
    @Override
    public void onClick(View view) {
        String tag=(String)view.getTag();
        if (TextUtils.isEmpty(tag)) {
            throw new RuntimeException("You need set a tag for the linearLayout!");
        }
        switch (tag) {
            case "tag_call_agent":
                callAgent();
                break;
            case "tag_message_agent":
                messageAgent();
                break;
        }
    }

    /**
     * Call Agent
     */
    private void callAgent() {
        // Hands the agent's uid to the host screen's hideCall. A list-page host or an unrecognised
        // host does nothing.
        if (mActivity instanceof HouseBuyDetailActivity) {
            mHouseBuyDetailActivity.hideCall(mAgentEntity.getUid());
        } else if (mActivity instanceof VisitedAgentsActivity) {
            mVisitedAgentsActivity.hideCall(mAgentEntity.getUid());
        } else if (mActivity instanceof HouseBuyListActivity) {
            // no call action from the list page
        } else if (mActivity instanceof SearchHouseBuyAgentActivity) {
            mSearchHouseBuyAgentActivity.hideCall(mAgentEntity.getUid());
        } else if (mActivity instanceof HouseRentDetailActivity) {
            mHouseRentDetailActivity.hideCall(mAgentEntity.getUid());
        } else if (mActivity instanceof VisitHouseRentActivity) {
            mVisitHouseRentActivity.hideCall(mAgentEntity.getUid());
        }
    }

    /**
     * Message Agent
     */
    private void messageAgent() {
        // Nothing happens when the agent has no IM id, and the recent callback is skipped too. The
        // analytics event is sent before the token check, so it is recorded even when the login
        // popup follows.
        if (!TextUtils.isEmpty(mAgentEntity.getIm())) {
            EallApplication.getInstance().getMobclickAgent().onEvent(mActivity, "click_buy_house_details_message_agent_im");
            if (mActivity instanceof HouseBuyDetailActivity) {
                // With no login token the host shows its login popup, and the return skips the
                // recent callback below.
                if (!UrlManager.checkToken()) {
                    mHouseBuyDetailActivity.launchLoginPop();
                    return;
                } else {
                    // The chat peer is built from the IM id (passed through
                    // StringUtils.getJIDWithoutHost) plus the name, company and avatar. It is
                    // given the IM host constant and saved to the local user database before the
                    // chat opens.
                    UserEntity beaverEntity = new UserEntity(StringUtils.getJIDWithoutHost(mAgentEntity.getIm()), mAgentEntity.getUser_name(), mAgentEntity.getCompany_name(), mAgentEntity.getAvatar(), 0, 0);
                    beaverEntity.setHost(EALLParameters.BEAVER_IM_HOST);
                    ChowDBManager.addOrUpdateUser(beaverEntity);
                    HouseBuyDetailEntity houseBuyDetailEntity = mHouseBuyDetailActivity.getDetailEntity();
                    Bundle bundle = new Bundle();
                    // The detail-screen branches store the agent under the key "agent_id", while
                    // the list, search and rent-detail branches use "agent_uid".
                    bundle.putString("agent_id", mAgentEntity.getUid());
                    bundle.putString("house_id", mAgentEntity.getUid());

                    // The welcome text comes from the buy overload of makeUpExtra, and the detail
                    // entity's id is passed for both id arguments.
                    NavigateManager.Chat.gotoChat(mActivity, beaverEntity, makeUpExtra(houseBuyDetailEntity), houseBuyDetailEntity.getId(), houseBuyDetailEntity.getId(), bundle);
                }
            } else if (mActivity instanceof VisitedAgentsActivity) {
                if (!UrlManager.checkToken()) {
                    mVisitedAgentsActivity.launchLoginPop();
                    return;
                } else {
                    UserEntity beaverEntity = new UserEntity(StringUtils.getJIDWithoutHost(mAgentEntity.getIm()), mAgentEntity.getUser_name(), mAgentEntity.getCompany_name(), mAgentEntity.getAvatar(), 0, 0);
                    beaverEntity.setHost(EALLParameters.BEAVER_IM_HOST);
                    ChowDBManager.addOrUpdateUser(beaverEntity);

                    HouseBuyDetailEntity houseBuyDetailEntity = mVisitedAgentsActivity.getDetailEntity();
                    Bundle bundle = new Bundle();
                    bundle.putString("agent_id", mAgentEntity.getUid());
                    bundle.putString("house_id", mAgentEntity.getUid());

                    NavigateManager.Chat.gotoChat(mActivity, beaverEntity, makeUpExtra(houseBuyDetailEntity), houseBuyDetailEntity.getId(), houseBuyDetailEntity.getId(), bundle);
                }
            } else if (mActivity instanceof HouseBuyListActivity) {
                if (!UrlManager.checkToken()) {
                    mHouseBuyListActivity.launchLoginPop();
                    return;
                } else {
                    // Unlike the detail branches, this peer gets no host set, is not saved to the
                    // database and is opened without welcome text, using the shorter gotoChat
                    // overload.
                    UserEntity userEntity = new UserEntity(StringUtils.getJIDWithoutHost(mAgentEntity.getIm()), mAgentEntity.getUser_name(), mAgentEntity.getCompany_name(), mAgentEntity.getAvatar(), 0, 0);
                    Bundle bundle = new Bundle();
                    bundle.putString("agent_uid", mAgentEntity.getUid());
                    bundle.putString("house_id", mAgentEntity.getUid());
                    NavigateManager.Chat.gotoChat(mActivity, userEntity, bundle);
                }
            } else if (mActivity instanceof SearchHouseBuyAgentActivity) {
                if (!UrlManager.checkToken()) {
                    mSearchHouseBuyAgentActivity.launchLoginPop();
                    return;
                } else {
                    UserEntity userEntity = new UserEntity(StringUtils.getJIDWithoutHost(mAgentEntity.getIm()), mAgentEntity.getUser_name(), mAgentEntity.getCompany_name(), mAgentEntity.getAvatar(), 0, 0);
                    Bundle bundle = new Bundle();
                    bundle.putString("agent_uid", mAgentEntity.getUid());
                    bundle.putString("house_id", mAgentEntity.getUid());
                    NavigateManager.Chat.gotoChat(mActivity, userEntity, bundle);
                }
            } else if (mActivity instanceof HouseRentDetailActivity) {
                if (!UrlManager.checkToken()) {
                    mHouseRentDetailActivity.launchLoginPop();
                    return;
                } else {
                    UserEntity userEntity = new UserEntity(StringUtils.getJIDWithoutHost(mAgentEntity.getIm()), mAgentEntity.getUser_name(), mAgentEntity.getCompany_name(), mAgentEntity.getAvatar(), 0, 0);
                    Bundle bundle = new Bundle();
                    bundle.putString("agent_uid", mAgentEntity.getUid());
                    bundle.putString("house_id", mAgentEntity.getUid());
                    NavigateManager.Chat.gotoChat(mActivity, userEntity, bundle);
                }
            }else if (mActivity instanceof VisitHouseRentActivity){
                if (!UrlManager.checkToken()) {
                    mVisitHouseRentActivity.launchLoginPop();
                    return;
                } else {
                    UserEntity beaverEntity = new UserEntity(StringUtils.getJIDWithoutHost(mAgentEntity.getIm()), mAgentEntity.getUser_name(), mAgentEntity.getCompany_name(), mAgentEntity.getAvatar(), 0, 0);
                    beaverEntity.setHost(EALLParameters.BEAVER_IM_HOST);
                    ChowDBManager.addOrUpdateUser(beaverEntity);

                    HouseRentDetailEntity houseRentDetailEntity = mVisitHouseRentActivity.getDetailEntity();
                    Bundle bundle = new Bundle();
                    bundle.putString("agent_id", mAgentEntity.getUid());
                    bundle.putString("house_id", mAgentEntity.getUid());

                    // The first id argument gets an "r" prefix (id 57 becomes "r57") while the
                    // second stays plain, and the welcome text uses the rent overload of
                    // makeUpExtra.
                    NavigateManager.Chat.gotoChat(mActivity, beaverEntity, makeUpExtra(houseRentDetailEntity), "r" + houseRentDetailEntity.getId(), houseRentDetailEntity.getId(), bundle);


                }

            }
            // Reached after every branch that did not return for the login popup, including a host
            // that matches none of the branches.
            if (onCheckRecentListener != null) {
                onCheckRecentListener.addRecent();
            }
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    private void dailPhone(String phoneNum) {
        // A null or empty number does nothing. ACTION_DIAL opens the dialer with the number filled
        // in, for example "tel:123", without placing the call.
        if (!IsNullOrEmpty.isEmpty(phoneNum)) {
            Intent callLoanIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + phoneNum));
            mActivity.startActivity(callLoanIntent);
        }
    }

    /**
     * Opens an SMS composer addressed through an "smsto:" URI with an empty body; a null or empty
     * number does nothing.
     */
    private void sendSMS(String phoneNum) {
        if (!IsNullOrEmpty.isEmpty(phoneNum)) {
            Uri smsToUri = Uri.parse("smsto:" + phoneNum);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            sendIntent.putExtra("sms_body", "");
            mActivity.startActivity(sendIntent);
        }
    }

    /**
     * 买房Welcome
     */
    private String makeUpExtra(HouseBuyDetailEntity entity) {
        // Joins the community, the room/hall text with a trailing space, the area with "㎡ " and
        // the sale price with "万元". For example, community "Oak", area "89" and price "300" give
        // "[买房]Oak<rooms> 89㎡ 300万元".
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("[买房]"+entity.getCommunity());
        stringBuffer.append(FormatUtil.getRoomHallString(entity.getRoom(), entity.getLiving_room(), entity.getWashroom())+" ");
        stringBuffer.append(entity.getArea()+"㎡ ");
        stringBuffer.append(entity.getSale_price()+"万元");

        return stringBuffer.toString();
    }
    /**
     * 租房Welcome
     */
    private String makeUpExtra(HouseRentDetailEntity entity) {
        // The price comes from a string resource, with the rent formatted without decimals. The
        // area is parsed as a double, so "80" prints as "80.0", and a non-numeric area throws
        // NumberFormatException.
        String price = mActivity.getString(R.string.price_yuan_every_month, FormatUtil.getNoDecimalString(entity.getRent_price()));
        double area= Double.parseDouble(entity.getArea());
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("[租房]"+entity.getCommunity());
        stringBuffer.append(FormatUtil.getRoomHallString(entity.getRoom(), entity.getLiving_room(), entity.getWashroom())+" ");
        stringBuffer.append(area+"㎡ ");
        stringBuffer.append(price);

        return stringBuffer.toString();
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnCheckRecentListener(OnCheckRecentListener onCheckRecentListener) {
        this.onCheckRecentListener = onCheckRecentListener;
    }

    /**
     * Called by messageAgent after a chat launch that was not cut short by the login popup.
     */
    public interface OnCheckRecentListener {
        void addRecent();
    }
}
