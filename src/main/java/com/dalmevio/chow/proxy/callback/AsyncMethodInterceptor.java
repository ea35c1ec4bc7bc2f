/*
 * Intercepts calls on a dexmaker proxy. Methods carrying the AsyncMethod annotation run their
 * superclass implementation on a shared thread pool and return null at once, while other methods
 * run the superclass implementation synchronously and return its value. When an async call yields
 * an android.os.Message, that message is forwarded to the MessageProxy given at construction. An
 * arg1 of 2 marks a request to call a method by name, and a missing name is filled in before
 * sending.
 */
package com.dalmevio.chow.proxy.callback;

import android.os.Message;

import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.google.dexmaker.stock.ProxyBuilder;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncMethodInterceptor implements Interceptor {

    /**
     * Static, so every interceptor shares one cached pool, which creates threads on demand and
     * reuses idle ones.
     */
    private static ExecutorService pool = Executors.newCachedThreadPool();

    private MessageProxy mMethodCallBack;

    public AsyncMethodInterceptor(MessageProxy method) {
        this.mMethodCallBack = method;
    }

    @Override
    public Object intercept(final Object proxy, final Method method,
                            final Object[] args) throws Throwable {
        AsyncMethod async = method.getAnnotation(AsyncMethod.class);
        if (async != null) {
            pool.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        Object result = ProxyBuilder.callSuper(proxy, method,
                                args);
                        // Exact class comparison: only a non-null result whose class is Message
                        // itself is forwarded; anything else is dropped.
                        if (result != null
                                && result.getClass() == Message.class) {
                            Message msg = ((Message) result);
                            switch (msg.arg1) {
                                // callback invocation: default to "<method>CallBack" when no name is given
                                case 2:
                                    if (msg.obj == null
                                            || !(msg.obj instanceof String)
                                            || "".equals(msg.obj.toString().trim())) {
                                        // Example: for a method named "loadData", a null,
                                        // non-string or blank obj becomes "loadDataCallBack".
                                        msg.obj = method.getName() + "CallBack";
                                    }
                                    break;
                            }
                            mMethodCallBack.sendMessage(msg);
                        }
                    } catch (Throwable e) {
                        // Failures from the super call or the send are only printed; the caller
                        // already got null and is never told.
                        e.printStackTrace();
                    }

                }
            });
            // Async callers always receive null, whatever the method's declared return type.
            return null;
        } else {
            return ProxyBuilder.callSuper(proxy, method, args);
        }
    }

}
