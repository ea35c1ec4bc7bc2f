package com.example.eallnetwork.framework;

import java.util.Map;

/**
 * Sends one HTTP request and reports its answer to the callbacks on the main thread.
 */
public interface NetworkFactory {
    /** GET: the parameters are appended to the url's query. */
    int GET = 0x1001;
    /** POST: the parameters are sent as a form body. */
    int POST = 0x1002;

    /**
     * @param method GET or POST
     * @param url    the address; one that can't be read is reported to failCallback
     * @param params the parameters, or null
     */
    void start(int method, String url, Map<String, String> params, SuccessfulCallback successfulCallback,
               FailCallback failCallback);
}
