package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.module.AppLocationHelper;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.fragment.MainChatFragment;
import com.dalmevio.chow.ui.fragment.MainHomeFragment;
import com.dalmevio.chow.ui.fragment.MainSearchFragment;
import com.dalmevio.chow.util.ServiceUtil;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.widget.dialog.BasePopDialog;
import com.dalmevio.chow.widget.dialog.SucEnterDialog;

/**
 * The main screen: three bottom tabs, home (0, MainHomeFragment), search (1, MainSearchFragment)
 * and chat (2, MainChatFragment). A tab's fragment is made the first time the tab shows and is
 * then kept, hidden while another tab shows. The home list (MainRecyclerAdapter) switches tabs
 * through mHome / mSearch / mChat and controlShow, and asks for chat or call through blackFilter;
 * the chat tab reports the unread count through dealWithUnreadChatCount.
 * <p/>
 * Launchers: NavigateManager.gotoMainActivity sends "dialogType" (a String or an int, by
 * overload: BasePopDialog.TYPE_LOGIN_SUC after a login, TYPE_REGIST_SUC after registering, other
 * values show nothing), startMainActivity sends "actionType" "restart" after the account changed,
 * a push notification sends "from" "push", and ActivityHelper sends "tokenexprice" true after the
 * login token expired. Most come with CLEAR_TOP | SINGLE_TOP, so a running main screen gets them
 * through onNewIntent.
 */
public class NewMainEntryActivity extends BaseActivity<SingleControl> {
    private static final int TAB_HOME = 0;
    private static final int TAB_SEARCH = 1;
    private static final int TAB_CHAT = 2;

    /**
     * Fragment tags of the tabs, by tab index.
     */
    private static final String[] TAB_TAGS = {"main_home", "main_search", "main_chat"};

    /**
     * from codes passed to blackListFilter and matched again in blackCallContinue.
     */
    private static final int FROM_CHAT = 170;
    private static final int FROM_CALL = 171;

