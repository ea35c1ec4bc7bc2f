/*
 * Shows the subway, bus and nearby image buttons on a detail page. getView inflates the layout,
 * binds the three images, tags each one with the object passed in and appends the layout to the
 * root. The bound click handlers each show a toast dialog that names the handler.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.TipTool;

/**
 * 交通和周边展示View
 */
public class DetailTrafficNearbyView extends DetailViewInteface<Object> {
    @InjectView(R.id.iv_subway)
    ImageView ivSubway;
    @InjectView(R.id.iv_bus)
    ImageView ivBus;
    @InjectView(R.id.iv_nearby)
    ImageView ivNearby;

    public DetailTrafficNearbyView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(Object o, LinearLayout rootView) {
        View myView;
        myView = LayoutInflater.from(mContext).inflate(R.layout.detail_traffic_nearby_view, null);
        ButterKnife.inject(this, myView);
        // Stores the same object as the tag of all three images; a null o leaves the tags null.
        ivSubway.setTag(o);
        ivBus.setTag(o);
        ivNearby.setTag(o);
        rootView.addView(myView);
    }

    /**
     * Reached only through the click listener set during binding, so it can fire only after
     * getView has bound the views.
     */
    @OnClick(R.id.iv_subway)
    public void onClickSubway(View v) {
        TipTool.onCreateToastDialog(mContext, "onClickSubway");
    }

    @OnClick(R.id.iv_bus)
    public void onClickBus(View v) {
        TipTool.onCreateToastDialog(mContext, "onClickBus");
    }

    @OnClick(R.id.iv_nearby)
    public void onClickNearby(View v) {
        TipTool.onCreateToastDialog(mContext, "onClickNearby");
    }
}
