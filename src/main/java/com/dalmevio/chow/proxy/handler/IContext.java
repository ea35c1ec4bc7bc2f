package com.dalmevio.chow.proxy.handler;

import android.content.Context;

/**
 * Gives the context that toasts and the loading dialog are shown in.
 */
public interface IContext {

    Context getContext();
}
