/*
 * Shared base for the app's screens. onCreate builds an ActivityHelper and takes the model map,
 * message proxy and typed control from it. onStart, onResume, onPause, onStop and onDestroy are
 * then forwarded to that helper, and also to a BlackListManager once one exists. The manager is
 * built on the first blacklist call, and its continue events come back to empty hooks that
 * subclasses override. finish and startActivityForResult add open and close animations chosen
 * through AnimManager, and the application's Mobclick agent is told of resume, pause and explicit
 * events.
 */
package com.dalmevio.chow.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.common.IRefreshBack;
import com.dalmevio.chow.module.AnimManager;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.proxyhelper.ActivityHelper;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.ui.blacklist.BlackListManager;
import com.dalmevio.chow.ui.blacklist.IBlackListContinueListener;
import com.dalmevio.chow.ui.blacklist.IBlackListOpterate;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.InitActionBarColor;
import com.orhanobut.logger.Logger;

import de.devland.esperandro.Esperandro;

public abstract class BaseActivity<T extends BaseControl> extends ActionBarActivity
        implements IBlackListOpterate, IBlackListContinueListener, IRefreshBack {
    /**
     * Set in initVar from the helper's control and cast to the subclass's control type, so it is
     * usable right after super.onCreate returns.
     */
    protected T mControl;
    protected ModelMap mModel;
    protected MessageProxy messageProxy;
    /**
     * Holds the most recent loading dialog so that a later show, a dismiss or onDestroy can close
     * it.
     */
    private ProgressDialog msgDialog;
    private ActivityHelper mHelper;
    /**
     * Stays null until the first blacklist call, which is why every lifecycle forward below checks
     * it first.
     */
    private BlackListManager mBlackListManager;
    private TextView tv_title, tv_right;
    private LinearLayout ll_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built before initVar because initVar reads the model, proxy and control
        // from it.
        mHelper = new ActivityHelper(this);
        mHelper.onCreate();
        initVar();
    }

    public void msgDialogShow(Activity activity) {
        // Closes any dialog that is still showing, so that repeated calls leave only one dialog on
        // screen.
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismiss();
        }
        msgDialog = new ProgressDialog(activity);
        msgDialog.setMessage("努力加载中,请稍后...");
        // A touch outside the dialog does not close it, so it stays up until dismissed in code.
        msgDialog.setCanceledOnTouchOutside(false);
        msgDialog.show();
    }

    /**
     * Dismisses the dialog created by the most recent msgDialogShow call.
     */
    public void msgDialogDismiss() {
        msgDialog.dismiss();
    }


    public void initVar() {
        mModel = mHelper.getModelMap();
        messageProxy = mHelper.getMessageProxy();
        mControl = (T) mHelper.getControl();
    }

    @Override
    protected void onStart() {
        // The helper and the manager get onStart before the framework does, while onPause below
        // calls super first and forwards afterwards.
        mHelper.onStart();
        if (mBlackListManager != null) {
            mBlackListManager.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        mHelper.onResume();
        if (mBlackListManager != null) {
            mBlackListManager.onResume();
        }
        super.onResume();
        EallApplication.getInstance().getMobclickAgent().onResume(this);
        // Logs the simple class name of each activity as it resumes, under a fixed tag.
        Logger.i("current_view_activity", "(" + getClass().getSimpleName() + ".java:1)");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu handling, including the home/up item, is left wholly to the helper.
        return mHelper.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mBlackListManager != null) {
            mBlackListManager.onPause();
        }
        mHelper.onPause();
        EallApplication.getInstance().getMobclickAgent().onPause(this);

    }

    @Override
    protected void onStop() {
        mHelper.onStop();
        if (mBlackListManager != null) {
            mBlackListManager.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed here, before the helper and the manager are torn
        // down.
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismiss();
        }
        mHelper.onDestroy();
        if (mBlackListManager != null) {
            mBlackListManager.onDestory();
        }
        super.onDestroy();
    }

    /**
     * Default does nothing, and subclasses override it to react to refresh requests.
     */
    @Override
    public void onRefresh(int requestCode, Bundle bundle) {

    }


    @Override
    public void finish() {
        super.finish();
        // NewMainEntryActivity always closes with no animation. Other classes use push_bottom_out
        // when AnimManager.isClose reports them, and no animation otherwise.
        if (!this.getClass().equals(NewMainEntryActivity.class)) {
            if (AnimManager.isClose(this.getClass())) {
                overridePendingTransition(R.anim.hold_long, R.anim.push_bottom_out);
            } else {
                overridePendingTransition(0, 0);
            }
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Only explicit intents with a component are animated, and never when NewMainEntryActivity
        // is the target. Implicit intents keep the system transition.
        if (intent != null && intent.getComponent() != null
                && !intent.getComponent().getClassName().equals(NewMainEntryActivity.class.getName())) {
            if (AnimManager.isClose(intent.getComponent().getClassName())) {
                overridePendingTransition(R.anim.push_bottom_in, R.anim.hold_long);
            } else {
                overridePendingTransition(0, 0);
            }
        }
    }

    public <P> P getSharePrefence(Class<P> spClass) {
        // Esperandro supplies an instance of the given preferences interface, bound to this
        // context.
        return Esperandro.getPreferences(spClass, this);
    }

    public DefaultSharePrefrence getDefaultSharePrefrence() {
        return getSharePrefence(DefaultSharePrefrence.class);
    }


    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public void initActionBar(boolean displayHomeAsUpEnabled, int resTitle) {
        initActionBar(displayHomeAsUpEnabled, getString(resTitle));
    }

    public void initActionBar(boolean displayHomeAsUpEnabled, String strTitle) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
        getSupportActionBar().setTitle(strTitle);
    }

    public void initActionBar(boolean displayHomeAsUpEnabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
    }

    /**
     * Needs a content layout with ll_back, tv_title and tv_right views. The right text is hidden,
     * and tapping back calls finish, so the close animation still applies.
     */
    public void initTitleBar(String title) {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        tv_title.setText(title);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    public void initBarColor() {
        InitActionBarColor.initSystemBar(this);
    }

    protected boolean isPaused() {
        return mHelper.isPause();
    }

    protected int getActionBarHeight() {
        // getHeight returns 0 until the action bar has been laid out, so the theme's action bar
        // size is used as a fallback.
        int mActionBarHeight = getSupportActionBar().getHeight();
        if (mActionBarHeight == 0) {
            TypedValue tv = new TypedValue();
            // From Honeycomb on, the platform attribute is used. Older versions use the support
            // library's own attribute, R.attr.actionBarSize. For example, 56dp at a density of 2.0
            // gives 112 pixels. If neither attribute resolves, 0 is returned.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                    mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                            getResources().getDisplayMetrics());
            } else {
                if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                    mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                            getResources().getDisplayMetrics());
                }
            }

        }
        return mActionBarHeight;
    }

    /**
     * The continue callbacks are empty defaults, and subclasses override the ones they need.
     */
    @Override
    public void blackCallContinue(String agent_uid, int from, Bundle extract) {
    }

    @Override
    public void blackRemoveCallContinue(String uid) {

    }

    @Override
    public void blackJoinInCallContinue(String uid) {

    }

    @Override
    public void blackListInit(boolean isBlacked, String agent_uid) {
        // Each blacklist entry point first makes sure the manager exists, then delegates to it.
        initBlackListManager();
        mBlackListManager.blackListInit(isBlacked, agent_uid);
    }

    @Override
    public void blackListJoin(String agent_uid, String agent_name) {
        initBlackListManager();
        mBlackListManager.blackListJoin(agent_uid, agent_name);
    }

    @Override
    public void blackListRemove(String agent_uid) {
        initBlackListManager();
        mBlackListManager.blackListRemove(agent_uid);
    }

    /**
     * Overload that asks the manager to remove through its dialog variant, passing the origin code
     * and extras.
     */
    public void blackListRemove(String agent_uid, String agent_name, int from, Bundle extract) {
        initBlackListManager();
        mBlackListManager.blackListRemoveWithDialog(agent_uid, agent_name, from, extract);
    }

    @Override
    public void blackListFilter(String agent_uid, String agent_name, int from, Bundle extract) {
        initBlackListManager();
        mBlackListManager.blackListFilter(agent_uid, agent_name, from, extract);
    }

    @Override
    public boolean inLocalBlackList(String agent_uid) {
        initBlackListManager();
        return mBlackListManager.inLocalBlackList(agent_uid);
    }

    /**
     * Convenience overload with no extras bundle.
     */
    public void blackListFilter(String agent_uid, String agent_name, int from) {
        blackListFilter(agent_uid, agent_name, from, null);
    }

    private void initBlackListManager() {
        if (mBlackListManager == null) {
            // A new manager is driven through onCreate, onResume and onStart here, since the
            // activity's own callbacks for those have already passed. It is then wired to send its
            // continue events back to this activity.
            mBlackListManager = new BlackListManager();
            mBlackListManager.onCreate(this);
            mBlackListManager.onResume();
            mBlackListManager.onStart();
            mBlackListManager.setmBlackListContinueListener(this);
        }
    }


    /**
     * Hook that runs only when loginFilter finds a valid token, and does nothing by default.
     */
    protected void loginFilterContinue(int from, Bundle extract) {
    }


    /**
     * Returns true and calls loginFilterContinue when UrlManager.checkToken passes. Otherwise it
     * opens the login screen and returns false, so the caller should stop its action.
     */
    public boolean loginFilter(int from, Bundle extract) {
        boolean isOk = true;
        if (UrlManager.checkToken()) {
            loginFilterContinue(from, extract);
        } else {
            isOk = false;
            launchLoginPop();
        }

        return isOk;
    }

    public void launchLoginPop() {
        NavigateManager.goToLoginActivity(this, -1);
    }

    public void onEvent(Context context, String eventId) {
        // Sends a custom analytics event with the given id through the application's Mobclick
        // agent.
        EallApplication.getInstance().getMobclickAgent().onEvent(context, eventId);
    }

}
