package com.dalmevio.chow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A round button floating over the desktop (e.g. to sign in for the day); a tap tells its listener.
 */
public class FloatView extends ImageView {
    public interface ClickListener {
        void click();
    }

    private ClickListener listener;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click();
                }
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }
}