    public RadioButton mHome;
    public RadioButton mSearch;
    public RadioButton mChat;
    private RadioGroup mRgTab;
    private TextView mTvUnreadChatCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main_entry);
        // The home tab has its own city and search bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mRgTab = (RadioGroup) findViewById(R.id.rg_main_tab);
        mHome = (RadioButton) findViewById(R.id.rb_main_home);
        mSearch = (RadioButton) findViewById(R.id.rb_main_search);
        mChat = (RadioButton) findViewById(R.id.rb_main_chat);
        mTvUnreadChatCount = (TextView) findViewById(R.id.tv_main_unread_chat_count);
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_main_home) {
                    controlShow(TAB_HOME);
                } else if (checkedId == R.id.rb_main_search) {
                    controlShow(TAB_SEARCH);
                } else if (checkedId == R.id.rb_main_chat) {
                    controlShow(TAB_CHAT);
                }
            }
        });
        dealWithUnreadChatCount(0);
        if (!dealWithIntent(getIntent())) {
            showTab(TAB_HOME);
        }
        // 进入APP时定位, and the chat account (the signed-in user's or an anonymous one) connects.
        new AppLocationHelper(this).startGetLocation();
        mControl.getActivateIMAccount(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chats may have been read or received elsewhere; the counts are read again on every return.
        mControl.getInitUnreadCount();
    }

    /**
     * SingleControl.getInitUnreadCount's callback: unread chat messages (slot 1) and
     * notifications (slot 2) go to the chat tab's badge, the init counters (slot 5, null when
     * none) to the home tab.
     */
    public void getInitUnreadCountCallBack() {
        int messageCount = (Integer) mModel.get(1);
        int notificationCount = (Integer) mModel.get(2);
        dealWithUnreadChatCount(messageCount + notificationCount);
        Fragment home = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[TAB_HOME]);
        if (home instanceof MainHomeFragment) {
            ((MainHomeFragment) home).updateInitCountEntityData((InitCountEntity) mModel.get(5));
        }
    }

    /**
     * SingleControl.getActivateIMAccount's callback: the chat account is stored, the chat service
     * connects with it.
     */
    public void getIMCurrentAccountCallBack() {
        Intent connectIntent = ServiceUtil.createExplicitFromImplicitIntent(this, new Intent("com.dalmevio.chow.action.CONNECT"));
        if (connectIntent != null)
            startService(connectIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        dealWithIntent(intent);
        if ("restart".equals(intent.getStringExtra("actionType"))) {
            // The account changed: the chat signs in with the new one.
            mControl.getActivateIMAccount(this);
        }
    }

    /**
     * Acts on the launcher's extras; true when they chose the tab to show.
     */
    private boolean dealWithIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        boolean tabChosen = false;
        if (extras.getBoolean("tokenexprice", false)) {
            // The token was cleared; the user signs in again and comes back here.
            showTab(TAB_HOME);
            tabChosen = true;
            NavigateManager.goToLoginActivity(this, NavigateManager.LOGIN_FLAG_RETURN_MAIN_ACTIVITY);
        } else if ("push".equals(extras.getString("from"))) {
            // Notifications are listed at the top of the chat tab.
            showTab(TAB_CHAT);
            tabChosen = true;
        } else if ("restart".equals(extras.getString("actionType"))) {
            // The account changed: every tab is built again for it, starting on home.
            removeTabs();
            showTab(TAB_HOME);
            tabChosen = true;
        }
        showEnterDialog(extras.get("dialogType"));
        return tabChosen;
    }

    /**
     * dialogType comes as an Integer from one gotoMainActivity overload and as a String (or
     * absent) from the other; both name the same dialog types.
     */
    private void showEnterDialog(Object dialogType) {
        int type;
        if (dialogType instanceof Integer) {
            type = (Integer) dialogType;
        } else if (dialogType instanceof String) {
            try {
                type = Integer.parseInt((String) dialogType);
            } catch (NumberFormatException e) {
                return;
            }
        } else {
            return;
        }
        String welcome;
        String welcomePoint;
        switch (type) {
            case BasePopDialog.TYPE_LOGIN_SUC:
                welcome = getString(R.string.main_enter_login_welcome);
                welcomePoint = getString(R.string.main_enter_login_point);
                break;
            case BasePopDialog.TYPE_REGIST_SUC:
                welcome = getString(R.string.main_enter_regist_welcome);
                welcomePoint = getString(R.string.main_enter_regist_point);
                break;
            default:
                return;
        }
        new SucEnterDialog(this, R.style.dialog, StringUtils.getUserNameFromAccountSharePreference(this),
                welcome, welcomePoint).show();
    }

    /**
     * Checks the tab's button; the group's listener then shows the tab.
     */
    private void showTab(int index) {
        RadioButton[] buttons = {mHome, mSearch, mChat};
        if (buttons[index].isChecked()) {
            controlShow(index);
        } else {
            buttons[index].setChecked(true);
        }
    }

    /**
     * Makes tab index (TAB_HOME, TAB_SEARCH or TAB_CHAT) the one shown, making its fragment the
     * first time. Callers that skip the buttons check the matching button themselves. The change is
     * made at once, so a second call finds the fragment the first one added.
     */
    public void controlShow(int index) {
        if (index < TAB_HOME || index > TAB_CHAT) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAB_TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main_container, newTab(i), TAB_TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_SEARCH:
                return new MainSearchFragment();
            case TAB_CHAT:
                return new MainChatFragment();
            default:
                return new MainHomeFragment();
        }
    }

    private void removeTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : TAB_TAGS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Badge on the chat tab: above 99 shows "99+", 1 to 99 the number, 0 or less hides it.
     */
    public void dealWithUnreadChatCount(int count) {
        if (count > 99) {
            mTvUnreadChatCount.setVisibility(View.VISIBLE);
            mTvUnreadChatCount.setText("99+");
        } else if (count > 0) {
            mTvUnreadChatCount.setVisibility(View.VISIBLE);
            mTvUnreadChatCount.setText(String.valueOf(count));
        } else {
            mTvUnreadChatCount.setVisibility(View.GONE);
        }
    }

    /**
     * Chat (170) or call (171) with an agent, once the black-list check lets it through.
     */
    public void blackFilter(int from, UserEntity userEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_entity", userEntity);
        blackListFilter(userEntity.getTarget(), userEntity.getNickname(), from, bundle);
    }

    @Override
    public void blackCallContinue(String agent_uid, int from, Bundle extract) {
        switch (from) {
            case FROM_CHAT:
                NavigateManager.Chat.gotoChat(this, (UserEntity) extract.getSerializable("user_entity"));
                break;
            case FROM_CALL:
                hideCall(agent_uid);
                break;
            default:
                break;
        }
    }

    /**
     * Places the anonymous call at once if the user has turned off the tip. Otherwise a dialog
     * asks first, and its checkbox stores that choice.
     */
    private void hideCall(final String agentUid) {
        if (getDefaultSharePrefrence().is_tip_hide_call()) {
            mControl.anonymousCallUid(agentUid);
        } else {
            TipDialog.onWarningDialogWithCheckBox(this, getString(R.string.message_dialog_hide_call),
                    getString(R.string.title_dialog_hide_call), getString(R.string.dialog_hide_call_btn),
                    R.color.font_black_2, new TipDialog.SureListener() {
                        @Override
                        public void onClick(View view) {
                            mControl.anonymousCallUid(agentUid);
                        }
                    }, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            getDefaultSharePrefrence().is_tip_hide_call(b);
                        }
                    });
        }
    }

    /**
     * SingleControl.anonymousCallUid's callback.
     */
    public void anonymousCallFinish() {
        TipDialog.onOKDialog(this, getString(R.string.message_dialog_suc_hid_call));
    }
}
