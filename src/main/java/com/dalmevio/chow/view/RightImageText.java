/*
 * Builds, in code, a horizontal row of a text followed by an image, centred vertically. When an
 * action is given, a tap anywhere on the row hands that action, the tapped view and the handler to
 * ActionUtil. Without an action the row has no click listener. Callers fill the text and the icon
 * through the two setters.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A text with an icon at its right; a tap runs the block's action.
 */
public class RightImageText extends LinearLayout {
    private final Activity activity;
    private final TextView textView;
    private final ImageView imageView;

    public RightImageText(final Activity activity, final ActionEntity action, final Handler handler) {
        super(activity);
        this.activity = activity;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(activity);
        addView(textView);
        imageView = new ImageView(activity);
        addView(imageView);
        if (action != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActionUtil(activity, action, v, handler, null, null, null).ActionClick();
                }
            });
        }
    }

    /** The icon from url, width x height dp. */
    public void setImageResource(String url, int width, int height) {
        // The size is set even when url is empty, so the space stays reserved, but the image loads
        // only for a non-empty url.
        imageView.setLayoutParams(new LayoutParams(DisplayUtil.dip2px(activity, width), DisplayUtil.dip2px(activity, height)));
        if (!IsNullOrEmpty.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    public void setTextViewText(String text, String fontColor, int fontSize, boolean bold) {
        textView.setText(text);
        // Only a colour that starts with # and has at least seven characters, such as #ff0000, is
        // applied; otherwise the current colour stays.
        if (!IsNullOrEmpty.isEmpty(fontColor) && fontColor.startsWith("#") && fontColor.length() > 6) {
            textView.setTextColor(Color.parseColor(fontColor));
        }
        // A size of 0 or less keeps the current text size.
        if (fontSize > 0) {
            textView.setTextSize(fontSize);
        }
        textView.getPaint().setFakeBoldText(bold);
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
