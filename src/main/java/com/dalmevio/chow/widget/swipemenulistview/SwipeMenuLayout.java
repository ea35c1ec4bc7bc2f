/*
 * Builds one list row as a ViewGroup with two children: the adapter's content view at index 0,
 * measured to the row's full width, and a horizontal LinearLayout of menu buttons placed just past
 * its right edge. Opening and closing scroll the row itself horizontally, so getScrollX, kept
 * between 0 and the menu's total width, is the only open state. The list view drives that state
 * through swipeTo, open and close. Button taps are forwarded, with this row and the item's index,
 * to the OnItemClickInMenu listener given at construction.
 */
package com.dalmevio.chow.widget.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of a SwipeMenuListView: the adapter's item view at full width, with the menu buttons
 * laid out just right of it. Swiping scrolls the row left to bring the menu into view.
 */
class SwipeMenuLayout extends ViewGroup {

    interface OnItemClickInMenu {
        void onItemClick(SwipeMenuLayout layout, int index);
    }

    private View mContentView;
    private final LinearLayout mMenuView;
    private final SwipeMenu mMenu;
    /**
     * Adapter position of the row's current content; the adapter sets it each time it binds the
     * row.
     */
    private int mPosition;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, final OnItemClickInMenu listener) {
        super(context);
        mMenu = menu;
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click listener reports its own item's index.
            final int index = i;
            SwipeMenuItem item = items.get(i);
            LinearLayout button = new LinearLayout(context);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            if (item.getBackground() != null) {
                button.setBackgroundDrawable(item.getBackground());
            }
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(context);
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                title.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    title.setTextSize(item.getTitleSize());
                }
                button.addView(title);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(SwipeMenuLayout.this, index);
                    }
                }
            });
            // Each button takes its item's width and the full height of the menu.
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The menu is added first, but setContentView inserts the content at index 0, so the
        // content stays the first child.
        addView(mMenuView);
        setContentView(contentView);
    }

    View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        // Passing the view already held does nothing, so the adapter can hand back a reused
        // content view without a remove and re-add.
        if (mContentView == contentView) {
            return;
        }
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        addView(contentView, 0);
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    boolean isOpen() {
        // Any scroll past 0 counts as open, including a row that is only partly swiped.
        return getScrollX() > 0;
    }

    /**
     * Shows the menu by dx pixels, kept between closed and fully open.
     */
    void swipeTo(int dx) {
        // Example with buttons 120 and 80 pixels wide (menu width 200): swipeTo(250) scrolls to
        // 200, swipeTo(-30) to 0 and swipeTo(90) to 90.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), dx)), 0);
    }

    void open() {
        scrollTo(getMenuWidth(), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        int heightSpec;
        // A fixed positive height in the content's layout params is kept exactly; otherwise the
        // content chooses its own height with no limit.
        if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // The content's height sets the row's height, and the menu is stretched to match it.
        int height = mContentView.getMeasuredHeight();
        mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        // The menu runs from x = width to width plus the menu width, outside the row's bounds, and
        // comes into view only as the row scrolls left by up to that amount.
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
    }
}
