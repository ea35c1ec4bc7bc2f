package com.dalmevio.chow.proxyhelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.dalmevio.chow.common.IRefreshBack;
import com.dalmevio.chow.event.message.EventCenter;
import com.dalmevio.chow.event.message.EventMessage;
import com.dalmevio.chow.event.message.MessageType;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageArg;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.proxy.callback.AsyncMethodInterceptor;
import com.dalmevio.chow.proxy.callback.Interceptor;
import com.dalmevio.chow.proxy.handler.BaseHandler;
import com.dalmevio.chow.ui.control.BaseControl;
import com.google.dexmaker.stock.ProxyBuilder;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds the model, the message proxy and the control of one screen (activity, fragment, adapter
 * or plain object, the reference) and passes the reference's lifecycle on to the control.
 * <p>
 * The control is a proxy subclass of the control class named by the reference's type argument (for
 * example PageControl in BaseActivity&lt;PageControl&gt;). Calls on it go through
 * AsyncMethodInterceptor: methods marked AsyncMethod run on its pool, others on the caller's
 * thread. For a method with withDialog the loading dialog shows while it runs, and atom methods of
 * one control run one at a time.
 */
public class BaseAsyncHelper<T extends BaseControl, R> implements EventCenter.EventListener {

    protected R mReferenceObj;
    protected BaseHandler mHandler;
    protected MessageProxy mMessageProxy;
    protected ModelMap mModelMap;
    protected T mControl;

    public BaseAsyncHelper(R refrenceObj, BaseHandler handler) {
        mReferenceObj = refrenceObj;
        mHandler = handler;
    }

    public void onCreate() {
        mModelMap = new ModelMap();
        mMessageProxy = new MessageProxy(mHandler);
        mControl = createControl();
        mControl.setModel(mModelMap);
        if (mReferenceObj instanceof IRefreshBack) {
            EventCenter.getInstance().regiestListener(this, MessageType.REFRENSH);
        }
    }

    public void onStart() {
        mControl.onStart();
    }

    public void onResume() {
        mControl.onResume();
    }

    public void onPause() {
        mControl.onPause();
    }

    public void onStop() {
        mControl.onStop();
    }

    public void onDestroyView() {
        mControl.onDestroyView();
    }

    public void onDestroy() {
        EventCenter.getInstance().unregiestListener(this, MessageType.REFRENSH);
        mControl.onDestroy();
        mHandler.onDestroy();
    }

    public T getControl() {
        return mControl;
    }

    public ModelMap getModelMap() {
        return mModelMap;
    }

    public MessageProxy getMessageProxy() {
        return mMessageProxy;
    }

