/*
 * Binds an async list adapter to the base helper, paired with an AsyAdapterHandler built on the
 * same adapter.
 */
package com.dalmevio.chow.proxyhelper;

import com.dalmevio.chow.proxy.handler.AsyAdapterHandler;
import com.dalmevio.chow.ui.adapter.BaseAsyncListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;

public class AdapterHelper<T extends BaseControl, R extends BaseAsyncListAdapter> extends BaseAsyncHelper<T, R> {

    public AdapterHelper(R refrenceObj) {
        super(refrenceObj, new AsyAdapterHandler(refrenceObj));
    }

}
