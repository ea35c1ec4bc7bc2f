/*
 * Runs the start-up screen. onCreate asks the control for a dynamic url when the network is up;
 * otherwise it shows a dialog whose buttons either retry the request or close the activity.
 * successCallBack waits two seconds and then routes to the splash activity or, once that has been
 * shown, to the advert screen. failCallBack offers the same retry-or-quit dialog through the
 * main-thread handler. Routing to main also starts a chat-server login for any stored IM user,
 * with a password derived from the user name. On success it loads groups and conversations and
 * records the profile.
 */
package com.dalmevio.chow.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.easeim.EallEMHelper;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.NetWorkUtil;
import com.dalmevio.chow.util.SHA;
import com.dalmevio.chow.util.TipDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

import de.devland.esperandro.Esperandro;

public class WelcomeActivity extends BaseActivity<SingleControl> {

    /**
     * Created while the activity is built on the main thread, so work posted here runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * Suffix appended to the IM user name before hashing to form the chat password, so every login
     * depends on this value.
     */
    public static String key = "YOUR_IM_PASSWORD_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
        NetWorkUtil netWorkUtil = new NetWorkUtil(this);
        // Without a network the request is not tried. One dialog button retries it without
        // checking the network again, and the other closes the activity.
        if (netWorkUtil.isNetConnected()) {
            mControl.getDynamicUrl();
        } else {
            TipDialog.onWarningDialog(this, "获取链接失败，重新获取吗", "", "取消", "确认", new TipDialog.SureListener() {
                @Override
                public void onClick(View view) {
                    mControl.getDynamicUrl();
                }
            }, new TipDialog.SureListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    public void successCallBack() {
        // Delays navigation by 2000 ms, so the welcome layout stays visible for two seconds after
        // the url arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNextView();
            }
        }, 2000);
    }

    public void failCallBack() {
        // Posted through the handler so the dialog is built on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.i("error", "WelcomeActivity failCallBack");
                TipDialog.onWarningDialog(WelcomeActivity.this, "继续获取url吗", "", "取消", "确认", new TipDialog.SureListener() {
                    @Override
                    public void onClick(View view) {
                        mControl.getDynamicUrl();
                    }
                }, new TipDialog.SureListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

            }
        });
    }

    private void goToNextView() {
        AccountSharePreference preference = Esperandro.getPreferences(AccountSharePreference.class, this);
        // Goes to splash when the flag has never been stored or is still true, and clears it
        // first. So only one launch takes this branch, and later launches go to main.
        if (!preference.contains("version_2_7") || preference.version_2_7()) {
            preference.version_2_7(false);
            gotoSplash();
        } else {
            gotoMain();
        }

        // Seeds the no-disturb setting with the default string only when it is empty, leaving an
        // existing value alone. This runs after navigation has started, because finish only
        // schedules the close.
        DefaultSharePrefrence defaultSharePrefrence = Esperandro.getPreferences(DefaultSharePrefrence.class, this);
        if (IsNullOrEmpty.isEmpty(defaultSharePrefrence.no_disturb()))
            defaultSharePrefrence.no_disturb(getString(R.string.no_disturb_default));
    }

    public void gotoMain() {
        // Reads the IM credentials saved in the imInfo preferences. An empty user name skips the
        // chat login but still moves on.
        SharedPreferences sharedPreferences = getSharedPreferences("imInfo", MODE_PRIVATE);
        final String im_user = sharedPreferences.getString("imUser", "");
        final String nickName = sharedPreferences.getString("nickName", "");
        final String avatar = sharedPreferences.getString("avatar", "");
        if (!IsNullOrEmpty.isEmpty(im_user))
            loginIM(im_user, avatar, nickName);
        // Navigation does not wait for the login callback; the activity finishes right after the
        // login is started.
        NavigateManager.gotoOpenAdvertActivity(this);
        finish();
    }

    public void gotoSplash() {
        NavigateManager.gotoSplashActivity(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the start-up flow cannot be left before routing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void loginIM(final String im_user, final String avatar, final String nickName) {
        EMClient.getInstance().login(im_user, getImPassword(im_user), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations load only after a successful login. A failed login is
                // only logged and is not retried.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                getImUserInfo(nickName, avatar, im_user);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登录聊天服务器失败！");
            }
        });
    }

    private String getImPassword(String im_user) {
        // The password is the SHA digest of the user name plus key, so the same user always maps
        // to the same password.
        String word = im_user + key;
        return SHA.encryptToSHA(word);
    }

    private void getImUserInfo(String nickName, String avatar, String im_user) {
        // Stores the nickname, avatar and user name from preferences in the chat helper's
        // current-user profile.
        EallEMHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nickName);

        EallEMHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(avatar);
        EallEMHelper.getInstance().setCurrentUserName(im_user);
    }
}
