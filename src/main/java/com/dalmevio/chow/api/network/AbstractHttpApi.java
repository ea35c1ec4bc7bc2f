/*
 * Builds GET, url-encoded POST and multipart POST requests, executes them through a shared
 * HttpClient and unwraps the answer envelope; every builder merges the caller's pairs with
 * getCommonParams first. A request goes execute → executeForText → parseEnvelope → checkEnvelope →
 * the "data" member, and network, HTTP-status, JSON and envelope-code failures each become their
 * own Dalmevio exception along that path. checkEnvelope calls onTokenExpired or onAnswer depending
 * on the code and the session flag. The do* methods then hand the data to a TitleObjectParser or
 * turn it into text, or, for downloads, stream the raw body into a file under getDownloadDir.
 */
package com.dalmevio.chow.api.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.api.parser.TitleObjectParser;
import com.dalmevio.chow.api.parser.TitleStringParser;
import com.dalmevio.chow.event.message.EventCenter;
import com.dalmevio.chow.event.message.EventMessage;
import com.dalmevio.chow.event.message.MessageType;
import com.dalmevio.chow.exception.DalmevioCredentialsException;
import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.exception.DalmevioOtherException;
import com.dalmevio.chow.exception.DalmevioServiceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests with Apache HttpClient and reads the answer envelope
 * {"code": 0, "desc": "...", "data": ...}.
 */
public abstract class AbstractHttpApi implements HttpApi {
    /**
     * code of an answer whose sign-in token is no longer valid.
     */
    public static final int CODE_TOKEN_EXPIRED = 1001;

    /**
     * Thirty seconds in milliseconds, used both as the connect timeout and as the socket read
     * timeout.
     */
    private static final int TIMEOUT = 30 * 1000;
    private static final String CHARSET = "UTF-8";

    protected final DefaultHttpClient mHttpClient;
    protected final Context mContext;

    public AbstractHttpApi(DefaultHttpClient httpClient, Context context) {
        mHttpClient = httpClient;
        // Keeps the application context when there is one and the given context otherwise; a null
        // context stays null, which makes isNetworkAvailable report true and getDownloadDir return
        // null.
        mContext = context == null ? null : context.getApplicationContext() == null ? context
                : context.getApplicationContext();
    }

