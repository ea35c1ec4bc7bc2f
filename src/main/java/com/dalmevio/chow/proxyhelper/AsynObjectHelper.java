/*
 * Binds a BaseAsynObject to the base helper with a handler passed in by the caller, not one built
 * here.
 */
package com.dalmevio.chow.proxyhelper;

import com.dalmevio.chow.common.BaseAsynObject;
import com.dalmevio.chow.proxy.handler.BaseHandler;
import com.dalmevio.chow.ui.control.BaseControl;

public class AsynObjectHelper<T extends BaseControl, R extends BaseAsynObject> extends BaseAsyncHelper<T, R> {

    public AsynObjectHelper(R refrenceObj, BaseHandler handler) {
        super(refrenceObj, handler);
    }

}
