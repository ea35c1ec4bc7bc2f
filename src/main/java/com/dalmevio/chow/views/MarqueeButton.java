package com.dalmevio.chow.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose one line of text scrolls sideways when it is too long (the chat title: name and
 * company). Marquee runs only in a focused view, so this one always says it is focused.
 */
public class MarqueeButton extends Button {

    public MarqueeButton(Context context) {
        super(context);
        init();
    }

    public MarqueeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
