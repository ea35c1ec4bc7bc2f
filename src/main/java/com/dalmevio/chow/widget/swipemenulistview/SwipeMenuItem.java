/*
 * Holds the settings of one menu button, which SwipeMenuLayout reads when it builds the button;
 * resource ids are resolved through the context when set, and unset fields stay null or 0.
 */
package com.dalmevio.chow.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a background, a width in pixels, and a title and/or an icon.
 */
public class SwipeMenuItem {

    /**
     * Used only to resolve resource ids in the setters.
     */
    private final Context mContext;
    private Drawable background;
    private Drawable icon;
    private String title;
    /**
     * Stays 0 unless set, and SwipeMenuLayout passes it to setTextColor as it is.
     */
    private int titleColor;
    /**
     * A value of 0 or less makes SwipeMenuLayout keep the TextView's default text size.
     */
    private int titleSize;
    /**
     * Becomes the button's LayoutParams width. The sum over all items is the row's menu width, so
     * items left at 0 add nothing, and a menu whose items are all 0 wide can't be swiped.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(int resId) {
        this.background = mContext.getResources().getDrawable(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setIcon(int resId) {
        this.icon = mContext.getResources().getDrawable(resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setTitle(int resId) {
        this.title = mContext.getString(resId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * In sp.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /**
     * In pixels.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
