/*
 * Shows the chat conversation list and keeps it up to date. onResume clears the notification,
 * starts the connect service when XmppBuddies reports no connection, and asks ChatControl for all
 * conversations. getAllConversationsCallBack then reads the "list" entry from mModel and shows
 * either the empty placeholder or the list. From onStart to onStop, a broadcast receiver asks for
 * the conversations again whenever the message-received action arrives. The static
 * IMTagClass.currentID is cleared on create, on pause and on becoming visible, and currentView is
 * set to "conversation" only on becoming visible.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.ConversationListAdapter;
import com.dalmevio.chow.ui.control.ChatControl;
import com.dalmevio.chow.util.ServiceUtil;

import java.util.List;

/**
 * 聊天列表页
 */
public class ConversationFragment extends BaseAsynFragment<ChatControl> {
    @InjectView(R.id.listview_conversation)
    ListView mListviewConversation;
    @InjectView(R.id.loading_nodate_img)
    ImageView mLoadingNodateImg;
    @InjectView(R.id.tv_no_date)
    TextView mTvNoDate;
    @InjectView(R.id.no_date)
    RelativeLayout mNoDate;
    private ConversationListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMTagClass.currentID = "";
        // Needs an attached activity, because clearNotification gets the system service through
        // getActivity().
        clearNotification();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, null);
        ButterKnife.inject(this, view);
        // Until the first result arrives, the no-data panel shows the pull_to_refresh_bottom text
        // with its image hidden but still taking up space.
        mNoDate.setVisibility(View.VISIBLE);
        mLoadingNodateImg.setVisibility(View.INVISIBLE);
        mTvNoDate.setText(getString(R.string.pull_to_refresh_bottom));
        return view;
    }

    public void getAllConversationsCallBack() {
        List<EALLConversationEntity> list = mModel
                .getList(new ModelMap.GString("list"));
        // A null list and an empty list take the same path: the image and the null_conversation
        // text are shown, and the list view is removed from the layout.
        if (list == null || list.size() == 0) {
            mNoDate.setVisibility(View.VISIBLE);
            mLoadingNodateImg.setVisibility(View.VISIBLE);
            mTvNoDate.setText(getString(R.string.null_conversation));
            mListviewConversation.setVisibility(View.GONE);
        } else {
            mNoDate.setVisibility(View.GONE);
            mListviewConversation.setVisibility(View.VISIBLE);
            // The adapter is built from the first non-empty list and then reused. Every callback,
            // including the first, clears it and adds the new list, and sets it on the list view
            // again.
            if (mAdapter == null) {
                mAdapter = new ConversationListAdapter(getActivity(), list);
            }
            mAdapter.clearAll();
            mAdapter.addALL(list);
            mListviewConversation.setAdapter(mAdapter);
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so messages that arrive while the fragment
     * is stopped cause no reload here; onResume reloads anyway.
     */
    private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "com.dalmevio.chow.action.MESSAGE_RECEIVED")) {

                mControl.getAllConversations(getActivity());
            }
        }
    };

    /**
     * Cancels this app's notification with id 200, and runs both in onCreate and on every
     * onResume.
     */
    public void clearNotification() {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getActivity()
                .getSystemService(ns);
        mNotificationManager.cancel(200);
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalmevio.chow.action.MESSAGE_RECEIVED");
        getActivity().registerReceiver(mXmppreceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        clearNotification();
        // The connect service is started only while XmppBuddies reports no connection; the
        // action-only intent first goes through ServiceUtil.createExplicitFromImplicitIntent.
        if (!XmppBuddies.isConnected()) {
            getActivity().startService(
                    ServiceUtil.createExplicitFromImplicitIntent(getActivity(),
                            new Intent(
                                    "com.dalmevio.chow.action.CONNECT")));
        }
        // Reloads on every resume, apart from the broadcast receiver, so the list is current each
        // time the screen returns.
        mControl.getAllConversations(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        IMTagClass.currentID = "";
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerReceiver in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so these two calls must stay in matching callbacks.
        getActivity().unregisterReceiver(mXmppreceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible updates IMTagClass; becoming hidden leaves it as it was.
        if (isVisibleToUser) {
            IMTagClass.currentID = "";
            IMTagClass.currentView = "conversation";
        }
    }
}
