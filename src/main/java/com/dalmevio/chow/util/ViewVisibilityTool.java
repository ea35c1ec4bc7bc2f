/*
 * Helpers that set visibility on many views at once, or set a TextView's text and show or hide it
 * by asking a caller-supplied predicate.
 */
package com.dalmevio.chow.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class ViewVisibilityTool {
    /**
     * canSee should be View.VISIBLE, INVISIBLE or GONE; null entries are skipped with a debug log
     * rather than throwing.
     */
    public static void setVisible(int canSee,View... view) {
        for (View v : view) {
            if (v!=null) {
                v.setVisibility(canSee);
            }else{ Log.d("NULL-View","aaa");}
        }
    }

    /**
     * isShow() is asked once, before the text is set; false uses GONE, so the view takes no space.
     */
    public static void setViewTextAndCtrlIsShow(TextView view, String text, OnViewIsShow onViewIsShow){
        view.setVisibility(onViewIsShow.isShow() ? View.VISIBLE : View.GONE);
        view.setText(text);
    }

    /**
     * Formats the resource with arg, for example "%1$d items" with 3 gives "3 items".
     */
    public static void setViewTextAndCtrlIsShow(Context context,TextView view,int resId, OnViewIsShow onViewIsShow, Object... arg) {
        view.setVisibility(onViewIsShow.isShow() ? View.VISIBLE : View.GONE);
        view.setText(context.getString(resId,arg));
    }

    public interface OnViewIsShow {
        boolean isShow();
    }
}
