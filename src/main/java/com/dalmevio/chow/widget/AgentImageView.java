/*
 * Makes an agent's image clickable and, on a message click, opens an in-app chat with that agent.
 * setParameters must run first: it stores the host activity and agent, and casts the activity to
 * whichever of three screen types it is. onClick dispatches on the view's String tag. The message
 * path logs an analytics event, asks for login when no token exists, and otherwise builds a chat
 * user from the agent and opens chat, adding a house summary on two of the three screens.
 */
package com.dalmevio.chow.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.HouseBuyDetailActivity;
import com.dalmevio.chow.ui.HouseBuyListActivity;
import com.dalmevio.chow.ui.VisitedAgentsActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.StringUtils;

public class AgentImageView extends ImageView implements View.OnClickListener {
    private Activity mActivity;
    /**
     * At most one of these typed activity fields is set per setParameters call; a later call with
     * another screen type leaves an earlier one in place.
     */
    private HouseBuyDetailActivity mHouseBuyDetailActivity;
    private HouseBuyListActivity mHouseBuyListActivity;
    private VisitedAgentsActivity mVisitedAgentsActivity;
    private HouseBuyAgentEntity mAgentEntity;

    /**
     * 在布局文件中使用
     * 
     * @param context
     * @param attrs
     */
    public AgentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so setting another listener replaces the tag
        // dispatch in onClick.
        setOnClickListener(this);
    }

    /**
     * 设置所在Activity及经纪人信息
     * 
     * @param activity
     * @param agentEntity
     */
    public void setParameters(Activity activity, HouseBuyAgentEntity agentEntity) {
        mActivity = activity;
        mAgentEntity = agentEntity;
        // An activity of any other type sets none of the typed fields, and a message click then
        // only logs the analytics event.
        if (mActivity instanceof HouseBuyDetailActivity) {
            mHouseBuyDetailActivity = (HouseBuyDetailActivity) mActivity;
        } else if (mActivity instanceof VisitedAgentsActivity) {
            mVisitedAgentsActivity = (VisitedAgentsActivity) mActivity;
        } else if (mActivity instanceof HouseBuyListActivity) {
            mHouseBuyListActivity = (HouseBuyListActivity) mActivity;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String or this cast throws; a null, empty or "null" tag throws, and
        // any tag other than the two handled ones is ignored.
        String tag = (String) v.getTag();

        if (isEmpty(tag)) {
            throw new RuntimeException(
                    "You need set a tag for the linearLayout!");
        } else if (tag.equals("tag_call_agent")) {
            callAgent();
        } else if (tag.equals("tag_message_agent")) {
            messageAgent();
        }
    }

    private void callAgent() {
        if (mActivity instanceof HouseBuyDetailActivity) {
        } else if (mActivity instanceof VisitedAgentsActivity) {
        } else if (mActivity instanceof HouseBuyListActivity) {
        }
    }

    private void messageAgent() {
        // Logged before the login check, so it counts every message tap, signed in or not.
        EallApplication.getInstance().getMobclickAgent()
                .onEvent(mActivity, "click_buy_house_details_message_agent_im");

        if (mActivity instanceof HouseBuyDetailActivity) {
            if (!UrlManager.checkToken()) {
                mHouseBuyDetailActivity.launchLoginPop();
            } else {
                // Builds the chat peer from the agent with the host stripped from its IM id; the
                // host is then set to the configured IM host and the user stored before chat
                // opens.
                UserEntity myBeaverEntity = new UserEntity(
                        StringUtils.getJIDWithoutHost(mAgentEntity.getIm()),
                        mAgentEntity.getUser_name(),
                        mAgentEntity.getCompany_name(),
                        mAgentEntity.getAvatar(), 0, 0);
                myBeaverEntity.setHost(EALLParameters.BEAVER_IM_HOST);
                ChowDBManager.addOrUpdateUser(myBeaverEntity);
                // The detail entity supplies both the summary text and the id that is passed twice
                // to chat.
                HouseBuyDetailEntity mEntity = mHouseBuyDetailActivity
                        .getDetailEntity();

                Bundle bundle = new Bundle();
                // The house_id key carries the agent entity's uid.
                bundle.putString("house_id", mAgentEntity.getUid());
                NavigateManager.Chat.gotoChat(mActivity, myBeaverEntity,
                    makeUpExtra(mEntity), mEntity.getId(), mEntity.getId(),
                    bundle);
            }

        } else if (mActivity instanceof VisitedAgentsActivity) {
            if (!UrlManager.checkToken()) {
                mVisitedAgentsActivity.launchLoginPop();
            } else {
                UserEntity myBeaverEntity = new UserEntity(
                        StringUtils.getJIDWithoutHost(mAgentEntity.getIm()),
                        mAgentEntity.getUser_name(),
                        mAgentEntity.getCompany_name(),
                        mAgentEntity.getAvatar(), 0, 0);
                myBeaverEntity.setHost(EALLParameters.BEAVER_IM_HOST);
                ChowDBManager.addOrUpdateUser(myBeaverEntity);
                HouseBuyDetailEntity mEntity = mVisitedAgentsActivity
                        .getDetailEntity();

                Bundle bundle = new Bundle();
                bundle.putString("house_id", mAgentEntity.getUid());
                NavigateManager.Chat.gotoChat(mActivity, myBeaverEntity,
                    makeUpExtra(mEntity), mEntity.getId(), mEntity.getId(),
                    bundle);
            }

        } else if (mActivity instanceof HouseBuyListActivity) {
            if (!UrlManager.checkToken()) {
                mHouseBuyListActivity.launchLoginPop();
            } else {
                // On the list screen the user is neither given a host nor stored, and chat opens
                // without a house summary or ids.
                UserEntity myBeaverEntity = new UserEntity(
                        StringUtils.getJIDWithoutHost(mAgentEntity.getIm()),
                        mAgentEntity.getUser_name(),
                        mAgentEntity.getCompany_name(),
                        mAgentEntity.getAvatar(), 0, 0);

                NavigateManager.Chat
                        .gotoChat(mActivity, myBeaverEntity);
            }

        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call; an
     * empty number does nothing.
     */
    private void dailPhone(String phoneNum) {
        if (!IsNullOrEmpty.isEmpty(phoneNum)) {
            Intent intent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse(new StringBuilder(1).append("tel:")
                            .append(phoneNum).toString()));
            mActivity.startActivity(intent);
        }
    }

    /**
     * Opens a messaging app addressed to the number through an smsto: URI with an empty body;
     * empty numbers are ignored.
     */
    @SuppressWarnings("unused")
    private void sendSMS(String phoneNum) {
        if (!IsNullOrEmpty.isEmpty(phoneNum)) {
            Uri smsUri = Uri.parse(new StringBuilder(1).append("smsto:")
                    .append(phoneNum).toString());
            Intent it = new Intent(Intent.ACTION_SENDTO, smsUri);
            it.putExtra("sms_body", "");
            mActivity.startActivity(it);
        }
    }

    /**
     * The literal text "null" counts as empty along with null and the empty string.
     */
    private boolean isEmpty(String tag) {
        return tag == null || "".equals(tag) || "null".equals(tag);
    }

    /**
     * Example: community A, room string R, area 89 and price 300 give "[买房]A R 89㎡ 300万元".
     */
    private String makeUpExtra(final HouseBuyDetailEntity entity) {
        StringBuffer sb = new StringBuffer();
        sb.append("[买房]" + entity.getCommunity() + " ");
        sb.append(FormatUtil.getRoomHallString(entity.getRoom(),
                entity.getLiving_room(), entity.getWashroom()) + " ");
        sb.append(entity.getArea() + "㎡ ");
        sb.append(entity.getSale_price() + "万元");
        return sb.toString();
    }
}
