/*
 * Renders each HouseEvaluateMan row through one DetailValuatePriceView shared by all rows. It
 * fills a new LinearLayout on every call, so convertView is never reused.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.views.DetailValuatePriceView;

public class EvaluateMainAdapter extends BaseListAdapter<HouseEvaluateMan> {

    private DetailValuatePriceView priceView;

    public EvaluateMainAdapter(Context ctx, View.OnClickListener mClickListener) {
        super(ctx);
        // The context must be an Activity, or this cast throws ClassCastException.
        priceView = new DetailValuatePriceView((Activity) ctx);
        priceView.setOnClickListener(mClickListener);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout mLlContainer = new LinearLayout(mContext);

        priceView.fillView(getItem(position), mLlContainer);
        return mLlContainer;
    }
}
