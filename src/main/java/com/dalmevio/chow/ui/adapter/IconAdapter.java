package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.dalmevio.chow.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Grid cells with an icon and a title, bound like a SimpleAdapter (each key of from goes to the
 * view of the same index in to). An icon value is an image address: a web address, or
 * "drawable://" plus a resource id for a bundled picture.
 */
public class IconAdapter extends SimpleAdapter {

    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageOnLoading(R.drawable.default_img_null)
            .showImageForEmptyUri(R.drawable.default_img_null)
            .showImageOnFail(R.drawable.default_img_null)
            .build();

    public IconAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
                       String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        ImageLoader.getInstance().displayImage(value, v, options);
    }
}
