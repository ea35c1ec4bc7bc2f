package com.dalmevio.chow.api.network;

import com.dalmevio.chow.api.parser.TitleObjectParser;
import com.dalmevio.chow.exception.DalmevioCredentialsException;
import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioOtherException;
import com.dalmevio.chow.exception.DalmevioServiceException;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求接口
 * <p>
 * Every answer is the envelope {"code": 0, "desc": "...", "data": ...}. A code other than 0 is a
 * DalmevioServiceException carrying desc (an expired token also posts TOKENEXPRICE); an answer
 * that is not JSON is a DalmevioJSONException; no network is a DalmevioNetworkDisableException.
 */
public interface HttpApi {

    /**
     * GET url with the pairs added to its query string.
     */
    HttpGet createHttpGet(String url, NameValuePair... nameValuePairs);

    /**
     * POST url with the pairs as a url-encoded form.
     */
    HttpPost createHttpPost(String url, NameValuePair... nameValuePairs);

    /**
     * POST url as multipart/form-data: each of files names a form field and the local path of the
     * file sent in it; nameValuePairs are plain fields.
     */
    HttpPost createHttpPostWithFile(String url, NameValuePair[] files, NameValuePair... nameValuePairs);

    /**
     * The envelope's data (or its member named by the parser's title) as one object.
     */
    <T> T doHttpRequestObject(HttpRequestBase httpRequest, TitleObjectParser<T> parser)
            throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException,
            DalmevioJSONException, DalmevioServiceException;

    /**
     * The envelope's data (or its member named by the parser's title) as a list; empty when absent.
     */
    <T> ArrayList<T> doHttpRequestList(HttpRequestBase httpRequest, TitleObjectParser<T> parser)
            throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException,
            DalmevioJSONException, DalmevioServiceException;

    /**
     * The envelope's data as JSON text ("" when the answer has none).
     */
    String doHttpRequestWrapString(HttpRequestBase httpRequest) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException;

    /**
     * The envelope's data as a JSONObject (empty when the answer has none).
     */
    JSONObject doHttpRequestWrapJson(HttpRequestBase httpRequest) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            JSONException;

    /**
     * The member key of the envelope's data, as text.
     */
    String doHttpRequestObjectString(HttpRequestBase httpRequest, String key)
            throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException,
            DalmevioJSONException, DalmevioServiceException;

    /**
     * Like doHttpRequestWrapString, for answers outside the signed-in session (the address
     * bootstrap): an expired-token code is only an error here, no session event.
     */
    String doHttpRequestWrapCommonString(HttpRequestBase httpRequest)
            throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException,
            DalmevioJSONException, DalmevioServiceException;

    /**
     * The whole answer text after its code has been checked.
     */
    String doHttpRequestString(HttpRequestBase httpRequest) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException;

    /**
     * Saves the answer's body in the download folder as a file ending in "." + suffix and returns
     * its path. listener (may be null) hears the progress.
     */
    String doHttpRequestDownloadFile(HttpRequestBase httpRequest, String suffix,
                                     HttpProgressListener listener) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioServiceException, FileNotFoundException;

    /**
     * Progress of a download.
     */
    interface HttpProgressListener {
        /**
         * @param current bytes received so far
         * @param total   bytes expected, or -1 when the server did not say
         */
        void onProgress(long current, long total);
    }
}
