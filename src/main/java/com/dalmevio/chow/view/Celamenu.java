package com.dalmevio.chow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list row that slides sideways: its content fills the row and its menu items sit to the right,
 * shown by scrolling the row left.
 */
public class Celamenu extends HorizontalScrollView {
    private final LinearLayout container;
    private final LinearLayout content;
    private final LinearLayout menu;

    public Celamenu(Context context) {
        this(context, null);
    }

    public Celamenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        content = new LinearLayout(context);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        container.addView(content, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        container.addView(menu, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(container);
    }

    /** Replaces the row's content. */
    public void addContentView(View view) {
        content.removeAllViews();
        content.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void addMenuView(TextView view) {
        menu.addView(view);
    }

    public void setMenuWidth(int width) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menu.getLayoutParams();
        lp.width = width;
        menu.setLayoutParams(lp);
    }
}