    /**
     * A refresh message (EventCenter.sendRefreshMessage) naming the reference's class reaches its
     * onRefresh on the main thread.
     */
    @Override
    public void notifyed(EventMessage message) {
        if (message.messageType != MessageType.REFRENSH || !(message.mData instanceof Bundle)) {
            return;
        }
        final Bundle bundle = (Bundle) message.mData;
        Class<?> clazz = (Class<?>) bundle.getSerializable("message_clazz");
        if (clazz == null || !clazz.isInstance(mReferenceObj)
                || !(mReferenceObj instanceof IRefreshBack)) {
            return;
        }
        final int requestCode = bundle.getInt("message_requestCode");
        final IRefreshBack refreshBack = (IRefreshBack) mReferenceObj;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshBack.onRefresh(requestCode, bundle);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T createControl() {
        Class<T> controlClass = (Class<T>) findControlClass(mReferenceObj.getClass());
        Interceptor interceptor = new AsyncMethodInterceptor(mMessageProxy);
        try {
            AsyncRunner runner = ProxyBuilder.forClass(AsyncRunner.class)
                    .dexCache(getDexCache())
                    .constructorArgTypes(MessageProxy.class)
                    .constructorArgValues(mMessageProxy)
                    .handler(new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            return ProxyBuilder.callSuper(proxy, method, args);
                        }
                    })
                    .build();
            return ProxyBuilder.forClass(controlClass)
                    .dexCache(getDexCache())
                    .constructorArgTypes(MessageProxy.class)
                    .constructorArgValues(mMessageProxy)
                    .handler(new ControlHandler(interceptor, runner))
                    .build();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + controlClass.getName(), e);
        }
    }

    private File getDexCache() {
        Context context = mHandler.getContext();
        return context == null ? null : context.getDir("dx", Context.MODE_PRIVATE);
    }

    /**
     * The control class is the type argument that the reference's class hierarchy gives to a type
     * parameter bounded by BaseControl (the topmost such parameter decides). A raw hierarchy falls
     * back to the parameter's bound.
     */
    static Class<?> findControlClass(Class<?> clazz) {
        Class<?> found = BaseControl.class;
        Map<TypeVariable<?>, Type> resolved = new HashMap<TypeVariable<?>, Type>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            Class<?> superClass = c.getSuperclass();
            if (superClass == null) {
                break;
            }
            TypeVariable<?>[] vars = superClass.getTypeParameters();
            Type[] args = superType instanceof ParameterizedType
                    ? ((ParameterizedType) superType).getActualTypeArguments() : null;
            Map<TypeVariable<?>, Type> next = new HashMap<TypeVariable<?>, Type>();
            for (int i = 0; i < vars.length; i++) {
                Type arg = args != null ? args[i] : vars[i];
                Class<?> argClass = erase(arg, resolved);
                next.put(vars[i], argClass);
                Class<?> bound = erase(vars[i].getBounds()[0], resolved);
                if (BaseControl.class.isAssignableFrom(bound)
                        && BaseControl.class.isAssignableFrom(argClass)) {
                    found = argClass;
                }
            }
            resolved = next;
        }
        return found;
    }

    private static Class<?> erase(Type type, Map<TypeVariable<?>, Type> resolved) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return erase(((ParameterizedType) type).getRawType(), resolved);
        }
        if (type instanceof TypeVariable) {
            Type value = resolved.get(type);
            if (value != null) {
                return erase(value, resolved);
            }
            return erase(((TypeVariable<?>) type).getBounds()[0], resolved);
        }
        return Object.class;
    }

    /**
     * Handler of the control proxy. AsyncMethod calls with withDialog or atom go to the pool
     * wrapped in AsyncRunner.run, which adds the dialog and the one-at-a-time rule around the
     * control's own code; every other call goes to the interceptor as it is.
     */
    private static class ControlHandler implements InvocationHandler {
        private static final Method RUN;

        static {
            try {
                RUN = AsyncRunner.class.getMethod("run", Object.class, Method.class, Object[].class);
            } catch (NoSuchMethodException e) {
                throw new AssertionError(e);
            }
        }

        private final Interceptor mInterceptor;
        private final AsyncRunner mRunner;

        ControlHandler(Interceptor interceptor, AsyncRunner runner) {
            mInterceptor = interceptor;
            mRunner = runner;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            AsyncMethod async = method.getAnnotation(AsyncMethod.class);
            if (async != null && (async.withDialog() || async.methodType() == AsyncMethod.ArgType.atom)) {
                if (async.methodType() == AsyncMethod.ArgType.atom && !mRunner.markPending(method)) {
                    // the same atom call is still waiting or running
                    return null;
                }
                return mInterceptor.intercept(mRunner, RUN, new Object[]{proxy, method, args});
            }
            return mInterceptor.intercept(proxy, method, args);
        }
    }

    /**
     * Runs a control's AsyncMethod on the interceptor's pool (through a proxy of this class) with
     * the loading dialog and the atom rule around it. One runner per control.
     */
    public static class AsyncRunner {
        private final MessageProxy mMessageProxy;
        private final Object mAtomLock = new Object();
        private final Set<Method> mPendingAtoms = new HashSet<Method>();
        private int mDialogCount;

        public AsyncRunner(MessageProxy messageProxy) {
            mMessageProxy = messageProxy;
        }

        boolean markPending(Method method) {
            synchronized (mPendingAtoms) {
                return mPendingAtoms.add(method);
            }
        }

        @AsyncMethod
        public Object run(Object control, Method method, Object[] args) throws Throwable {
            AsyncMethod async = method.getAnnotation(AsyncMethod.class);
            boolean atom = async.methodType() == AsyncMethod.ArgType.atom;
            if (async.withDialog()) {
                changeDialog(true);
            }
            try {
                Object result;
                if (atom) {
                    synchronized (mAtomLock) {
                        result = ProxyBuilder.callSuper(control, method, args);
                    }
                } else {
                    result = ProxyBuilder.callSuper(control, method, args);
                }
                // A returned callback message without a name is named after the control's method,
                // as the interceptor does for calls it runs directly.
                if (result != null && result.getClass() == Message.class) {
                    Message msg = (Message) result;
                    if (msg.arg1 == MessageArg.ARG1.CALL_BACKMETHOD
                            && (!(msg.obj instanceof String) || "".equals(msg.obj.toString().trim()))) {
                        msg.obj = method.getName() + "CallBack";
                    }
                }
                return result;
            } finally {
                if (atom) {
                    synchronized (mPendingAtoms) {
                        mPendingAtoms.remove(method);
                    }
                }
                if (async.withDialog()) {
                    changeDialog(false);
                }
            }
        }

        /**
         * The dialog shows with the first running withDialog call and hides after the last one.
         */
        private void changeDialog(boolean show) {
            boolean send;
            synchronized (this) {
                if (show) {
                    send = mDialogCount++ == 0;
                } else {
                    send = --mDialogCount == 0;
                }
            }
            if (send) {
                Message msg = mMessageProxy.obtionMessage(MessageArg.WHAT.UI_MESSAGE);
                msg.arg1 = MessageArg.ARG1.PROGRESSDIALOG_MESSAGE;
                // 1 shows a dialog that ignores outside touches, 0 hides it
                msg.arg2 = show ? 1 : 0;
                mMessageProxy.sendMessage(msg);
            }
        }
    }
}
