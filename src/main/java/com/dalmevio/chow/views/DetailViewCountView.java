/*
 * Shows a view count as text in a FocusInfoTextView inflated from a layout and appended to the
 * root; the base class's fillView skips this entirely when the count is null.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FocusInfoTextView;

public class DetailViewCountView extends DetailViewInteface<Integer> {
    public DetailViewCountView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(Integer view_count, LinearLayout rootView) {
        FocusInfoTextView view = (FocusInfoTextView) LayoutInflater.from(mContext).
                inflate(R.layout.layout_valuation_view_count, null);
        view.setText(String.valueOf(view_count));
        rootView.addView(view);
    }
}
