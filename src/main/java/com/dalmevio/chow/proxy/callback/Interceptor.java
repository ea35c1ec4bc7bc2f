package com.dalmevio.chow.proxy.callback;

import java.lang.reflect.Method;

/**
 * Decides how a call on a control proxy runs: it gets the proxy, the control's method and the
 * arguments, and returns what the caller gets back.
 */
public interface Interceptor {

    Object intercept(Object proxy, Method method, Object[] args) throws Throwable;
}
