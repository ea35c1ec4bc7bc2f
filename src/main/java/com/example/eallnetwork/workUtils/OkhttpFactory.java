/*
 * Does the module's HTTP work on one shared okhttp client with a 15 second connect timeout and a
 * 30 second read timeout. start and post_files build and enqueue requests whose answers pass
 * through textCallback. textCallback reads the body on the worker thread and posts the text, or a
 * failure message, to the main thread through mainHandler. Downloads take two steps:
 * downloadFile(url, ...) gives the open response stream to the caller on the worker thread, and
 * downloadFile(stream, dest, listener) copies such a stream to a file. An address that can't be
 * read becomes a failure message before any call is made.
 */
package com.example.eallnetwork.workUtils;

import android.os.Handler;
import android.os.Looper;

import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.listener.DownProgressListener;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * NetworkFactory on okhttp. Requests run on okhttp's worker threads; text answers and failures are
 * handed to the callbacks on the main thread. A download's stream is handed over on the worker
 * thread, where it may be read.
 */
public class OkhttpFactory implements NetworkFactory {
    /**
     * Created lazily by getInstance, which is synchronized so that two threads can't each create
     * one.
     */
    private static OkhttpFactory instance;

    private final OkHttpClient client;
    /**
     * Bound to the main looper, so every postFail and every text success runs on the main thread,
     * whatever thread the request finished on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkhttpFactory() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkhttpFactory getInstance() {
        if (instance == null) {
            instance = new OkhttpFactory();
        }
        return instance;
    }

    /**
     * Package-level access to the shared client; VolleyHttpFactory uses it so image loads share
     * the same timeouts and connection pool.
     */
    OkHttpClient client() {
        return client;
    }

    @Override
    public void start(int method, String url, Map<String, String> params, final SuccessfulCallback successfulCallback,
                      final FailCallback failCallback) {
        Request request;
        // A null or unparseable url becomes a failure posted to failCallback, and start returns
        // without throwing.
        try {
            request = buildRequest(method, url, params);
        } catch (DalmevioNetworkDisableException e) {
            postFail(failCallback, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(textCallback(successfulCallback, failCallback));
    }

    private Callback textCallback(final SuccessfulCallback successfulCallback, final FailCallback failCallback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail(failCallback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    // A status outside 200 to 299, for example 404, is reported as "HTTP 404" and
                    // the body is not read.
                    if (!response.isSuccessful()) {
                        postFail(failCallback, "HTTP " + response.code());
                        return;
                    }
                    // The body is read in full here on the worker thread because the finally
                    // closes the response, so it can't be read later on the main thread; a null
                    // body gives an empty string.
                    final String content = body == null ? "" : body.string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // With no success callback the answer is dropped.
                            if (successfulCallback == null) {
                                return;
                            }
                            try {
                                // A JSONException thrown by the success callback, say while it
                                // parses content, is passed to failCallback in the same
                                // main-thread run.
                                successfulCallback.success(content);
                            } catch (JSONException e) {
                                if (failCallback != null) {
                                    failCallback.fail(e.getMessage());
                                }
                            }
                        }
                    });
                } finally {
                    // Closing here releases the response on every path, including the early return
                    // on a failed status.
                    response.close();
                }
            }
        };
    }

    /**
     * Posts params and files as a multipart form, each file under the field fileKey; the answer
     * goes to the callbacks like start's.
     */
    public void post_files(android.content.Context context, String url, HashMap<String, String> params, File[] files,
                           final SuccessfulCallback successfulCallback, final FailCallback failCallback, String fileKey) {
        // The same address check as buildRequest, but reported straight to failCallback rather
        // than through an exception.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            postFail(failCallback, "no address to send the request to: " + url);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    // Null keys are skipped and null values are sent as empty strings, as in
                    // buildRequest.
                    body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
        }
        if (files != null) {
            for (File f : files) {
                // Null entries and paths that aren't regular files are skipped. Each file added is
                // labelled image/jpeg and goes under the same field name, fileKey.
                if (f != null && f.isFile()) {
                    body.addFormDataPart(fileKey, f.getName(), RequestBody.create(MediaType.parse("image/jpeg"), f));
                }
            }
        }
        Request request = new Request.Builder().url(httpUrl).post(body.build()).build();
        client.newCall(request).enqueue(textCallback(successfulCallback, failCallback));
    }

    /**
     * Fetches url with GET and hands the body's stream and length to successfulCallback on the
     * worker thread; the stream is closed once the callback returns.
     */
    public void downloadFile(String url, final SuccessfulCallback successfulCallback, final FailCallback failCallback) {
        Request request;
        try {
            request = buildRequest(GET, url, null);
        } catch (DalmevioNetworkDisableException e) {
            postFail(failCallback, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail(failCallback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A failed status or a missing body goes to failCallback as "HTTP " followed
                    // by the code.
                    if (!response.isSuccessful() || response.body() == null) {
                        postFail(failCallback, "HTTP " + response.code());
                        return;
                    }
                    ResponseBody body = response.body();
                    if (successfulCallback != null) {
                        // The callback has to read the stream before it returns, because the
                        // finally then closes the response and with it this stream. okhttp gives
                        // -1 as the content length when the server sends none.
                        successfulCallback.success(body.byteStream(), body.contentLength());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Copies inputStream into dest, then tells listener (on the main thread) that the file is
     * complete with 1.0; a failed copy reports nothing and leaves no partial file.
     */
    public void downloadFile(InputStream inputStream, File dest, final DownProgressListener listener) {
        OutputStream out = null;
        boolean done = false;
        try {
            // Opening dest replaces any file already there.
            out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = inputStream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            done = true;
        } catch (IOException e) {
            // Any error while opening, reading or writing ends the copy with done still false.
            done = false;
        } finally {
            // The output is closed on every path; an error while closing is ignored and doesn't
            // undo a copy that has finished.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (!done) {
            // The partial or empty file is removed and the listener hears nothing.
            dest.delete();
            return;
        }
        if (listener != null) {
            // Only one progress value, 1.0, is ever sent, and only after the whole stream has been
            // written.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(1.0);
                }
            });
        }
    }

    private Request buildRequest(int method, String url, Map<String, String> params)
            throws DalmevioNetworkDisableException {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new DalmevioNetworkDisableException("no address to send the request to: " + url);
        }
        // Any method other than POST, not just GET, builds a GET request.
        if (method == POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null) {
                        // FormBody URL-encodes the fields; null values become empty strings and
                        // null keys are skipped.
                        form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                    }
                }
            }
            return new Request.Builder().url(httpUrl).post(form.build()).build();
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    // Parameters are added after any query the url already has; for example, url
                    // ?a=1 with {b: 2} gives ?a=1&b=2.
                    builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    private void postFail(final FailCallback failCallback, final String msg) {
        // With no callback the failure is dropped.
        if (failCallback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                failCallback.fail(msg);
            }
        });
    }
}
