/*
 * Base for detail-page sections that turn one entity of type T into views appended to a vertical
 * LinearLayout. Callers go through fillView or fillViewWithLine. These skip null input and empty
 * lists, and otherwise store the entity and hand it to the subclass's getView. Subclasses share
 * the activity, the inflater, and a match-width params object whose side and top margins are 10
 * dp.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.DisplayUtil;

import java.util.List;

public abstract class DetailViewInteface<T> {
    protected Activity mContext;
    protected LayoutInflater mInflate;
    /**
     * Subclasses pass this to addView for the blocks they append; the constructor sets its margins
     * once.
     */
    protected LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    protected T mEntity;
    protected int margin;

    public DetailViewInteface(Activity context) {
        mContext = context;
        mInflate = LayoutInflater.from(context);
        margin = DisplayUtil.dip2px(mContext, 10);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;
    }

    /**
     * 填充View 并添加分割线
     *
     * @param t
     * @param rootView
     */
    public void fillViewWithLine(T t, LinearLayout rootView) {
        // The 1 px divider is added whenever fillView accepted the input, even if getView then
        // chose to add nothing.
        if (fillView(t, rootView)) {
            View view = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.topMargin = margin;
            view.setBackgroundColor(mContext.getResources().getColor(R.color.view_divider_color));
            rootView.addView(view, layoutParams);
        }


    }

    /**
     * 填充View
     *
     * @param t
     * @param rootView
     * @return
     */
    public boolean fillView(T t, LinearLayout rootView) {
        boolean result = true;
        if (t == null) {
            result = false;
        } else if (t instanceof List) {
            if (((List) t).size() == 0) {
                result = false;
            } else {
                mEntity = t;
                getView(t, rootView);
            }
        } else {
            mEntity = t;
            getView(t, rootView);
        }


        return result;
    }

    /**
     * 根据Entity 获取view
     */

    protected abstract void getView(T t, LinearLayout rootView);

    /**
     * 填充View并且返回View
     *
     * @param resLayout
     * @param rootView
     * @return
     */
    protected View addViewReturn(int resLayout, LinearLayout rootView) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied;
        // addView gives the view rootView's default params instead.
        View view = mInflate.inflate(resLayout, null);
        rootView.addView(view);
        return view;
    }


}