    /**
     * A client that several threads can share, with connect and read timeouts.
     */
    public static DefaultHttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, CHARSET);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        try {
            registry.register(new Scheme("https",
                    org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory(), 443));
        } catch (Throwable e) {
            // https is left out where the platform's socket factory does not fit this client
        }
        // The thread-safe connection manager is what lets one client returned here be used by
        // several threads at once.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
        return new DefaultHttpClient(manager, params);
    }

    /**
     * Pairs every request carries besides its own (none here).
     */
    protected List<NameValuePair> getCommonParams() {
        return new ArrayList<NameValuePair>();
    }

    /**
     * Called with each answer's data after its code was 0.
     */
    protected void onAnswer(Object data) {
    }

    /**
     * Called when an answer says the sign-in token has expired.
     */
    protected void onTokenExpired() {
        EventCenter.getInstance().addMessage(new EventMessage(MessageType.TOKENEXPRICE, null));
    }

    /**
     * Caller pairs come first with null entries dropped, then each common pair is appended only if
     * no caller pair has its name, so the caller's value wins: caller token=abc with common
     * token=xyz and b_p=android yields [token=abc, b_p=android].
     */
    private List<NameValuePair> withCommon(NameValuePair... nameValuePairs) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if (nameValuePairs != null) {
            for (NameValuePair pair : nameValuePairs) {
                if (pair != null) {
                    list.add(pair);
                }
            }
        }
        for (NameValuePair common : getCommonParams()) {
            boolean present = false;
            for (NameValuePair pair : list) {
                if (pair.getName().equals(common.getName())) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                list.add(common);
            }
        }
        return list;
    }

    @Override
    public HttpGet createHttpGet(String url, NameValuePair... nameValuePairs) {
        String query = URLEncodedUtils.format(withCommon(nameValuePairs), CHARSET);
        if (query.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&")) + query;
        }
        return new HttpGet(url);
    }

    @Override
    public HttpPost createHttpPost(String url, NameValuePair... nameValuePairs) {
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(withCommon(nameValuePairs), CHARSET));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        return httpPost;
    }

    @Override
    public HttpPost createHttpPostWithFile(String url, NameValuePair[] files, NameValuePair... nameValuePairs) {
        // The boundary is derived from System.nanoTime, so it varies between calls; the same
        // string must open every part, close the body and appear in the Content-Type set below.
        String boundary = "----chow" + Long.toHexString(System.nanoTime());
        // The whole multipart body, file contents included, is assembled in memory before the
        // entity is created.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (NameValuePair pair : withCommon(nameValuePairs)) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
                        + "\"\r\n\r\n").getBytes(CHARSET));
                // String.valueOf turns a null value into the four characters "null" rather than an
                // empty field.
                body.write(String.valueOf(pair.getValue()).getBytes(CHARSET));
                body.write("\r\n".getBytes(CHARSET));
            }
            if (files != null) {
                for (NameValuePair file : files) {
                    // Entries that are null or carry no path are skipped without adding a part.
                    if (file == null || file.getValue() == null) {
                        continue;
                    }
                    File f = new File(file.getValue());
                    if (!f.isFile()) {
                        // a value that is no local file (e.g. an address already uploaded) goes as text
                        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                                + file.getName() + "\"\r\n\r\n" + file.getValue() + "\r\n").getBytes(CHARSET));
                        continue;
                    }
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getName()
                            + "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes(CHARSET));
                    InputStream in = new FileInputStream(f);
                    try {
                        // Copies with total -1 and no listener, since these bytes are only read
                        // into memory here, not sent.
                        copy(in, body, -1, null);
                    } finally {
                        in.close();
                    }
                    body.write("\r\n".getBytes(CHARSET));
                }
            }
            // The closing delimiter is the boundary followed by "--", which ends the multipart
            // body.
            body.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
        } catch (IOException e) {
            // An IOException while reading a file surfaces as an unchecked IllegalStateException
            // from the builder, not as a Dalmevio exception.
            throw new IllegalStateException(e);
        }
        ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(entity);
        return httpPost;
    }

    /**
     * Whether the device has a connected network.
     */
    protected boolean isNetworkAvailable() {
        // Without a context, or without the connectivity service, the network is assumed present
        // and any real outage shows up later as an IOException in execute.
        if (mContext == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Sends the request and returns the answer; the caller consumes its entity.
     */
    protected HttpResponse execute(HttpRequestBase httpRequest) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioServiceException {
        if (!isNetworkAvailable()) {
            // Thrown before any connection is attempted.
            throw new DalmevioNetworkDisableException("无法连接网络");
        }
        HttpResponse response;
        try {
            response = mHttpClient.execute(httpRequest);
        } catch (IOException e) {
            // Aborting releases the request's connection so the shared manager does not keep it in
            // use.
            httpRequest.abort();
            // Some IOExceptions carry no message, so the exception's toString is used instead.
            throw new DalmevioIOException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        }
        int status = response.getStatusLine().getStatusCode();
        // The body is consumed before throwing so the connection can go back to the shared
        // manager.
        if (status == 401 || status == 403) {
            consume(response);
            throw new DalmevioCredentialsException("未登录或无权访问");
        }
        // Any status outside 200–299 that reaches here, e.g. 500, becomes a service error whose
        // message carries that status.
        if (status < 200 || status >= 300) {
            consume(response);
            throw new DalmevioServiceException("服务器错误(" + status + ")");
        }
        // The entity is still unread; the caller must read or consume it, or the connection stays
        // held.
        return response;
    }

    private static void consume(HttpResponse response) {
        try {
            if (response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
        } catch (IOException e) {
            // nothing left to read
        }
    }

    /**
     * The answer body as text.
     */
    protected String executeForText(HttpRequestBase httpRequest) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioServiceException {
        HttpResponse response = execute(httpRequest);
        try {
            HttpEntity entity = response.getEntity();
            // An answer without an entity reads as "", which parseEnvelope then rejects as not
            // being an object.
            return entity == null ? "" : EntityUtils.toString(entity, CHARSET);
        } catch (IOException e) {
            httpRequest.abort();
            throw new DalmevioIOException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        }
    }

    /**
     * Sends the request, checks the envelope and returns its data (fastjson value, may be null).
     *
     * @param session whether an expired-token code ends the signed-in session
     */
    protected Object requestData(HttpRequestBase httpRequest, boolean session) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioJSONException, DalmevioServiceException {
        // The data member may be absent or JSON null, in which case null is returned and the
        // parser or converter decides what that means.
        return checkEnvelope(parseEnvelope(executeForText(httpRequest)), session).get("data");
    }

    protected com.alibaba.fastjson.JSONObject parseEnvelope(String text) throws DalmevioJSONException {
        Object parsed;
        try {
            // fastjson reports malformed text with runtime exceptions, which are wrapped so
            // callers only deal with DalmevioJSONException.
            parsed = JSON.parse(text);
        } catch (RuntimeException e) {
            throw new DalmevioJSONException("数据异常", e);
        }
        // The top level must be an object containing "code"; an array, a bare value, null or
        // {"desc":"x"} are all rejected the same way.
        if (!(parsed instanceof com.alibaba.fastjson.JSONObject)
                || !((com.alibaba.fastjson.JSONObject) parsed).containsKey("code")) {
            throw new DalmevioJSONException("数据异常");
        }
        return (com.alibaba.fastjson.JSONObject) parsed;
    }

    protected com.alibaba.fastjson.JSONObject checkEnvelope(com.alibaba.fastjson.JSONObject envelope, boolean session)
            throws DalmevioJSONException, DalmevioServiceException {
        int code;
        try {
            // A code that cannot be read as an int, such as the text "abc", is wrapped as a JSON
            // error.
            code = envelope.getIntValue("code");
        } catch (RuntimeException e) {
            throw new DalmevioJSONException("数据异常", e);
        }
        if (code != 0) {
            String desc = envelope.getString("desc");
            // The expired-token hook fires only for session requests; with session false, code
            // 1001 is just a service error, and in both cases the method still throws below.
            if (code == CODE_TOKEN_EXPIRED && session) {
                onTokenExpired();
            }
            // An empty or missing desc falls back to a generic server-error message carrying the
            // code, e.g. code 2003 without desc gives a message ending in "(2003)".
            throw new DalmevioServiceException(desc == null || desc.length() == 0 ? "服务器错误(" + code + ")" : desc);
        }
        // onAnswer sees data only from successful session answers, before any parsing;
        // HttpApiWithSession uses it to store a token handed out in data.
        if (session) {
            onAnswer(envelope.get("data"));
        }
        return envelope;
    }

    /**
     * null gives "", a string is returned as is without JSON quotes, and anything else is
     * serialized: 42 gives "42" and {"a":1} gives {"a":1}.
     */
    private static String dataToString(Object data) {
        if (data == null) {
            return "";
        }
        if (data instanceof String) {
            return (String) data;
        }
        return JSON.toJSONString(data);
    }

    @Override
    public <T> T doHttpRequestObject(HttpRequestBase httpRequest, TitleObjectParser<T> parser)
            throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException,
            DalmevioJSONException, DalmevioServiceException {
        // The parser receives the raw data, including null, and selects its titled member itself.
        return parser.parseObject(requestData(httpRequest, true));
    }

    @Override
    public <T> ArrayList<T> doHttpRequestList(HttpRequestBase httpRequest, TitleObjectParser<T> parser)
            throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException,
            DalmevioJSONException, DalmevioServiceException {
        return parser.parseList(requestData(httpRequest, true));
    }

    @Override
    public String doHttpRequestWrapString(HttpRequestBase httpRequest) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException {
        return dataToString(requestData(httpRequest, true));
    }

    @Override
    public JSONObject doHttpRequestWrapJson(HttpRequestBase httpRequest) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            JSONException {
        Object data = requestData(httpRequest, true);
        // Missing data or an empty-string data yields an empty JSONObject, while an array or a
        // bare value is rejected.
        if (data == null || "".equals(data)) {
            return new JSONObject();
        }
        if (!(data instanceof com.alibaba.fastjson.JSONObject)) {
            throw new DalmevioJSONException("数据异常");
        }
        // Converts the fastjson object to org.json by serializing it and parsing the text again;
        // an org.json parse failure propagates as the declared JSONException.
        return new JSONObject(JSON.toJSONString(data));
    }

    @Override
    public String doHttpRequestObjectString(HttpRequestBase httpRequest, String key)
            throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException,
            DalmevioJSONException, DalmevioServiceException {
        return new TitleStringParser(key).parseObject(requestData(httpRequest, true));
    }

    @Override
    public String doHttpRequestWrapCommonString(HttpRequestBase httpRequest)
            throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException,
            DalmevioJSONException, DalmevioServiceException {
        // With session false neither onTokenExpired nor onAnswer runs, so a token in this answer
        // is never stored.
        return dataToString(requestData(httpRequest, false));
    }

    @Override
    public String doHttpRequestString(HttpRequestBase httpRequest) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException {
        String text = executeForText(httpRequest);
        // The envelope is parsed only to check its code and to run onAnswer; the unchanged answer
        // text is what the caller gets.
        checkEnvelope(parseEnvelope(text), true);
        return text;
    }

    @Override
    public String doHttpRequestDownloadFile(HttpRequestBase httpRequest, String suffix,
                                            HttpProgressListener listener) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioServiceException, FileNotFoundException {
        // The folder is resolved before the request, so with no writable folder nothing is sent.
        File dir = getDownloadDir();
        if (dir == null) {
            throw new DalmevioOtherException("没有可写的存储空间");
        }
        // toHexString treats the URL's hash as unsigned, so a hash of -1 becomes "ffffffff"; a
        // suffix "apk" appends ".apk" and a null or empty suffix appends nothing.
        String name = Integer.toHexString(httpRequest.getURI().toString().hashCode()) + "_"
                + System.currentTimeMillis() + (suffix == null || suffix.length() == 0 ? "" : "." + suffix);
        File target = new File(dir, name);
        // Status and network failures happen here, before the target file exists, so nothing has
        // to be deleted for them.
        HttpResponse response = execute(httpRequest);
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            throw new DalmevioServiceException("下载内容为空");
        }
        // A FileNotFoundException from creating the file is raised outside the try below, so it
        // propagates as declared.
        OutputStream out = new FileOutputStream(target);
        try {
            InputStream in = entity.getContent();
            try {
                // getContentLength is -1 when the server gives no length, and that -1 reaches the
                // listener as total.
                copy(in, out, entity.getContentLength(), listener);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            httpRequest.abort();
            // After a read or write failure the partly written file is removed and the request
            // aborted.
            target.delete();
            throw new DalmevioIOException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        } finally {
            try {
                // The output stream is closed on every path; a failure while closing is ignored.
                out.close();
            } catch (IOException e) {
                // already written or failed above
            }
        }
        return target.getAbsolutePath();
    }

    /**
     * Folder downloads are saved in: the app's external cache, else its internal cache.
     */
    protected File getDownloadDir() {
        if (mContext == null) {
            return null;
        }
        // The external cache is null when external storage is unavailable, in which case the
        // internal cache is used.
        File base = mContext.getExternalCacheDir();
        if (base == null) {
            base = mContext.getCacheDir();
        }
        File dir = new File(base, "download");
        // A folder that cannot be created makes this return null, which the download turns into
        // DalmevioOtherException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static void copy(InputStream in, OutputStream out, long total, HttpProgressListener listener)
            throws IOException {
        // Neither stream is closed here; callers own both. The listener is called after every
        // chunk with the running total: for 20000 bytes, if each read fills the buffer, it hears
        // 8192, 16384 and 20000.
        byte[] buffer = new byte[8192];
        long current = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            current += read;
            if (listener != null) {
                listener.onProgress(current, total);
            }
        }
    }
}
