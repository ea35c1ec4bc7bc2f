/*
 * Base for screen controllers that report back to the UI through a MessageProxy. Every message is
 * obtained with what 0, and arg1 marks its kind. 1 means a toast whose obj is text or an int. 2
 * means a call whose obj is a method name, optionally with a Bundle of data. The stop and destroy
 * hooks clear messages still queued on the proxy. dealWithException turns known exception types
 * into toast text.
 */
package com.dalmevio.chow.ui.control;

import android.database.SQLException;
import android.os.Bundle;
import android.os.Message;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.exception.DalmevioServiceException;
import com.dalmevio.chow.exception.NonException;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.orhanobut.logger.Logger;

import de.devland.esperandro.Esperandro;

import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import org.apache.http.conn.HttpHostConnectException;

public class BaseControl implements Cloneable {
    protected ModelMap mModel;

    /**
     * Fetched from the application singleton when each controller is built.
     */
    protected EallApi api = EallApplication.getInstance().getApi();

    protected MessageProxy mMethodCallBack;

    public BaseControl(MessageProxy methodCallBack) {
        mMethodCallBack = methodCallBack;
    }

    public void setModel(ModelMap model) {
        mModel = model;
    }

    /**
     * 获取SharePreference对象
     */
    public <P> P getSharePreference(Class<P> spClass) {
        // Uses the application context, so the returned preferences do not depend on any screen.
        return Esperandro.getPreferences(spClass, EallApplication.getInstance());
    }


    public DefaultSharePrefrence getDefaultSharePrefrence() {
        return getSharePreference(DefaultSharePrefrence.class);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        // Drops messages still queued so they are not handled after the screen stops.
        mMethodCallBack.clearAllMessage();
    }

    public void onDestroyView() {
        mMethodCallBack.clearAllMessage();
    }

    public void onDestroy() {
        // Unlike onStop and onDestroyView, this one checks for a null proxy first.
        if (mMethodCallBack != null){
            mMethodCallBack.clearAllMessage();
        }
    }

    /**
     * Checks run top to bottom, so an exception is handled by the first type it matches. The
     * toasts mean data error, cannot connect to the network, download timed out, and cannot
     * connect to the server. A service exception shows its own message, and SQL errors and
     * unmatched types are logged without any toast.
     */
    protected void dealWithException(Exception ex) {
        if (ex instanceof DalmevioJSONException) {
            sendToastMessage("数据异常");
        } else if (ex instanceof NonException) {
            // ignored without any message
        } else if (ex instanceof DalmevioServiceException) {
            sendToastMessage(ex.getMessage());
        } else if (ex instanceof DalmevioNetworkDisableException || ex instanceof DalmevioIOException) {
            sendToastMessage("无法连接网络");
        } else if (ex instanceof InterruptedIOException) {
            sendToastMessage("下载内容超时");
        } else if (ex instanceof UnknownHostException || ex instanceof HttpHostConnectException) {
            sendToastMessage("无法连接到服务器");
        } else if (ex instanceof SQLException) {
            Logger.e("error", ex);
            ex.printStackTrace();
        } else {
            Logger.e("error", ex);
            ex.printStackTrace();
        }

    }

    /**
     * arg1 1 marks a toast, and the receiver reads the text from obj.
     */
    protected void sendToastMessage(String toast) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 1;
        msg.obj = toast;
        mMethodCallBack.sendMessage(msg);
    }

    /**
     * The same as the String version, but obj holds a boxed Integer.
     */
    protected void sendToastMessage(int toast) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 1;
        msg.obj = toast;
        mMethodCallBack.sendMessage(msg);
    }

    /**
     * arg1 2 marks a call, and obj names the method for the receiver to run.
     */
    protected void sendMessage(String method) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 2;
        msg.obj = method;
        mMethodCallBack.sendMessage(msg);
    }

    protected void sendMessage(String method, long delayMillis) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 2;
        msg.obj = method;
        mMethodCallBack.sendMessageDelay(msg, delayMillis);
    }


    /**
     * The bundle rides in the message data next to the method name.
     */
    protected void sendMessage(String method, Bundle bundle) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 2;
        msg.obj = method;
        msg.setData(bundle);
        mMethodCallBack.sendMessage(msg);
    }

    protected void sendMessage(String method, Bundle bundle, long delayMillis) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 2;
        msg.obj = method;
        msg.setData(bundle);
        mMethodCallBack.sendMessageDelay(msg, delayMillis);
    }


    /**
     * Builds a message without sending it and leaves obj unset, so the caller must fill anything
     * else in and send it through the proxy.
     */
    protected Message getDataMessage(Bundle bundle) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 2;
        msg.setData(bundle);
        return msg;
    }

    protected Message getDataMessage(String method, Bundle bundle) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 2;
        msg.obj = method;
        msg.setData(bundle);
        return msg;
    }

    protected Message getMessage() {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 2;
        return msg;
    }

    protected Message getMessage(String method) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 2;
        msg.obj = method;
        return msg;
    }

    /**
     * Returns an unsent toast message, for callers that want to send it later or with a delay.
     */
    protected Message getToastMessage(String toastMsg) {
        Message msg = mMethodCallBack.obtionMessage(0);
        msg.arg1 = 1;
        msg.obj = toastMsg;
        return msg;
    }
}
