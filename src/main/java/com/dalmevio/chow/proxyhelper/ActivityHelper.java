/*
 * Ties an activity to the async helper machinery through an ActivityHandler built on it, and
 * resets the session on certain events. Listeners for the FORLOGINOUT, ADDFOLLOWFORCE and
 * TOKENEXPRICE message types are registered in onResume and removed in onPause, so only a resumed
 * activity receives them; isPause records which of the two ran last. On any of these events it
 * clears the token, asks the IM service to disconnect, logs into IM again with stored credentials,
 * broadcasts "kill" and restarts NewMainEntryActivity in a fresh task.
 */
package com.dalmevio.chow.proxyhelper;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.event.message.EventCenter;
import com.dalmevio.chow.event.message.EventMessage;
import com.dalmevio.chow.event.message.MessageType;
import com.dalmevio.chow.im.interfaces.IMInterfaces;
import com.dalmevio.chow.proxy.handler.ActivityHandler;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.util.ServiceUtil;

import de.devland.esperandro.Esperandro;

public class ActivityHelper<T extends BaseControl, R extends BaseActivity> extends BaseAsyncHelper<T, R> {
    private boolean isPause;

    public ActivityHelper(R refrenceObj) {
        super(refrenceObj, new ActivityHandler(refrenceObj));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        isPause = false;
        super.onResume();
        EventCenter.getInstance().regiestListener(this, MessageType.FORLOGINOUT);
        EventCenter.getInstance().regiestListener(this, MessageType.ADDFOLLOWFORCE);
        EventCenter.getInstance().regiestListener(this, MessageType.TOKENEXPRICE);
    }

    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
        EventCenter.getInstance().unregiestListener(this, MessageType.FORLOGINOUT);
        EventCenter.getInstance().unregiestListener(this, MessageType.ADDFOLLOWFORCE);
        EventCenter.getInstance().unregiestListener(this, MessageType.TOKENEXPRICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finishes the activity when the home icon of the action bar is selected
     *
     * @param item menu item want to select
     *
     * @return true if the item was handled
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for any item but home, so the caller can still handle it.
        boolean flag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                mReferenceObj.finish();
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    public boolean isPause() {
        return isPause;
    }

    @Override
    public void notifyed(EventMessage message) {
        switch (message.messageType) {
            case ADDFOLLOWFORCE:
            case FORLOGINOUT:
            case TOKENEXPRICE:
                ((BaseActivity) mReferenceObj).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 清楚Token
                        UrlManager.cleanUpToken();
                        //退出IM
                        Intent mIntent = new Intent("com.dalmevio.chow.action.DISCONNECT");
                        // The implicit disconnect action is turned into an explicit intent; when
                        // that yields null, the service is not started.
                        mIntent = ServiceUtil.createExplicitFromImplicitIntent(mReferenceObj, mIntent);
                        if (mIntent != null) {
                            ((BaseActivity) mReferenceObj).startService(mIntent);
                        }

                        //重连IM服务
                        AccountSharePreference asp = Esperandro.getPreferences(AccountSharePreference.class, mReferenceObj);
                        IMInterfaces.login(mReferenceObj, asp.IMCurrentAccount(), asp.IMCurrentPass());
                        //更新UI
                        Intent intent = new Intent("kill");
                        intent.setType("text/plain");
                        ((BaseActivity) mReferenceObj).sendBroadcast(intent);
                        //交给Main，Main统一返回到需要跳转到登陆的地方
                        Intent intent2 = new Intent(mReferenceObj, NewMainEntryActivity.class);
                        intent2.putExtra("tokenexprice", true);
                        // NEW_TASK together with CLEAR_TASK removes every activity already in the
                        // task, so the main entry starts alone with the "tokenexprice" flag set.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ((BaseActivity) mReferenceObj).startActivity(intent2);
                    }
                });
                break;
        }
        // Called for every message, including the three types handled above.
        super.notifyed(message);
    }
}
