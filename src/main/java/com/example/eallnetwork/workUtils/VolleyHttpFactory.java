/*
 * Sets pictures fetched over HTTP as view backgrounds. setImageBitmapBackground first checks an
 * in-memory LruCache keyed by url. On a miss it fetches through OkhttpFactory's client, decodes
 * the bytes on the worker thread, stores the bitmap in the cache and posts the background change
 * to the main thread. One shared instance, made by getInstance, holds the cache.
 */
package com.example.eallnetwork.workUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads pictures from the net for views' backgrounds, keeping recent ones in a memory cache. The
 * module's image side; it fetches through the same okhttp client as OkhttpFactory.
 */
public class VolleyHttpFactory {
    private static VolleyHttpFactory instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cache is bounded by bytes rather than by entries: sizeOf counts each bitmap's byte count
     * against a 4 MB total (4,194,304 bytes), so one 1000 by 1000 ARGB_8888 bitmap of 4,000,000
     * bytes nearly fills it.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private VolleyHttpFactory(Context context) {
        // The application context is kept where there is one, so the long-lived instance doesn't
        // hold an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used; contexts passed in later are ignored.
     */
    public static synchronized VolleyHttpFactory getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHttpFactory(context);
        }
        return instance;
    }

    /**
     * Sets the picture at url as view's background once it has loaded; a url that can't be read
     * leaves the background as it is.
     */
    public void setImageBitmapBackground(final String url, final View view) {
        if (url == null || view == null) {
            return;
        }
        Bitmap cached = cache.get(url);
        // A cache hit sets the background at once, on the calling thread, with no request.
        if (cached != null) {
            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), cached));
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        Request request = new Request.Builder().url(httpUrl).get().build();
        OkhttpFactory.getInstance().client().newCall(request).enqueue(new Callback() {
            // A failed request leaves the background unchanged and reports nothing.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    byte[] bytes = response.body().bytes();
                    // decodeByteArray returns null for bytes it can't decode, which ends the load
                    // with nothing set.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        return;
                    }
                    // Cached before posting, so a later call for the same url is a hit even before
                    // this view is updated.
                    cache.put(url, bitmap);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
