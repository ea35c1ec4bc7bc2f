/*
 * Shows a static map image for a center point, with a progress bar while it loads. setMapView
 * first looks in a process-wide cache of soft references keyed by the center. On a miss, or when
 * the bitmap has been reclaimed, it starts a background task that requests the image over HTTP
 * GET, decodes and caches it, and shows it on the main thread. The listener receives onSuccess
 * only when a bitmap is actually shown.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.DisplayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class LocationImageView extends FrameLayout {
    public static final String TAG = LocationImageView.class.getSimpleName();

    private ProgressBar progressBar;
    private ImageView mapView;

    private OnLoadMapImageListener onLoadMapImageListener;


    public LocationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public LocationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LocationImageView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mapview_layout, this);
        mapView = (ImageView) view.findViewById(R.id.iv_map_web);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
    }

    /**
     * <p>
     * 设置地图视图
     * </p>
     *
     * @param mapCenter
     * @param mapMarker
     **/
    public void setMapView(String mapCenter, String mapMarker) {
        // The cache key is only the center string, so two calls with the same center but different
        // markers share one image.
        SoftReference<Bitmap> softReference = imageAche.get(mapCenter);
        if (softReference != null) {
            Bitmap bitmap = softReference.get();
            // A reference whose bitmap was reclaimed, or a decode that returned null, counts as a
            // miss and triggers a reload.
            if (bitmap == null) {
                new LoadMapImageTask().execute(mapCenter, mapMarker);
            } else {
                mapView.setImageBitmap(bitmap);
                if (onLoadMapImageListener != null) {
                    onLoadMapImageListener.onSuccess();
                }
            }
        } else {
            new LoadMapImageTask().execute(mapCenter, mapMarker);
        }
    }

    /**
     * The cache is static and synchronized, so all instances share it and background tasks can
     * write while the main thread reads. Soft references let memory pressure reclaim bitmaps while
     * the keys stay.
     */
    private static final Map<String, SoftReference<Bitmap>> imageAche =
            Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    private final class LoadMapImageTask extends AsyncTask<String, Void,
            Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread before the request, so the spinner shows at once.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            InputStream input = null;
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("center", params[0]));
                // Width and height are passed as DisplayUtil.dip2px of 250 and 110, and zoom is
                // fixed at 18.
                nameValuePairs.add(new BasicNameValuePair("width", "" + DisplayUtil
                        .dip2px(getContext(), 250)));
                nameValuePairs.add(new BasicNameValuePair("height", "" + DisplayUtil
                        .dip2px(getContext(), 110)));
                nameValuePairs.add(new BasicNameValuePair("zoom", "18"));
                HttpURLConnection conn = createHttpConnection("http://api.map.baidu" +
                        ".com/staticimage", "GET", nameValuePairs);
                input = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                // The bitmap is cached before returning, so a later setMapView with the same
                // center can skip the network.
                imageAche.put(params[0], new SoftReference<>(bitmap));
                return bitmap;
            } catch (Exception e) {
                // Any failure, including a null connection from createHttpConnection, ends in a
                // null result.
                return null;
            } finally {
                try {
                    // Errors while closing the stream are ignored.
                    input.close();
                } catch (Exception e) {
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result clears the image and hides the spinner without calling the listener.
            mapView.setImageBitmap(result);
            progressBar.setVisibility(View.GONE);
            if (result != null && onLoadMapImageListener != null) {
                onLoadMapImageListener.onSuccess();
            }
            super.onPostExecute(result);
        }
    }

    public void setOnLoadMapImageListener(
            OnLoadMapImageListener onLoadMapImageListener) {
        this.onLoadMapImageListener = onLoadMapImageListener;
    }

    public interface OnLoadMapImageListener {
        public void onSuccess();
    }

    public static HttpURLConnection createHttpConnection(String string,
                                                         String method, List<NameValuePair> nameValuePairs) {
        HttpURLConnection con = null;
        try {
            // Exceptions are printed rather than thrown; if the URL cannot be built or opened,
            // null is returned.
            URL url = new URL(makeUpURLString(string, nameValuePairs));
            con = (HttpURLConnection) url.openConnection();

            con.setDoInput(true);
            // Output is enabled only for methods other than GET, since a GET carries its
            // parameters in the URL.
            con.setDoOutput(!"GET".equals(method));
            con.setUseCaches(false);
            con.setRequestMethod(method);
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return con;
    }

    private static String makeUpURLString(String string,
                                          List<NameValuePair> nameValuePairs) {
        String query = URLEncodedUtils.format(stripNulls(nameValuePairs),
                "UTF-8");
        // An existing query is extended with an ampersand; otherwise one is started with a
        // question mark. For example, base plus center=a&zoom=18 becomes base?center=a&zoom=18.
        if (string.contains("?")) {
            string += '&' + query;
        } else {
            string += '?' + query;
        }
        return string;
    }

    private static List<NameValuePair> stripNulls(
            List<NameValuePair> nameValuePairs) {
        // Pairs that are null or have a null value are left out of a new list, and the caller's
        // list is left untouched.
        List<NameValuePair> params = new ArrayList<>();
        for (NameValuePair param : nameValuePairs) {
            if (param != null && param.getValue() != null) {
                params.add(param);
            }
        }
        return params;
    }
}
