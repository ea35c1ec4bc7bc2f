package com.dalmevio.chow.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A list row that can be slid open to show its menu; tells its listener when it opens (status 2)
 * or closes (status 0).
 */
public class SlideView extends LinearLayout {
    public interface OnSlideListener {
        int SLIDE_STATUS_OFF = 0;
        int SLIDE_STATUS_START_SCROLL = 1;
        int SLIDE_STATUS_ON = 2;

        void onSlide(android.view.View view, int status);
    }

    private final boolean slidable;
    private OnSlideListener listener;
    private boolean open;

    public SlideView(Context context, boolean slidable) {
        super(context);
        this.slidable = slidable;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public boolean isSlidable() {
        return slidable;
    }

    /** Opens the row's menu. */
    public void expand() {
        if (!slidable || open) {
            return;
        }
        open = true;
        if (listener != null) {
            listener.onSlide(this, OnSlideListener.SLIDE_STATUS_ON);
        }
    }

    /** Closes the row's menu. */
    public void shrink() {
        if (!open) {
            return;
        }
        open = false;
        scrollTo(0, 0);
        if (listener != null) {
            listener.onSlide(this, OnSlideListener.SLIDE_STATUS_OFF);
        }
    }
}
