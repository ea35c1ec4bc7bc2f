/*
 * Builds a new horizontal scroll view on each call to initImages, holding one square picture per
 * image entry, each loaded by ImageLoader from its URL. It is not a view itself. It keeps the
 * activity, the image list and the handler only to build that view and to pass them to ActionUtil
 * when a picture is tapped.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalmevio.chow.entity.ImageEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A sideways-scrolling strip of pictures; a tap on one runs its action.
 */
public class ScrollImagePagerView {
    private final Activity activity;
    private final List<ImageEntity> images;
    private final Handler handler;

    public ScrollImagePagerView(Activity activity, List<ImageEntity> images, Handler handler) {
        this.activity = activity;
        this.images = images;
        this.handler = handler;
    }

    public View initImages() {
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        // A null list gives an empty strip rather than failing.
        if (images == null) {
            return scroll;
        }
        // Each picture is 100 dp square, cropped to fill, with 8-pixel margins.
        int size = DisplayUtil.dip2px(activity, 100);
        for (final ImageEntity image : images) {
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(8, 8, 8, 8);
            row.addView(iv, lp);
            ImageLoader.getInstance().displayImage(image.getUrl(), iv);
            // Pictures without an action get no click listener, so taps on them do nothing.
            if (image.getAction() != null) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ActionUtil(activity, image.getAction(), v, handler, null, null, null).ActionClick();
                    }
                });
            }
        }
        return scroll;
    }
}
