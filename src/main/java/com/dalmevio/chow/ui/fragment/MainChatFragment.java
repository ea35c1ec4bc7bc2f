package com.dalmevio.chow.ui.fragment;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.adapter.ConversationListAdapter;
import com.dalmevio.chow.ui.control.ChatControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.ServiceUtil;
import com.dalmevio.chow.views.ColorBonusView;
import com.dalmevio.chow.widget.CircleImageView;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenu;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuCreator;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuItem;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * @describe 首页对话fragment
 */
public class MainChatFragment extends BaseAsynFragment<ChatControl> {
    @InjectView(R.id.civ_notification)
    CircleImageView civNotification;
    @InjectView(R.id.tv_unread_notification_count)
    TextView tvUnreadNotificationCount;
    @InjectView(R.id.rl_notification_icon)
    RelativeLayout rlNotificationIcon;
    @InjectView(R.id.tv_icon_notification)
    TextView tvIconNotification;
    @InjectView(R.id.cbv_bonus)
    ColorBonusView cbvBonus;
    @InjectView(R.id.rl_notification)
    RelativeLayout rlNotification;
    @InjectView(R.id.notification_divider)
    View notificationDivider;
    @InjectView(R.id.smlv_conversation)
    SwipeMenuListView smlvConversation;
    @InjectView(R.id.iv_loading_data)
    ImageView ivLoadingData;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;
    @InjectView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private ConversationListAdapter mAdapter;
    private AnimationDrawable loadingImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // currentID is cleared on create, on pause and when the page becomes visible.
        IMTagClass.currentID = "";
        // Cancels the notification posted with id 200. This is repeated on every resume.
        clearNotification();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_chat_fragment, null);
        ButterKnife.inject(this, rootView);
        // Shows the loading state until the conversation callback arrives. The animation is
        // stopped by controlNodataView or controlDataView.
        controlLoadingView();
        initViewListener();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalmevio.chow.action.MESSAGE_RECEIVED");
        // Registered in onStart and unregistered in onStop. Keep the two paired, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        getActivity().registerReceiver(mXmppreceiver, intentFilter);

    }

    @Override
    public void onResume() {
        super.onResume();
        clearNotification();
        // Starts the connect service only when XMPP is down. No service is started if the implicit
        // action resolves to no explicit intent.
        if (!XmppBuddies.isConnected()) {
            Intent connectIntent = ServiceUtil.createExplicitFromImplicitIntent(getActivity(), new Intent("com.dalmevio.chow.action.CONNECT"));
            if (connectIntent != null)
                getActivity().startService(connectIntent);
        }
        mControl.getAllConversations(getActivity());
        mControl.getUnreadCount();
    }

    public void getUnreadCountCallBack() {
        // Model slots 1 to 3 hold Integers. Unboxing throws if a slot is null.
        int haveMessage = (Integer) mModel.get(1);
        int needReadNotiCount = (Integer) mModel.get(2);
        int haveNotification = (Integer) mModel.get(3);
        setNotificationCount(haveMessage, needReadNotiCount);
        dealWithHaveNotification(haveNotification);
    }

    public void setNotificationCount(int haveMessage, int needReadNotiCount) {
        // Above 99 the badge shows "99+", 1 to 99 show the number, and 0 or less hides it while
        // keeping its space. The host, which must be a NewMainEntryActivity, gets the raw sum,
        // e.g. 3 + 120 = 123.
        if (needReadNotiCount > 99) {
            tvUnreadNotificationCount.setVisibility(View.VISIBLE);
            tvUnreadNotificationCount.setText("99+");
        } else if (needReadNotiCount > 0) {
            tvUnreadNotificationCount.setVisibility(View.VISIBLE);
            tvUnreadNotificationCount.setText(needReadNotiCount + "");
        } else {
            tvUnreadNotificationCount.setVisibility(View.INVISIBLE);
        }
        ((NewMainEntryActivity) getActivity()).dealWithUnreadChatCount(haveMessage + needReadNotiCount);
    }

    private void dealWithHaveNotification(int haveNotification) {
        // Only the value 1 shows the notification row. Any other value hides both the row and its
        // divider.
        if (haveNotification == 1) {
            rlNotification.setVisibility(View.VISIBLE);
            notificationDivider.setVisibility(View.VISIBLE);
            cbvBonus.showWithAnim();
        } else {
            rlNotification.setVisibility(View.GONE);
            notificationDivider.setVisibility(View.GONE);
        }
    }

    private void initViewListener() {
        rlNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification list needs a token. Without one, the login prompt is shown
                // instead.
                if (UrlManager.checkToken())
                    NavigateManager.gotoNotificationActivity(getActivity());
                else
                    launchLoginPop();

            }
        });
        // Consumes long presses so the row triggers no further long-click handling.
        rlNotification.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    public void getAllConversationsCallBack() {
        List<EALLConversationEntity> list = mModel.getList(new ModelMap.GString("list"));
        // A null or empty list shows the empty state. The previous adapter is left in place but
        // the list is hidden.
        if (list == null || list.size() == 0)
            controlNodataView();
        else {
            controlDataView();
            // On every non-empty load, the listeners are set again and a fresh adapter replaces
            // the old one.
            initSwipeMenuListView();
            mAdapter = new ConversationListAdapter(getActivity(), list);
            smlvConversation.setAdapter(mAdapter);
        }
    }

    private void controlLoadingView() {
        rlNodata.setVisibility(View.VISIBLE);
        ivLoadingData.setVisibility(View.VISIBLE);
        tvNodata.setText(getString(R.string.pull_to_refresh_bottom));
        // The drawable of iv_loading_data must be an AnimationDrawable, or this cast fails.
        loadingImageView = (AnimationDrawable) ivLoadingData.getDrawable();
        loadingImageView.start();
    }

    private void controlNodataView() {
        if (loadingImageView != null)
            loadingImageView.stop();
        rlNodata.setVisibility(View.VISIBLE);
        ivLoadingData.setVisibility(View.GONE);
        tvNodata.setText(getString(R.string.null_conversation));
        smlvConversation.setVisibility(View.GONE);
    }

    private void controlDataView() {
        if (loadingImageView != null)
            loadingImageView.stop();
        rlNodata.setVisibility(View.GONE);
        smlvConversation.setVisibility(View.VISIBLE);
    }

    private void initSwipeMenuListView() {
        setSwipeMenuCreatorAndListener();

        smlvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onEvent(getActivity(), "click_remind_im_info");
                EALLConversationEntity entity = (EALLConversationEntity) mAdapter.getItem(i);
                NavigateManager.Chat.gotoChat(
                        getActivity(), entity.getUser());

            }
        });
        smlvConversation.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return true;
            }
        });
    }

    private void setSwipeMenuCreatorAndListener() {
        smlvConversation.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                openItem.setBackground(R.color.font_red);
                // Menu width is 90 dp, converted to pixels for this screen.
                openItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                openItem.setIcon(R.drawable.delete_conversation_icon);
                menu.addMenuItem(openItem);
            }
        });
        smlvConversation.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, delete. The row itself is removed later in
                // deleteCallBack, then the unread count is refreshed.
                switch (index) {
                    case 0:
                        mControl.deleteConversation((EALLConversationEntity) mAdapter.getItem(position));
                        break;
                }
                return true;
            }
        });
    }

    public void deleteCallBack() {
        // The deleted entity comes from model slot 1 and is removed in place, without reloading
        // the list.
        EALLConversationEntity entity = (EALLConversationEntity) mModel.get(1);
        mAdapter.removeEntity(entity);
        mAdapter.notifyDataSetChanged();
        // Asked only now: its counts go to the same model slots, 1 among them.
        mControl.getUnreadCount();
    }

    private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action. Any other action is ignored.
            if (intent.getAction().equals("com.dalmevio.chow.action.MESSAGE_RECEIVED")) {
                mControl.getAllConversations(getActivity());
            }
        }
    };

    public void clearNotification() {
        final String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(ns);
        notificationManager.cancel(200);
    }

    @Override
    public void onPause() {
        super.onPause();
        IMTagClass.currentID = "";

    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(mXmppreceiver);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the injected view references once the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the page becomes visible. Hiding it leaves currentID and currentView
        // unchanged.
        if (isVisibleToUser) {
            IMTagClass.currentID = "";
            IMTagClass.currentView = "conversation";
        }

    }

}
