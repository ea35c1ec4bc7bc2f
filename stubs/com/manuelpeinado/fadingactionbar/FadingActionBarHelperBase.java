/*
 * Stand-in for the FadingActionBar 3.x library's FadingActionBarHelperBase, written from the app's
 * callers: the builder (action bar background, header, header overlay and content layouts) and the
 * view it builds — a scroll view holding the header (with its overlay on top) above the content.
 * While the header scrolls away the action bar background fades in; with
 * setChangeActionBarbackgroupEnable(false) it stays opaque.
 */
package com.manuelpeinado.fadingactionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.manuelpeinado.fadingactionbar.view.OnScrollChangedCallback;
import com.manuelpeinado.fadingactionbar.view.ObservableScrollView;

/**
 * The action bar fades in over the whole header height and the header scrolls with the content,
 * unlike the library, which fades over the header height minus the action bar's and moves the
 * header at a damped (parallax) speed; for example, with a 400-pixel header, a 100-pixel scroll
 * gives an alpha of (100 / 400) * 255, cut to 63.
 */
public abstract class FadingActionBarHelperBase {
    private int mActionBarBackgroundResId;
    private Drawable mActionBarBackgroundDrawable;
    private int mHeaderLayoutResId;
    private int mHeaderOverlayLayoutResId;
    private int mContentLayoutResId;
    private boolean mChangeBackground = true;
    private View mHeaderContainer;

    public final FadingActionBarHelperBase actionBarBackground(int drawableResId) {
        mActionBarBackgroundResId = drawableResId;
        return this;
    }

    public final FadingActionBarHelperBase headerLayout(int layoutResId) {
        mHeaderLayoutResId = layoutResId;
        return this;
    }

    public final FadingActionBarHelperBase headerOverlayLayout(int layoutResId) {
        mHeaderOverlayLayoutResId = layoutResId;
        return this;
    }

    public final FadingActionBarHelperBase contentLayout(int layoutResId) {
        mContentLayoutResId = layoutResId;
        return this;
    }

    /** false keeps the action bar background opaque instead of fading it in with the scroll. */
    public void setChangeActionBarbackgroupEnable(boolean enable) {
        mChangeBackground = enable;
    }

    public final View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ObservableScrollView scrollView = new ObservableScrollView(context);
        scrollView.setFillViewport(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout header = new FrameLayout(context);
        if (mHeaderLayoutResId != 0) {
            inflater.inflate(mHeaderLayoutResId, header, true);
        }
        if (mHeaderOverlayLayoutResId != 0) {
            inflater.inflate(mHeaderOverlayLayoutResId, header, true);
        }
        column.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mHeaderContainer = header;
        if (mContentLayoutResId != 0) {
            View content = inflater.inflate(mContentLayoutResId, column, false);
            column.addView(content);
        }
        scrollView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                onNewScroll(t);
            }
        });
        return scrollView;
    }

    public void initActionBar(Activity activity) {
        if (mActionBarBackgroundDrawable == null && mActionBarBackgroundResId != 0) {
            mActionBarBackgroundDrawable = activity.getResources().getDrawable(mActionBarBackgroundResId).mutate();
        }
        if (mActionBarBackgroundDrawable != null) {
            mActionBarBackgroundDrawable.setAlpha(mChangeBackground && mHeaderContainer != null ? 0 : 255);
            setActionBarBackgroundDrawable(activity, mActionBarBackgroundDrawable);
        }
    }

    private void onNewScroll(int scrollPosition) {
        if (!mChangeBackground || mActionBarBackgroundDrawable == null || mHeaderContainer == null) {
            return;
        }
        int headerHeight = Math.max(1, mHeaderContainer.getHeight());
        float ratio = Math.min(Math.max(scrollPosition, 0), headerHeight) / (float) headerHeight;
        mActionBarBackgroundDrawable.setAlpha((int) (ratio * 255));
    }

    protected abstract void setActionBarBackgroundDrawable(Activity activity, Drawable drawable);
}
