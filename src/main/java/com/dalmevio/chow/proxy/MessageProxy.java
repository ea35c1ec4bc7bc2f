package com.dalmevio.chow.proxy;

import android.os.Message;

import com.dalmevio.chow.proxy.handler.BaseHandler;

/**
 * What controls and screens use to reach the main thread: messages go to the helper's handler,
 * which shows toasts, the loading dialog or calls back by name (see BaseHandler). Runnables posted
 * here run on the main thread too.
 */
public class MessageProxy {
    /**
     * "what" of posted runnables, so that clearAllMessage drops control messages only and keeps
     * a screen's own timers.
     */
    private static final int RUNNABLE_MESSAGE = MessageArg.WHAT.UI_MESSAGE + 1;

    private final BaseHandler mHandler;

    public MessageProxy(BaseHandler handler) {
        mHandler = handler;
    }

    public Message obtionMessage(int what) {
        return mHandler.obtainMessage(what);
    }

    public void sendMessage(Message msg) {
        mHandler.sendMessage(msg);
    }

    public void sendMessageDelay(Message msg, long delayMillis) {
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Drops the control messages still queued.
     */
    public void clearAllMessage() {
        mHandler.removeMessages(MessageArg.WHAT.UI_MESSAGE);
    }

    public void postRunnable(Runnable runnable) {
        postRunnableDelay(runnable, 0);
    }

    public void postRunnableDelay(Runnable runnable, long delayMillis) {
        Message msg = Message.obtain(mHandler, runnable);
        msg.what = RUNNABLE_MESSAGE;
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void removeCallBack(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
