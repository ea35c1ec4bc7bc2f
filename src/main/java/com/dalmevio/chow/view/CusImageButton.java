/*
 * Stacks an icon over a caption, both centred. The icon is a square whose side is given in dp and
 * turned into pixels once, at build time. It is loaded from a URL by the universal image loader,
 * and the caption's colour and size change only when the given values pass the checks.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A button of a detail's button row: an icon (from the net) over its name.
 */
public class CusImageButton extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;
    private final int imageWidth;

    /** imageWidth: the icon's width and height in dp (0: 40). */
    public CusImageButton(Activity activity, int imageWidth) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A width of 0 or less falls back to 40 dp, and the same pixel value is used for both
        // width and height.
        this.imageWidth = DisplayUtil.dip2px(activity, imageWidth > 0 ? imageWidth : 40);
        imageView = new ImageView(activity);
        addView(imageView, new LayoutParams(this.imageWidth, this.imageWidth));
        textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageResource(String url) {
        // When the URL is empty, nothing is loaded and the current image stays.
        if (!IsNullOrEmpty.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    public void setTextViewText(String text, String fontColor, int fontSize) {
        textView.setText(text);
        // The colour needs a leading "#" and more than six characters. For example, "#ff0000" (7
        // characters) is applied, while "#fff" is skipped and the current colour stays.
        if (!IsNullOrEmpty.isEmpty(fontColor) && fontColor.startsWith("#") && fontColor.length() > 6) {
            textView.setTextColor(Color.parseColor(fontColor));
        }
        // A size of 0 or less keeps the current size. The value is in sp, the unit TextView's
        // setTextSize uses.
        if (fontSize > 0) {
            textView.setTextSize(fontSize);
        }
    }

    public TextView getTextView() {
        return textView;
    }
}
